/*
 * Describes one conversation context: the bot, an identifier, a timestamp, a namespace and a
 * temporary history of intent results, linked to neighbouring contexts through previous and next.
 * Identity rests only on uuid, so equals and hashCode ignore every other field.
 */
package app.nlu.dialog;

import com.obbetia.ai.ourex.nlu.BotInfo;

import java.util.List;

/**
 * 对话上下文
 */
public class DialogContext {
    /**
     * 所属的BOT
     */
    public BotInfo bot;
    /**
     * 上下文的UUID
     */
    public String uuid;
    /**
     * 时间戳
     */
    public long timestamp;
    /**
     * 对话的上下文名称空间
     */
    public String namespace;
    /**
     * 当前对话上下文临时保存的会话中意图识别的历史记录。
     */
    public List<IntentResult> history;
    /**
     * 前一个上下文
     */
    public DialogContext previous;
    /**
     * 后一个上下文
     */
    public DialogContext next;

    /**
     * history, previous and next stay null until their setters are called.
     */
    public DialogContext(BotInfo bot, String uuid, long timestamp, String namespace) {
        this.bot = bot;
        this.uuid = uuid;
        this.timestamp = timestamp;
        this.namespace = namespace;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DialogContext that = (DialogContext) o;

        // Two contexts with the same uuid are equal even if bot, namespace or timestamp differ;
        // two null uuids are also equal.
        return uuid != null ? uuid.equals(that.uuid) : that.uuid == null;
    }

    public BotInfo getBot() {
        return bot;
    }

    public List<IntentResult> getHistory() {
        return history;
    }

    public String getNamespace() {
        return namespace;
    }

    public DialogContext getNext() {
        return next;
    }

    public DialogContext getPrevious() {
        return previous;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public int hashCode() {
        return uuid != null ? uuid.hashCode() : 0;
    }

    public void setBot(BotInfo bot) {
        this.bot = bot;
    }

    public void setHistory(List<IntentResult> history) {
        this.history = history;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    /**
     * Only this side of the link changes; the caller must also set next.previous to keep the chain
     * consistent in both directions.
     */
    public void setNext(DialogContext next) {
        this.next = next;
    }

    public void setPrevious(DialogContext previous) {
        this.previous = previous;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * uuid feeds hashCode, so changing it while the context sits in a hash-based collection, or
     * inside an IntentResult used as a key, leaves it unfindable.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Neighbours are printed by uuid only, because printing them whole would recurse back and
        // forth along a doubly linked chain without end.
        return "Context{" +
                "bot=" + bot +
                ", uuid='" + uuid + '\'' +
                ", timestamp=" + timestamp +
                ", namespace='" + namespace + '\'' +
                ", history=" + history +
                ", previous=" + (previous != null ? previous.uuid : null) +
                ", next=" + (next != null ? next.uuid : null) +
                '}';
    }
}

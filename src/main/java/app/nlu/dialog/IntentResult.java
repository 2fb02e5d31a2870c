/*
 * Records one intent match: the context it was recognized in, the raw and optimized input text,
 * the matched skill id and name, a confidence value, parameter slots and a directive queue. Its
 * equals and hashCode compare every field except directiveQueue. CandidateList relies on equals
 * when it looks up a suggestion with indexOf, and on confidence when it sorts.
 */
package app.nlu.dialog;

import com.obbetia.ai.ourex.nlu.message.responese.Directive;

import java.util.Map;
import java.util.Queue;

/**
 * 技能匹配的结果
 */
public class IntentResult {
    /**
     * 此意图识别时所关联的上下文。
     */
    public DialogContext context;
    /**
     * 用户输入-文本
     */
    public String input;
    /**
     * 优化后的用户输入-文本
     */
    public String optimizedInput;
    /**
     * 此意图识别所匹配的技能ID。
     */
    public String id;
    /**
     * 此意图识别所匹配的技能名称。
     */
    public String name;
    /**
     * 此意图识别的P值。
     */
    public float confidence;
    /**
     * 参数槽
     */
    public Map<String, Object> slots;
    /**
     * 指令队列
     */
    public Queue<Directive> directiveQueue;

    /**
     * The parameters come in a different order from the assignments (input before id); the slots
     * map and the queue are stored by reference, not copied.
     */
    public IntentResult(DialogContext context, String input, String optimizedInput, String id, String name, float confidence, Map<String, Object> slots, Queue<Directive> directiveQueue) {
        this.context = context;
        this.id = id;
        this.name = name;
        this.input = input;
        this.optimizedInput = optimizedInput;
        this.confidence = confidence;
        this.slots = slots;
        this.directiveQueue = directiveQueue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IntentResult that = (IntentResult) o;

        // Float.compare tells 0.0f apart from -0.0f and treats NaN as equal to NaN, unlike ==.
        if (Float.compare(that.confidence, confidence) != 0) return false;
        // The context comparison goes through DialogContext.equals, so only the uuids have to
        // match.
        if (context != null ? !context.equals(that.context) : that.context != null) return false;
        if (input != null ? !input.equals(that.input) : that.input != null) return false;
        if (optimizedInput != null ? !optimizedInput.equals(that.optimizedInput) : that.optimizedInput != null)
            return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        // directiveQueue is left out, so two results that differ only in their pending directives
        // are equal.
        return slots != null ? slots.equals(that.slots) : that.slots == null;
    }

    public float getConfidence() {
        return confidence;
    }

    public DialogContext getContext() {
        return context;
    }

    public Queue<Directive> getDirectiveQueue() {
        return directiveQueue;
    }

    public String getId() {
        return id;
    }

    public String getInput() {
        return input;
    }

    public String getName() {
        return name;
    }

    public String getOptimizedInput() {
        return optimizedInput;
    }

    public Map<String, Object> getSlots() {
        return slots;
    }

    @Override
    public int hashCode() {
        // Every field used here can be changed through a setter; changing one after the object
        // goes into a HashSet or becomes a HashMap key leaves it in the wrong bucket.
        int result = context != null ? context.hashCode() : 0;
        result = 31 * result + (input != null ? input.hashCode() : 0);
        result = 31 * result + (optimizedInput != null ? optimizedInput.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        // -0.0f == +0.0f holds, so both zeros hash to 0; equals still tells them apart, which is
        // allowed because unequal objects may share a hash.
        result = 31 * result + (confidence != +0.0f ? Float.floatToIntBits(confidence) : 0);
        result = 31 * result + (slots != null ? slots.hashCode() : 0);
        return result;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    public void setContext(DialogContext context) {
        this.context = context;
    }

    public void setDirectiveQueue(Queue<Directive> directiveQueue) {
        this.directiveQueue = directiveQueue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptimizedInput(String optimizedInput) {
        this.optimizedInput = optimizedInput;
    }

    public void setSlots(Map<String, Object> slots) {
        this.slots = slots;
    }
}

/*
 * Holds one immutable event record in four public final fields. It gives the record value
 * semantics: two instances with equal type, url, content and visible flag compare equal, hash
 * alike and print the same.
 */
package app.event;

import androidx.annotation.NonNull;

import java.util.Objects;

public class EventModel {

    public final String type;
    public final String url;
    public final String content;
    public final boolean visible;

    public EventModel(String type, String url, String content, boolean visible) {
        this.type = type;
        this.url = url;
        this.content = content;
        this.visible = visible;
    }

    @Override
    public boolean equals(Object o) {
        // This check also rejects null and accepts subclasses. hashCode below uses the same fields
        // as equals.
        if (!(o instanceof EventModel)) {
            return false;
        }
        EventModel event = (EventModel) o;

        // Any of the three strings may be null, because Objects.equals treats two nulls as equal,
        // so two events that both have a null url still match.
        return visible == event.visible && Objects.equals(type, event.type) && Objects.equals(url, event.url) && Objects.equals(content, event.content);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, url, content, visible);
    }

    @NonNull
    @Override
    public String toString() {
        return "EventModel{" +
                "type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", content='" + content + '\'' +
                ", visible=" + visible +
                '}';
    }
}

/*
 * Pairs an incoming event with the queue of directives produced for it.
 */
package app.nlu.dialog;

import com.obbetia.ai.ourex.nlu.message.request.Event;
import com.obbetia.ai.ourex.nlu.message.responese.Directive;

import java.util.Queue;

public class EventDirectives {
    public Event event;
    public Queue<Directive> directiveQueue;

    public EventDirectives(Event event, Queue<Directive> directiveQueue) {
        this.event = event;
        this.directiveQueue = directiveQueue;
    }

    /**
     * Shares the source's queue instead of copying it, so consuming directives through either
     * object empties the queue for both.
     */
    public EventDirectives(EventDirectives ed) {
        this.event = ed.event;
        this.directiveQueue = ed.directiveQueue;
    }

    public Queue<Directive> getDirectiveQueue() {
        return directiveQueue;
    }

    public Event getEvent() {
        return event;
    }

    /**
     * A missing queue counts as empty, so callers need no separate null check.
     */
    public boolean isEmpty(){
        return this.directiveQueue == null || this.directiveQueue.size() == 0;
    }

    public void setDirectiveQueue(Queue<Directive> directiveQueue) {
        this.directiveQueue = directiveQueue;
    }

    public void setEvent(Event event) {
        this.event = event;
    }
}

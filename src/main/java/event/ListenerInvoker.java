/*
 * Hands one incoming event payload to an EventCenter's listeners. It decodes the payload into a
 * ChatRequest and passes it, in list order, to each listener in one of the host's two lists,
 * chosen by index.
 */
package event;

import params.ChatRequest;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListenerInvoker implements Function1 {

    public final int index;
    public final EventCenter host;

    public ListenerInvoker(EventCenter host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final Object invoke(Object o) {
        // Index 0 selects primaryListeners, and any other index, not only 1, selects
        // secondaryListeners.
        switch (index) {
            case 0:
                int i = EventCenter.eventId;
                ChatRequest request = ChatRequest.Companion.decode(o);
                ArrayList<Function1> list = host.primaryListeners;
                // Each listener's return value is discarded, and the invoker itself returns Unit.
                for (Function1 l : list) {
                    l.invoke(request);
                }
                return Unit.INSTANCE;

            default:
                i = EventCenter.eventId;
                request = ChatRequest.Companion.decode(o);
                list = host.secondaryListeners;
                for (Function1 l : list) {
                    l.invoke(request);
                }
                return Unit.INSTANCE;
        }
    }
}

/*
 * Process-wide bus, reached through getInstance, with each subscriber registered for one data
 * class.
 */
package eventbus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Delivers an Event on the posting thread to the subscribers registered for the class of its data.
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    /**
     * Keyed by subscriber, so registering again replaces its class; LinkedHashMap keeps delivery
     * in registration order.
     */
    private final Map<EventSubscriber, Class<?>> subscribers = new LinkedHashMap<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber, Class<?> type) {
        subscribers.put((EventSubscriber) subscriber, type);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    @SuppressWarnings("unchecked")
    public void post(Event<?> event) {
        Object data = event.getData();
        List<EventSubscriber> targets = new ArrayList<>();
        // Matches are copied under the lock and called outside it, so onEvent may register or
        // unregister without ConcurrentModificationException.
        synchronized (this) {
            for (Map.Entry<EventSubscriber, Class<?>> entry : subscribers.entrySet()) {
                // isInstance also admits subclasses, so a subscriber registered for Number
                // receives an Integer payload; null data reaches no one.
                if (data != null && entry.getValue().isInstance(data)) {
                    targets.add(entry.getKey());
                }
            }
        }
        for (EventSubscriber subscriber : targets) {
            subscriber.onEvent(event);
        }
    }
}

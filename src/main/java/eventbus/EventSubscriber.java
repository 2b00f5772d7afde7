/*
 * Callback that EventBus invokes on the posting thread for each matching Event.
 */
package eventbus;

public interface EventSubscriber<T> {

    void onEvent(Event<T> event);
}

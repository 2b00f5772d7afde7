/*
 * Immutable carrier of one payload; EventBus matches subscribers by the payload's runtime class.
 */
package eventbus;

public class Event<T> {

    private final T data;

    public Event(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}

package app.events;

/**
 * The link between an event source and an EventObserver, handed over in onSubscribe.
 */
public interface EventSubscription {
}

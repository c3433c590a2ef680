/*
 * Callbacks a consumer implements to receive a subscription, items, completion or errors.
 */
package app.events;

public interface EventObserver<T>
{
	public void onSubscribe(EventSubscription subscription);
	
	public void onNext(T item);
	
	public void onComplete();
	
	public void onError(Throwable throwable);
}

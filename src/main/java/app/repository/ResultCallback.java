package app.repository;

/**
 * Receives the outcome of one AppSession job: the loaded value, or a bare error signal.
 */
public interface ResultCallback<T> {
	void onSuccess(T data);

	void onError();
}

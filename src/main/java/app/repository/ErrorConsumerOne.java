package app.repository;

import io.reactivex.functions.Consumer;

/**
 * RxJava error handler: only signals onError, ignoring the throwable; a null callback does
 * nothing.
 */
public final class ErrorConsumerOne implements Consumer<Object> {
	private final ResultCallback callback;

	public ErrorConsumerOne(ResultCallback resultCallback) {
		callback = resultCallback;
	}

	@Override
	public final void accept(Object object) {
		ResultCallback resultCallback = callback;
		Throwable throwable = (Throwable) object;
		if (resultCallback != null) {
			resultCallback.onError();
		}
	}
}

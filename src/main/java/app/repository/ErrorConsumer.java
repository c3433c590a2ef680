/*
 * Rx consumer that ignores the value it receives and reports onError to the callback when one is
 * set.
 */
package app.repository;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer<Object> {
	private final ResultCallback callback;

	public ErrorConsumer(ResultCallback resultCallback) {
		callback = resultCallback;
	}

	@Override
	public final void accept(Object object) {
		if (callback != null) {
			callback.onError();
		}
	}
}

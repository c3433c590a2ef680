/*
 * Result callback that ignores null or empty strings and forwards any other string to the delegate
 * before saving it under the key; errors are ignored.
 */
package app.repository;

import android.text.TextUtils;

public class StoreStringCallback implements ResultCallback {

	public final AppSession store;
	public final ResultCallback delegate;
	public final String key;

	public StoreStringCallback(AppSession sessionManager, ResultCallback resultCallback, String str) {
		store = sessionManager;
		delegate = resultCallback;
		key = str;
	}

	@Override
	public void onSuccess(Object object) {
		String str = (String) object;
		if (!TextUtils.isEmpty(str)) {
			if (delegate != null) {
				delegate.onSuccess(str);
			}
			// The value is saved even when no delegate is set.
			store.saveString(key, str);
		}
	}

	@Override
	public void onError() {
	}
}

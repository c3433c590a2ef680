package app.repository;

import android.text.TextUtils;

public class StoreStringCallbackAlt implements ResultCallback {

	public final AppSession store;
	public final ResultCallback delegate;
	public final String key;

	public StoreStringCallbackAlt(AppSession sessionManager, ResultCallback resultCallback, String str) {
		store = sessionManager;
		delegate = resultCallback;
		key = str;
	}

	@Override
	public void onSuccess(Object object) {
		// Null or empty results are dropped entirely; otherwise the delegate is notified first,
		// then the value is saved under key.
		String str = (String) object;
		if (!TextUtils.isEmpty(str)) {
			if (delegate != null) {
				delegate.onSuccess(str);
			}
			store.saveString(key, str);
		}
	}

	@Override
	public void onError() {
	}
}

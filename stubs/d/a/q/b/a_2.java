// Stand-in for RxAndroid's AndroidSchedulers under its obfuscated name d.a.q.b.a_2: hands on to
// io.reactivex.android.schedulers.AndroidSchedulers.
package d.a.q.b;

import d.a.m;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a_2 {
    // AndroidSchedulers.mainThread()
    public static m a() {
        return new m(AndroidSchedulers.mainThread());
    }
}

// Stand-in for RxJava 2's Schedulers under its obfuscated name d.a.w.b_2: hands on to
// io.reactivex.schedulers.Schedulers.
package d.a.w;

import d.a.m;

import io.reactivex.schedulers.Schedulers;

public final class b_2 {
    // Schedulers.computation()
    public static m a() {
        return new m(Schedulers.computation());
    }

    // Schedulers.io()
    public static m b() {
        return new m(Schedulers.io());
    }
}

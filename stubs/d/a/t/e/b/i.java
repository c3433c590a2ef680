// Stand-in for RxJava 2's ObservableFromCallable under its obfuscated name d.a.t.e.b.i: a g_2 made
// by the real Observable.fromCallable.
package d.a.t.e.b;

import d.a.g_2;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public class i<T> extends g_2<T> {

    public i(Callable<? extends T> callable) {
        super(Observable.fromCallable(callable));
    }
}

// Stand-in for RxJava 2's Observable under its obfuscated name d.a.g_2: holds a real
// io.reactivex.Observable and hands every call on to it.
package d.a;

import d.a.r.b_2;
import d.a.s.c_2;
import d.a.s.d_2;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class g_2<T> {
    // Public so helpers outside this package (e.g. StreamHelper.bind) can reach the real stream
    // and wrap a changed one again.
    public final Observable<T> observable;

    public g_2(Observable<T> observable) {
        this.observable = observable;
    }

    // Observable.create; the emitter is handed to the source as a t.e.b.c_2.a_2, which is what the
    // callers' lambdas cast it to.
    public static <T> g_2<T> a(i<T> source) {
        return new d.a.t.e.b.c_2<>(source);
    }

    // subscribeOn
    public g_2<T> b(m scheduler) {
        return new g_2<>(observable.subscribeOn(scheduler.scheduler));
    }

    // observeOn
    public g_2<T> a(m scheduler) {
        return new g_2<>(observable.observeOn(scheduler.scheduler));
    }

    // onErrorReturn
    public g_2<T> b(d_2<? super Throwable, ? extends T> valueSupplier) {
        return new g_2<>(observable.onErrorReturn(valueSupplier));
    }

    // doOnError
    public g_2<T> a(c_2<? super Throwable> onError) {
        return new g_2<>(observable.doOnError(onError));
    }

    // throttleFirst
    public g_2<T> a(long windowDuration, TimeUnit unit) {
        return new g_2<>(observable.throttleFirst(windowDuration, unit));
    }

    // subscribe(onNext, onError). The error slot takes the real Consumer so the project's
    // ErrorConsumer classes, which implement it, fit.
    public b_2 a(c_2<? super T> onNext, Consumer<? super Throwable> onError) {
        return new b_2(observable.subscribe(onNext, onError));
    }

    // subscribe(onNext)
    public b_2 b(c_2<? super T> onNext) {
        return new b_2(observable.subscribe(onNext));
    }

    // subscribe()
    public b_2 d() {
        return new b_2(observable.subscribe());
    }
}

// Stand-in for RxJava 2's Single under its obfuscated name d.a.n: holds a real io.reactivex.Single
// and hands every call on to it.
package d.a;

import com.trello.rxlifecycle3.LifecycleTransformer;

import d.a.r.b_2;
import d.a.s.c_2;
import d.a.s.d_2;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class n<T> {
    public final Single<T> single;

    public n(Single<T> single) {
        this.single = single;
    }

    // Single.timer
    public static n<Long> a(long delay, TimeUnit unit) {
        return new n<>(Single.timer(delay, unit));
    }

    // compose. Typed as LifecycleTransformer (a class, not a functional interface) so that a
    // lambda argument of a(...) can only mean onErrorReturn or subscribe.
    public n<T> a(LifecycleTransformer<T> transformer) {
        return new n<>(single.compose(transformer));
    }

    // onErrorReturn
    public n<T> a(d_2<Throwable, ? extends T> resumeFunction) {
        return new n<>(single.onErrorReturn(resumeFunction));
    }

    // observeOn
    public n<T> a(m scheduler) {
        return new n<>(single.observeOn(scheduler.scheduler));
    }

    // subscribe(onSuccess, onError)
    public b_2 a(c_2<? super T> onSuccess, Consumer<? super Throwable> onError) {
        return new b_2(single.subscribe(onSuccess, onError));
    }

    // subscribe(onSuccess)
    public b_2 a(c_2<? super T> onSuccess) {
        return new b_2(single.subscribe(onSuccess));
    }
}

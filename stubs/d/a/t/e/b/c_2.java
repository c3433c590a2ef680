// Stand-in for RxJava 2's ObservableCreate under its obfuscated name d.a.t.e.b.c_2: a g_2 made by
// the real Observable.create, whose emitter reaches the source as the a_2 wrapper below.
package d.a.t.e.b;

import d.a.g_2;
import d.a.i;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class c_2<T> extends g_2<T> {

    public c_2(i<T> source) {
        super(Observable.create(emitter -> source.a(new a_2<>(emitter))));
    }

    // CreateEmitter: hands on to the real io.reactivex.ObservableEmitter.
    public static class a_2<T> {
        public final ObservableEmitter<T> emitter;

        public a_2(ObservableEmitter<T> emitter) {
            this.emitter = emitter;
        }

        // isDisposed
        public boolean c() {
            return emitter.isDisposed();
        }

        // onNext
        public void a(T value) {
            emitter.onNext(value);
        }

        // onComplete
        public void b() {
            emitter.onComplete();
        }

        public void onError(Throwable error) {
            emitter.onError(error);
        }
    }
}

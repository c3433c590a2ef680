// Stand-in for RxJava 2's ObservableOnSubscribe under its obfuscated name d.a.i: the source of a
// g_2.a(...) stream, handed an emitter that forwards to the real io.reactivex.ObservableEmitter.
package d.a;

import d.a.t.e.b.c_2;

public interface i<T> {
    void a(c_2.a_2<T> emitter) throws Exception;
}

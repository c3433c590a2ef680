// Stand-in for RxJava 2's Consumer under its obfuscated name d.a.s.c_2: it is the real
// io.reactivex.functions.Consumer with no method of its own, so casted lambdas pass straight on.
package d.a.s;

import io.reactivex.functions.Consumer;

public interface c_2<T> extends Consumer<T> {
}

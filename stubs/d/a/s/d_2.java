// Stand-in for RxJava 2's Function under its obfuscated name d.a.s.d_2: it is the real
// io.reactivex.functions.Function with no method of its own, so casted lambdas pass straight on.
package d.a.s;

import io.reactivex.functions.Function;

public interface d_2<T, R> extends Function<T, R> {
}

// Stand-in for RxJava 2's ObjectHelper under its obfuscated name d.a.t.b.b_2: hands on to
// io.reactivex.internal.functions.ObjectHelper.
package d.a.t.b;

import io.reactivex.internal.functions.ObjectHelper;

public final class b_2 {
    // requireNonNull: throws NullPointerException(message) when object is null.
    public static <T> T a(T object, String message) {
        return ObjectHelper.requireNonNull(object, message);
    }
}

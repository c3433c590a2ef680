// Stand-in for rxlifecycle's RxLifecycleAndroid under its obfuscated name c.h.a.e.b_2: hands on to
// com.trello.rxlifecycle3.android.RxLifecycleAndroid (rxlifecycle3, the AndroidX line).
package c.h.a.e;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import io.reactivex.Observable;

public final class b_2 {
    // bindActivity: the stream ends at the activity event matching the one it started in.
    public static <T> LifecycleTransformer<T> a(Observable<ActivityEvent> lifecycle) {
        return RxLifecycleAndroid.bindActivity(lifecycle);
    }
}

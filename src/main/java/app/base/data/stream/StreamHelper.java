package app.base.data.stream;

import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class StreamHelper {

    /**
     * Ties a stream to the owner of its work. For a CompositeDisposable the subscription is added
     * to it once made, so clearing the scope stops the work; for a lifecycle owner (an activity)
     * the stream ends with the owner's lifecycle; any other scope leaves the stream as it is.
     */
    public static <T> Observable<T> bind(Object scope, Observable<T> stream) {
        if (scope instanceof CompositeDisposable) {
            CompositeDisposable disposables = (CompositeDisposable) scope;
            return stream.doOnSubscribe(disposables::add);
        }
        if (scope instanceof LifecycleProvider) {
            LifecycleProvider<?> provider = (LifecycleProvider<?>) scope;
            return stream.compose(provider.<T>bindToLifecycle());
        }
        return stream;
    }
}

// Stand-in for RxJava 2's Disposable under its obfuscated name d.a.r.b_2: holds the real
// io.reactivex.disposables.Disposable and hands on to it (so it can also join a CompositeDisposable).
package d.a.r;

import io.reactivex.disposables.Disposable;

public class b_2 implements Disposable {
    public final Disposable disposable;

    public b_2(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void dispose() {
        disposable.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposable.isDisposed();
    }
}

// Stand-in for RxJava 2's ObservableTimer under its obfuscated name d.a.t.e.b.t: a g_2 made by the
// real Observable.timer(delay, unit, scheduler).
package d.a.t.e.b;

import d.a.g_2;
import d.a.m;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class t extends g_2<Long> {

    public t(long delay, TimeUnit unit, m scheduler) {
        super(Observable.timer(delay, unit, scheduler.scheduler));
    }
}

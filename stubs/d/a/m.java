// Stand-in for RxJava 2's Scheduler under its obfuscated name d.a.m: holds the real
// io.reactivex.Scheduler that the g_2/n wrappers hand on.
package d.a;

import io.reactivex.Scheduler;

public class m {
    public final Scheduler scheduler;

    public m(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}

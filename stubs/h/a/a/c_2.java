// Stand-in for EventBus under its obfuscated name h.a.a.c_2: hands on to the real
// org.greenrobot.eventbus.EventBus default bus (subscribers use the real @Subscribe).
package h.a.a;

import org.greenrobot.eventbus.EventBus;

public final class c_2 {
    private static final c_2 DEFAULT = new c_2(EventBus.getDefault());

    public final EventBus bus;

    public c_2(EventBus bus) {
        this.bus = bus;
    }

    // getDefault()
    public static c_2 b() {
        return DEFAULT;
    }

    // post(event)
    public void a(Object event) {
        bus.post(event);
    }

    // register(subscriber)
    public void b(Object subscriber) {
        bus.register(subscriber);
    }

    // unregister(subscriber)
    public void c(Object subscriber) {
        bus.unregister(subscriber);
    }
}

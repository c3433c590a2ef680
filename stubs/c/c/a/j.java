// Stand-in for Glide 4's RequestManager (never named by the app, so the name is this stand-in's
// choice): holds the real com.bumptech.glide.RequestManager and hands on to it.
package c.c.a;

import com.bumptech.glide.RequestManager;

public class j {
    public final RequestManager manager;

    public j(RequestManager manager) {
        this.manager = manager;
    }

    // asGif()
    public i c() {
        return new i(manager.asGif());
    }

    // load(model): the callers pass a URL String or a drawable id.
    public i a(Object model) {
        return new i(manager.load(model));
    }
}

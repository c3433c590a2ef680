package app.ui.base;

import com.norrinia.conversationpro.ui.base.BaseActivity;

/**
 * Base activity presenter class
 */
public class DefaultPresenter extends c.f.b.b.a.a_2 {

    /**
     * Keeps nothing from the activity argument, and d() has no body.
     */
    public DefaultPresenter(BaseActivity activity) {
    }

    @Override
    public void d() {

    }
}

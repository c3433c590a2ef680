package com.base.core.ui.activity;

/**
 * Root of the app's activities. Extending the RxAppCompatActivity stand-in gives every screen a
 * lifecycle() stream, which lets Rx work be bound to the screen.
 */
public abstract class CoreActivity extends c.h.a.f.a.a_2 {
}

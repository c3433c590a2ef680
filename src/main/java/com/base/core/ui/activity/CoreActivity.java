package com.base.core.ui.activity;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * Root of the app's activities. Extending RxAppCompatActivity gives every screen a lifecycle()
 * stream, which lets Rx work be bound to the screen.
 */
public abstract class CoreActivity extends RxAppCompatActivity {
}

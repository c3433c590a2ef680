/*
 * Hides a view once an animation ends by setting it to GONE, so it no longer takes layout space.
 * The activity passed to the constructor is not stored.
 */
package app.ui.test;

import android.view.View;
import android.view.animation.Animation;

import com.norrinia.conversationpro.ui.test.TestActivity;

public class HideAnimationListener implements Animation.AnimationListener {

    public final View view;

    public HideAnimationListener(TestActivity activity, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

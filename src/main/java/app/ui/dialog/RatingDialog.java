/*
 * Shows a full-width rating sheet anchored to the bottom of the screen, with two steps: a rating
 * bar and, for low ratings, a feedback field. A rating of 3 or more records FLAG_SHOW_RATING in
 * the session's shared preferences, opens the store page for this app's package and closes. A
 * rating below 3 swaps step one for step two. Submit also records the flag and closes, while Later
 * and the keyboard's send action only close.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;

import app.repository.AppSession;

import com.norrinia.conversationpro.R;

public class RatingDialog extends Dialog {
    public View stepOne;
    public View stepTwo;
    public TextView laterButton;
    public TextView submitButton;
    public Context context;
    public EditText feedbackEdit;
    public AppCompatRatingBar ratingBar;
    public AppSession host;

    public RatingDialog(@NonNull Context context, AppSession activity) {
        super(context);
        this.context = context;
        host = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rating);

        // The window tweaks apply only when a window exists; the transparent resource replaces the
        // default dialog background.
        if (getWindow() != null) {
            WindowManager.LayoutParams p = getWindow().getAttributes();
            p.gravity = Gravity.BOTTOM;
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(p);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        feedbackEdit = findViewById(R.id.edtFeedback);
        ratingBar = findViewById(R.id.rating);
        stepOne = findViewById(R.id.step_one);
        stepTwo = findViewById(R.id.step_two);

        laterButton = findViewById(R.id.btnLater);
        submitButton = findViewById(R.id.btnSubmit);

        laterButton.setOnClickListener(v -> {
            dismiss();
        });

        submitButton.setOnClickListener(v -> {
            // host may be null, so the flag is written only when a session was passed in.
            if (host != null) host.preferences.sharedPreferences.edit().putBoolean("FLAG_SHOW_RATING", true).apply();
            dismiss();
        });

        feedbackEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                dismiss();
                return true;
            }
            return false;
        });

        ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // Example: 2.5 stays open and shows the feedback step, while 3.0 takes the store
            // branch. fromUser is not checked, so any rating change triggers this.
            if (rating < 3) {
                stepOne.setVisibility(View.INVISIBLE);
                stepTwo.setVisibility(View.VISIBLE);
            } else {
                if (host != null) host.preferences.sharedPreferences.edit().putBoolean("FLAG_SHOW_RATING", true).apply();
                final String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // If no app handles the market scheme, the exception is swallowed and the
                    // dialog still closes.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (Exception ignored) {
                }

                dismiss();
            }
        });
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(listener);
        // The session is notified each time a dismiss listener is registered, not when the dialog
        // is actually dismissed.
        if (host != null) host.onRatingDialogShown();
    }
}

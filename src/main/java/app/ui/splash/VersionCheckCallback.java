/*
 * Handles the reply to a version check on the splash screen. When the reply reports a newer
 * version, a dialog offers to open the store page, and either button finishes the activity. When
 * there is no newer version, or the request fails, SplashActivity.openNextScreenOf moves straight
 * on, so a failed check does not block startup.
 */
package app.ui.splash;

import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.Button;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.VersionApp;
import com.norrinia.conversationpro.ui.splash.SplashActivity;

public class VersionCheckCallback implements ParsedRequestListener<VersionApp> {
    public final SplashActivity activity;

    public VersionCheckCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(VersionApp versionApp) {
        boolean hasNewVersion = versionApp.hasNewVersion(activity);
        if (hasNewVersion) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(R.string.message_update));
            builder.setMessage(activity.getString(R.string.message_update_content))
                    .setCancelable(false)
                    .setPositiveButton(activity.getString(R.string.btn_dialog_ok), (dialog, id) -> {
                        activity.openStorePage();
                        activity.finish();
                    })
                    .setNegativeButton(activity.getString(R.string.btn_dialog_no), (dialog, id) -> {
                        dialog.cancel();
                        activity.finish();
                    });

            final AlertDialog alert = builder.create();

            // The button colours are set in the show listener because getButton returns the
            // dialog's buttons only once it has been shown.
            alert.setOnShowListener(dialog -> {
                Button negative = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
                negative.setTextColor(Color.BLACK);

                Button positive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                positive.setTextColor(Color.BLACK);
            });

            alert.show();
        } else {
            SplashActivity.openNextScreenOf(activity);
        }
    }

    @Override
    public void onError(ANError anError) {
        // A failed check is logged and then treated the same as having no update.
        anError.printStackTrace();
        SplashActivity.openNextScreenOf(activity);
    }
}

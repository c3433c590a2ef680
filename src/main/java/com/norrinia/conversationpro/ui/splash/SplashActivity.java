/*
 * Decides where the app goes after its splash screen. When the device is online, it queues a
 * version-info request whose parsed VersionApp reply goes to a VersionCheckCallback that holds
 * this activity. When offline, it moves on at once. The next screen is the language chooser if no
 * language is saved, otherwise the main screen, and this activity finishes in both cases. If
 * storage permission is refused, a dialog lets the user either quit or open the app's page in
 * system settings.
 */
package com.norrinia.conversationpro.ui.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import app.core.common.helper.net.NetworkUtils;
import app.util.PermissionHelper;
import app.ui.splash.VersionCheckCallback;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.common.ResponseType;
import com.androidnetworking.internal.ANRequestQueue;
import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.VersionApp;
import com.norrinia.conversationpro.ui.base.BaseActivity;
import com.norrinia.conversationpro.ui.language.ChooseLanguageActivity;
import com.norrinia.conversationpro.ui.main.MainActivity;

public class SplashActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    public ProgressBar progressBar;

    public PermissionHelper storagePermission;

    @Override
    public void setupListeners() {
        progressBar = findViewById(R.id.progress);
        storagePermission = new PermissionHelper(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // When NetworkUtils.isOnline returns false, no request is queued and the next screen opens
        // at once.
        if (NetworkUtils.isOnline(asBaseActivity())) {
            // Fetch the version info and parse it into a VersionApp
            ANRequest.GetRequestBuilder requestBuilder =
                    AndroidNetworking.get(navigator.versions("com.norrinia.conversationpro.json"));
            // The activity itself is the tag, so requests made from this screen can be found or
            // cancelled by that tag.
            requestBuilder.setTag(this);
            requestBuilder.setPriority(Priority.MEDIUM);
            ANRequest request = requestBuilder.build();
            VersionCheckCallback callback = new VersionCheckCallback(this);
            // These three fields are set on the built request before it is queued, so the reply is
            // parsed into a VersionApp and passed to the callback rather than delivered raw.
            request.responseClass = VersionApp.class;
            request.responseType = ResponseType.PARSED;
            request.parsedRequestListener = callback;
            ANRequestQueue.getInstance().addRequest(request);
        } else {
            proceed();
        }
        // This runs in both branches: after the request is queued, which completes later, or after
        // proceed has already started the next screen and finished this one.
        getAppHelper().initialize();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWithUnbinder(ButterKnife.bind(this), false);
        setTargetClass(SplashActivity.class);
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The flow goes on to the next screen only when every requested permission was granted.
        if (storagePermission.allGranted(permissions, grantResults)) {
            openNextScreen();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.title_storage_permission)
                    .setMessage(R.string.message_storage_permission)
                    .setNegativeButton(R.string.label_quit, (dialog, which) -> finish())
                    .setPositiveButton(R.string.action_settings, (dialog, which) -> {
                        // Opens this app's own details page in system settings, using a "package"
                        // URI built from this package name; the splash screen then finishes.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                        finish();
                    }).create().show();
        }
    }

    public final void openNextScreen() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        // A null language means none has been chosen yet, so the user is sent to pick one first.
        if (getAppHelper().preferences.getLanguage() == null) {
            startActivity(ChooseLanguageActivity.createIntent(this));
            finish();
        } else {
            startActivity(MainActivity.createIntent(this));
            finish();
        }
    }

    public String getStoreUrl() {
        // Play Store listing URL for the fixed package id, with the page language set to English.
        return String.format("http://play.google.com/store/apps/details?id=%s&hl=en", "com.norrinia.conversationpro");
    }

    @SuppressLint("CheckResult")
    public final void proceed() {
        openNextScreen();
    }

    public void openStorePage() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getStoreUrl())));
    }

    /**
     * Static entry point, so code that holds only the activity reference can trigger the same
     * navigation as openNextScreen.
     */
    public static void openNextScreenOf(SplashActivity activity) {
        activity.openNextScreen();
    }
}

package com.norrinia.conversationpro.data.model;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The version file on the content server, filled by Gson: the version code of the newest
 * published build.
 */
public class VersionApp {
    public int versionCode;

    public VersionApp() {
    }

    /**
     * True when the published build is newer than the installed one (the manifest's
     * versionCode). If the installed version cannot be read, no update is offered.
     */
    public boolean hasNewVersion(Context context) {
        try {
            int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            return versionCode > installed;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

package com.norrinia.conversationpro.data.datahelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens a database shipped under assets/databases/. The served sqliteassethelper library copies
 * the asset into the app's database folder on first open; this class only gives it the project's
 * name.
 */
public class SQLiteAssetHelper extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper {
    public SQLiteAssetHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}

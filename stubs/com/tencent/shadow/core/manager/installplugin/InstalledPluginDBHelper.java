// Stand-in for Tencent Shadow, the plugin loader (not served): the database of installed plugins.
package com.tencent.shadow.core.manager.installplugin;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class InstalledPluginDBHelper extends SQLiteOpenHelper {
    public InstalledPluginDBHelper(Context context, String name) {
        super(context, "shadow_installed_plugin_db" + name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS shadowPluginManager (id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT, filePath TEXT, hash TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

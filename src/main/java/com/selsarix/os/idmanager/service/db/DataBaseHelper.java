/*
 * Opens the app's SQLite file through SQLiteOpenHelper and, when the file is first created, builds
 * three tables named oaid, vaid and aaid. All three share one layout: an autoincrement _id key
 * plus signature, package name, encrypted data, IV and key text columns. SQLiteOpenHelper calls
 * onCreate only for a new database file, so editing the CREATE statements does not touch an
 * existing file.
 */
package com.selsarix.os.idmanager.service.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.player.log.Logger2;

public class DataBaseHelper extends SQLiteOpenHelper implements DBConstants {
    private static final String TAG = "DataBaseHelper";

    public static final String DB_NAME = "IdManagerService.db";

    /**
     * SQLiteOpenHelper compares this value with the version stored in the file to decide whether
     * it calls onCreate or onUpgrade.
     */
    public static final int DB_VERSION = 1;

    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger2.debug(TAG, "=============== onCreate ============== ");

        // All three CREATE statements share one transaction, which commits only if
        // setTransactionSuccessful is reached. A failure in any statement therefore leaves none of
        // the three tables.
        db.beginTransaction();
        try {
            String oaidSql = "CREATE TABLE oaid ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "signature TEXT,"
                    + "pkg_name TEXT,"
                    + "encryptedData TEXT,"
                    + "encryptionIv TEXT,"
                    + "sec_key TEXT"
                    + ")";

            db.execSQL(oaidSql);

            String vaidSql = "CREATE TABLE vaid ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "signature TEXT,"
                    + "pkg_name TEXT,"
                    + "encryptedData TEXT,"
                    + "encryptionIv TEXT,"
                    + "sec_key TEXT"
                    + ")";

            db.execSQL(vaidSql);

            String aaidSql = "CREATE TABLE aaid ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "signature TEXT,"
                    + "pkg_name TEXT,"
                    + "encryptedData TEXT,"
                    + "encryptionIv TEXT,"
                    + "sec_key TEXT"
                    + ")";

            db.execSQL(aaidSql);

            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger2.error(TAG, "Create Database Exception!", e);
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}

/*
 * Stores and reads identifier records in three SQLite tables (vaid, oaid and aaid) through one
 * writable database held by a lazily created singleton. Records go in as AidCredentials converted
 * by toContentValues and come back through fromCursor, which reads the same five column names.
 * decryptValue turns a record's stored data into plain text through CryptoManager. The
 * single-record getters return the first matching row or null. The getAll methods decrypt every
 * row into a map keyed by package name.
 */
package idstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cipher.CryptoManager;
import com.selsarix.os.idmanager.service.IdApplication;
import com.selsarix.os.idmanager.service.db.DBConstants;
import com.selsarix.os.idmanager.service.db.DataBaseHelper;
import app.player.log.Logger2;

import java.util.HashMap;
import java.util.Map;

public final class AidDatabase implements DBConstants {
    /**
     * Volatile so that double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile AidDatabase instance;

    public final SQLiteDatabase database;

    public AidDatabase(Context context) {
        context = context.getApplicationContext();
        // The helper is built from IdApplication.appContext; the writable database opened here is
        // reused by every method for the object's lifetime.
        DataBaseHelper dataBaseHelper = new DataBaseHelper(IdApplication.appContext);
        this.database = dataBaseHelper.getWritableDatabase();
    }

    /**
     * Returns the stored data unchanged when the sec key is the literal "insecure", otherwise
     * decrypts it with the record's IV and sec key. Any exception is logged and yields null, so
     * callers, including the map builders, can receive null values.
     */
    public static String decryptValue(AidCredentials aidCredentials) {
        try {
            if (TextUtils.equals("insecure", aidCredentials.getSecKey())) {
                return aidCredentials.getEncryptData();
            }
            return CryptoManager.getInstance().decryptData(aidCredentials.getEncryptData(), aidCredentials.getEncryptIV(), aidCredentials.getSecKey());
        } catch (Exception e) {
            Logger2.e("DeviceIdManager", "decryptData() called with: " + e.getMessage(), e);
        }
        return null;
    }

    /**
     * Column names here must match the ones fromCursor reads, or a stored record cannot be read
     * back.
     */
    public static ContentValues toContentValues(AidCredentials aidCredentials) {
        ContentValues values = new ContentValues();
        values.put("signature", aidCredentials.getSignature());
        values.put("pkg_name", aidCredentials.getPkgName());
        values.put("encryptedData", aidCredentials.getEncryptData());
        values.put("encryptionIv", aidCredentials.getEncryptIV());
        values.put("sec_key", aidCredentials.getSecKey());
        return values;
    }

    /**
     * Reads the row the cursor currently points at, so the caller must position it first, as every
     * caller here does with moveToFirst or the do-while loop.
     */
    public static AidCredentials fromCursor(Cursor cursor) {
        String signature = cursor.getString(cursor.getColumnIndex("signature"));
        String pkgName = cursor.getString(cursor.getColumnIndex("pkg_name"));
        String encryptedData = cursor.getString(cursor.getColumnIndex("encryptedData"));
        String encryptionIv = cursor.getString(cursor.getColumnIndex("encryptionIv"));
        String secKey = cursor.getString(cursor.getColumnIndex("sec_key"));
        return new AidCredentials(signature, pkgName, encryptedData, encryptionIv, secKey);
    }

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each building an instance.
     */
    public static AidDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AidDatabase.class) {
                if (instance == null) {
                    instance = new AidDatabase(context);
                }
            }
        }
        return instance;
    }


    /**
     * Removes every vaid row with this package name; nothing happens if none match.
     */
    public void deleteVAID(String pkgName) {
        database.delete("vaid", "pkg_name= ?",
                new String[]{pkgName});
    }
    public void deleteAllVAID() {
        database.delete("vaid", null,
                null);
    }
    public void deleteVAIDBySign(String signature) {
        database.delete("vaid", "signature= ?",
                new String[]{signature});
    }

    /**
     * Adds a new row without checking for an existing one with the same signature or package name.
     */
    public void insertVAID(AidCredentials aidCredentials) {
        ContentValues values = toContentValues(aidCredentials);
        database.insert("vaid", null, values);
    }


    /**
     * Matches rows where the signature or the package name equals its argument, and reads only the
     * first row returned. Example: signature "a" and pkgName "b" match a row with signature "a"
     * and any package name.
     */
    public AidCredentials getVAID(String signature, String pkgName) {
        AidCredentials aidCredentials = null;
        Cursor cursor = database.query("vaid", null, "signature= ? or pkg_name= ?",
                new String[]{signature, pkgName}, null, null, null);
        if (cursor != null) {
            // The count check keeps moveToFirst and fromCursor from running on an empty result,
            // leaving null to be returned.
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                aidCredentials = fromCursor(cursor);
            }
        }

        // Closed before returning, whether or not a row was found.
        if (cursor != null) {
            cursor.close();
        }

        return aidCredentials;
    }

    public AidCredentials getVAID(String signature) {
        AidCredentials aidCredentials = null;
        Cursor cursor = database.query("vaid", null, "signature= ?",
                new String[]{signature}, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                aidCredentials = fromCursor(cursor);
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return aidCredentials;
    }

    public void insertOAID(AidCredentials aidCredentials) {
        ContentValues values = toContentValues(aidCredentials);
        database.insert("oaid", null, values);
    }

    /**
     * Applies no filter and reads the first row of the whole oaid table.
     */
    public AidCredentials getOAID() {
        AidCredentials aidCredentials = null;
        Cursor cursor = database.query("oaid", null, null,
                null, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                aidCredentials = fromCursor(cursor);
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return aidCredentials;
    }

    /**
     * Clears the whole oaid table.
     */
    public void deleteOAID() {
        database.delete("oaid", null,
                null);
    }

    /**
     * Decrypts every vaid row into a map from package name to plain value. A row that fails
     * decryption maps to null, and a later row with the same package name overwrites an earlier
     * one: rows (p1, x) then (p1, y) give {p1: decrypted y}. An empty table returns null rather
     * than an empty map.
     */
    public Map<String, String> getAllAppVaid() {
        Map<String, String> signAndVaidMap = new HashMap<>();
        Cursor cursor = database.query("vaid", null, null,
                null, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() != 0) {
                // Column index is looked up once, before the loop, and reused for every row.
                int pkgNameIndex = cursor.getColumnIndex("pkg_name");
                if (cursor.moveToFirst()) {

                    do {
                        String pkgName = cursor.getString(pkgNameIndex);
                        AidCredentials vaid = fromCursor(cursor);
                        String value = decryptValue(vaid);
                        signAndVaidMap.put(pkgName, value);

                    } while (cursor.moveToNext());
                }
                // Closes the cursor on the non-empty path; the close below covers an empty result.
                cursor.close();
                return signAndVaidMap;
            }
            cursor.close();
        }

        return null;
    }

    public void insertAAID(AidCredentials aidCredentials) {
        ContentValues values = toContentValues(aidCredentials);
        database.insert("aaid", null, values);
    }

    public void deleteAllAAID() {
        database.delete("aaid", null,
                null);
    }

    /**
     * Looks up by package name only, unlike getVAID, and returns the first match or null.
     */
    public AidCredentials getAAID(String pkgName) {
        AidCredentials aidCredentials = null;
        Cursor cursor = database.query("aaid", null, "pkg_name= ?",
                new String[]{pkgName}, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                aidCredentials = fromCursor(cursor);
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return aidCredentials;
    }

    public void deleteAAID(String pkgName) {
        database.delete("aaid", "pkg_name= ?",
                new String[]{pkgName});
    }

    /**
     * Works like getAllAppVaid on the aaid table: package name to decrypted value, null entries on
     * decryption failure, and null for an empty table.
     */
    public Map<String, String> getAllAppAaid() {
        Map<String, String> pkgNameAndAaidMap = new HashMap<>();
        Cursor cursor = database.query("aaid", null, null,
                null, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() != 0) {
                int pkgNameIndex = cursor.getColumnIndex("pkg_name");
                if (cursor.moveToFirst()) {

                    do {
                        String pkgName = cursor.getString(pkgNameIndex);
                        AidCredentials aidCredentials = fromCursor(cursor);
                        String value = decryptValue(aidCredentials);

                        pkgNameAndAaidMap.put(pkgName, value);

                    } while (cursor.moveToNext());
                }
                cursor.close();
                return pkgNameAndAaidMap;
            }
            cursor.close();
        }

        return null;
    }

}

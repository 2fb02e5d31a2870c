/*
 * Stores and looks up AppInfo2 records through a shared DAO session, fetching the DAO anew through
 * getAppInfoDao on each call. Every read and write method is static synchronized on the class, so
 * callers on different threads run these operations one at a time. Failures are caught and printed
 * rather than thrown. Writes report false, queryAll returns an empty list and the single-record
 * lookups return null.
 */
package appinfo;

import app.push.db.PushAppInfoDao;
import app.push.startup.AppInfo2;

import com.elraro.push.lib.utils.UtilsKt;

import java.util.ArrayList;
import java.util.List;

public class AppInfoDbUtils {

    public static PushAppInfoDao getAppInfoDao() {
        return UtilsKt.getDaoSession().getDbAppInfoDataDao();
    }

    public static synchronized boolean deleteAppInfo(AppInfo2 info) {
        try {
            getAppInfoDao().delete(info);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reports true only when insertOrReplace returns a value above zero, and false when that call
     * throws.
     */
    public static synchronized boolean insertOrUpdate(AppInfo2 appInfo) {
        try {
            return getAppInfoDao().insertOrReplace(appInfo) > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies the loaded rows into a fresh list, so callers always get a non-null ArrayList. It is
     * empty when the table has no rows, when loadAll returns null or when the load throws.
     */
    public static synchronized ArrayList<AppInfo2> queryAll() {
        final ArrayList<AppInfo2> resultList = new ArrayList<AppInfo2>();
        List<AppInfo2> list;
        try {
            list = getAppInfoDao().loadAll();
            if (list != null && list.size() > 0) {
                for (AppInfo2 r : list) {
                    resultList.add(r);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultList;
    }

    /**
     * Takes the first row whose Pkg equals pkgName and ignores any further matches. With no match
     * or on error the result is null.
     */
    public static synchronized AppInfo2 queryByPkg(String pkgName) {
        List<AppInfo2> list;
        try {
            list =
                    getAppInfoDao().queryBuilder()
                            .where(PushAppInfoDao.Properties.Pkg.eq(pkgName))
                            .list();
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Follows the same first-match and null rules as queryByPkg, filtered on PushId.
     */
    public static synchronized AppInfo2 queryByPushId(String pushId) {
        List<AppInfo2> list;
        try {
            list =
                    getAppInfoDao().queryBuilder()
                            .where(PushAppInfoDao.Properties.PushId.eq(pushId))
                            .list();
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Follows the same first-match and null rules as queryByPkg, filtered on ServerId.
     */
    public static synchronized AppInfo2 queryByServerId(String serverId) {
        List<AppInfo2> list;
        try {
            list =
                    getAppInfoDao().queryBuilder()
                            .where(PushAppInfoDao.Properties.ServerId.eq(serverId))
                            .list();
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

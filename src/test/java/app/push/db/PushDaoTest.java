package app.push.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.push.startup.AppInfo2;
import app.push.startup.CacheMessage;

/** The push database stores registrations and messages and finds them by their keys. */
@RunWith(RobolectricTestRunner.class)
public class PushDaoTest {
    private PushDaoSession session;

    @Before
    public void open() {
        PushDaoMaster.DevOpenHelper helper = new PushDaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "push-test");
        session = new PushDaoMaster(helper.getWritableDb()).newSession();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void registrationIsFoundByPackage() {
        AppInfo2 info = new AppInfo2();
        info.setPkg("com.example.app");
        info.setPushId("push-1");
        info.setVersion(3);
        info.setCreateTime(10L);
        info.setUpdateTime(20L);
        assertTrue(session.getDbAppInfoDataDao().insertOrReplace(info) > 0);

        List<AppInfo2> found = session.getDbAppInfoDataDao().queryBuilder()
                .where(PushAppInfoDao.Properties.Pkg.eq("com.example.app")).list();
        assertEquals(1, found.size());
        assertEquals("push-1", found.get(0).getPushId());
        assertEquals(3, found.get(0).getVersion());
        assertNull(found.get(0).getToken());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void v2MessageKeepsItsActionFields() {
        CacheMessage message = new CacheMessage(null, "m1", "{}", "p1", 0, 5L, "t1", "a1", "open", "{\"k\":1}");
        session.getDbMsgInfoDataV2Dao().insert(message);

        List<CacheMessage> found = session.getDbMsgInfoDataV2Dao().queryBuilder()
                .where(PushMsgInfoV2Dao.Properties.MsgTaskId.eq("t1")).list();
        assertEquals(1, found.size());
        assertEquals("open", found.get(0).getMsgAction());
        assertEquals("{\"k\":1}", found.get(0).getMsgActionParams());
    }
}

/*
 * Runs LogInfoDao against a database file in Robolectric's application to check how it caps the
 * row count and how it deletes by id.
 */
package com.app.logreport;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.app.logreport.dao.LogInfoDao;
import com.app.logreport.dao.LogInfoDaoMaster;
import com.app.logreport.model.ReportRecord;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogInfoDaoTest {

    private static ReportRecord record(String logTime) {
        ReportRecord record = new ReportRecord();
        record.setLogTime(logTime);
        return record;
    }

    @Test
    public void insertKeepsAtMost500RowsByDroppingTheNewestAndDeletesByIds() {
        LogInfoDaoMaster master = new LogInfoDaoMaster(new LogInfoDaoMaster.LogInfoUpgradeHelper(
                RuntimeEnvironment.getApplication(), "log_info.db", null).getWritableDatabase());
        LogInfoDao dao = (LogInfoDao) master.createSession().getDao(ReportRecord.class);
        List<ReportRecord> rows = new ArrayList<>();
        // 500 rows with log times 1000 to 1499 fill the table exactly to the cap.
        for (int i = 1000; i < 1500; i++) rows.add(record(String.valueOf(i)));
        dao.insertInTx(rows);

        // The 501st insert makes the DAO drop the newest existing row, 1499, so the count stays at
        // 500 and 2000 is kept.
        long id = dao.insert(record("2000"));
        assertEquals(500, dao.countRows());
        assertEquals(0, dao.queryBuilder().where(LogInfoDao.Properties.logTimeProperty.eq("1499")).count());
        // Deleting the new row and the first one (1000) by ids given as strings leaves 498, and
        // the latest remaining log time is then 1498.
        dao.deleteByIds(String.valueOf(id), String.valueOf(rows.get(0).getId()));
        assertEquals(498, dao.countRows());
        assertEquals("1498", dao.findLatest().getLogTime());
    }
}

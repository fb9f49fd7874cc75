/*
 * Holds this session's own copy of the LogInfoDao config and the single LogInfoDao built on it,
 * registered so base-class calls for ReportRecord reach that DAO.
 */
package com.app.logreport.dao;

import android.database.sqlite.SQLiteDatabase;

import com.app.logreport.model.ReportRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class LogInfoDaoSession extends AbstractDaoSession {

    private final DaoConfig config;
    private final LogInfoDao logInfoDao;

    public LogInfoDaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloned so that the identity scope set next belongs to this session alone; the map entry
        // exists only once LogInfoDaoMaster has registered LogInfoDao.
        config = daoConfigMap.get(LogInfoDao.class).clone();
        config.initIdentityScope(type);

        logInfoDao = new LogInfoDao(config, this);

        registerDao(ReportRecord.class, logInfoDao);
    }

}

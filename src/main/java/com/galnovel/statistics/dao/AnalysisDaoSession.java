/*
 * Builds one session's DAO pair from the master's config map. Each session gets its own identity
 * scope, and entity classes are registered so generic session calls find their DAO.
 */
package com.galnovel.statistics.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class AnalysisDaoSession extends AbstractDaoSession {

    private final CbdApiDao cbdApiDao;
    private final CbdAnayslsDao cbdAnayslsDao;

    public AnalysisDaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning leaves the master's shared config untouched, so the identity scope belongs to
        // this session only. A class missing from the map makes get return null and this line
        // throw.
        DaoConfig apiConfig = daoConfigMap.get(CbdApiDao.class).clone();
        apiConfig.initIdentityScope(type);
        DaoConfig analysisConfig = daoConfigMap.get(CbdAnayslsDao.class).clone();
        analysisConfig.initIdentityScope(type);

        cbdApiDao = new CbdApiDao(apiConfig, this);
        cbdAnayslsDao = new CbdAnayslsDao(analysisConfig, this);

        // Registration by entity class lets the session's generic insert and load calls pick the
        // right DAO.
        registerDao(CbdApi.class, cbdApiDao);
        registerDao(CbdAnalysis.class, cbdAnayslsDao);
    }

    public CbdApiDao getCbdApiDao() {
        return cbdApiDao;
    }

    public CbdAnayslsDao getCbdAnayslsDao() {
        return cbdAnayslsDao;
    }
}

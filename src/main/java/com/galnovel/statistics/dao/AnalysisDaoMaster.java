/*
 * Entry point for the statistics database. The static helpers create or drop both tables, and
 * OpenHelper creates them on first open. The constructor registers both DAO classes so newSession
 * can build sessions from their configs. Order of use: open a SQLiteDatabase through a helper,
 * wrap it in this master, then call newSession.
 */
package com.galnovel.statistics.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows CbdApiDao and CbdAnayslsDao.
 */
public class AnalysisDaoMaster extends AbstractDaoMaster {
    /**
     * Handed to SQLiteOpenHelper; raising it sends existing databases through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        CbdApiDao.createTable(db, ifNotExists);
        CbdAnayslsDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        CbdApiDao.dropTable(db, ifExists);
        CbdAnayslsDao.dropTable(db, ifExists);
    }

    /**
     * Abstract because onUpgrade is left to subclasses.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // false is correct for a brand-new database, where no table exists yet. Plain CREATE
            // TABLE would throw if one did.
            createAllTables(db, false);
        }
    }

    /** Drops and re-creates the tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change loses every stored row in both tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public AnalysisDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap, which AnalysisDaoSession reads. An unregistered DAO
        // would make that lookup return null.
        registerDaoClass(CbdApiDao.class);
        registerDaoClass(CbdAnayslsDao.class);
    }

    @Override
    public AnalysisDaoSession newSession() {
        // Session identity scope: within one session, a key loads as the same object each time.
        return new AnalysisDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public AnalysisDaoSession newSession(IdentityScopeType type) {
        return new AnalysisDaoSession(db, type, daoConfigMap);
    }
}

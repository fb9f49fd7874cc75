/*
 * Ties the LOG_INFO schema to Android's database lifecycle. LogInfoDaoMaster registers LogInfoDao
 * for one SQLiteDatabase and hands out LogInfoDaoSession objects built from that registration. The
 * open helpers create the table on first open and recreate it when the schema version changes.
 * SCHEMA_VERSION is passed both to SQLiteOpenHelper and to the greenDAO base class.
 */
package com.app.logreport.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class LogInfoDaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases; with
     * LogInfoUpgradeHelper that drops the table and every stored record.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createTables(SQLiteDatabase db, boolean ifNotExists) {
        LogInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropTables(SQLiteDatabase db, boolean ifExists) {
        LogInfoDao.dropTable(db, ifExists);
    }

    /**
     * Abstract because onUpgrade is left to subclasses. onCreate builds the table without IF NOT
     * EXISTS because it runs only on a new database.
     */
    public static abstract class LogInfoOpenHelper extends SQLiteOpenHelper {

        public LogInfoOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTables(db, false);
        }
    }

    public static class LogInfoUpgradeHelper extends LogInfoOpenHelper {

        public LogInfoUpgradeHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            dropTables(db, true);
            onCreate(db);
        }

    }

    public LogInfoDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Registering the DAO class fills daoConfigMap, which every session created below clones
        // its config from.
        registerDaoClass(LogInfoDao.class);
    }

    public LogInfoDaoSession createSession() {
        // Sessions created without a type get an identity scope per session.
        return new LogInfoDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public LogInfoDaoSession createSession(IdentityScopeType type) {
        return new LogInfoDaoSession(db, type, daoConfigMap);
    }

    @Override
    public AbstractDaoSession newSession() {
        return createSession();
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return createSession(type);
    }

}

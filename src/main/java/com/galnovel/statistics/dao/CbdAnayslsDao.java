/*
 * Maps CbdAnalysis to SQLite for greenDAO. Properties gives each column's position, createTable
 * and dropTable issue the DDL, bindValues writes an entity into a reused statement, and readEntity
 * rebuilds one from a cursor. Column position is a shared contract: a Properties ordinal, the
 * CREATE TABLE order, the bind index minus one and the cursor offset must all agree, or values
 * land in the wrong fields.
 */
package com.galnovel.statistics.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.List;

/**
 * Maps CbdAnalysis entities to the CBD_ANALYSIS table, keyed by a Long in column _id.
 */
public class CbdAnayslsDao extends AbstractDao<CbdAnalysis, Long> {

    public static final String TABLENAME = "CBD_ANALYSIS";

    /**
     * Each Property's first argument is its column position in the table and cursor. Only Id is
     * the primary key, mapped to _id. findByAnaysls orders by these objects.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EventId = new Property(1, String.class, "eventId", false, "EVENT_ID");
        public final static Property FunName = new Property(2, String.class, "funName", false, "FUN_NAME");
        public final static Property FunType = new Property(3, String.class, "funType", false, "FUN_TYPE");
        public final static Property LogTime = new Property(4, String.class, "logTime", false, "LOG_TIME");
        public final static Property PosId = new Property(5, String.class, "posId", false, "POS_ID");
        public final static Property UserId = new Property(6, String.class, "userId", false, "USER_ID");
        public final static Property Param1 = new Property(7, String.class, "param1", false, "PARAM1");
        public final static Property Param2 = new Property(8, String.class, "param2", false, "PARAM2");
        public final static Property Param3 = new Property(9, String.class, "param3", false, "PARAM3");
        public final static Property Param4 = new Property(10, String.class, "param4", false, "PARAM4");
        public final static Property Param5 = new Property(11, String.class, "param5", false, "PARAM5");
        public final static Property Param6 = new Property(12, String.class, "param6", false, "PARAM6");
        public final static Property Param7 = new Property(13, String.class, "param7", false, "PARAM7");
        public final static Property Param8 = new Property(14, String.class, "param8", false, "PARAM8");
        public final static Property Param9 = new Property(15, String.class, "param9", false, "PARAM9");
        public final static Property Param10 = new Property(16, String.class, "param10", false, "PARAM10");
    }

    public CbdAnayslsDao(DaoConfig config, AnalysisDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // true makes a repeated call harmless; false throws if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CBD_ANALYSIS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"EVENT_ID\" TEXT," +
                "\"FUN_NAME\" TEXT," +
                "\"FUN_TYPE\" TEXT," +
                "\"LOG_TIME\" TEXT," +
                "\"POS_ID\" TEXT," +
                "\"USER_ID\" TEXT," +
                "\"PARAM1\" TEXT," +
                "\"PARAM2\" TEXT," +
                "\"PARAM3\" TEXT," +
                "\"PARAM4\" TEXT," +
                "\"PARAM5\" TEXT," +
                "\"PARAM6\" TEXT," +
                "\"PARAM7\" TEXT," +
                "\"PARAM8\" TEXT," +
                "\"PARAM9\" TEXT," +
                "\"PARAM10\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CBD_ANALYSIS\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CbdAnalysis entity) {
        // Statements are reused, and null values are skipped rather than bound. Without clearing,
        // the previous entity's value would stay in that slot instead of NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Parameter 1 is _id. A null id leaves it NULL, so SQLite picks the next key.
            stmt.bindLong(1, id);
        }
        // The array order must follow the Properties ordinals 1 to 16.
        String[] values = {entity.getEventId(), entity.getFunName(), entity.getFunType(), entity.getLogTime(), entity.getPosId(), entity.getUserId(),
                entity.getParam1(), entity.getParam2(), entity.getParam3(), entity.getParam4(), entity.getParam5(), entity.getParam6(), entity.getParam7(), entity.getParam8(), entity.getParam9(), entity.getParam10()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                // Entry i goes to parameter i + 2: eventId (i = 0) goes to 2 and param10 (i = 15)
                // to 17, after _id at 1.
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset, which lets the row sit inside a wider cursor. The
        // isNull check keeps a NULL key from reading as 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public CbdAnalysis readEntity(Cursor cursor, int offset) {
        CbdAnalysis entity = new CbdAnalysis();
        // Fills a fresh entity through the in-place overload, so both share one mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CbdAnalysis entity, int offset) {
        // Each column is read at offset plus its Properties ordinal. isNull keeps SQL NULL as Java
        // null.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setEventId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFunName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFunType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLogTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPosId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setParam1(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setParam2(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setParam3(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setParam4(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setParam5(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setParam6(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setParam7(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setParam8(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setParam9(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setParam10(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    @Override
    protected final Long updateKeyAfterInsert(CbdAnalysis entity, long rowId) {
        // Receives SQLite's rowid, which for an INTEGER PRIMARY KEY column is the _id itself.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CbdAnalysis entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets update calls rewrite stored rows by key.
        return true;
    }

    /** The oldest limit events, first stored first. */
    public List<CbdAnalysis> findByAnaysls(int limit) {
        // Ascending id with a limit yields the oldest stored rows: with 120 rows and limit 50, the
        // 50 smallest ids come back in insert order.
        return queryBuilder().orderAsc(Properties.Id).limit(limit).list();
    }
}

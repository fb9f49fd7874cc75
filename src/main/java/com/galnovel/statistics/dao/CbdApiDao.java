/*
 * Maps CbdApi records to rows of the CBD_API SQLite table for greenDAO's AbstractDao. Properties
 * gives each column an ordinal and a name, and createTable declares the columns in that same
 * order. The base DAO calls bindValues to write an entity into statement slots numbered from 1,
 * and calls readEntity to rebuild it from cursor columns starting at offset + 0.
 * updateKeyAfterInsert puts the generated row id back on the entity. deleteEntities builds a raw
 * DELETE … IN statement from string ids, and getEntitiesWithLimit pages through rows in ascending
 * id order.
 */
package com.galnovel.statistics.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.List;

public class CbdApiDao extends AbstractDao<CbdApi, Long> {

    /**
     * Only deleteEntities reads this constant; createTable and dropTable spell "CBD_API"
     * themselves, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "CBD_API";

    /**
     * Properties of entity CbdApi.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the cursor position read in readEntity and is one less than the slot
         * bound in bindValues, so Id is column 0 and slot 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DnsTime = new Property(1, String.class, "dnsTime", false, "DNS_TIME");
        public final static Property ConnectionTime = new Property(2, String.class, "connectionTime", false, "CONNECTION_TIME");
        public final static Property RequestTime = new Property(3, String.class, "requestTime", false, "REQUEST_TIME");
        /**
         * Booleans are stored as INTEGER NOT NULL holding 1 or 0.
         */
        public final static Property IsRealConnection = new Property(4, boolean.class, "isRealConnection", false, "IS_REAL_CONNECTION");
        public final static Property IsDnsCache = new Property(5, boolean.class, "isDnsCache", false, "IS_DNS_CACHE");
        public final static Property ResponseState = new Property(6, String.class, "responseState", false, "RESPONSE_STATE");
        public final static Property RequestUrl = new Property(7, String.class, "requestUrl", false, "REQUEST_URL");
        public final static Property TraceType = new Property(8, String.class, "traceType", false, "TRACE_TYPE");
        public final static Property PlatformType = new Property(9, String.class, "platformType", false, "PLATFORM_TYPE");
        public final static Property StateCode = new Property(10, String.class,"stateCode" ,false,"STATE_CODE");
        public final static Property ErrorMsg = new Property(11, String.class,"errorMsg" ,false,"ERROR_MSG");
    };


    public CbdApiDao(DaoConfig config) {
        super(config);
    }

    public CbdApiDao(DaoConfig config, AnalysisDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS", so running it
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns must stay in Properties ordinal order, because readEntity reads them by position
        // and not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"CBD_API\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DNS_TIME\" TEXT," + // 1: dnsTime
                "\"CONNECTION_TIME\" TEXT," + // 2: connectionTime
                "\"REQUEST_TIME\" TEXT," + // 3: requestTime
                "\"IS_REAL_CONNECTION\" INTEGER NOT NULL ," + // 4: isRealConnection
                "\"IS_DNS_CACHE\" INTEGER NOT NULL ," + // 5: isDnsCache
                "\"RESPONSE_STATE\" TEXT," + // 6: responseState
                "\"REQUEST_URL\" TEXT," + // 7: requestUrl
                "\"TRACE_TYPE\" TEXT," + // 8: traceType
                "\"PLATFORM_TYPE\" TEXT," + // 9: platformType
                "\"STATE_CODE\" TEXT," +  // 10:stateCode
                "\"ERROR_MSG\" TEXT" + //11:errorMsg
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false this is DROP TABLE "CBD_API", which throws if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CBD_API\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CbdApi entity) {
        // Clearing sets every slot to NULL, so a null field skipped below is written as NULL and
        // not as a value left over from the last entity bound to this statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so on insert SQLite's AUTOINCREMENT picks the new _id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String dnsTime = entity.getDnsTime();
        if (dnsTime != null) {
            stmt.bindString(2, dnsTime);
        }

        String connectionTime = entity.getConnectionTime();
        if (connectionTime != null) {
            stmt.bindString(3, connectionTime);
        }

        String requestTime = entity.getRequestTime();
        if (requestTime != null) {
            stmt.bindString(4, requestTime);
        }
        // Both booleans are always bound, as 1 or 0, which the NOT NULL columns require.
        stmt.bindLong(5, entity.getIsRealConnection() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsDnsCache() ? 1L: 0L);

        String responseState = entity.getResponseState();
        if (responseState != null) {
            stmt.bindString(7, responseState);
        }

        String requestUrl = entity.getRequestUrl();
        if (requestUrl != null) {
            stmt.bindString(8, requestUrl);
        }

        String traceType = entity.getTraceType();
        if (traceType != null) {
            stmt.bindString(9, traceType);
        }

        String platformType = entity.getPlatformType();
        if (platformType != null) {
            stmt.bindString(10, platformType);
        }

        String stateCode = entity.getStateCode();
        if(stateCode != null){
            stmt.bindString(11,stateCode);
        }

        String errorMsg = entity.getErrorMsg();
        if(errorMsg != null){
            // errorMsg has ordinal 11 and so goes in slot 12, the last one.
            stmt.bindString(12,errorMsg);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL, for example in a row that was never saved.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public CbdApi readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway through a wider row: with offset 3,
        // id comes from column 3 and errorMsg from column 14.
        CbdApi entity = new CbdApi( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dnsTime
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // connectionTime
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // requestTime
                cursor.getShort(offset + 4) != 0, // isRealConnection
                cursor.getShort(offset + 5) != 0, // isDnsCache
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // responseState
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // requestUrl
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // traceType
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) , // platformType,
                cursor.isNull(offset + 10) ? null: cursor.getString(offset + 10), //stateCode
                cursor.isNull(offset + 11) ? null: cursor.getString(offset + 11) // errorMsg
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CbdApi entity, int offset) {
        // Overwrites every field of the given entity in place, so columns that are NULL become
        // null fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDnsTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConnectionTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRequestTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Any non-zero stored value reads as true, and only 0 reads as false.
        entity.setIsRealConnection(cursor.getShort(offset + 4) != 0);
        entity.setIsDnsCache(cursor.getShort(offset + 5) != 0);
        entity.setResponseState(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRequestUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTraceType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPlatformType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStateCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setErrorMsg(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(CbdApi entity, long rowId) {
        // Storing rowId on the entity lets later updates and deletes of this object reach the row
        // that was just inserted.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CbdApi entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public boolean deleteEntities(String... baseIds) {
        // A null or empty array returns true without touching the database.
        if (baseIds == null || baseIds.length == 0) {
            return true;
        }
        StringBuilder delete = new StringBuilder();
        delete.append("delete from ").append(TABLENAME).append(" ");
        // For ids {"3","7"} the finished SQL is "delete from CBD_API where _id in ( '3','7' ) ".
        delete.append("where ").append(Properties.Id.columnName).append(" in ( ");
        for (String id : baseIds) {
            // escape single quotes so an id cannot break out of the literal
            delete.append("'" + String.valueOf(id).replace("'", "''") + "'");
            delete.append(",");
        }
        // Removes the comma after the last id; the loop has appended at least one, because the
        // array is not empty here.
        delete.deleteCharAt(delete.length() - 1);
        delete.append(" ) ");
        // Only IllegalStateException is caught, and it makes the method return false; other
        // runtime exceptions from execSQL reach the caller.
        try {
            SQLiteDatabase database = session.getDatabase();
            database.execSQL(delete.toString());
            return true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return false;
    }


    public List<CbdApi> getEntitiesWithLimit(int limit) {
        // Returns at most limit rows with the lowest ids; for example, limit 50 returns the 50
        // smallest ids.
        return queryBuilder().orderAsc(Properties.Id).limit(limit).list();
    }
}

/*
 * Maps ReportRecord objects to rows of the LOG_INFO SQLite table through greenDAO. Properties
 * fixes each field's column position, and createTable lays the columns out in that same order.
 * bindValues writes a record into an insert statement, and the two readEntity methods rebuild one
 * from a cursor row. Every insert is routed through insertRecord, which counts the rows first and,
 * once 500 exist, removes the row with the greatest LOG_TIME. Instances are built by
 * LogInfoDaoSession, and deleteByIds reaches the database through that session.
 */
package com.app.logreport.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.app.logreport.model.ReportRecord;
import com.orhanobut.logger.Logger;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "LOG_INFO".
 */
public class LogInfoDao extends AbstractDao<ReportRecord, Long> {

    /**
     * Table name used by the hand-built delete statement in deleteByIds; createTable and dropTable
     * spell the same name out in their own SQL, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "LOG_INFO";

    /**
     * Properties of entity ReportRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's zero-based position and must match the column order
         * in createTable, the cursor offsets in readEntity and, plus one, the bind index in
         * bindValues. Only idProperty is flagged as primary key, and it maps to the _id column
         * rather than an upper-case name.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        /**
         * Every property after id is a String stored in a TEXT column, so times, codes and states
         * keep their text form and compare as text, not as numbers.
         */
        public final static Property osProperty = new Property(1, String.class, "os", false, "OS");
        public final static Property sysVerProperty = new Property(2, String.class, "sysVer", false, "SYS_VER");
        public final static Property imeiProperty = new Property(3, String.class, "imei", false, "IMEI");
        public final static Property uuidProperty = new Property(4, String.class, "uuid", false, "UUID");
        public final static Property chanProperty = new Property(5, String.class, "chan", false, "CHAN");
        public final static Property appTypeProperty = new Property(6, String.class, "appType", false, "APP_TYPE");
        public final static Property appVerProperty = new Property(7, String.class, "appVer", false, "APP_VER");
        public final static Property traceIdProperty = new Property(8, String.class, "traceId", false, "TRACE_ID");
        public final static Property tokenProperty = new Property(9, String.class, "token", false, "TOKEN");
        public final static Property uidProperty = new Property(10, String.class, "uid", false, "UID");
        public final static Property netTypeProperty = new Property(11, String.class, "netType", false, "NET_TYPE");
        public final static Property logLevelProperty = new Property(12, String.class, "logLevel", false, "LOG_LEVEL");
        public final static Property logTimeProperty = new Property(13, String.class, "logTime", false, "LOG_TIME");
        public final static Property urlProperty = new Property(14, String.class, "url", false, "URL");
        public final static Property serverIpProperty = new Property(15, String.class, "serverIp", false, "SERVER_IP");
        public final static Property dnsTimeProperty = new Property(16, String.class, "dnsTime", false, "DNS_TIME");
        public final static Property sslTimeProperty = new Property(17, String.class, "sslTime", false, "SSL_TIME");
        public final static Property connTimeProperty = new Property(18, String.class, "connTime", false, "CONN_TIME");
        public final static Property ttfbProperty = new Property(19, String.class, "ttfb", false, "TTFB");
        public final static Property respTimeProperty = new Property(20, String.class, "respTime", false, "RESP_TIME");
        public final static Property respStateProperty = new Property(21, String.class, "respState", false, "RESP_STATE");
        public final static Property statCodeProperty = new Property(22, String.class, "statCode", false, "STAT_CODE");
        public final static Property resultProperty = new Property(23, String.class, "result", false, "RESULT");
        public final static Property subCodeProperty = new Property(24, String.class, "subCode", false, "SUB_CODE");
        public final static Property msgProperty = new Property(25, String.class, "msg", false, "MSG");
        public final static Property stackProperty = new Property(26, String.class, "stack", false, "STACK");
        public final static Property dataProperty = new Property(27, String.class, "data", false, "DATA");
        public final static Property logTypeProperty = new Property(28, String.class, "logType", false, "LOG_TYPE");
    }


    /**
     * Built by LogInfoDaoSession with the config that session cloned; the session passed here is
     * what getSession() returns later in deleteByIds.
     */
    public LogInfoDao(DaoConfig config, LogInfoDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and leaves an
        // existing table alone; LogInfoOpenHelper passes false, so running it on an existing table
        // fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id lets SQLite assign a fresh id that is not reused after deletions
        // whenever bindValues leaves the id unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"LOG_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OS\" TEXT," + // 1: os
                "\"SYS_VER\" TEXT," + // 2: sysVer
                "\"IMEI\" TEXT," + // 3: imei
                "\"UUID\" TEXT," + // 4: uuid
                "\"CHAN\" TEXT," + // 5: chan
                "\"APP_TYPE\" TEXT," + // 6: appType
                "\"APP_VER\" TEXT," + // 7: appVer
                "\"TRACE_ID\" TEXT," + // 8: traceId
                "\"TOKEN\" TEXT," + // 9: token
                "\"UID\" TEXT," + // 10: uid
                "\"NET_TYPE\" TEXT," + // 11: netType
                "\"LOG_LEVEL\" TEXT," + // 12: logLevel
                "\"LOG_TIME\" TEXT," + // 13: logTime
                "\"URL\" TEXT," + // 14: url
                "\"SERVER_IP\" TEXT," + // 15: serverIp
                "\"DNS_TIME\" TEXT," + // 16: dnsTime
                "\"SSL_TIME\" TEXT," + // 17: sslTime
                "\"CONN_TIME\" TEXT," + // 18: connTime
                "\"TTFB\" TEXT," + // 19: ttfb
                "\"RESP_TIME\" TEXT," + // 20: respTime
                "\"RESP_STATE\" TEXT," + // 21: respState
                "\"STAT_CODE\" TEXT," + // 22: statCode
                "\"RESULT\" TEXT," + // 23: result
                "\"SUB_CODE\" TEXT," + // 24: subCode
                "\"MSG\" TEXT," + // 25: msg
                "\"STACK\" TEXT," + // 26: stack
                "\"DATA\" TEXT," + // 27: data
                "\"LOG_TYPE\" TEXT);"); // 28: logType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does nothing instead of raising
        // an error, which LogInfoUpgradeHelper relies on.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOG_INFO\"";
        db.execSQL(sql);
    }

    /**
     * @Title findLatest
     * @Description 找出最新的一条数据（取出的数据的时间是最近的）
     * @return 最新的一条数据，没有数据时返回 null
     */
    public synchronized ReportRecord findLatest() {
        // Loads every row sorted by LOG_TIME descending just to take the first one. The sort
        // compares TEXT values, so the first row is the newest only when logTime strings sort
        // lexically in time order, such as fixed-width zero-padded timestamps. SQLite places NULL
        // LOG_TIME rows last in descending order.
        List<ReportRecord> records = queryBuilder().orderDesc(LogInfoDao.Properties.logTimeProperty).list();
        // An empty table yields an empty list, so the method returns null; insertRecord checks for
        // that before reading an id.
        if (records != null && !records.isEmpty()) {
            return records.get(0);
        }
        return null;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReportRecord entity) {
        // The statement object is reused across inserts, so clearing it first makes every null
        // field skipped below go in as SQL NULL instead of keeping the previous record's value.
        stmt.clearBindings();

        // SQLite bind indices are one-based, so each field goes to its Properties ordinal plus
        // one: id (ordinal 0) binds at 1 and logType (ordinal 28) at 29. A null id is left unbound
        // so that _id autoincrements.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String os = entity.getOs();
        if (os != null) {
            stmt.bindString(2, os);
        }

        String sysVer = entity.getSysVer();
        if (sysVer != null) {
            stmt.bindString(3, sysVer);
        }

        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(4, imei);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(5, uuid);
        }

        String chan = entity.getChan();
        if (chan != null) {
            stmt.bindString(6, chan);
        }

        String appType = entity.getAppType();
        if (appType != null) {
            stmt.bindString(7, appType);
        }

        String appVer = entity.getAppVer();
        if (appVer != null) {
            stmt.bindString(8, appVer);
        }

        String traceId = entity.getTraceId();
        if (traceId != null) {
            stmt.bindString(9, traceId);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(10, token);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(11, uid);
        }

        String netType = entity.getNetType();
        if (netType != null) {
            stmt.bindString(12, netType);
        }

        String logLevel = entity.getLogLevel();
        if (logLevel != null) {
            stmt.bindString(13, logLevel);
        }

        // LOG_TIME, bound at 14, is the column findLatest sorts on to choose which row
        // insertRecord removes.
        String logTime = entity.getLogTime();
        if (logTime != null) {
            stmt.bindString(14, logTime);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(15, url);
        }

        String serverIp = entity.getServerIp();
        if (serverIp != null) {
            stmt.bindString(16, serverIp);
        }

        String dnsTime = entity.getDnsTime();
        if (dnsTime != null) {
            stmt.bindString(17, dnsTime);
        }

        String sslTime = entity.getSslTime();
        if (sslTime != null) {
            stmt.bindString(18, sslTime);
        }

        String connTime = entity.getConnTime();
        if (connTime != null) {
            stmt.bindString(19, connTime);
        }

        String ttfb = entity.getTtfb();
        if (ttfb != null) {
            stmt.bindString(20, ttfb);
        }

        String respTime = entity.getRespTime();
        if (respTime != null) {
            stmt.bindString(21, respTime);
        }

        String respState = entity.getRespState();
        if (respState != null) {
            stmt.bindString(22, respState);
        }

        String statCode = entity.getStatCode();
        if (statCode != null) {
            stmt.bindString(23, statCode);
        }

        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(24, result);
        }

        String subCode = entity.getSubCode();
        if (subCode != null) {
            stmt.bindString(25, subCode);
        }

        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(26, msg);
        }

        String stack = entity.getStack();
        if (stack != null) {
            stmt.bindString(27, stack);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(28, data);
        }

        String logType = entity.getLogType();
        if (logType != null) {
            stmt.bindString(29, logType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 counted from offset, matching idProperty's ordinal; a NULL there
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(ReportRecord entity, long rowId) {
        // Copies the id SQLite assigned back onto the record. Because _id is an INTEGER PRIMARY
        // KEY it equals rowId, which is how a record inserted with a null id learns its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public ReportRecord readEntity(Cursor cursor, int offset) {
        // Cursor columns are zero-based, so each is offset plus the Properties ordinal, unlike the
        // one-based indices in bindValues. The constructor arguments must stay in the same
        // 29-field order. A NULL column becomes a null field, not 0 or an empty string.
        ReportRecord entity = new ReportRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // os
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sysVer
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imei
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // uuid
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // chan
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // appType
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // appVer
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // traceId
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // token
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // uid
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // netType
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // logLevel
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // logTime
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // url
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // serverIp
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // dnsTime
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // sslTime
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // connTime
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // ttfb
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // respTime
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // respState
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // statCode
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // result
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // subCode
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // msg
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // stack
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // data
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // logType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReportRecord entity, int offset) {
        // Refills an existing instance in place, using the same column mapping as the
        // constructor-based readEntity above; both must change together whenever a column is added
        // or moved.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOs(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSysVer(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImei(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUuid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChan(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAppType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAppVer(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTraceId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setToken(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNetType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLogLevel(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLogTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setServerIp(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDnsTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSslTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setConnTime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTtfb(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRespTime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRespState(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setStatCode(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setResult(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSubCode(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setMsg(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setStack(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setData(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setLogType(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
    }

    @Override
    public Long getKey(ReportRecord entity) {
        // Returns null both for a null entity and for a record that has not been inserted yet and
        // so has no id.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks ReportRecord as changeable in place for the base DAO, which matches
        // updateKeyAfterInsert and the second readEntity setting fields on existing objects.
        return true;
    }

    /**
     * @Title deleteByIds
     * @Description 根据主键删除
     * @param ids 需要删除的主键
     * @return 执行失败时返回 false，否则返回 true
     */
    public boolean deleteByIds(String... ids) {
        // A null or empty id list deletes nothing and is reported as success.
        if (ids == null || ids.length == 0) {
            return true;
        }
        // For ids {"3","7"} the builder produces delete from LOG_INFO where _id in ( ?,? ) with
        // one placeholder per id. The ids travel as bind arguments in the same order, never
        // spliced into the SQL text.
        StringBuilder deleteBuilder = new StringBuilder();
        deleteBuilder.append("delete from ");
        deleteBuilder.append(TABLENAME);
        deleteBuilder.append(" where ");
        deleteBuilder.append(Properties.idProperty.columnName).append(" in ( ");
        // one bound placeholder per id
        for (String id : ids) {
            deleteBuilder.append("?");
            deleteBuilder.append(",");
        }
        // Removes the comma after the last placeholder; ids is non-empty at this point, so at
        // least one placeholder comes before it.
        deleteBuilder.deleteCharAt(deleteBuilder.length() - 1);
        deleteBuilder.append(" ) ");
        try {
            // An id that matches no row is simply not deleted. Only IllegalStateException is
            // caught: it is logged at debug level and turned into false, and any other exception
            // from execSQL reaches the caller.
            getSession().getDatabase().execSQL(deleteBuilder.toString(), ids);
        } catch (IllegalStateException e) {
            Logger.d("shopapp:" + e.getMessage(), new Object[0]);
            return false;
        }
        return true;
    }

    /**
     * @Title countRows
     * @Description 返回表的行数
     * @return long
     */
    public synchronized long countRows() {
        // Runs a COUNT query over the whole table and, like findLatest, is synchronized on this
        // DAO instance.
        return queryBuilder().count();
    }

    /**
     * @Title insertRecord
     * @Description 插入一条数据
     * @return long
     */
    public long insertRecord(ReportRecord entity) {
        // 如果数据库中的记录已经达到500条,则先删除最新的一条
        if (countRows() >= 500 && findLatest() != null) {
            // findLatest is called a second time here and runs its full sorted query again; the id
            // goes to deleteByIds as a string. Trace: with 500 rows one is removed and the insert
            // brings the count back to 500, while with 499 rows nothing is removed and the count
            // becomes 500. The count check and each query take the DAO lock separately, because
            // insertRecord itself is not synchronized.
            deleteByIds(String.valueOf(findLatest().getId()));
        }
        // super.insert calls AbstractDao's insert, not the override below, so there is no
        // recursion. It returns the new row id, which updateKeyAfterInsert also writes into
        // entity.
        return super.insert(entity);
    }

    /**
     * Every insert goes through insertRecord so the row cap applies.
     */
    @Override
    public long insert(ReportRecord entity) {
        // Routes callers of the standard insert through insertRecord, so they get the 500-row
        // check as well.
        return insertRecord(entity);
    }

}

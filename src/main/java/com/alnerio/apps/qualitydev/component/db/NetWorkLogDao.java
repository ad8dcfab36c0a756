/*
 * Maps NetWorkLog objects to the NET_WORK_LOG table for greenDAO: one text column for each request
 * and response field, plus an ADD_TIME timestamp. Properties, createTable, both bindValues
 * overloads and both readEntity overloads share one column order: ordinal n binds at statement
 * index n + 1 and reads at cursor column offset + n. The table declares no key, so the key methods
 * report none and inserted row ids are not kept on the entity.
 */
package com.alnerio.apps.qualitydev.component.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alnerio.apps.qualitydev.component.db.entity.NetWorkLog;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NET_WORK_LOG" (network logs): greenDAO 3.2.2 generated form, written by hand.
 * The entity has no primary key.
 */
public class NetWorkLogDao extends AbstractDao<NetWorkLog, Void> {

    /**
     * Matches the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "NET_WORK_LOG";

    /**
     * Properties of entity NetWorkLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 set the column order that every other method here relies on. Adding a
         * field means changing the numbering, the SQL, the bindings and the reads together.
         */
        public final static Property Url = new Property(0, String.class, "url", false, "URL");
        public final static Property Server = new Property(1, String.class, "server", false, "SERVER");
        public final static Property RequestType = new Property(2, String.class, "requestType", false, "REQUEST_TYPE");
        public final static Property ContentType = new Property(3, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property UserAgent = new Property(4, String.class, "userAgent", false, "USER_AGENT");
        public final static Property Params = new Property(5, String.class, "params", false, "PARAMS");
        public final static Property Code = new Property(6, String.class, "code", false, "CODE");
        public final static Property Result = new Property(7, String.class, "result", false, "RESULT");
        /**
         * DATE holds a String exactly as it was set on the entity, while ADD_TIME below holds a
         * java.util.Date stored as milliseconds.
         */
        public final static Property Date = new Property(8, String.class, "date", false, "DATE");
        public final static Property AddTime = new Property(9, java.util.Date.class, "addTime", false, "ADD_TIME");
    }

    /**
     * This constructor builds the DAO with only a config and no session, unlike the DaoSession
     * path.
     */
    public NetWorkLogDao(DaoConfig config) {
        super(config);
    }

    public NetWorkLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Ten columns in ordinal order, with no declared primary key and no NOT NULL, so any field
        // may be absent and identical rows may repeat.
        db.execSQL("CREATE TABLE " + constraint + "\"NET_WORK_LOG\" (" + //
                "\"URL\" TEXT, " +
                "\"SERVER\" TEXT, " +
                "\"REQUEST_TYPE\" TEXT, " +
                "\"CONTENT_TYPE\" TEXT, " +
                "\"USER_AGENT\" TEXT, " +
                "\"PARAMS\" TEXT, " +
                "\"CODE\" TEXT, " +
                "\"RESULT\" TEXT, " +
                "\"DATE\" TEXT, " +
                "\"ADD_TIME\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table succeeds quietly; with false, SQLite
        // reports an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NET_WORK_LOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NetWorkLog entity) {
        // Clearing resets all ten parameters to NULL before binding, so a field that is null on
        // this entity cannot take a value bound for an earlier entity on a reused statement.
        stmt.clearBindings();

        // Each non-null field binds at its ordinal plus one; url, ordinal 0, goes to index 1.
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }

        String server = entity.getServer();
        if (server != null) {
            stmt.bindString(2, server);
        }

        String requestType = entity.getRequestType();
        if (requestType != null) {
            stmt.bindString(3, requestType);
        }

        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(4, contentType);
        }

        String userAgent = entity.getUserAgent();
        if (userAgent != null) {
            stmt.bindString(5, userAgent);
        }

        String params = entity.getParams();
        if (params != null) {
            stmt.bindString(6, params);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(7, code);
        }

        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(8, result);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(9, date);
        }

        // ADD_TIME binds as getTime(), milliseconds since 1970; a Date at 2500 ms stores 2500, and
        // readEntity rebuilds the same instant.
        java.util.Date addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindLong(10, addTime.getTime());
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the platform statement type; an index changed in
     * one must change in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NetWorkLog entity) {
        stmt.clearBindings();

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }

        String server = entity.getServer();
        if (server != null) {
            stmt.bindString(2, server);
        }

        String requestType = entity.getRequestType();
        if (requestType != null) {
            stmt.bindString(3, requestType);
        }

        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(4, contentType);
        }

        String userAgent = entity.getUserAgent();
        if (userAgent != null) {
            stmt.bindString(5, userAgent);
        }

        String params = entity.getParams();
        if (params != null) {
            stmt.bindString(6, params);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(7, code);
        }

        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(8, result);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(9, date);
        }

        java.util.Date addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindLong(10, addTime.getTime());
        }
    }

    /**
     * There is no key column, so null is the only key.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public NetWorkLog readEntity(Cursor cursor, int offset) {
        // Reads ten columns starting at offset; with offset 2, url comes from column 2 and addTime
        // from column 11. A NULL column gives a null field, and ADD_TIME gives a null Date rather
        // than being read as a number.
        NetWorkLog entity = new NetWorkLog( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // url
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // server
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // requestType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contentType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userAgent
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // params
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // code
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // result
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // date
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)) // addTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NetWorkLog entity, int offset) {
        // Overwrites every field of the given object, and sets to null each field whose column is
        // NULL.
        entity.setUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setServer(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRequestType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContentType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserAgent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParams(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setResult(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAddTime(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
    }

    /**
     * The row id from the insert is dropped, so the entity carries no link to its inserted row.
     */
    @Override
    protected final Void updateKeyAfterInsert(NetWorkLog entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(NetWorkLog entity) {
        return null;
    }

    @Override
    public boolean hasKey(NetWorkLog entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

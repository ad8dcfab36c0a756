/*
 * Maps RuntimeLog objects to the RUNTIME_LOG table for greenDAO. Properties gives the five columns
 * by ordinal, and createTable and dropTable manage the schema. bindValues writes an entity into an
 * insert statement, and readEntity reads a cursor row back. All of them use the same order,
 * binding ordinal n at index n + 1 and reading it at offset + n. The table has no key, so the key
 * methods return null or false.
 */
package com.alnerio.apps.qualitydev.component.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alnerio.apps.qualitydev.component.db.entity.RuntimeLog;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RUNTIME_LOG" (runtime logs): greenDAO 3.2.2 generated form, written by hand.
 * The entity has no primary key.
 */
public class RuntimeLogDao extends AbstractDao<RuntimeLog, Void> {

    public static final String TABLENAME = "RUNTIME_LOG";

    /**
     * Properties of entity RuntimeLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 must match the CREATE TABLE column order and the indexes in bindValues
         * and readEntity.
         */
        public final static Property Level = new Property(0, String.class, "level", false, "LEVEL");
        public final static Property Message = new Property(1, String.class, "message", false, "MESSAGE");
        public final static Property Source = new Property(2, String.class, "source", false, "SOURCE");
        public final static Property Host = new Property(3, String.class, "host", false, "HOST");
        /**
         * The constant is named TIME, but its property is createTime in column CREATE_TIME, with
         * ordinal 4 and bind index 5.
         */
        public final static Property TIME = new Property(4, java.util.Date.class, "createTime", false, "CREATE_TIME");
    }

    public RuntimeLogDao(DaoConfig config) {
        super(config);
    }

    public RuntimeLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // There is no declared primary key or NOT NULL, so any column may be NULL and duplicate
        // rows are allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"RUNTIME_LOG\" (" + //
                "\"LEVEL\" TEXT, " +
                "\"MESSAGE\" TEXT, " +
                "\"SOURCE\" TEXT, " +
                "\"HOST\" TEXT, " +
                "\"CREATE_TIME\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping a missing table succeeds; with false, SQLite
        // reports an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RUNTIME_LOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RuntimeLog entity) {
        // Clearing sets all five parameters to NULL, so a null field on this entity does not keep
        // a value bound for an earlier entity on the same statement.
        stmt.clearBindings();

        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(1, level);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(2, message);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(3, source);
        }

        String host = entity.getHost();
        if (host != null) {
            stmt.bindString(4, host);
        }

        // createTime is stored as epoch milliseconds; a Date at 1000 ms becomes 1000 in
        // CREATE_TIME.
        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(5, createTime.getTime());
        }
    }

    /**
     * Same binding for the platform SQLiteStatement; keep its indexes in step with the overload
     * above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RuntimeLog entity) {
        stmt.clearBindings();

        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(1, level);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(2, message);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(3, source);
        }

        String host = entity.getHost();
        if (host != null) {
            stmt.bindString(4, host);
        }

        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(5, createTime.getTime());
        }
    }

    /**
     * No key column exists, so no key is read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public RuntimeLog readEntity(Cursor cursor, int offset) {
        // Builds a new entity from five columns starting at offset; with offset 3, level comes
        // from column 3 and createTime from column 7, and NULL columns give null fields.
        RuntimeLog entity = new RuntimeLog( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // level
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // message
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // source
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // host
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RuntimeLog entity, int offset) {
        // Refills an existing object with the same column mapping as the constructor path above.
        entity.setLevel(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMessage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSource(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHost(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
    }

    /**
     * The insert's row id is not stored on the entity.
     */
    @Override
    protected final Void updateKeyAfterInsert(RuntimeLog entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(RuntimeLog entity) {
        return null;
    }

    @Override
    public boolean hasKey(RuntimeLog entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

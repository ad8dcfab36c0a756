/*
 * Maps Record objects to the ERROR_LOG table for greenDAO. Properties lists the five columns by
 * ordinal, and createTable and dropTable manage the schema. The bindValues pair writes an entity
 * into a statement, and the readEntity pair reads a cursor row back. All of them share one column
 * order: ordinal n binds at index n + 1 and reads at offset + n. With no key column, the key
 * methods return null or false.
 */
package com.alnerio.apps.qualitydev.component.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alnerio.apps.qualitydev.component.db.entity.Record;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ERROR_LOG" (error records): greenDAO 3.2.2 generated form, written by hand.
 * The entity has no primary key.
 */
public class ErrorLogDao extends AbstractDao<Record, Void> {

    public static final String TABLENAME = "ERROR_LOG";

    /**
     * Properties of entity Record.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Code = new Property(0, String.class, "code", false, "CODE");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Remark = new Property(3, String.class, "remark", false, "REMARK");
        /**
         * The constant is named time, but its property is createTime in column CREATE_TIME;
         * ordinal 4 binds at index 5 and reads at offset + 4.
         */
        public final static Property time = new Property(4, java.util.Date.class, "createTime", false, "CREATE_TIME");
    }

    public ErrorLogDao(DaoConfig config) {
        super(config);
    }

    public ErrorLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns follow Property ordinal order, and there is no declared primary key or NOT NULL,
        // so any field may be missing and identical rows may repeat.
        db.execSQL("CREATE TABLE " + constraint + "\"ERROR_LOG\" (" + //
                "\"CODE\" TEXT, " +
                "\"NAME\" TEXT, " +
                "\"TYPE\" TEXT, " +
                "\"REMARK\" TEXT, " +
                "\"CREATE_TIME\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ERROR_LOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Record entity) {
        // Clearing first resets every parameter to NULL, so a null field is skipped rather than
        // keeping a value bound for an earlier entity on a reused statement.
        stmt.clearBindings();

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }

        // Dates are stored as epoch milliseconds; a time of 1000 ms after 1970 is stored as 1000.
        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(5, createTime.getTime());
        }
    }

    /**
     * Does the same binding for the platform SQLiteStatement; the indexes in the two overloads
     * must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Record entity) {
        stmt.clearBindings();

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }

        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(5, createTime.getTime());
        }
    }

    /**
     * There is no key column, so there is no key to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public Record readEntity(Cursor cursor, int offset) {
        // The row starts at cursor column offset. A NULL column becomes a null field, and the
        // CREATE_TIME milliseconds are turned back into a Date.
        Record entity = new Record( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // remark
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Record entity, int offset) {
        // Refills an existing object in place with the same column mapping, and sets to null each
        // field whose column is NULL.
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRemark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
    }

    /**
     * The insert's row id is dropped, so the entity carries no link to its row.
     */
    @Override
    protected final Void updateKeyAfterInsert(Record entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(Record entity) {
        return null;
    }

    @Override
    public boolean hasKey(Record entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

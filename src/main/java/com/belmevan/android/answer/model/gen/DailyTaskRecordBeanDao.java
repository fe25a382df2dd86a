/*
 * Maps DailyTaskRecordBean to its SQLite table for greenDAO. createTable and dropTable manage the
 * schema, bindValues writes an entity into a statement by column position, readEntity builds or
 * refills an entity from a cursor, and the key methods let the session track the row id.
 * Properties, bindValues (1-based) and the cursor readers (0-based plus offset) all rely on the
 * same column order, so a new field means changing all of them in step.
 */
package com.belmevan.android.answer.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belmevan.android.answer.model.bean.DailyTaskRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DAILY_TASK_RECORD_BEAN".
 */
public class DailyTaskRecordBeanDao extends AbstractDao<DailyTaskRecordBean, Long> {

    public static final String TABLENAME = "DAILY_TASK_RECORD_BEAN";

    /**
     * Properties of entity DailyTaskRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 match the cursor offsets in readEntity; the id column is named _id, the
         * name Android cursor adapters expect.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RecordTime = new Property(1, String.class, "recordTime", false, "RECORD_TIME");
        public final static Property TodayAnswerNum = new Property(2, int.class, "todayAnswerNum", false, "TODAY_ANSWER_NUM");
        public final static Property Reweard100State = new Property(3, int.class, "reweard100State", false, "REWEARD100_STATE");
        public final static Property Reweard200State = new Property(4, int.class, "reweard200State", false, "REWEARD200_STATE");
    }


    public DailyTaskRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, both the table and the unique index are created only if absent, so the
        // call can run on every start without error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // RECORD_TIME is the only nullable column, while the counters are NOT NULL because they
        // are primitive ints. SQLite lets several NULLs coexist in a unique index, so rows without
        // a date are not blocked by it.
        db.execSQL("CREATE TABLE " + constraint + "\"DAILY_TASK_RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RECORD_TIME\" TEXT," + // 1: recordTime
                "\"TODAY_ANSWER_NUM\" INTEGER NOT NULL ," + // 2: todayAnswerNum
                "\"REWEARD100_STATE\" INTEGER NOT NULL ," + // 3: reweard100State
                "\"REWEARD200_STATE\" INTEGER NOT NULL );"); // 4: reweard200State
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DAILY_TASK_RECORD_BEAN_RECORD_TIME ON \"DAILY_TASK_RECORD_BEAN\"" +
                " (\"RECORD_TIME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also drops its unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAILY_TASK_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DailyTaskRecordBean entity) {
        // Cleared first because the statement is reused; a null id or date that is left unbound
        // then goes in as NULL rather than as the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // With no id bound, SQLite assigns the next AUTOINCREMENT value on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String recordTime = entity.getRecordTime();
        if (recordTime != null) {
            stmt.bindString(2, recordTime);
        }
        // Statement indexes here are 1-based, one above the cursor offsets used when reading.
        stmt.bindLong(3, entity.getTodayAnswerNum());
        stmt.bindLong(4, entity.getReweard100State());
        stmt.bindLong(5, entity.getReweard200State());
    }

    /**
     * The same binding for the platform SQLiteStatement; the two overloads have to stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DailyTaskRecordBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String recordTime = entity.getRecordTime();
        if (recordTime != null) {
            stmt.bindString(2, recordTime);
        }
        stmt.bindLong(3, entity.getTodayAnswerNum());
        stmt.bindLong(4, entity.getReweard100State());
        stmt.bindLong(5, entity.getReweard200State());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id, which is the first column at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DailyTaskRecordBean readEntity(Cursor cursor, int offset) {
        // offset lets the entity be read from a joined cursor whose columns start later; with
        // offset 0 the date is column 1 and the counters are columns 2 to 4.
        DailyTaskRecordBean entity = new DailyTaskRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // recordTime
            cursor.getInt(offset + 2), // todayAnswerNum
            cursor.getInt(offset + 3), // reweard100State
            cursor.getInt(offset + 4) // reweard200State
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DailyTaskRecordBean entity, int offset) {
        // Refills an existing entity in place, so anyone holding that object sees the new values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecordTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTodayAnswerNum(cursor.getInt(offset + 2));
        entity.setReweard100State(cursor.getInt(offset + 3));
        entity.setReweard200State(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(DailyTaskRecordBean entity, long rowId) {
        // Writes the generated row id back, so the same object can later be updated or deleted by
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DailyTaskRecordBean entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DailyTaskRecordBean entity) {
        // Unlike getKey, this dereferences entity, so it must not be null; false means the entity
        // has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because the entity has setters, which lets readEntity refill instances and
        // updateKeyAfterInsert set the id.
        return true;
    }

}

/*
 * Converts QuizRecordBean objects to and from rows of the QUIZ_RECORD_BEAN table through
 * greenDAO's AbstractDao hooks. createTable also builds a unique index on SAVE_TIME, so the
 * database holds at most one row per non-null saveTime value. bindValues fills prepared
 * statements, the readEntity methods read a cursor row from an offset, and updateKeyAfterInsert
 * stores the new rowid on the object. Column ordinals 0 to 5 map to bind positions 1 to 6 and
 * cursor offsets +0 to +5. Only id and saveTime may be null.
 */
package com.belmevan.android.answer.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belmevan.android.answer.model.bean.QuizRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "QUIZ_RECORD_BEAN".
 */
public class QuizRecordBeanDao extends AbstractDao<QuizRecordBean, Long> {

    /**
     * Table name, the same as the literal used in the DDL strings below.
     */
    public static final String TABLENAME = "QUIZ_RECORD_BEAN";

    /**
     * Properties of entity QuizRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * saveTime is a String, so its column is nullable TEXT. It is also the column covered by
         * the unique index.
         */
        public final static Property SaveTime = new Property(1, String.class, "saveTime", false, "SAVE_TIME");
        public final static Property AnswerProgress = new Property(2, int.class, "answerProgress", false, "ANSWER_PROGRESS");
        public final static Property TotalTrueAnswer = new Property(3, int.class, "totalTrueAnswer", false, "TOTAL_TRUE_ANSWER");
        public final static Property NextRewardPos = new Property(4, int.class, "nextRewardPos", false, "NEXT_REWARD_POS");
        public final static Property CurrentRewardProgress = new Property(5, int.class, "currentRewardProgress", false, "CURRENT_REWARD_PROGRESS");
    }


    public QuizRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The four int fields are primitives, so their columns are NOT NULL. Only SAVE_TIME is
        // nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"QUIZ_RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SAVE_TIME\" TEXT," + // 1: saveTime
                "\"ANSWER_PROGRESS\" INTEGER NOT NULL ," + // 2: answerProgress
                "\"TOTAL_TRUE_ANSWER\" INTEGER NOT NULL ," + // 3: totalTrueAnswer
                "\"NEXT_REWARD_POS\" INTEGER NOT NULL ," + // 4: nextRewardPos
                "\"CURRENT_REWARD_PROGRESS\" INTEGER NOT NULL );"); // 5: currentRewardProgress
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_QUIZ_RECORD_BEAN_SAVE_TIME ON \"QUIZ_RECORD_BEAN\"" +
                " (\"SAVE_TIME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUIZ_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuizRecordBean entity) {
        // Clearing first makes a null id or saveTime go in as NULL instead of keeping the previous
        // entity's value in the reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String saveTime = entity.getSaveTime();
        // Inserting a second row with a saveTime already in the table violates the unique index
        // and fails. SQLite's unique index still allows several NULLs.
        if (saveTime != null) {
            stmt.bindString(2, saveTime);
        }
        // Ordinal 2 binds at position 3. The int counters widen to long for bindLong.
        stmt.bindLong(3, entity.getAnswerProgress());
        stmt.bindLong(4, entity.getTotalTrueAnswer());
        stmt.bindLong(5, entity.getNextRewardPos());
        stmt.bindLong(6, entity.getCurrentRewardProgress());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QuizRecordBean entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android statement. The two
        // must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String saveTime = entity.getSaveTime();
        if (saveTime != null) {
            stmt.bindString(2, saveTime);
        }
        stmt.bindLong(3, entity.getAnswerProgress());
        stmt.bindLong(4, entity.getTotalTrueAnswer());
        stmt.bindLong(5, entity.getNextRewardPos());
        stmt.bindLong(6, entity.getCurrentRewardProgress());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns, which start at offset in the
        // cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QuizRecordBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. Only id and saveTime are checked with isNull. The four
        // NOT NULL counters are read with getInt directly.
        QuizRecordBean entity = new QuizRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // saveTime
            cursor.getInt(offset + 2), // answerProgress
            cursor.getInt(offset + 3), // totalTrueAnswer
            cursor.getInt(offset + 4), // nextRewardPos
            cursor.getInt(offset + 5) // currentRewardProgress
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QuizRecordBean entity, int offset) {
        // Fills an existing object in place, with the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSaveTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAnswerProgress(cursor.getInt(offset + 2));
        entity.setTotalTrueAnswer(cursor.getInt(offset + 3));
        entity.setNextRewardPos(cursor.getInt(offset + 4));
        entity.setCurrentRewardProgress(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(QuizRecordBean entity, long rowId) {
        // Copies the rowid assigned by the insert onto the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QuizRecordBean entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QuizRecordBean entity) {
        // Requires a non-null entity. A null id means the object has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that objects of this type may be updated and refreshed
        // in place.
        return true;
    }

}

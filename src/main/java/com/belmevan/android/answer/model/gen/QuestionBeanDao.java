/*
 * Converts QuestionBean objects to and from rows of the QUESTION_BEAN table through greenDAO's
 * AbstractDao hooks. bindValues fills prepared statements, readKey and readEntity read a cursor
 * row from a given offset, and updateKeyAfterInsert stores the new rowid on the object. Every
 * non-key column is nullable TEXT, so each value is bound only when non-null and is checked with
 * isNull when read. Column ordinals 0 to 4 map to bind positions 1 to 5 and cursor offsets +0 to
 * +4, and these must stay aligned in every method.
 */
package com.belmevan.android.answer.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belmevan.android.answer.model.bean.QuestionBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "QUESTION_BEAN".
 */
public class QuestionBeanDao extends AbstractDao<QuestionBean, Long> {

    /**
     * Table name, the same as the literal used in the DDL strings below.
     */
    public static final String TABLENAME = "QUESTION_BEAN";

    /**
     * Properties of entity QuestionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name. The
         * id at ordinal 0 in "_id" is the only key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property QuestionId = new Property(1, String.class, "questionId", false, "question_id");
        /**
         * Field name and column name differ here: the desc field is stored in the column
         * "question". Queries built from this Property use the column name.
         */
        public final static Property Desc = new Property(2, String.class, "desc", false, "question");
        public final static Property Answer = new Property(3, String.class, "answer", false, "answer");
        public final static Property ErrorAnswer = new Property(4, String.class, "errorAnswer", false, "error_answer");
    }


    public QuestionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Unlike the other tables, the column names are lowercase and partly differ from the field
        // names. The DDL must use exactly the names given in Properties.
        db.execSQL("CREATE TABLE " + constraint + "\"QUESTION_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"question_id\" TEXT," + // 1: questionId
                "\"question\" TEXT," + // 2: desc
                "\"answer\" TEXT," + // 3: answer
                "\"error_answer\" TEXT);"); // 4: errorAnswer
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUESTION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuestionBean entity) {
        // Clearing first matters here because every column is bound conditionally. Without it, any
        // null field would keep the previous entity's value in the reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String questionId = entity.getQuestionId();
        // questionId is ordinal 1, so it binds at position 2. When it is null it is left unbound
        // and goes in as NULL.
        if (questionId != null) {
            stmt.bindString(2, questionId);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(4, answer);
        }

        String errorAnswer = entity.getErrorAnswer();
        // errorAnswer is the last column, ordinal 4 at position 5.
        if (errorAnswer != null) {
            stmt.bindString(5, errorAnswer);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QuestionBean entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android statement. The two
        // must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(2, questionId);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(4, answer);
        }

        String errorAnswer = entity.getErrorAnswer();
        if (errorAnswer != null) {
            stmt.bindString(5, errorAnswer);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns, which start at offset in the
        // cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QuestionBean readEntity(Cursor cursor, int offset) {
        // Every field is checked with isNull, so a NULL column always comes back as a null field.
        // The argument order must match the column order.
        QuestionBean entity = new QuestionBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // questionId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // desc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // answer
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // errorAnswer
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QuestionBean entity, int offset) {
        // Fills an existing object in place, with the same offsets and null checks as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuestionId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAnswer(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setErrorAnswer(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(QuestionBean entity, long rowId) {
        // Copies the rowid assigned by the insert onto the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QuestionBean entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QuestionBean entity) {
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

/*
 * Converts StatisticalRecordBean objects, which hold a position and eleven boolean flags, to and
 * from rows of the STATISTICAL_RECORD_BEAN table through greenDAO's AbstractDao hooks. Each
 * boolean is stored as an INTEGER, 1 for true and 0 for false, and read back as true for any
 * non-zero value. A unique index on RECORD_SUBJECT_POS allows at most one row per position value.
 * Column ordinals 0 to 11 map to bind positions 1 to 12 and cursor offsets +0 to +11, and these
 * must stay aligned in every method.
 */
package com.belmevan.android.answer.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belmevan.android.answer.model.bean.StatisticalRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STATISTICAL_RECORD_BEAN".
 */
public class StatisticalRecordBeanDao extends AbstractDao<StatisticalRecordBean, Long> {

    /**
     * Table name, the same as the literal used in the DDL strings below.
     */
    public static final String TABLENAME = "STATISTICAL_RECORD_BEAN";

    /**
     * Properties of entity StatisticalRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name. The
         * id at ordinal 0 in "_id" is the only key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A long column that the unique index below covers.
         */
        public final static Property RecordSubjectPos = new Property(1, long.class, "recordSubjectPos", false, "RECORD_SUBJECT_POS");
        /**
         * Boolean properties are stored as INTEGER columns, so queries built from them compare
         * against the stored 1 or 0.
         */
        public final static Property Show = new Property(2, boolean.class, "show", false, "SHOW");
        public final static Property IsTrue = new Property(3, boolean.class, "isTrue", false, "IS_TRUE");
        public final static Property IsFalse = new Property(4, boolean.class, "isFalse", false, "IS_FALSE");
        public final static Property IsSeeVideo = new Property(5, boolean.class, "isSeeVideo", false, "IS_SEE_VIDEO");
        public final static Property IsDoubleVideo = new Property(6, boolean.class, "isDoubleVideo", false, "IS_DOUBLE_VIDEO");
        public final static Property IsDialogShow = new Property(7, boolean.class, "isDialogShow", false, "IS_DIALOG_SHOW");
        public final static Property IsLuckStart = new Property(8, boolean.class, "isLuckStart", false, "IS_LUCK_START");
        public final static Property IsResultShow = new Property(9, boolean.class, "isResultShow", false, "IS_RESULT_SHOW");
        public final static Property IsWithdrawClick = new Property(10, boolean.class, "isWithdrawClick", false, "IS_WITHDRAW_CLICK");
        /**
         * Property name and column name are spelled as written here. Queries and the DDL must use
         * this exact spelling.
         */
        public final static Property IsWitdrawSuccess = new Property(11, boolean.class, "isWitdrawSuccess", false, "IS_WITDRAW_SUCCESS");
    }


    public StatisticalRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " keeps it separate from the table or index name
        // when concatenated.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every non-key column is NOT NULL because all fields are primitives. The booleans use
        // INTEGER because SQLite has no boolean type.
        db.execSQL("CREATE TABLE " + constraint + "\"STATISTICAL_RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RECORD_SUBJECT_POS\" INTEGER NOT NULL ," + // 1: recordSubjectPos
                "\"SHOW\" INTEGER NOT NULL ," + // 2: show
                "\"IS_TRUE\" INTEGER NOT NULL ," + // 3: isTrue
                "\"IS_FALSE\" INTEGER NOT NULL ," + // 4: isFalse
                "\"IS_SEE_VIDEO\" INTEGER NOT NULL ," + // 5: isSeeVideo
                "\"IS_DOUBLE_VIDEO\" INTEGER NOT NULL ," + // 6: isDoubleVideo
                "\"IS_DIALOG_SHOW\" INTEGER NOT NULL ," + // 7: isDialogShow
                "\"IS_LUCK_START\" INTEGER NOT NULL ," + // 8: isLuckStart
                "\"IS_RESULT_SHOW\" INTEGER NOT NULL ," + // 9: isResultShow
                "\"IS_WITHDRAW_CLICK\" INTEGER NOT NULL ," + // 10: isWithdrawClick
                "\"IS_WITDRAW_SUCCESS\" INTEGER NOT NULL );"); // 11: isWitdrawSuccess
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_STATISTICAL_RECORD_BEAN_RECORD_SUBJECT_POS ON \"STATISTICAL_RECORD_BEAN\"" +
                " (\"RECORD_SUBJECT_POS\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STATISTICAL_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StatisticalRecordBean entity) {
        // Clearing first makes a null id go in as NULL, so SQLite assigns a new rowid on insert.
        // All other positions are always bound.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // A second row with a recordSubjectPos value already in the table violates the unique
        // index, so the insert fails.
        stmt.bindLong(2, entity.getRecordSubjectPos());
        // Booleans become 1L or 0L. For example, show true binds 1 at position 3, and isTrue false
        // binds 0 at position 4.
        stmt.bindLong(3, entity.isShow() ? 1L: 0L);
        stmt.bindLong(4, entity.getIsTrue() ? 1L: 0L);
        stmt.bindLong(5, entity.getIsFalse() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsSeeVideo() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsDoubleVideo() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsDialogShow() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsLuckStart() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsResultShow() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsWithdrawClick() ? 1L: 0L);
        // The last flag, ordinal 11, binds at position 12.
        stmt.bindLong(12, entity.getIsWitdrawSuccess() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StatisticalRecordBean entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android statement. The two
        // must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRecordSubjectPos());
        stmt.bindLong(3, entity.isShow() ? 1L: 0L);
        stmt.bindLong(4, entity.getIsTrue() ? 1L: 0L);
        stmt.bindLong(5, entity.getIsFalse() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsSeeVideo() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsDoubleVideo() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsDialogShow() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsLuckStart() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsResultShow() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsWithdrawClick() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsWitdrawSuccess() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns, which start at offset in the
        // cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StatisticalRecordBean readEntity(Cursor cursor, int offset) {
        // Each flag is read with getShort and compared with 0, so any non-zero stored value reads
        // as true. For example, a stored 1 in IS_TRUE gives isTrue true and a stored 0 gives
        // false. The argument order must match the column order.
        StatisticalRecordBean entity = new StatisticalRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // recordSubjectPos
            cursor.getShort(offset + 2) != 0, // show
            cursor.getShort(offset + 3) != 0, // isTrue
            cursor.getShort(offset + 4) != 0, // isFalse
            cursor.getShort(offset + 5) != 0, // isSeeVideo
            cursor.getShort(offset + 6) != 0, // isDoubleVideo
            cursor.getShort(offset + 7) != 0, // isDialogShow
            cursor.getShort(offset + 8) != 0, // isLuckStart
            cursor.getShort(offset + 9) != 0, // isResultShow
            cursor.getShort(offset + 10) != 0, // isWithdrawClick
            cursor.getShort(offset + 11) != 0 // isWitdrawSuccess
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StatisticalRecordBean entity, int offset) {
        // Fills an existing object in place, with the same offsets and non-zero test as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecordSubjectPos(cursor.getLong(offset + 1));
        // The show flag at offset+2 uses setShow, while the other flags use setIs... setters, in
        // line with the getters used in bindValues.
        entity.setShow(cursor.getShort(offset + 2) != 0);
        entity.setIsTrue(cursor.getShort(offset + 3) != 0);
        entity.setIsFalse(cursor.getShort(offset + 4) != 0);
        entity.setIsSeeVideo(cursor.getShort(offset + 5) != 0);
        entity.setIsDoubleVideo(cursor.getShort(offset + 6) != 0);
        entity.setIsDialogShow(cursor.getShort(offset + 7) != 0);
        entity.setIsLuckStart(cursor.getShort(offset + 8) != 0);
        entity.setIsResultShow(cursor.getShort(offset + 9) != 0);
        entity.setIsWithdrawClick(cursor.getShort(offset + 10) != 0);
        entity.setIsWitdrawSuccess(cursor.getShort(offset + 11) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(StatisticalRecordBean entity, long rowId) {
        // Copies the rowid assigned by the insert onto the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StatisticalRecordBean entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StatisticalRecordBean entity) {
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

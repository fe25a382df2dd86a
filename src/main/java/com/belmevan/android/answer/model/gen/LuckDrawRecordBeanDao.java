/*
 * Converts LuckDrawRecordBean objects to and from rows of the LUCK_DRAW_RECORD_BEAN table.
 * greenDAO's AbstractDao runs the SQL and calls these overrides. bindValues fills a prepared
 * insert or update statement. readKey and readEntity read a cursor row starting at a given offset.
 * updateKeyAfterInsert stores the new row id back on the object. Column ordinals 0 to 7, SQL bind
 * positions 1 to 8 and cursor offsets +0 to +7 must stay aligned across Properties, createTable,
 * both bindValues overloads and both readEntity methods. Changing one means changing all of them
 * and raising DaoMaster.SCHEMA_VERSION.
 */
package com.belmevan.android.answer.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belmevan.android.answer.model.bean.LuckDrawRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LUCK_DRAW_RECORD_BEAN".
 */
public class LuckDrawRecordBeanDao extends AbstractDao<LuckDrawRecordBean, Long> {

    /**
     * Table name, the same as the literal used in the DDL strings below.
     */
    public static final String TABLENAME = "LUCK_DRAW_RECORD_BEAN";

    /**
     * Properties of entity LuckDrawRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name. The
         * id is ordinal 0 in column "_id" and is the only key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RecordTime = new Property(1, long.class, "recordTime", false, "RECORD_TIME");
        public final static Property RecordType = new Property(2, int.class, "recordType", false, "RECORD_TYPE");
        public final static Property RewardPos = new Property(3, int.class, "rewardPos", false, "REWARD_POS");
        public final static Property RewardId = new Property(4, int.class, "rewardId", false, "REWARD_ID");
        public final static Property RewardType = new Property(5, int.class, "rewardType", false, "REWARD_TYPE");
        /**
         * The only column that may hold NULL, because its field is a String. The other fields are
         * primitives, so their columns are NOT NULL.
         */
        public final static Property RewardValue = new Property(6, String.class, "rewardValue", false, "REWARD_VALUE");
        public final static Property RewardExpire = new Property(7, long.class, "rewardExpire", false, "REWARD_EXPIRE");
    }


    /**
     * Built by DaoSession with a config that already has its identity scope set.
     */
    public LuckDrawRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " keeps it separate from the quoted table name when
        // concatenated.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY AUTOINCREMENT" makes the id SQLite's rowid, and AUTOINCREMENT
        // stops ids of deleted rows from being handed out again. The column order here must match
        // the Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"LUCK_DRAW_RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RECORD_TIME\" INTEGER NOT NULL ," + // 1: recordTime
                "\"RECORD_TYPE\" INTEGER NOT NULL ," + // 2: recordType
                "\"REWARD_POS\" INTEGER NOT NULL ," + // 3: rewardPos
                "\"REWARD_ID\" INTEGER NOT NULL ," + // 4: rewardId
                "\"REWARD_TYPE\" INTEGER NOT NULL ," + // 5: rewardType
                "\"REWARD_VALUE\" TEXT," + // 6: rewardValue
                "\"REWARD_EXPIRE\" INTEGER NOT NULL );"); // 7: rewardExpire
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LUCK_DRAW_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LuckDrawRecordBean entity) {
        // The statement is reused for many entities. Clearing first makes any value not bound
        // below, such as a null id or rewardValue, go in as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so an insert gets a new rowid from SQLite.
        // updateKeyAfterInsert then copies that rowid onto the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind positions are column ordinal plus one: recordTime is ordinal 1, so it binds at 2.
        // The int getters widen to long for bindLong.
        stmt.bindLong(2, entity.getRecordTime());
        stmt.bindLong(3, entity.getRecordType());
        stmt.bindLong(4, entity.getRewardPos());
        stmt.bindLong(5, entity.getRewardId());
        stmt.bindLong(6, entity.getRewardType());

        // Bound only when non-null. After clearBindings, a null leaves REWARD_VALUE NULL.
        String rewardValue = entity.getRewardValue();
        if (rewardValue != null) {
            stmt.bindString(7, rewardValue);
        }
        // Ordinal 7 binds at position 8, the last placeholder.
        stmt.bindLong(8, entity.getRewardExpire());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LuckDrawRecordBean entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android statement. The two
        // must change together or rows would differ by code path.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRecordTime());
        stmt.bindLong(3, entity.getRecordType());
        stmt.bindLong(4, entity.getRewardPos());
        stmt.bindLong(5, entity.getRewardId());
        stmt.bindLong(6, entity.getRewardType());

        String rewardValue = entity.getRewardValue();
        if (rewardValue != null) {
            stmt.bindString(7, rewardValue);
        }
        stmt.bindLong(8, entity.getRewardExpire());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor row, so it can be non-zero
        // when other columns come first. The key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LuckDrawRecordBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. Only id and rewardValue are checked with
        // isNull, so that a NULL in those columns reads back as null. The NOT NULL columns are
        // read directly.
        LuckDrawRecordBean entity = new LuckDrawRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // recordTime
            cursor.getInt(offset + 2), // recordType
            cursor.getInt(offset + 3), // rewardPos
            cursor.getInt(offset + 4), // rewardId
            cursor.getInt(offset + 5), // rewardType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // rewardValue
            cursor.getLong(offset + 7) // rewardExpire
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LuckDrawRecordBean entity, int offset) {
        // Fills an existing object in place instead of creating one, using the same offsets as the
        // constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecordTime(cursor.getLong(offset + 1));
        entity.setRecordType(cursor.getInt(offset + 2));
        entity.setRewardPos(cursor.getInt(offset + 3));
        entity.setRewardId(cursor.getInt(offset + 4));
        entity.setRewardType(cursor.getInt(offset + 5));
        entity.setRewardValue(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRewardExpire(cursor.getLong(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(LuckDrawRecordBean entity, long rowId) {
        // The rowid returned by the insert becomes the entity's id. For example, the first insert
        // into a new table gets 1, and that value is both set on the entity and returned as the
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LuckDrawRecordBean entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LuckDrawRecordBean entity) {
        // Requires a non-null entity. An entity with a null id counts as having no key, which is
        // the case before its first insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that objects of this type may be updated and refreshed
        // in place.
        return true;
    }

}

/*
 * Maps ComeingMsgRecordModel entities to a table with an autoincrement Long _id and one
 * COMING_ROOMID text column. DaoMaster calls createTable and dropTable. greenDAO uses bindValues
 * when inserting or updating, the readers when turning cursor rows into entities, and
 * updateKeyAfterInsert to copy the new row id back into the entity.
 */
package com.lorrotro.sweetchat.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorrotro.sweetchat.model.ComeingMsgRecordModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COMEING_MSG_RECORD_MODEL" (rooms the user has entered), in the form greenDAO's
 * generator gives.
 */
public class ComeingMsgRecordModelDao extends AbstractDao<ComeingMsgRecordModel, Long> {

    public static final String TABLENAME = "COMEING_MSG_RECORD_MODEL";

    public static class Properties {
        /**
         * Property ordinals match column order, which is the offset each cursor reader adds.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Coming_roomid = new Property(1, String.class, "coming_roomid", false, "COMING_ROOMID");
    }

    public ComeingMsgRecordModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists false, creating a table that already exists fails.
        db.execSQL("CREATE TABLE " + constraint + "\"COMEING_MSG_RECORD_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"COMING_ROOMID\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMEING_MSG_RECORD_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ComeingMsgRecordModel entity) {
        // Clearing first makes any field skipped below go in as NULL rather than keeping a value
        // bound before.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns the next key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String coming_roomid = entity.getComing_roomid();
        if (coming_roomid != null) {
            stmt.bindString(2, coming_roomid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ComeingMsgRecordModel entity) {
        // Same binding as above, for the platform SQLiteStatement type.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String coming_roomid = entity.getComing_roomid();
        if (coming_roomid != null) {
            stmt.bindString(2, coming_roomid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; column offset + 0 is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ComeingMsgRecordModel readEntity(Cursor cursor, int offset) {
        return new ComeingMsgRecordModel(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, ComeingMsgRecordModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setComing_roomid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(ComeingMsgRecordModel entity, long rowId) {
        // Stores the SQLite row id as the entity's id. For example, inserting with a null id and
        // getting row 7 leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ComeingMsgRecordModel entity) {
        // Tolerates a null entity; hasKey below expects a non-null one.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ComeingMsgRecordModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

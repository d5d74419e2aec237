/*
 * Maps PushMsgModel entities to PUSH_MSG_MODEL, keyed by a caller-supplied String msgid rather
 * than a generated row id. The three int fields (push type, push event and message type) are NOT
 * NULL integer columns and are always bound. The twelve text fields after them are nullable and
 * bound only when set. The platform SQLiteStatement path wraps its statement and reuses the
 * DatabaseStatement binding. Readers rebuild entities from a cursor row at a given column offset,
 * in property-ordinal order.
 */
package com.lorrotro.sweetchat.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorrotro.sweetchat.model.PushMsgModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PUSH_MSG_MODEL" (system and push notices, keyed by msgid), in the form greenDAO's
 * generator gives.
 */
public class PushMsgModelDao extends AbstractDao<PushMsgModel, String> {

    public static final String TABLENAME = "PUSH_MSG_MODEL";

    public static class Properties {
        /**
         * Msgid is the primary key at ordinal 0. Each ordinal is the column offset the readers
         * use.
         */
        public final static Property Msgid = new Property(0, String.class, "msgid", true, "MSGID");
        /**
         * The three int properties map to NOT NULL columns, so every stored row has a value for
         * them.
         */
        public final static Property Push_type = new Property(1, int.class, "push_type", false, "PUSH_TYPE");
        public final static Property Push_event = new Property(2, int.class, "push_event", false, "PUSH_EVENT");
        public final static Property Msg_type = new Property(3, int.class, "msg_type", false, "MSG_TYPE");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property Img = new Property(6, String.class, "img", false, "IMG");
        public final static Property Url = new Property(7, String.class, "url", false, "URL");
        public final static Property Extra = new Property(8, String.class, "extra", false, "EXTRA");
        public final static Property Datetime = new Property(9, String.class, "datetime", false, "DATETIME");
        public final static Property Extra_new = new Property(10, String.class, "extra_new", false, "EXTRA_NEW");
        public final static Property Content_new = new Property(11, String.class, "content_new", false, "CONTENT_NEW");
        public final static Property User_id = new Property(12, String.class, "user_id", false, "USER_ID");
        public final static Property Nickname = new Property(13, String.class, "nickname", false, "NICKNAME");
        public final static Property To_user_id = new Property(14, String.class, "to_user_id", false, "TO_USER_ID");
        public final static Property Data = new Property(15, String.class, "data", false, "DATA");
    }

    public PushMsgModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // MSGID is TEXT PRIMARY KEY NOT NULL, so each message id can be stored once. A plain
        // insert of a second row with the same msgid is rejected by the key constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_MSG_MODEL\" (" +
                "\"MSGID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"PUSH_TYPE\" INTEGER NOT NULL ," +
                "\"PUSH_EVENT\" INTEGER NOT NULL ," +
                "\"MSG_TYPE\" INTEGER NOT NULL ," +
                "\"TITLE\" TEXT," +
                "\"CONTENT\" TEXT," +
                "\"IMG\" TEXT," +
                "\"URL\" TEXT," +
                "\"EXTRA\" TEXT," +
                "\"DATETIME\" TEXT," +
                "\"EXTRA_NEW\" TEXT," +
                "\"CONTENT_NEW\" TEXT," +
                "\"USER_ID\" TEXT," +
                "\"NICKNAME\" TEXT," +
                "\"TO_USER_ID\" TEXT," +
                "\"DATA\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_MSG_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PushMsgModel entity) {
        // Clearing first makes each text field skipped below go in as NULL instead of a value left
        // from the previous entity.
        stmt.clearBindings();
        String msgid = entity.getMsgid();
        // msgid is bound only when set; left NULL, the row fails the NOT NULL key column.
        if (msgid != null) {
            stmt.bindString(1, msgid);
        }
        // The int fields are primitives and always bound, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getPush_type());
        stmt.bindLong(3, entity.getPush_event());
        stmt.bindLong(4, entity.getMsg_type());
        // From here the parameter index is the property ordinal + 1, from title at 5 to data at
        // 16. Each field is skipped when null.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(7, img);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(9, extra);
        }
        String datetime = entity.getDatetime();
        if (datetime != null) {
            stmt.bindString(10, datetime);
        }
        String extra_new = entity.getExtra_new();
        if (extra_new != null) {
            stmt.bindString(11, extra_new);
        }
        String content_new = entity.getContent_new();
        if (content_new != null) {
            stmt.bindString(12, content_new);
        }
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(13, user_id);
        }
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(14, nickname);
        }
        String to_user_id = entity.getTo_user_id();
        if (to_user_id != null) {
            stmt.bindString(15, to_user_id);
        }
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(16, data);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PushMsgModel entity) {
        // Wrapping the platform statement lets this variant share the binding above, so a column
        // change needs editing in only one method.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset + 0 is MSGID, the String key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public PushMsgModel readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order 0 to 15. The int columns are read with getInt
        // and no null check because the schema forbids NULL there.
        return new PushMsgModel(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.getInt(offset + 1),
                cursor.getInt(offset + 2),
                cursor.getInt(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    public void readEntity(Cursor cursor, PushMsgModel entity, int offset) {
        // Refreshes all sixteen fields of an existing entity from the row, nulls included.
        entity.setMsgid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPush_type(cursor.getInt(offset + 1));
        entity.setPush_event(cursor.getInt(offset + 2));
        entity.setMsg_type(cursor.getInt(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExtra(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDatetime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExtra_new(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setContent_new(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUser_id(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setNickname(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTo_user_id(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setData(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    protected final String updateKeyAfterInsert(PushMsgModel entity, long rowId) {
        // The key is the caller-set msgid, so the SQLite row id is ignored and the entity is left
        // unchanged.
        return entity.getMsgid();
    }

    @Override
    public String getKey(PushMsgModel entity) {
        // Returns null for a null entity or an unset msgid.
        return entity != null ? entity.getMsgid() : null;
    }

    @Override
    public boolean hasKey(PushMsgModel entity) {
        // True only once a msgid is set, since msgid is the sole key.
        return entity.getMsgid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * greenDAO mapping between Message and the MESSAGE table, with eight columns in a fixed order from
 * _id through TYPE. Statement parameter n is column n-1, and readEntity reads the same order from
 * offset. IS_READ and TYPE mirror the entity's non-null Int fields, so the DDL marks them NOT
 * NULL, bindValues always binds them and the readers skip their null checks. DaoMaster registers,
 * creates and drops this DAO.
 */
package com.template.common.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.template.common.data.db.Message;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MessageDao extends AbstractDao<Message, Long> {

    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property SubTitle = new Property(3, String.class, "subTitle", false, "SUB_TITLE");
        public final static Property Extra = new Property(4, String.class, "extra", false, "EXTRA");
        public final static Property Time = new Property(5, String.class, "time", false, "TIME");
        /**
         * int.class marks IS_READ and TYPE as primitive, matching the NOT NULL columns created
         * below.
         */
        public final static Property IsRead = new Property(6, int.class, "isRead", false, "IS_READ");
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
    }

    public MessageDao(DaoConfig config) {
        super(config);
    }

    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, an existing table is left alone instead of raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT lets SQLite assign a never-reused id when _id is left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"TITLE\" TEXT," + // 2: title
                "\"SUB_TITLE\" TEXT," + // 3: subTitle
                "\"EXTRA\" TEXT," + // 4: extra
                "\"TIME\" TEXT," + // 5: time
                "\"IS_READ\" INTEGER NOT NULL ," + // 6: isRead
                "\"TYPE\" INTEGER NOT NULL );"); // 7: type
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists the statement throws if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        // Clearing first makes each skipped null field bind as NULL, not as a value left from the
        // previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound so SQLite assigns it on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(4, subTitle);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(5, extra);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
        // These two are bound unconditionally because the Int fields cannot be null and the
        // columns reject NULL. Kotlin exposes the isRead property through isRead() and setRead().
        stmt.bindLong(7, entity.isRead());
        stmt.bindLong(8, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        // Same bindings for a raw SQLiteStatement; both overloads must keep the same parameter
        // numbers.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(4, subTitle);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(5, extra);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
        // Bound unconditionally, as in the other overload, since both columns are NOT NULL.
        stmt.bindLong(7, entity.isRead());
        stmt.bindLong(8, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset, the first of this entity's columns in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull first so SQL NULL stays null instead of reading as 0
        // or an empty value.
        Message entity = new Message( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // subTitle
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // extra
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // time
                cursor.getInt(offset + 6), // isRead
                cursor.getInt(offset + 7) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExtra(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // setRead is the Kotlin setter of isRead.
        entity.setRead(cursor.getInt(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(Message entity, long rowId) {
        // Copies the id SQLite assigned back onto the inserted entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Message entity) {
        // A null entity yields null rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Message entity) {
        // Dereferences entity, so a null argument throws; returns true once an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets update calls apply to Message rows.
        return true;
    }

}

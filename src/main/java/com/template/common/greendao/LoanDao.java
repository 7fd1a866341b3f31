/*
 * Maps Loan objects to rows of the LOAN table for greenDAO. Each entry in Properties gives a
 * column ordinal, Java type, field name, primary-key flag and column name, and that ordinal is
 * used three ways: as the column position in createTable, as the bind index minus one in
 * bindValues, and as the cursor offset in readEntity. bindValues fills a prepared statement from
 * an entity for insert or update. readEntity builds a new Loan from a cursor row or refills an
 * existing one. The key methods use id as the primary key and set it from the row id after an
 * insert.
 */
package com.template.common.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.template.common.data.db.Loan;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LoanDao extends AbstractDao<Loan, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "LOAN";

    /**
     * Properties of entity Loan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks this as the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property LoanInName = new Property(3, String.class, "loanInName", false, "LOAN_IN_NAME");
        public final static Property LoanInPhone = new Property(4, String.class, "loanInPhone", false, "LOAN_IN_PHONE");
        public final static Property LoanOutName = new Property(5, String.class, "loanOutName", false, "LOAN_OUT_NAME");
        public final static Property LoanOutPhone = new Property(6, String.class, "loanOutPhone", false, "LOAN_OUT_PHONE");
        public final static Property LoanMoney = new Property(7, Long.class, "loanMoney", false, "LOAN_MONEY");
        public final static Property LoanInDate = new Property(8, String.class, "loanInDate", false, "LOAN_IN_DATE");
        public final static Property LoanOutDate = new Property(9, String.class, "loanOutDate", false, "LOAN_OUT_DATE");
        public final static Property LoanUse = new Property(10, String.class, "loanUse", false, "LOAN_USE");
        /**
         * Primitive int properties, so their columns are declared NOT NULL and always bound.
         */
        public final static Property LoanType = new Property(11, int.class, "loanType", false, "LOAN_TYPE");
        public final static Property LoanStatus = new Property(12, int.class, "loanStatus", false, "LOAN_STATUS");
    }


    /**
     * Builds the DAO without a session, unlike the constructor DaoSession uses.
     */
    public LoanDao(DaoConfig config) {
        super(config);
    }

    public LoanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has LOAN does nothing;
        // with false, the same call fails because the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite assign rising ids and never reuse the id of a deleted row;
        // every column except LOAN_TYPE and LOAN_STATUS accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LOAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"TITLE\" TEXT," + // 2: title
                "\"LOAN_IN_NAME\" TEXT," + // 3: loanInName
                "\"LOAN_IN_PHONE\" TEXT," + // 4: loanInPhone
                "\"LOAN_OUT_NAME\" TEXT," + // 5: loanOutName
                "\"LOAN_OUT_PHONE\" TEXT," + // 6: loanOutPhone
                "\"LOAN_MONEY\" INTEGER," + // 7: loanMoney
                "\"LOAN_IN_DATE\" TEXT," + // 8: loanInDate
                "\"LOAN_OUT_DATE\" TEXT," + // 9: loanOutDate
                "\"LOAN_USE\" TEXT," + // 10: loanUse
                "\"LOAN_TYPE\" INTEGER NOT NULL ," + // 11: loanType
                "\"LOAN_STATUS\" INTEGER NOT NULL );"); // 12: loanStatus
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Loan entity) {
        // Statements are reused across entities, so bindings are cleared first; without this, a
        // field skipped for being null would keep the previous entity's value instead of binding
        // NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, so on insert SQLite picks the next row id.
        Long id = entity.getId();
        if (id != null) {
            // Bind index is the property ordinal plus one, because statement parameters start at
            // 1; e.g. Id has ordinal 0 and binds at 1, LoanStatus has ordinal 12 and binds at 13.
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

        String loanInName = entity.getLoanInName();
        if (loanInName != null) {
            stmt.bindString(4, loanInName);
        }

        String loanInPhone = entity.getLoanInPhone();
        if (loanInPhone != null) {
            stmt.bindString(5, loanInPhone);
        }

        String loanOutName = entity.getLoanOutName();
        if (loanOutName != null) {
            stmt.bindString(6, loanOutName);
        }

        String loanOutPhone = entity.getLoanOutPhone();
        if (loanOutPhone != null) {
            stmt.bindString(7, loanOutPhone);
        }

        Long loanMoney = entity.getLoanMoney();
        if (loanMoney != null) {
            stmt.bindLong(8, loanMoney);
        }

        String loanInDate = entity.getLoanInDate();
        if (loanInDate != null) {
            stmt.bindString(9, loanInDate);
        }

        String loanOutDate = entity.getLoanOutDate();
        if (loanOutDate != null) {
            stmt.bindString(10, loanOutDate);
        }

        String loanUse = entity.getLoanUse();
        if (loanUse != null) {
            stmt.bindString(11, loanUse);
        }
        // Bound without a null check because the getters return int; an unset type or status is
        // written as 0.
        stmt.bindLong(12, entity.getLoanType());
        stmt.bindLong(13, entity.getLoanStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Loan entity) {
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

        String loanInName = entity.getLoanInName();
        if (loanInName != null) {
            stmt.bindString(4, loanInName);
        }

        String loanInPhone = entity.getLoanInPhone();
        if (loanInPhone != null) {
            stmt.bindString(5, loanInPhone);
        }

        String loanOutName = entity.getLoanOutName();
        if (loanOutName != null) {
            stmt.bindString(6, loanOutName);
        }

        String loanOutPhone = entity.getLoanOutPhone();
        if (loanOutPhone != null) {
            stmt.bindString(7, loanOutPhone);
        }

        Long loanMoney = entity.getLoanMoney();
        if (loanMoney != null) {
            stmt.bindLong(8, loanMoney);
        }

        String loanInDate = entity.getLoanInDate();
        if (loanInDate != null) {
            stmt.bindString(9, loanInDate);
        }

        String loanOutDate = entity.getLoanOutDate();
        if (loanOutDate != null) {
            stmt.bindString(10, loanOutDate);
        }

        String loanUse = entity.getLoanUse();
        if (loanUse != null) {
            stmt.bindString(11, loanUse);
        }
        stmt.bindLong(12, entity.getLoanType());
        stmt.bindLong(13, entity.getLoanStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, returning null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Loan readEntity(Cursor cursor, int offset) {
        // Every index is shifted by offset, so Loan columns can start partway through a wider row;
        // e.g. with offset 5, id is read from column 5 and loanStatus from column 17.
        Loan entity = new Loan( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // loanInName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // loanInPhone
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // loanOutName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // loanOutPhone
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // loanMoney
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // loanInDate
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // loanOutDate
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // loanUse
                cursor.getInt(offset + 11), // loanType
                cursor.getInt(offset + 12) // loanStatus
        );
        // Returns a new object each call; this class caches nothing itself.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Loan entity, int offset) {
        // Refills an existing instance in place, using the same column order as the constructor
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLoanInName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLoanInPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLoanOutName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLoanOutPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLoanMoney(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setLoanInDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLoanOutDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLoanUse(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Read with getInt and no null check, since these columns are NOT NULL.
        entity.setLoanType(cursor.getInt(offset + 11));
        entity.setLoanStatus(cursor.getInt(offset + 12));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(Loan entity, long rowId) {
        // Copies the new row id into the entity so later updates and deletes can find its row, and
        // returns it for the base class to use as the key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Loan entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Loan entity) {
        // Returns false for a Loan whose id is still null, such as one not yet inserted.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that Loan rows may be updated in place, not only
        // inserted and deleted.
        return true;
    }

}

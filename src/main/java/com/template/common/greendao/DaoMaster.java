package com.template.common.greendao;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The helper opens the database at this version. OpenHelper here handles only creation.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        LikeDao.createTable(db, ifNotExists);
        LoanDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        LikeDao.dropTable(db, ifExists);
        LoanDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }

    /**
     * Every DAO used by sessions must be registered here.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(LikeDao.class);
        registerDaoClass(LoanDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(UserDao.class);
    }

    public DaoSession newSession() {
        // Session scope hands back the same object for the same row id within one session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}; the bundled
     * database already holds the tables at this SCHEMA_VERSION, so onCreate runs only without it.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        /**
         * name is the database file name.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
}

/*
 * Wires the three DAOs into one schema version. It registers their classes so sessions can build
 * them, creates and drops all their tables, and opens DaoSession objects over the same database.
 * DevOpenHelper is the open helper that creates the tables when the database is fresh.
 */
package com.lorrotro.sweetchat.dao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app's greenDAO schema (version 1): creates the tables and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 1;

    /**
     * Creation order does not matter, since none of these tables refers to another.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        Mp3ModelDao.createTable(db, ifNotExists);
        ComeingMsgRecordModelDao.createTable(db, ifNotExists);
        PushMsgModelDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        Mp3ModelDao.dropTable(db, ifExists);
        ComeingMsgRecordModelDao.dropTable(db, ifExists);
        PushMsgModelDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(Mp3ModelDao.class);
        registerDaoClass(ComeingMsgRecordModelDao.class);
        registerDaoClass(PushMsgModelDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Default sessions use IdentityScopeType.Session, and each session gets its own DAO
        // instances built from the registered configs.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Drops all tables and makes them anew when the schema version changes.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {

        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Any version change drops every table and its rows before recreating them, so stored
            // data does not survive a schema upgrade.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}

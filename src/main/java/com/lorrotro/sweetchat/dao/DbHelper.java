package com.lorrotro.sweetchat.dao;

import android.content.Context;

/**
 * The app's one greenDAO database ("sweetchat.db"). The application calls init(Context) once at
 * start; after that getmDaoSession() serves every caller.
 */
public class DbHelper {

    private static final DbHelper INSTANCE = new DbHelper();

    private DaoSession mDaoSession;

    public static DbHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), "sweetchat.db");
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getmDaoSession() {
        return mDaoSession;
    }
}

package com.selbevio.smss.global.database;

import dao.HistoryDao;
import app.session.MultiTypeHolder;
import app.session.SessionHandler;

import k2.u_2;

/**
 * Declares the three DAO accessors. AppDatabase_Impl supplies each one as a lazily created single
 * instance.
 */
public abstract class AppDatabase extends u_2 {

    public abstract SessionHandler licenseNotificationDao();

    public abstract MultiTypeHolder sessionDao();

    public abstract HistoryDao historyDao();
}

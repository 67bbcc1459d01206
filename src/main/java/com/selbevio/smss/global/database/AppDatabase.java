/*
 * Declares the Room database schema: version 1 with the History, Session and LicenseNotification
 * tables and no exported schema, plus one abstract accessor per DAO for the generated subclass to
 * implement.
 */
package com.selbevio.smss.global.database;

import dao.HistoryDao;
import dao.SessionDao;
import app.session.LicenseNotificationDao;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.selbevio.smss.data.api.LicenseNotification;
import com.selbevio.smss.data.entities.History;
import com.selbevio.smss.data.entities.Session;

@Database(entities = {History.class, Session.class, LicenseNotification.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract LicenseNotificationDao licenseNotificationDao();

    public abstract SessionDao sessionDao();

    public abstract HistoryDao historyDao();
}

/*
 * Implements AppDatabase for Room. d() names the three entity tables, with empty shadow-table and
 * view maps. n() and l() report no type converters and no auto-migration specs. The three DAO
 * accessors each build their object lazily, using double-checked locking on a volatile field, so
 * each database instance creates each DAO at most once. The overriding accessors return subtypes
 * of the abstract return types, as Java's covariant returns allow.
 */
package com.selbevio.smss.global.database;

import dao.HistoryDao;
import app.session.MultiTypeHolder;
import app.session.SessionHandler;

import g3.t_2;

import j2.u_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import k2.h_2;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Despite its name, this field is filled and returned by licenseNotificationDao(). The other two
   * fields are also swapped relative to their accessors.
   */
  public volatile SessionHandler historyDaoInstance;

  public volatile MultiTypeHolder sessionDaoInstance;

  public volatile HistoryDao licenseNotificationDaoInstance;

  @Override
  public final u_2 e() {
    return new t_2(this);
  }

  @Override
  public final h_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap _tables = new HashMap(0);
    // These table names match, one for one, the entity classes listed in @Database on AppDatabase.
    return new h_2(this, _shadowTablesMap, _tables, "History","Session","LicenseNotification");
  }

  // None of the DAOs needs type converters.
  @Override
  public final Map<Class<?>, List<Class<?>>> n() {
    HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SessionHandler.class, Collections.EMPTY_LIST);
    _typeConvertersMap.put(MultiTypeHolder.class, Collections.EMPTY_LIST);
    _typeConvertersMap.put(HistoryDao.class, Collections.EMPTY_LIST);
    return _typeConvertersMap;
  }

  @Override
  public final Set l() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List g(LinkedHashMap autoMigrationSpecsMap) {
    // Returns an empty list whatever specs are passed, which matches the empty set from l() for a
    // version-1 schema.
    return new ArrayList<>();
  }

  @Override
  public SessionHandler licenseNotificationDao() {
    // This fast path takes no lock. volatile makes sure another thread's fully built instance is
    // seen here.
    if (historyDaoInstance != null) {
      return historyDaoInstance;
    } else {
      synchronized(this) {
        // The check is repeated under the lock because another thread may have created the
        // instance between the first check and entering synchronized.
        if(historyDaoInstance == null) {
          historyDaoInstance = new SessionHandler(this);
        }
        return historyDaoInstance;
      }
    }
  }

  @Override
  public MultiTypeHolder sessionDao() {
    if (sessionDaoInstance != null) {
      return sessionDaoInstance;
    } else {
      synchronized(this) {
        if(sessionDaoInstance == null) {
          // Same double-checked pattern as licenseNotificationDao().
          sessionDaoInstance = new MultiTypeHolder(this);
        }
        return sessionDaoInstance;
      }
    }
  }

  @Override
  public HistoryDao historyDao() {
    if (licenseNotificationDaoInstance != null) {
      return licenseNotificationDaoInstance;
    } else {
      synchronized(this) {
        if(licenseNotificationDaoInstance == null) {
          // Same double-checked pattern; this is the only place the HistoryDao instance is
          // created.
          licenseNotificationDaoInstance = new HistoryDao(this);
        }
        return licenseNotificationDaoInstance;
      }
    }
  }
}

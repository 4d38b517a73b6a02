/*
 * Gives subclasses typed greenDAO access for one bean type T. Each instance builds a DaoMaster
 * over the application's writable database when it is constructed and keeps one DaoSession for
 * reads. insertAll, update2, deleteAll2 and delete2 open a fresh session for each call. Every
 * method except insert and loadById catches its exceptions and logs them, so a failure shows up
 * only as a null result or unchanged data.
 */
package com.pelmetor.yueru.db;

import android.database.sqlite.SQLiteDatabase;

import com.fenbevio.tools.utils.MyLogUtils;
import com.pelmetor.yueru.MyApplication;
import com.pelmetor.yueru.gen.DaoMaster;
import com.pelmetor.yueru.gen.DaoSession;

import java.util.List;

public class BaseDbManager<T> {
    /**
     * Field initialisers run when the object is constructed, so MyApplication's database helper
     * must already be available before any manager is created.
     */
    public DaoMaster daoMaster = new DaoMaster(getWritableDb());
    public DaoSession daoSession = daoMaster.newSession();

    /**
     * 取得可读的Db
     */
    public SQLiteDatabase getReadableDb() {
        return MyApplication.getDatabaseHelper().getReadableDatabase();
    }

    /**
     * 取得可写的Db
     */
    public SQLiteDatabase getWritableDb() {
        return MyApplication.getDatabaseHelper().getWritableDatabase();
    }

    /**
     * Uses the shared session and catches nothing, so a failed insert reaches the caller, unlike
     * the other write methods.
     */
    public void insert(T obj) {
        daoSession.insert(obj);
    }

    public void insertAll(final List<T> listObjs) {

        // A null or empty list returns at once, without opening a session or a transaction.
        if (listObjs == null || listObjs.isEmpty()) {
            return;
        }

        try {
            final DaoSession daoSession = daoMaster.newSession();
            // insertOrReplace overwrites rows with a matching key. Exceptions are logged, not
            // thrown, so callers cannot tell whether anything was written.
            daoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (T obj : listObjs) {
                        daoMaster.newSession().insertOrReplace(obj);
                    }
                }
            });
        } catch (Exception e) {
            MyLogUtils.log(e.toString());
        } finally {
        }
    }

    /**
     * A null obj is ignored. update matches the stored row by the entity's key.
     */
    public void update2(T obj) {
        if (null == obj) {
            return;
        }
        try {
            DaoSession daoSession = daoMaster.newSession();
            daoSession.update(obj);
        } catch (Exception exception) {
            MyLogUtils.log(exception.toString());
        } finally {
        }
    }

    /**
     * Removes every row from the table mapped to clazz.
     */
    public void deleteAll2(Class clazz) {

        try {
            DaoSession daoSession = daoMaster.newSession();
            daoSession.deleteAll(clazz);
        } catch (Exception exception) {
            MyLogUtils.log(exception.toString());
        } finally {
        }
    }

    public void delete2(T obj) {

        try {
            DaoSession daoSession = daoMaster.newSession();
            daoSession.delete(obj);
        } catch (Exception exception) {
            MyLogUtils.log(exception.toString());
        } finally {
        }
    }

    @SuppressWarnings("unchecked")
    public T loadById(long id, Class clazz) {
        return (T) daoSession.getDao(clazz).loadByRowId(id);
    }

    @SuppressWarnings("unchecked")
    public List<T> queryWhere(Class clazz, String where, String... params) {
        List listObjs = null;
        try {
            if (daoSession.getDao(clazz) != null)
                listObjs = daoSession.getDao(clazz).queryRaw("where " + where, params);
        } catch (Exception exception) {
            MyLogUtils.log(exception.toString());
        } finally {
        }
        return listObjs;
    }

    @SuppressWarnings("unchecked")
    public List<T> loadAll2(Class clazz) {
        List listObjs = null;
        try {
            listObjs = daoSession.getDao(clazz).loadAll();
        } catch (Exception exception) {
            MyLogUtils.log(exception.toString());
        } finally {
        }
        return listObjs;
    }
}

/*
 * Opens the app's greenDAO database. On every schema upgrade, whatever oldVersion and newVersion
 * are, it passes the database and ConstantValue.daoClasses to MigrationHelper.migrate.
 */
package com.pelmetor.yueru.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pelmetor.yueru.ConstantValue;
import com.pelmetor.yueru.gen.DaoMaster;

public class MyOpenHelper extends DaoMaster.OpenHelper {
    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        MigrationHelper.migrate(db, ConstantValue.daoClasses);
    }
}

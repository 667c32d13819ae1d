// Stand-in for LitePal's org.litepal.crud.DataSupport (outside library, not served): the base of
// the app's models, with the saves, queries, updates and deletes the app calls, over Store.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Collection;
import java.util.List;

/**
 * Conditions are LitePal's: the first string is an SQL condition with ? marks, the others are
 * its arguments.
 */
public class DataSupport {

    /** Id of this model's row; 0 until it is saved or found. */
    transient long baseObjId;

    /** Inserts this model (or rewrites its row once saved) and links the saved models it holds. */
    public boolean save() {
        try {
            Store.save(this);
            return true;
        } catch (RuntimeException e) {
            Log.e("LitePal", "save failed: " + getClass().getName(), e);
            return false;
        }
    }

    /** Writes the fields that hold other than their type's default into row id. */
    public int update(long id) {
        return Store.updateSet(this, id);
    }

    /** Deletes this model's row, if it was saved or found. */
    public int delete() {
        if (baseObjId <= 0) return 0;
        // Deletes only this table's row here. LitePal's delete also removes the rows of other
        // tables that reference it.
        int n = Store.exec("delete from " + Store.table(getClass()) + " where id = ?", baseObjId);
        baseObjId = 0;
        return n;
    }

    public static <T extends DataSupport> void saveAll(Collection<T> models) {
        SQLiteDatabase db = Store.db();
        db.beginTransaction();
        try {
            for (T model : models) Store.save(model);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery(null).order(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return where().find(modelClass);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return where().order("id").findFirst(modelClass);
    }

    public static <T> T findLast(Class<T> modelClass) {
        return where().order("id desc").findFirst(modelClass);
    }

    public static Cursor findBySQL(String... sql) {
        return Store.query(sql[0], Store.args(sql));
    }

    public static boolean isExist(Class<?> modelClass, String... conditions) {
        return Store.single("select count(*) from " + Store.table(modelClass) + Store.where(conditions),
                Store.args(conditions)) > 0;
    }

    public static double average(Class<?> modelClass, String column) {
        try (Cursor c = Store.query("select avg(" + column + ") from " + Store.table(modelClass))) {
            return c.moveToFirst() ? c.getDouble(0) : 0;
        }
    }

    /** The largest value of the column, read as columnType (0 when the table is empty). */
    @SuppressWarnings("unchecked")
    public static <T> T max(Class<?> modelClass, String column, Class<T> columnType) {
        try (Cursor c = Store.query("select max(" + column + ") from " + Store.table(modelClass))) {
            c.moveToFirst();
            return (T) Store.read(columnType, c, 0);
        }
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return Store.update(modelClass, values, " where id = ?", new Object[]{id});
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return Store.update(modelClass, values, Store.where(conditions), Store.args(conditions));
    }

    public static int delete(Class<?> modelClass, long id) {
        // Deletes only this one row here. LitePal also removes the data in other tables that
        // references it.
        return Store.exec("delete from " + Store.table(modelClass) + " where id = ?", id);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Store.exec("delete from " + Store.table(modelClass) + Store.where(conditions), Store.args(conditions));
    }
}

// Part of the stand-in for LitePal's org.litepal.crud (outside library, not served): the SQLite
// database behind DataSupport, with one table per model class that assets/litepal.xml lists.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import android.util.Xml;

import org.litepal.LitePalApplication;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Tables and columns are the lower-cased names of the model classes and their fields. A field of
 * String, int, long, short, float, double, boolean (or their wrappers) or Date is a column
 * (booleans as 1/0, dates as milliseconds); "id" is the autoincrement key. A field holding a
 * listed model, or a collection of them, links those rows to this one through the column
 * "&lt;table&gt;_id" of their table; a collection of simple values is kept in the table
 * "&lt;table&gt;_&lt;field&gt;". Every value is bound as a parameter.
 */
final class Store {

    private static final String TAG = "LitePal";

    private static Context sContext;
    private static SQLiteOpenHelper sHelper;
    private static Set<Class<?>> sMapped = Collections.emptySet();
    private static final Map<Class<?>, Meta> sMeta = new HashMap<>();

    /** What one model class stores. */
    static final class Meta {
        final String table;
        Field id;
        final List<Field> columns = new ArrayList<>();
        final List<Field> links = new ArrayList<>();
        final List<Field> lists = new ArrayList<>();

        Meta(String table) {
            this.table = table;
        }
    }

    private Store() {
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        /**
         * Empty in this stub, and onOpen only creates the tables and columns that are missing.
         * LitePal itself acts on a raised version in litepal.xml: it drops the tables of classes
         * that are no longer mapped and the columns of fields that were removed. Here nothing is
         * ever dropped, and a changed version only reaches SQLiteOpenHelper. Old tables and
         * columns therefore stay in the file with their data.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /** Creates the tables and columns that are missing, on each open. */
        @Override
        public void onOpen(SQLiteDatabase db) {
            Map<String, Map<String, String>> tables = new LinkedHashMap<>();
            for (Class<?> c : sMapped) {
                Meta m = meta(c);
                Map<String, String> cols = columnsOf(tables, m.table);
                for (Field f : m.columns) {
                    if (f != m.id) cols.put(name(f), sqlType(f.getType()));
                }
            }
            for (Class<?> c : sMapped) {
                Meta m = meta(c);
                for (Field f : m.links) {
                    if (sMapped.contains(target(f))) columnsOf(tables, meta(target(f)).table).put(m.table + "_id", "integer");
                }
                for (Field f : m.lists) {
                    Map<String, String> cols = columnsOf(tables, m.table + "_" + name(f));
                    cols.put(m.table + "_id", "integer");
                    cols.put(name(f), sqlType(target(f)));
                }
            }
            for (Map.Entry<String, Map<String, String>> t : tables.entrySet()) ensure(db, t.getKey(), t.getValue());
        }
    }

    private static Map<String, String> columnsOf(Map<String, Map<String, String>> tables, String table) {
        Map<String, String> cols = tables.get(table);
        if (cols == null) {
            cols = new LinkedHashMap<>();
            tables.put(table, cols);
        }
        return cols;
    }

    private static void ensure(SQLiteDatabase db, String table, Map<String, String> cols) {
        Set<String> have = new HashSet<>();
        Cursor c = db.rawQuery("pragma table_info(" + q(table) + ")", null);
        try {
            while (c.moveToNext()) have.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase(Locale.US));
        } finally {
            c.close();
        }
        if (have.isEmpty()) {
            StringBuilder sql = new StringBuilder("create table " + q(table) + " (id integer primary key autoincrement");
            for (Map.Entry<String, String> e : cols.entrySet()) sql.append(", ").append(q(e.getKey())).append(' ').append(e.getValue());
            db.execSQL(sql.append(')').toString());
            return;
        }
        for (Map.Entry<String, String> e : cols.entrySet()) {
            if (!have.contains(e.getKey())) db.execSQL("alter table " + q(table) + " add column " + q(e.getKey()) + " " + e.getValue());
        }
    }

    /** The database of LitePalApplication.getContext(), opened from assets/litepal.xml. */
    static synchronized SQLiteDatabase db() {
        Context context = LitePalApplication.getContext();
        if (sHelper == null || sContext != context) {
            String name = null;
            int version = 1;
            Set<Class<?>> mapped = new LinkedHashSet<>();
            try (InputStream in = context.getAssets().open("litepal.xml")) {
                XmlPullParser p = Xml.newPullParser();
                p.setInput(in, "UTF-8");
                // Only the dbname, version and mapping tags are read. The cases and storage
                // settings that LitePal's litepal.xml also accepts are ignored here. Table and
                // column names are therefore always lower-cased, and the database is always opened
                // in the app's internal storage through SQLiteOpenHelper.
                for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                    if (e != XmlPullParser.START_TAG) continue;
                    if ("dbname".equals(p.getName())) name = p.getAttributeValue(null, "value").trim();
                    else if ("version".equals(p.getName())) version = Integer.parseInt(p.getAttributeValue(null, "value").trim());
                    else if ("mapping".equals(p.getName())) {
                        String cls = p.getAttributeValue(null, "class").trim();
                        try {
                            mapped.add(Class.forName(cls));
                        } catch (ClassNotFoundException ex) {
                            Log.w(TAG, "litepal.xml maps a class that is not there: " + cls);
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read assets/litepal.xml", e);
            }
            if (sHelper != null) sHelper.close();
            sMapped = mapped;
            sContext = context;
            sHelper = new Helper(context, name.endsWith(".db") ? name : name + ".db", version);
        }
        return sHelper.getWritableDatabase();
    }

    static synchronized Meta meta(Class<?> c) {
        Meta m = sMeta.get(c);
        if (m != null) return m;
        m = new Meta(c.getSimpleName().toLowerCase(Locale.US));
        for (Class<?> k = c; k != null && k != DataSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) continue;
                f.setAccessible(true);
                Class<?> t = target(f);
                if (t == f.getType() && sqlType(t) != null) {
                    m.columns.add(f);
                    if (name(f).equals("id")) m.id = f;
                } else if (t != null && DataSupport.class.isAssignableFrom(t)) {
                    m.links.add(f);
                } else if (t != null && sqlType(t) != null) {
                    m.lists.add(f);
                }
            }
        }
        sMeta.put(c, m);
        return m;
    }

    /** The field's type, or for a collection its element type (null if it is not known). */
    private static Class<?> target(Field f) {
        if (!Collection.class.isAssignableFrom(f.getType())) return f.getType();
        Type g = f.getGenericType();
        if (g instanceof ParameterizedType) {
            Type a = ((ParameterizedType) g).getActualTypeArguments()[0];
            if (a instanceof Class) return (Class<?>) a;
        }
        return null;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "text";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "real";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == boolean.class || t == Boolean.class || t == Date.class) return "integer";
        return null;
    }

    private static String name(Field f) {
        return f.getName().toLowerCase(Locale.US);
    }

    /** The quoted table name of a model class. */
    static String table(Class<?> c) {
        return q(meta(c).table);
    }

    private static String q(String identifier) {
        return '"' + identifier + '"';
    }

    private static Object get(Field f, Object o) {
        try {
            Object v = f.get(o);
            return v instanceof Date ? (Object) ((Date) v).getTime() : v;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object o, Object v) {
        try {
            f.set(o, v);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object read(Class<?> t, Cursor c, int i) {
        if (t == String.class) return c.getString(i);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        return new Date(c.getLong(i));
    }

    private static void bind(SQLiteProgram p, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            Object a = args[i];
            if (a == null) p.bindNull(i + 1);
            else if (a instanceof Boolean) p.bindLong(i + 1, (Boolean) a ? 1 : 0);
            else if (a instanceof Float || a instanceof Double) p.bindDouble(i + 1, ((Number) a).doubleValue());
            else if (a instanceof Number) p.bindLong(i + 1, ((Number) a).longValue());
            else p.bindString(i + 1, a.toString());
        }
    }

    /** A query whose arguments may be null or numbers as well as strings. */
    static Cursor query(String sql, final Object... args) {
        return db().rawQueryWithFactory((db, driver, table, query) -> {
            bind(query, args);
            return new SQLiteCursor(driver, table, query);
        }, sql, null, null);
    }

    private static SQLiteStatement statement(String sql, Object... args) {
        SQLiteStatement s = db().compileStatement(sql);
        bind(s, args);
        return s;
    }

    static int exec(String sql, Object... args) {
        try (SQLiteStatement s = statement(sql, args)) {
            return s.executeUpdateDelete();
        }
    }

    static long single(String sql, Object... args) {
        try (SQLiteStatement s = statement(sql, args)) {
            return s.simpleQueryForLong();
        }
    }

    /** LitePal conditions: the first is the SQL condition, the others its arguments. */
    static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 || conditions[0] == null ? "" : " where " + conditions[0];
    }

    static Object[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? new Object[0]
                : Arrays.copyOfRange(conditions, 1, conditions.length, Object[].class);
    }

    static <T> List<T> find(Class<T> c, String where, Object[] args, String order, Integer limit, boolean eager) {
        Meta m = meta(c);
        String sql = "select * from " + q(m.table) + where + (order == null ? "" : " order by " + order)
                + (limit == null ? "" : " limit " + limit);
        List<T> list = new ArrayList<>();
        try (Cursor cur = query(sql, args)) {
            Constructor<T> make = c.getDeclaredConstructor();
            make.setAccessible(true);
            while (cur.moveToNext()) {
                T o = make.newInstance();
                ((DataSupport) o).baseObjId = cur.getLong(cur.getColumnIndexOrThrow("id"));
                for (Field f : m.columns) {
                    int i = cur.getColumnIndex(name(f));
                    if (i < 0) continue;
                    if (!cur.isNull(i)) set(f, o, read(f.getType(), cur, i));
                    else if (!f.getType().isPrimitive()) set(f, o, null);
                }
                list.add(o);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + c.getName(), e);
        }
        for (T o : list) loadLinks((DataSupport) o, m, eager);
        return list;
    }

    /** The stored value lists are read with every model found; the linked models only when eager. */
    private static void loadLinks(DataSupport o, Meta m, boolean eager) {
        for (Field f : eager ? m.links : Collections.<Field>emptyList()) {
            if (!sMapped.contains(target(f))) continue;
            List<?> found = find(target(f), " where " + m.table + "_id = ?", new Object[]{o.baseObjId}, "id", null, false);
            set(f, o, f.getType() == target(f) ? (found.isEmpty() ? null : found.get(0)) : found);
        }
        for (Field f : m.lists) {
            List<Object> values = new ArrayList<>();
            try (Cursor c = query("select " + q(name(f)) + " from " + q(m.table + "_" + name(f)) + " where "
                    + m.table + "_id = ? order by id", o.baseObjId)) {
                while (c.moveToNext()) values.add(c.isNull(0) ? null : read(target(f), c, 0));
            }
            set(f, o, values);
        }
    }

    /** Inserts a new model, or rewrites the row of one that was saved or found before. */
    static void save(DataSupport o) {
        Meta m = meta(o.getClass());
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            List<String> names = new ArrayList<>();
            List<Object> values = new ArrayList<>();
            for (Field f : m.columns) {
                Object v = get(f, o);
                if (f != m.id && (v != null || o.baseObjId > 0)) {
                    names.add(name(f));
                    values.add(v);
                }
            }
            if (o.baseObjId <= 0 || (!names.isEmpty() && updateRows(m.table, names, values, " where id = ?", o.baseObjId) == 0)) {
                StringBuilder sql = new StringBuilder("insert into " + q(m.table));
                if (names.isEmpty()) sql.append(" (id) values (null)");
                else sql.append(" (").append(join(names, "")).append(") values (").append(join(Collections.nCopies(names.size(), "?"), "")).append(')');
                try (SQLiteStatement s = statement(sql.toString(), values.toArray())) {
                    o.baseObjId = s.executeInsert();
                }
                if (m.id != null) {
                    Class<?> t = m.id.getType();
                    if (t == int.class || t == Integer.class) set(m.id, o, (int) o.baseObjId);
                    else if (t == long.class || t == Long.class) set(m.id, o, o.baseObjId);
                }
            }
            saveLinks(o, m);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static void saveLinks(DataSupport o, Meta m) {
        // Every collection of models is stored as one-to-many: each saved item gets this row's id
        // in the "<table>_id" column of its own table. LitePal instead joins two models that hold
        // collections of each other through an intermediate table. In this stub such a link cannot
        // be many-to-many, because a row keeps only the last owner saved for each owning table.
        for (Field f : m.links) {
            Object v = get(f, o);
            if (!sMapped.contains(target(f)) || v == null) continue;
            for (Object item : v instanceof Collection ? (Collection<?>) v : Collections.singletonList(v)) {
                if (item != null && ((DataSupport) item).baseObjId > 0) {
                    exec("update " + q(meta(target(f)).table) + " set " + q(m.table + "_id") + " = ? where id = ?",
                            o.baseObjId, ((DataSupport) item).baseObjId);
                }
            }
        }
        for (Field f : m.lists) {
            String table = q(m.table + "_" + name(f));
            exec("delete from " + table + " where " + m.table + "_id = ?", o.baseObjId);
            Collection<?> v = (Collection<?>) get(f, o);
            if (v == null) continue;
            for (Object item : v) {
                exec("insert into " + table + " (" + q(m.table + "_id") + ", " + q(name(f)) + ") values (?, ?)", o.baseObjId, item);
            }
        }
    }

    /** LitePal's update of a model: only the fields that hold other than their type's default. */
    static int updateSet(DataSupport o, long id) {
        Meta m = meta(o.getClass());
        List<String> names = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (Field f : m.columns) {
            Object v = get(f, o);
            if (f == m.id || v == null || Boolean.FALSE.equals(v) || (v instanceof Number && ((Number) v).doubleValue() == 0)) continue;
            names.add(name(f));
            values.add(v);
        }
        return names.isEmpty() ? 0 : updateRows(m.table, names, values, " where id = ?", id);
    }

    static int update(Class<?> c, ContentValues cv, String where, Object[] args) {
        List<String> names = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (String key : cv.keySet()) {
            names.add(key.toLowerCase(Locale.US));
            values.add(cv.get(key));
        }
        return names.isEmpty() ? 0 : updateRows(meta(c).table, names, values, where, args);
    }

    private static int updateRows(String table, List<String> names, List<Object> values, String where, Object... args) {
        List<Object> all = new ArrayList<>(values);
        all.addAll(Arrays.asList(args));
        return exec("update " + q(table) + " set " + join(names, " = ?") + where, all.toArray());
    }

    private static String join(List<String> names, String suffix) {
        StringBuilder sb = new StringBuilder();
        for (String n : names) sb.append(sb.length() == 0 ? "" : ", ").append(n.equals("?") ? n : q(n)).append(suffix);
        return sb.toString();
    }
}

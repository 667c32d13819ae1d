/*
 * Robolectric test that every generated ViewBinding class inflates its layout. It lists the
 * binding sources in the source folder and loads each class by name. It inflates each one through
 * reflection into a FrameLayout under the app theme, then checks the root and every public
 * non-static View field. Failures are gathered rather than thrown, so one run reports every broken
 * layout at once. Classes missing from the classpath are only printed, and the test fails only if
 * none at all loaded.
 */
package com.quadafen.DuoDian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingTest {

    /**
     * The source folder path below is derived from this package name, and each class name is built
     * on it.
     */
    private static final String PACKAGE = "com.quadafen.DuoDian.databinding";

    /**
     * Every layout that has a binding class inflates through it, and every view the binding binds
     * is found with the class the binding names. The classes are taken from the source folder, so
     * a binding that is not compiled in is counted as not run rather than silently missed.
     */
    @Test
    public void everyBindingInflatesItsLayoutWithAllItsViews() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Layouts holding Fresco's drawee views cannot inflate until Fresco is initialized.
        Fresco.initialize(app);
        // Wrapping the Application in AppTheme lets theme attributes referenced by the layouts
        // resolve during inflation.
        Context context = new ContextThemeWrapper(app, R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);

        // A relative path, resolved against the working directory; run from elsewhere, list()
        // returns null and the assert below reports the absolute path.
        File dir = new File("src/main/java/" + PACKAGE.replace('.', '/'));
        String[] files = dir.list();
        assertNotNull("no binding sources in " + dir.getAbsolutePath(), files);
        // File.list has no fixed order, so sorting keeps the run and the report order the same
        // each time.
        Arrays.sort(files);

        List<String> notCompiled = new ArrayList<>();
        List<String> failures = new ArrayList<>();
        int ran = 0;
        for (String file : files) {
            if (!file.endsWith("Binding.java")) {
                continue;
            }
            // Strips ".java" and prefixes the package: e.g. "ActivityMainBinding.java" gives
            // PACKAGE + ".ActivityMainBinding".
            String name = PACKAGE + "." + file.substring(0, file.length() - ".java".length());
            Class<?> cls;
            try {
                cls = Class.forName(name);
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                // A class that cannot be loaded is listed as not compiled instead of counted as a
                // failure.
                notCompiled.add(name);
                continue;
            }
            ran++;
            try {
                // The new FrameLayout gives the inflated root its layout params; with attachToRoot
                // false it is not added to it.
                ViewBinding binding = inflate(cls, inflater, new FrameLayout(context));
                assertNotNull(name + ".getRoot()", binding.getRoot());
                for (Field field : cls.getFields()) {
                    // Only instance fields of a View type are checked; static members and fields
                    // such as an included layout's binding are skipped.
                    if (Modifier.isStatic(field.getModifiers()) || !View.class.isAssignableFrom(field.getType())) {
                        continue;
                    }
                    Object view = field.get(binding);
                    // A null view is reported by class and field name, and the loop goes on to the
                    // next field.
                    if (view == null) {
                        failures.add(name + "." + field.getName() + " is null");
                    }
                }
            } catch (InvocationTargetException e) {
                failures.add(name + ": " + e.getCause());
            } catch (Throwable e) {
                failures.add(name + ": " + e);
            }
        }
        System.out.println("LayoutBindingTest: " + ran + " bindings inflated, " + notCompiled.size()
                + " not compiled in " + notCompiled);
        // Both asserts come after the loop, so every binding has run before the test fails.
        assertTrue("no binding class was compiled in", ran > 0);
        assertEquals("failures: " + failures, 0, failures.size());
    }

    /** Uses inflate(LayoutInflater, ViewGroup, boolean), or inflate(LayoutInflater, ViewGroup) for a merge layout. */
    private static ViewBinding inflate(Class<?> cls, LayoutInflater inflater, ViewGroup parent) throws Exception {
        try {
            // Normal layouts have inflate(inflater, parent, attachToRoot); a merge layout's
            // binding lacks it, which throws NoSuchMethodException and leads to the two-argument
            // form.
            Method m = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            return (ViewBinding) m.invoke(null, inflater, parent, false);
        } catch (NoSuchMethodException e) {
            Method m = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
            // A merge layout has no root of its own, so this form always inflates into the given
            // parent.
            return (ViewBinding) m.invoke(null, inflater, parent);
        }
    }
}

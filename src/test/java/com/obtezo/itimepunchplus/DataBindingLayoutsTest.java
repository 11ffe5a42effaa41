/*
 * Robolectric tests of the app's generated data-binding mapper. The main test walks every R.layout
 * constant and keeps only the layouts whose "layout/<name>_0" tag the mapper knows. For each one
 * it checks that inflate, bind and, for activity layouts, setContentView all give the BindingImpl
 * class named after the layout, with every public view field filled in. A fixed count then pins
 * how many layouts are bound. The other tests check how the dashboard's included bindings nest and
 * rebind, and how the mapper answers wrong, missing or unknown tags. setUp gives each test a fresh
 * activity, inflater and detached parent.
 */
package com.obtezo.itimepunchplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.databinding.FragDashboardBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Every layout the app's mapper knows binds to its own class with all views found. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingLayoutsTest {
    private AppCompatActivity activity;
    private LayoutInflater inflater;
    private FrameLayout parent;

    @Before
    public void setUp() {
        // A plain AppCompatActivity serves as context only. The parent supplies layout params and
        // is never attached to.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        inflater = LayoutInflater.from(activity);
        parent = new FrameLayout(activity);
    }

    @Test
    public void everyMappedLayoutBindsWithAllViews() throws Exception {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int bound = 0;
        for (Field f : R.layout.class.getFields()) {
            String name = f.getName();
            // The mapper returns 0 for a tag it does not know, so layouts without data binding are
            // skipped.
            int id = mapper.getLayoutId("layout/" + name + "_0");
            if (id == 0) continue;
            // The mapper's id for a tag must be the same R.layout constant the tag was built from.
            assertEquals(name, f.getInt(null), id);
            // For example, frag_dashboard becomes
            // com.obtezo.itimepunchplus.databinding.FragDashboardBindingImpl.
            String impl = "com.obtezo.itimepunchplus.databinding." + pascal(name) + "BindingImpl";

            ViewDataBinding b = DataBindingUtil.inflate(inflater, id, parent, false);
            assertEquals(name, impl, b.getClass().getName());
            assertAllFieldsSet(name, b);
            // The binding must be recorded on its root view, so getBinding on the root returns the
            // same object.
            assertSame(name, b, DataBindingUtil.getBinding(b.getRoot()));
            // bind() finds the layout from the root's tag alone
            ViewDataBinding again = DataBindingUtil.bind(inflater.inflate(id, parent, false));
            assertEquals(name, impl, again.getClass().getName());
            // Activity layouts are also bound through setContentView, each on a new activity.
            if (name.startsWith("activity_")) {
                AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
                assertEquals(name, impl, DataBindingUtil.setContentView(a, id).getClass().getName());
            }
            bound++;
        }
        // Binding a layout more or fewer changes this count.
        assertEquals(74, bound);
    }

    @Test
    public void dashboardIncludesSitInTheirSectionsAndRebindWithIt() {
        FragDashboardBinding b = FragDashboardBinding.inflate(inflater);
        // Each included binding's root sits directly in its own section of the dashboard.
        assertSame(b.layoutDailyEarning, b.dailyEarn.getRoot().getParent());
        assertSame(b.layoutDailyHours, b.dailyHours.getRoot().getParent());
        assertSame(b.layoutDailyPunchIn, b.empPunchInDaily.getRoot().getParent());
        assertSame(b.layoutDailyEmpCount, b.stat.getRoot().getParent());
        b.executePendingBindings();
        assertFalse(b.hasPendingBindings());
        // Invalidating the included stat binding marks the outer binding as pending too. Executing
        // the outer one then runs the included binding's work.
        b.stat.invalidateAll();
        assertTrue(b.hasPendingBindings());
        b.executePendingBindings();
        assertFalse(b.stat.hasPendingBindings());
    }

    @Test
    public void mapperRefusesWrongOrMissingTagsAndLeavesOtherLayouts() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View row = inflater.inflate(R.layout.row_push_list, parent, false);
        // The row carries another layout's tag.
        row.setTag("layout/row_client_list_0");
        try {
            mapper.getDataBinder(null, row, R.layout.row_push_list);
            fail("a row_client_list tag bound as row_push_list");
        } catch (IllegalArgumentException expected) {
        }
        // Without a tag the mapper cannot tell the layout apart. It throws with the exact message
        // checked below.
        row.setTag(null);
        try {
            mapper.getDataBinder(null, row, R.layout.row_push_list);
            fail("bound a view without a tag");
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
        // A layout the mapper does not know, here a framework one, yields null rather than an
        // error.
        assertNull(mapper.getDataBinder(null, row, android.R.layout.simple_list_item_1));
        assertEquals(0, mapper.getLayoutId(null));
        // Only the _0 suffix is mapped; the same name with _1 is unknown.
        assertEquals(0, mapper.getLayoutId("layout/row_push_list_1"));
        assertEquals("_all", DataBindingUtil.convertBrIdToString(BR._all));
    }

    private static void assertAllFieldsSet(String where, ViewDataBinding b) throws IllegalAccessException {
        // Reads the superclass, where the generated binding declares its public view fields.
        // Included bindings are checked recursively under a dotted path.
        for (Field f : b.getClass().getSuperclass().getDeclaredFields()) {
            if (!Modifier.isPublic(f.getModifiers()) || Modifier.isStatic(f.getModifiers())) continue;
            Object v = f.get(b);
            assertNotNull(where + "." + f.getName(), v);
            if (v instanceof ViewDataBinding) assertAllFieldsSet(where + "." + f.getName(), (ViewDataBinding) v);
        }
    }

    /**
     * Joins the underscore-separated parts, upper-casing the first letter of each.
     */
    private static String pascal(String layout) {
        StringBuilder s = new StringBuilder();
        for (String p : layout.split("_")) s.append(Character.toUpperCase(p.charAt(0))).append(p.substring(1));
        return s.toString();
    }
}

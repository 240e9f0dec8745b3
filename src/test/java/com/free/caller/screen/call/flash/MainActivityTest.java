/*
 * Startup tests for MainActivity under MyApp. With no cached catalogue, the theme grid holds the
 * two bundled themes with the permission row between them. When a cached catalogue holds only a
 * version and an empty micros list, its version is read but the same three grid items remain.
 */
package com.free.caller.screen.call.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.free.caller.screen.call.flash.activity.MainActivity;
import com.free.caller.screen.call.flash.global.MyApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        TestSupport.reset(null);
    }

    @Test
    public void startsThroughMyAppWithBundledThemesAndPermissionRow() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.getApplication() instanceof MyApp);
        RecyclerView grid = activity.mRvTheme;
        // neon_light, the permission row, neon
        assertEquals(3, grid.getAdapter().getItemCount());
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        View permission = grid.findViewHolderForAdapterPosition(1).itemView;
        View second = grid.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Neon Light", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Neon", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(activity.getString(R.string.no_permission), ((TextView) permission).getText().toString());
        // The permission row keeps a non-zero height while permissions are missing; once
        // everything is granted it collapses to zero.
        assertTrue(permission.getLayoutParams().height != 0);
    }

    @Test
    public void aCatalogueWithoutThemeListsLeavesTheBundledThemes() throws Exception {
        // The catalogue file is written before the activity is built, so startup reads it; mkdirs
        // creates the theme directory if it does not exist.
        File main = new File(MyApp.themeDir, "main");
        main.getParentFile().mkdirs();
        // The JSON holds a version and an empty micros list but no theme lists.
        Files.write(main.toPath(), "{\"version\": 2, \"micros\": []}".getBytes(StandardCharsets.UTF_8));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The version comes from the file, while the grid keeps the bundled themes and the
        // permission row.
        assertEquals(2, activity.themeData.version);
        assertEquals(3, activity.mRvTheme.getAdapter().getItemCount());
    }
}

/*
 * Checks the other-apps screen: its adapter lists eleven apps, never this app, each with a name
 * and an icon. Taps on a cell start the installed app, fall back to its store page, or open the
 * developer page. The tap test switches Robolectric's activity checking on and off to choose which
 * branch a tap takes. Each result is read from the shadow's queue of started activities.
 */
package com.pelvitix.util.activity.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnofen.blendmix.Screens;
import com.pelvitix.util.R;
import com.pelvitix.util.config.AppPackages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppsActivityTest {

    @Test
    public void listsTheOtherElevenAppsWithNameAndIcon() throws Exception {
        AppsActivity apps = Robolectric.buildActivity(AppsActivity.class).setup().get();
        GridView grid = apps.findViewById(R.id.apps_gridview);
        AppsAdapter adapter = (AppsAdapter) grid.getAdapter();
        // getView with a null convertView builds a new AppCell each time, so every cell is checked
        // fresh.
        assertEquals(11, adapter.getCount());
        for (int i = 0; i < 11; i++) {
            AppCell cell = (AppCell) adapter.getView(i, null, grid);
            assertFalse(AppPackages.BLEND_MIX.equals(adapter.getItem(i)));
            assertFalse(((TextView) cell.findViewById(R.id.app_name)).getText().toString().isEmpty());
            assertNotNull(((ImageView) cell.findViewById(R.id.app_icon)).getDrawable());
        }
        System.out.println("Screen: " + Screens.shoot(apps, "apps"));
    }

    @Test
    public void tapsStartTheAppItsStorePageOrTheDeveloperPage() {
        AppsActivity apps = Robolectric.buildActivity(AppsActivity.class).setup().get();
        GridView grid = apps.findViewById(R.id.apps_gridview);
        AppsAdapter adapter = (AppsAdapter) grid.getAdapter();
        String first = (String) adapter.getItem(0);
        // Finds PATTERNATOR's index; the loop expects the entry to be in the list.
        int patternator = 0;
        while (!AppPackages.PATTERNATOR.equals(adapter.getItem(patternator))) patternator++;

        // With checking off, every start succeeds, so the icon opens the package's HomeActivity;
        // PATTERNATOR opens its own named activity instead.
        adapter.getView(0, null, grid).findViewById(R.id.app_icon).performClick();
        assertEquals(first + ".home.HomeActivity", next(apps).getComponent().getClassName());
        adapter.getView(patternator, null, grid).findViewById(R.id.app_icon).performClick();
        assertEquals(AppPackages.PATTERNATOR_ACTIVITY, next(apps).getComponent().getClassName());

        // With checking on, only the registered market intent resolves, so tapping the icon falls
        // back to that store page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + first));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        shadowOf(apps.getPackageManager()).addResolveInfoForIntent(market, store);
        adapter.getView(0, null, grid).findViewById(R.id.app_icon).performClick();
        assertEquals(market.getData(), next(apps).getData());

        // Checks off again; the developer name opens a developer page through ACTION_VIEW.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        adapter.getView(0, null, grid).findViewById(R.id.app_devname).performClick();
        Intent developer = next(apps);
        assertEquals(Intent.ACTION_VIEW, developer.getAction());
        assertEquals("/store/apps/dev", developer.getData().getPath());
    }

    private static Intent next(AppsActivity apps) {
        return shadowOf(apps).getNextStartedActivity();
    }
}

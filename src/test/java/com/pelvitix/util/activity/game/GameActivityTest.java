/*
 * Checks GameActivity under Robolectric: with a "url" extra it loads that address into its
 * game_webview, and with no extra it is already finishing once onCreate returns.
 */
package com.pelvitix.util.activity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.pelvitix.util.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void loadsTheGivenUrl() {
        String url = "http://arcade.example/games/pop-stone/";
        GameActivity game = Robolectric.buildActivity(GameActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        // Robolectric's WebView shadow records the last URL passed to loadUrl instead of fetching
        // it, so the test needs no network.
        assertEquals(url, shadowOf((WebView) game.findViewById(R.id.game_webview)).getLastLoadedUrl());
    }

    @Test
    public void closesWithoutUrl() {
        // Only create() runs, so isFinishing is read straight after onCreate; destroy() then takes
        // the activity through onDestroy.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).create();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }
}

/*
 * Checks the share screen opened on a saved file's Uri: the eleven grid items, how recycled cells
 * are reset, the intent each tap starts, and leaving. tap() clicks a grid position, idles the main
 * looper so the click's work runs, and returns the next started intent. That intent is null when a
 * tap only shows a toast or fails. Chooser taps are unwrapped by chosen(), so assertions see the
 * intent actually offered to the user.
 */
package com.belnofen.blendmix.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.belnofen.blendmix.R;
import com.belnofen.blendmix.Screens;
import com.pelvitix.util.activity.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    /**
     * Only this Uri's value is compared in the intents below.
     */
    private final Uri uri = Uri.fromFile(new File("/sdcard/BlendMix/x.jpg"));

    private ShareActivity open() {
        return Robolectric.buildActivity(ShareActivity.class, new Intent().setData(uri)).setup().get();
    }

    /**
     * getNextStartedActivity pops the intent, so each tap sees only the intent its own click
     * started.
     */
    private static Intent tap(ShareActivity share, int position) {
        GridView grid = share.findViewById(R.id.share_grid);
        grid.performItemClick(grid.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(share).getNextStartedActivity();
    }

    @Test
    public void showsTheElevenShareItemsWithCirclesExceptGame() throws Exception {
        ShareActivity share = open();
        GridView grid = share.findViewById(R.id.share_grid);
        // Each cell's first child is a container whose first child is the circle; every item has a
        // circle background except position 6, the game item.
        assertEquals(11, grid.getChildCount());
        for (int i = 0; i < 11; i++) {
            View circle = ((ViewGroup) ((ViewGroup) grid.getChildAt(i)).getChildAt(0)).getChildAt(0);
            assertEquals("circle at " + i, i != 6, circle.getBackground() != null);
        }
        System.out.println("Screen: " + Screens.shoot(share, "share"));

        // Recycled cells are set back: the game cell as Save gets a circle and the 24 px icon,
        // a circle cell as Game loses its circle.
        ViewGroup save = (ViewGroup) ((ViewGroup) grid.getAdapter().getView(0, grid.getChildAt(6), grid)).getChildAt(0);
        assertTrue(save.getChildAt(0).getBackground() != null);
        assertEquals(24, save.getChildAt(1).getLayoutParams().width);
        ViewGroup game = (ViewGroup) ((ViewGroup) grid.getAdapter().getView(6, grid.getChildAt(1), grid)).getChildAt(0);
        assertEquals(null, game.getChildAt(0).getBackground());
    }

    @Test
    public void eachItemStartsItsAction() {
        ShareActivity share = open();
        // Save starts nothing; it only shows the path with a fixed "Save Path:" prefix.
        assertEquals(null, tap(share, 0));
        assertEquals("Save Path:" + uri.getPath(), ShadowToast.getTextOfLatestToast());

        Intent send = chosen(tap(share, 1));
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("message/rfc822", send.getType());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));

        send = chosen(tap(share, 2));
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Edit and view, at positions 3 and 4, start directly and carry the Uri as data.
        Intent edit = tap(share, 3);
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals(uri, edit.getData());
        Intent view = tap(share, 4);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(uri, view.getData());
        view = chosen(tap(share, 5));
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(uri, view.getData());

        // The game item opens GameActivity with a url extra that starts with http.
        Intent game = tap(share, 6);
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(game.getStringExtra("url").startsWith("http"));

        // Position 9 targets one fixed package directly, with the image as its stream.
        Intent whatsapp = tap(share, 9);
        assertEquals(Intent.ACTION_SEND, whatsapp.getAction());
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(uri, whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));

        // With checks on, Robolectric throws ActivityNotFoundException for intents nothing
        // resolves; the test expects the app to turn that into the not-installed toast and start
        // nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(null, tap(share, 9));
        assertEquals(share.getString(R.string.warning_app_not_installed), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Asserts that the wrapper is ACTION_CHOOSER and returns its EXTRA_INTENT.
     */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void closesWithoutUriAndAsksBeforeLeaving() {
        // Without a data Uri, the activity is already finishing after create.
        assertTrue(Robolectric.buildActivity(ShareActivity.class).create().get().isFinishing());

        ShareActivity share = open();
        // The top navigation does not close the screen directly; it shows a dialog whose message
        // is exit_detail.
        share.findViewById(R.id.share_top_nav).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(share.getString(R.string.exit_detail),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}

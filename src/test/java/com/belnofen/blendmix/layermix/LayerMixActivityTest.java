/*
 * Exercises the layer-mix screen end to end. The @Before step writes a 200x200 white PNG into a
 * temporary folder and opens the activity on its Uri, and tests read the blended result from the
 * first child of the blend view. Tests pick overlays and modes by clicking list cells, tap share
 * and follow the save to ShareActivity, or block the save folder to check the failure path. Saving
 * runs on a worker, so the share tests wait and idle the main looper instead of reading the
 * started intent at once.
 */
package com.belnofen.blendmix.layermix;

import static com.belnofen.blendmix.Photos.assertColor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnofen.blendmix.Photos;
import com.belnofen.blendmix.R;
import com.belnofen.blendmix.Screens;
import com.belnofen.blendmix.layermix.menu.LayerImageAdapter;
import com.belnofen.blendmix.menu.MaskLoader;
import com.belnofen.blendmix.share.ShareActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class LayerMixActivityTest {
    /**
     * TemporaryFolder gives each test its own directory and deletes it afterwards, so the written
     * photo never carries over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LayerMixActivity activity;

    @Before
    public void openWithAWhitePhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Uri white = Photos.write(folder.getRoot(), "white.png", 200, 200, (x, y) -> Color.WHITE);
        activity = Robolectric.buildActivity(LayerMixActivity.class, new Intent().setData(white)).setup().get();
        // Idling after setup lets work posted during setup run, so the first overlay's blend is in
        // place before any test reads pixels.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Assumes child 0 of the blend view is an ImageView with a BitmapDrawable.
     */
    private Bitmap picture() {
        ViewGroup blend = activity.findViewById(R.id.layermix_blend);
        return ((BitmapDrawable) ((ImageView) blend.getChildAt(0)).getDrawable()).getBitmap();
    }

    /**
     * The list's first child is the container holding one cell per overlay, so getChildAt(i) on it
     * is overlay i.
     */
    private ViewGroup overlays() {
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.layermix_menu_layerlist)).getChildAt(0);
    }

    @Test
    public void blendsTheChosenOverlayAndSavesIt() throws Exception {
        // The 200x200 photo is laid out square, at the 320 the test expects for both sides.
        assertEquals(320, activity.findViewById(R.id.layermix_blend).getLayoutParams().width);
        assertEquals(320, activity.findViewById(R.id.layermix_blend).getLayoutParams().height);
        // The first overlay, an orange circle, shows at half strength; around it the photo stays.
        assertColor(0xFFFFC780, picture().getPixel(100, 100));
        assertColor(Color.WHITE, picture().getPixel(5, 5));
        Screens.shoot(activity, "layermix");

        // Clicking a cell switches the overlay and reblends straight away; the centre pixel
        // changes with no further call.
        overlays().getChildAt(1).performClick();
        assertColor(0xFF94B1FF, picture().getPixel(100, 100));
        activity.findViewById(R.id.layermix_menu_mode).performClick();
        ViewGroup modes = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.mode_menu_list)).getChildAt(0);
        // The mode menu offers 17 cells, the same count PhotoBlendActivityTest expects.
        assertEquals(17, modes.getChildCount());
        activity.findViewById(R.id.mode_menu_ok).performClick();

        // Captured before sharing, so the saved file is compared with what was on screen at that
        // moment.
        Bitmap picture = picture();
        activity.findViewById(R.id.layermix_share).performClick();
        // The started intent's data is a file Uri pointing at the saved picture, which is decoded
        // below.
        Intent share = Screens.awaitNextStarted(activity);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(share.getData().getPath()));
        assertColor(picture.getPixel(100, 100), saved.getPixel(100, 100));
        assertColor(picture.getPixel(5, 5), saved.getPixel(5, 5));
    }

    @Test
    public void aSaveThatCannotBeWrittenOpensNoShareScreen() throws Exception {
        // A file where the save folder should be, so the picture can't be written.
        File folder = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        // The parent is created first, then a plain file at the folder's own path, so the save
        // cannot make its directory there; createNewFile is asserted because a file already in
        // place would return false.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        // Clears paths recorded earlier, so the count below sees only this save.
        ShadowMediaScannerConnection.reset();
        activity.findViewById(R.id.layermix_share).performClick();
        // The worker scans the path after its write and just before it would hand on the Uri.
        for (int i = 0; i < 400 && ShadowMediaScannerConnection.getSavedPaths().isEmpty(); i++) {
            // Each pass waits 50 ms and then idles the main looper; after at most 400 passes,
            // about 20 seconds, the count below fails.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one scanned path shows that the worker got as far as the step just before
        // handing on the Uri.
        assertEquals(1, ShadowMediaScannerConnection.getSavedPaths().size());
        // The extra half second gives any activity start posted after the scan time to reach the
        // main looper, so the null check below is meaningful.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void listsEveryEntryOfTheListFilesAndUnderlinesTheChosenOne() {
        Context context = RuntimeEnvironment.getApplication();
        // The adapters are built straight from the app context, so their counts come from the list
        // files they read, not from the activity.
        LayerImageAdapter images = new LayerImageAdapter(context);
        assertEquals(3, images.getCount());
        // Indexes are zero-based: getLayerImage(1) is the second image entry and getMask(2) the
        // third mask entry.
        assertEquals("layer/image/square", images.getLayerImage(1).getPath());
        MaskLoader masks = new MaskLoader(context);
        assertEquals(4, masks.getCount());
        assertEquals("layer/mask/half.dat", masks.getMask(2).getPath());

        // Cell 0 starts out chosen; choosing cell 2 must move the underline there rather than add
        // a second one.
        assertTrue(underlined(overlays().getChildAt(0)));
        overlays().getChildAt(2).performClick();
        assertTrue(!underlined(overlays().getChildAt(0)));
        assertTrue(underlined(overlays().getChildAt(2)));
    }

    /**
     * Draws the cell offscreen and checks the middle of its bottom row for the underline colour
     * 0xFFFFC107; a cell laid out with zero width or height would make createBitmap throw.
     */
    private static boolean underlined(View cell) {
        Bitmap bitmap = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(bitmap));
        return bitmap.getPixel(cell.getWidth() / 2, cell.getHeight() - 1) == 0xFFFFC107;
    }
}

/*
 * Covers the photo-blend screen: opening from a share intent or a data Uri, refusing edits until a
 * second photo exists, picking that photo, applying mode, strength, flip and mask, and saving to
 * ShareActivity. The main test is one ordered scenario in which each step changes the layout state
 * the next step relies on. Its pixel checks hold only for the combined result of all those steps.
 * A tall photo checks the other layout axis and the back-key sequence, and an empty intent checks
 * that the screen closes.
 */
package com.belnofen.blendmix.photoblend;

import static com.belnofen.blendmix.Photos.assertColor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.belnofen.blendmix.Photos;
import com.belnofen.blendmix.R;
import com.belnofen.blendmix.Screens;
import com.belnofen.blendmix.blend.BlendLayout;
import com.belnofen.blendmix.share.ShareActivity;

import java.io.FileInputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoBlendActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void grantStorage() {
        // Granted before every test, so picking and saving never stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void blendsASecondPhotoAndSavesWhatThePictureShows() throws Exception {
        // 300x200, grey in the top half and white below, so the blend can be read separately over
        // each base colour.
        Uri greyOverWhite = Photos.write(folder.getRoot(), "grey.png", 300, 200, (x, y) -> y < 100 ? 0xFF808080 : Color.WHITE);
        Uri halves = Photos.halves(folder.getRoot(), "halves.png", 100, 100);
        // ACTION_SEND with EXTRA_STREAM is the form a share from another app takes, instead of
        // setData.
        Intent shared = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, greyOverWhite);
        PhotoBlendActivity activity = Robolectric.buildActivity(PhotoBlendActivity.class, shared).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ViewGroup panels = activity.findViewById(R.id.photoblend_menu_subcontent);

        // A square picture area as wide as the screen, the photo laid out in it at 3:2.
        assertEquals(320, activity.findViewById(R.id.photoblend_content).getLayoutParams().height);
        View blend = activity.findViewById(R.id.photoblend_blend);
        assertEquals(320, blend.getLayoutParams().width);
        // 320 * 200 / 300 = 213.33, truncated to 213: the width fills the area and the height
        // follows the photo.
        assertEquals(213, blend.getLayoutParams().height);

        // Every control that needs layer 2 is tried before one is picked; each must show the
        // warning and open no panel.
        for (int id : new int[]{R.id.photoblend_menu_mode, R.id.photoblend_menu_adjust, R.id.photoblend_menu_fliph,
                R.id.photoblend_menu_flipv, R.id.photoblend_share}) {
            // Resetting first ensures the latest toast comes from this click and not from the
            // previous pass.
            ShadowToast.reset();
            activity.findViewById(id).performClick();
            assertEquals(activity.getString(R.string.warnning_no_layer2), ShadowToast.getTextOfLatestToast());
            assertEquals(0, panels.getChildCount());
        }

        activity.findViewById(R.id.photoblend_menu_layer2_imageview).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // The result is routed back by the request code of the pick, so the activity must use 33
        // for it.
        assertEquals(33, pick.requestCode);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(halves));
        assertNotNull(((ImageView) activity.findViewById(R.id.photoblend_menu_layer2_imageview)).getDrawable());
        // Once a photo is set, the thumbnail holds a drawable and the blank placeholder is hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.photoblend_menu_layerblank2).getVisibility());

        // Multiply at full strength, layer 2 flipped upside down and shown on the left half only.
        activity.findViewById(R.id.photoblend_menu_mode).performClick();
        assertEquals(17, cells(activity, R.id.mode_menu_list).getChildCount());
        // The mode is chosen by cell position, so reordering the mode list changes which mode this
        // test applies.
        cells(activity, R.id.mode_menu_list).getChildAt(2).performClick();
        ((SeekBar) activity.findViewById(R.id.mode_menu_seek)).setProgress(100);
        activity.findViewById(R.id.mode_menu_ok).performClick();
        activity.findViewById(R.id.photoblend_menu_flipv).performClick();
        activity.findViewById(R.id.photoblend_menu_mask).performClick();
        cells(activity, R.id.mask_menu_list).getChildAt(2).performClick();
        // Idling lets work posted by the mask choice run before the screenshot and pixel reads.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.shoot(activity, "photoblend");
        activity.findViewById(R.id.mask_menu_ok).performClick();
        // OK must close the panel, leaving the sub-content area empty.
        assertEquals(0, panels.getChildCount());

        // The shown bitmap is at the photo's full 300x200 size: pixels up to (250,180) are read
        // here and compared with the 300x200 file below.
        Bitmap picture = ((BitmapDrawable) ((ImageView) ((ViewGroup) blend).getChildAt(0)).getDrawable()).getBitmap();
        // Left half (x<150), where layer 2 shows under multiply: over grey the layer's colour is
        // halved, giving 0x80 channels, and over white it shows as it is. Right half, masked off:
        // the base stays grey above and white below.
        assertColor(0xFF000080, picture.getPixel(120, 20));
        assertColor(0xFFFF0000, picture.getPixel(120, 180));
        assertColor(0xFF008000, picture.getPixel(20, 60));
        assertColor(0xFF808080, picture.getPixel(250, 20));
        assertColor(Color.WHITE, picture.getPixel(250, 180));

        activity.findViewById(R.id.photoblend_share).performClick();
        Intent share = Screens.awaitNextStarted(activity);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        String path = share.getData().getPath();
        // The saved name must sit in a BlendMix folder and consist only of digits and underscores
        // before .jpg.
        assertTrue(path, path.matches(".*/BlendMix/[0-9_]+\\.jpg"));
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(path));
        // The file is written at the photo's own 300x200, not at the 320x213 size on screen.
        assertEquals(300, saved.getWidth());
        assertEquals(200, saved.getHeight());
        // JPEG blurs colour edges a little: on average the channels stay within one level.
        long difference = 0;
        // Sums absolute differences of blue, green and red (shifts 0, 8 and 16; alpha is skipped)
        // over all 60000 pixels. The bound 180000 is 60000 * 3, so passing means a mean below one
        // level per channel.
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 300; x++) {
                for (int shift = 0; shift < 24; shift += 8) {
                    difference += Math.abs((picture.getPixel(x, y) >> shift & 0xFF) - (saved.getPixel(x, y) >> shift & 0xFF));
                }
            }
        }
        assertTrue("mean difference " + difference / 180000.0, difference < 180000);
    }

    @Test
    public void laysATallPhotoOutByHeightClosesPanelsAndAsksBeforeLeaving() throws Exception {
        Uri tall = Photos.write(folder.getRoot(), "tall.png", 100, 200, (x, y) -> Color.YELLOW);
        // Taller than wide, so the height fills 320 and the width becomes 320 * 100 / 200 = 160.
        PhotoBlendActivity activity = Robolectric.buildActivity(PhotoBlendActivity.class, new Intent().setData(tall)).setup().get();
        View blend = activity.findViewById(R.id.photoblend_blend);
        assertEquals(160, blend.getLayoutParams().width);
        assertEquals(320, blend.getLayoutParams().height);

        activity.findViewById(R.id.photoblend_menu_mask).performClick();
        ViewGroup panels = activity.findViewById(R.id.photoblend_menu_subcontent);
        assertEquals(1, panels.getChildCount());
        // The first back closes the open panel and brings the main menu back; the second back
        // shows a confirmation dialog instead of finishing.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, panels.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.photoblend_menu).getVisibility());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void closesWithoutAPhoto() {
        // Only create() runs: with no photo in the intent, the activity finishes during create and
        // shows the warning toast.
        Activity activity = Robolectric.buildActivity(PhotoBlendActivity.class, new Intent()).create().get();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.warning_no_image), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Child 0 of a menu list is the row container whose children are the cells.
     */
    private static ViewGroup cells(Activity activity, int listId) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(listId)).getChildAt(0);
    }
}

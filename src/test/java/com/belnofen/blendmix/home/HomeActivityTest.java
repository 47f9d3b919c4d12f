/*
 * Drives the home screen through Robolectric. The tests launch it as the launcher would, follow a
 * button through the photo picker to the next screen, start a second copy, and deliver a
 * permission result with nothing in it. Each test builds its own activity. The picker test takes
 * intents from the shadow's queue of started activities in order, so each assertion sees the
 * intent started by the step just before it.
 */
package com.belnofen.blendmix.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.belnofen.blendmix.R;
import com.belnofen.blendmix.Screens;
import com.belnofen.blendmix.layermix.LayerMixActivity;
import com.belnofen.blendmix.photoblend.PhotoBlendActivity;
import com.pelvitix.util.app.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Starts the app as the launcher does, writes target/screens/home.png and prints its texts.
     */
    @Test
    public void startsFromLauncherWithItsThreeButtons() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent is resolved from the manifest instead of naming HomeActivity, so the
        // test also checks which activity the app declares as its entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        // The screenshot path and the texts are printed before the assertion, so a failing run
        // still shows what was found.
        System.out.println("Screen: " + Screens.shoot(home, "home"));
        List<String> texts = Screens.texts(home.getWindow().getDecorView());
        System.out.println("Texts: " + texts);
        // The comparison is order-sensitive: the labels must come back from Screens.texts in
        // exactly this order.
        assertEquals(Arrays.asList("Photo Blend", "Layer Mix", "More Apps"), texts);
    }

    @Test
    public void aPickedPhotoOpensTheChosenScreenWithItsUri() {
        // Granted before the activity is built, so the clicks below are expected to open the
        // picker directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ShadowActivity shadow = shadowOf(home);
        Uri photo = Uri.parse("file:///sdcard/photo.jpg");

        home.findViewById(R.id.home_layermix).performClick();
        // Popping the picker intent here means the later getNextStartedActivity sees only what the
        // result led to.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // receiveResult routes the picked Uri back through the activity's result handling, as if
        // the picker had returned it.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        Intent opened = shadow.getNextStartedActivity();
        assertEquals(LayerMixActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(photo, opened.getData());

        // Pause then resume puts the activity through the lifecycle of a return to it before the
        // second button is tried.
        controller.pause().resume();
        home.findViewById(R.id.home_photoblend).performClick();
        picker = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(PhotoBlendActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSecondLaunchClosesAndLeavesTheFirstRunning() {
        // The first instance must be fully set up before the second is built; the second is then
        // expected to be finishing right after setup.
        HomeActivity first = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ActivityController<HomeActivity> second = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(second.get().isFinishing());
        // Destroying the duplicate must neither clear the flag nor end the process.
        second.destroy();
        // Checked after the duplicate's destroy, since that is when its teardown would have
        // changed the shared AppApplication's flag.
        assertTrue(((AppApplication) first.getApplication()).isRunning());
    }

    @Test
    public void anInterruptedStorageRequestWarns() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Empty permission and result arrays model an interrupted request; the request code 16 is
        // passed as it stands, and the toast is compared with the string resource.
        home.onRequestPermissionsResult(16, new String[0], new int[0]);
        assertEquals(home.getString(R.string.warning_no_readwritepermission), ShadowToast.getTextOfLatestToast());
    }
}

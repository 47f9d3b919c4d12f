/*
 * Launches AppsActivity and ShareActivity under Robolectric and checks which ad network each ad
 * asks first, by reading the loadAd and loadAdFailed lines EventLogger writes to logcat. Every
 * load fails with the SDK classes here, so each ad is expected to try one source, fall back to the
 * other and stop after that second failure. The tests follow the first source across several
 * launches in one test, since state carried between launches decides it. The last test checks the
 * exit dialog that Back brings up when no interstitial is loaded.
 */
package com.pelvitix.util.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import com.belnofen.blendmix.share.ShareActivity;
import com.pelvitix.util.R;
import com.pelvitix.util.activity.apps.AppsActivity;
import com.pelvitix.util.prefs.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class AdFlowsTest {
    /**
     * EventLogger.log writes the event name, a space and the params map, e.g. "loadAdFailed
     * {adsource=admob, adtype=banner}"; group 1 is the event name.
     */
    private static final Pattern EVENT = Pattern.compile("^(loadAd|loadAdFailed) \\{.*");

    /** "event adsource adtype" of each ad event whose adtype is one of types, in log order. */
    private static List<String> events(String... types) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventLogger")) {
            Matcher m = EVENT.matcher(item.msg);
            if (!m.matches()) continue;
            // Each replaceAll keeps only the word after its key, giving "admob" and "banner" for
            // the example above; a line without the key comes back whole, so a missing adtype
            // matches no wanted type.
            String source = item.msg.replaceAll(".*adsource=(\\w+).*", "$1");
            String type = item.msg.replaceAll(".*adtype=(\\w+).*", "$1");
            if (Arrays.asList(types).contains(type)) out.add(m.group(1) + " " + source + " " + type);
        }
        return out;
    }

    /**
     * The native ad logs its admob tries as nativeExpress and its audience tries as native, so the
     * two types can differ.
     */
    private static List<String> tries(String first, String firstType, String second, String secondType) {
        return Arrays.asList("loadAd " + first + " " + firstType, "loadAdFailed " + first + " " + firstType,
                "loadAd " + second + " " + secondType, "loadAdFailed " + second + " " + secondType);
    }

    @Test
    public void bannerAndInterstitialTryOneNetworkThenTheOtherAndAlternateBetweenLaunches() {
        // Each pass clears the log so that only its own launch is checked; the first network flips
        // per launch, e.g. launch 1 gives 1 % 2 == 1, so admob goes first.
        for (int launch = 0; launch < 3; launch++) {
            ShadowLog.clear();
            Robolectric.buildActivity(AppsActivity.class).setup();
            // The SDK classes post their failures to the main looper, so idling it runs the
            // fallback's load and failure before the log is read.
            shadowOf(Looper.getMainLooper()).idle();
            for (String type : new String[] {"banner", "interstitial"}) {
                List<String> expected = launch % 2 == 0 ? tries("audience", type, "admob", type) : tries("admob", type, "audience", type);
                assertEquals(type + ", launch " + launch, expected, events(type));
            }
        }
    }

    @Test
    public void nativeAdTriesOneNetworkThenTheOtherAndNextLaunchStartsAfterTheSourceUsedLast() {
        List<String> admobFirst = tries("admob", "nativeExpress", "audience", "native");
        // The fallback stores the source it used (audience), so the second launch starts with admob again.
        assertEquals(admobFirst, launchShare());
        assertEquals(admobFirst, launchShare());
        // After a launch that used admob (no stand-in fills, so it is stored here), audience goes first.
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "nativead", "source", "admob");
        assertEquals(tries("audience", "native", "admob", "nativeExpress"), launchShare());
    }

    private static List<String> launchShare() {
        ShadowLog.clear();
        Intent intent = new Intent().setData(Uri.parse("file:///sdcard/BlendMix/blend.jpg"));
        Robolectric.buildActivity(ShareActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Both native types are collected together so that the check sees the cross-network order
        // as logged.
        return events("native", "nativeExpress");
    }

    @Test
    public void backWithoutLoadedInterstitialAsksPlainlyAndConfirmFinishes() {
        AppsActivity apps = Robolectric.buildActivity(AppsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Back goes straight to onKeyDown, and the dialog's message and positive label are
        // compared with the exit_detail and confirm resources.
        apps.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(apps.getString(R.string.exit_detail), shadowOf(dialog).getMessage().toString());
        assertEquals(apps.getString(R.string.confirm), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(apps.isFinishing());
    }
}

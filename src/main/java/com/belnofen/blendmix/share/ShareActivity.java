/*
 * A share screen that lists share targets in a grid and loads one native ad above them. Tapping a
 * cell resolves its name through ShareAdapter, then routes it by the name's suffix to a game page,
 * save, email, one of the inherited share, edit, view or open listeners, or a direct app share of
 * uri. The ad code alternates between two ad sources across launches using a stored preference. It
 * falls back to the other source once if the first fails. destroy releases whichever ad objects
 * were created.
 */
package com.belnofen.blendmix.share;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pelvitix.util.activity.game.GameActivity;
import com.pelvitix.util.activity.uri.UriActionActivity;
import com.pelvitix.util.ads.AdFailureListener;
import com.pelvitix.util.ads.FacebookNativeAd;
import com.pelvitix.util.ads.NativeExpressAdWrapper;
import com.pelvitix.util.constant.ShareKeys;
import com.pelvitix.util.prefs.PrefsUtil;
import com.pelvitix.util.share.EmailHelper;
import com.pelvitix.util.share.apps.AppShareHelper;
import com.belnofen.blendmix.R;

public class ShareActivity extends UriActionActivity {

    private FacebookNativeAd facebookNativeAd;
    private NativeExpressAdWrapper admobNativeAd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initViews() {
        // Final so the anonymous click handler can map a grid position to its item name.
        final ShareAdapter adapter = new ShareAdapter(this);
        GridView gridView = (GridView) findViewById(R.id.share_grid);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                handleShareAction(adapter.getItemName(position));
            }
        });

        final ViewGroup container = (ViewGroup) findViewById(R.id.share_nativead_content);
        // Alternate the native ad source between launches, falling back to the other one on failure
        String adSource = PrefsUtil.getString(activity,
                "nativead", "source");
        // The stored value records the source tried on this launch, and the next launch tries the
        // other one. A stored "admob" leads to a "facebook" attempt and writes "facebook". A later
        // launch then reads "facebook", takes the else branch and tries admob. A null value on
        // first run also takes the else branch.
        if(adSource != null && adSource.equals("admob")) {
            PrefsUtil.putString(activity, "nativead", "source", "facebook");
            facebookNativeAd = new FacebookNativeAd();
            facebookNativeAd.setListener(new AdFailureListener() {
                @Override
                public void onFailure() {
                    PrefsUtil.putString(activity, "nativead", "source", "admob");
                    admobNativeAd = new NativeExpressAdWrapper();
                    admobNativeAd.loadNativeExpress(activity, app.getNativeExpressAdId(), container);
                }
            });
            facebookNativeAd.loadNative(activity, app.getFacebookNativeAdId(), container);
        } else {
            PrefsUtil.putString(activity, "nativead", "source", "admob");
            admobNativeAd = new NativeExpressAdWrapper();
            admobNativeAd.setListener(new AdFailureListener() {
                @Override
                public void onFailure() {
                    PrefsUtil.putString(activity, "nativead", "source", "facebook");
                    facebookNativeAd = new FacebookNativeAd();
                    facebookNativeAd.loadNative(activity, app.getFacebookNativeAdId(), container);
                }
            });
            admobNativeAd.loadNativeExpress(activity, app.getNativeExpressAdId(), container);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        findViewById(R.id.share_top_nav).setOnClickListener(new ExitClickListener());
    }

    @Override
    protected void initAds() {

    }

    @Override
    protected void configure() {
        interstitialEnabled = true;
        bannerEnabled = true;
        confirmExit = true;
    }

    /**
     * The suffix checks run in order and the first match wins. Any name that matches no suffix is
     * passed to AppShareHelper as an app target. The inherited listeners are invoked directly with
     * a null view instead of through a real click.
     */
    private void handleShareAction(String item) {
        if(item.endsWith("Game")) {
            Intent intent = new Intent(activity, GameActivity.class);
            intent.putExtra("url", "http://arcade.example/games/pop-stone/");
            startActivity(intent);
        } else if(item.endsWith("Save")) {
            new SavePathClickListener().onClick(null);
        } else if(item.endsWith("Email")) {
            EmailHelper.sendEmail(this, null, "", "", uri);
        } else if(item.endsWith(ShareKeys.SHARE)) {
            new ShareClickListener().onClick(null);
        } else if(item.endsWith(ShareKeys.EDIT)) {
            new EditClickListener().onClick(null);
        } else if(item.endsWith(ShareKeys.VIEW)) {
            new ViewClickListener().onClick(null);
        } else if(item.endsWith("More")) {
            new OpenClickListener().onClick(null);
        } else {
            AppShareHelper.share(this, item, uri);
        }
    }

    @Override
    public void destroy() {
        // Either ad may never have been created, so each is checked for null. After a fallback,
        // both may exist and both are destroyed.
        if(facebookNativeAd != null) facebookNativeAd.destroy();
        if(admobNativeAd != null) admobNativeAd.destroy();
    }
}

/*
 * Extends the base screen with banner, interstitial and video ads, and routes every exit through
 * an optional confirmation that can show an interstitial first. configure runs before the base
 * onCreate so the enable flags are set before the hooks. Once the layout exists and the activity
 * is not finishing, the ad SDK is initialized and each enabled ad is loaded. Banner and
 * interstitial sources alternate between launches through a stored preference, and a failed first
 * source falls back once to the other. Lifecycle callbacks pause, resume and destroy the video ad,
 * and destroy both banners.
 */
package com.pelvitix.util.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.MobileAds;
import com.pelvitix.util.R;
import com.pelvitix.util.ads.AdCloseListener;
import com.pelvitix.util.ads.AdFailureListener;
import com.pelvitix.util.ads.BannerAd;
import com.pelvitix.util.ads.FacebookBannerAd;
import com.pelvitix.util.ads.FacebookInterstitialAd;
import com.pelvitix.util.ads.InterstitialAdProvider;
import com.pelvitix.util.ads.InterstitialAdWrapper;
import com.pelvitix.util.ads.VungleVideoAd;
import com.pelvitix.util.prefs.PrefsUtil;

public abstract class BaseAdActivity extends BaseActivity {
    /**
     * configure sets these before any setup runs; bannerEnabled, interstitialEnabled and
     * appOpenEnabled each gate one kind of ad.
     */
    protected boolean bannerEnabled = false;
    protected boolean interstitialEnabled = false;
    protected boolean adsEnabled = false;
    protected boolean appOpenEnabled = false;

    private ViewGroup adContainer;
    protected VungleVideoAd appOpenAd;
    private BannerAd admobBannerAd;
    private FacebookBannerAd facebookBannerAd;
    /**
     * Holds whichever interstitial was created last; a fallback load replaces it.
     */
    private InterstitialAdProvider interstitialAd;

    /**
     * Runs before BaseActivity.onCreate, while app and activity are still null, so code here
     * cannot use them.
     */
    protected abstract void configure();

    /**
     * Returns the ad_content view from the current layout, or null when the layout lacks it or
     * when the cast to ViewGroup fails.
     */
    protected ViewGroup findAdContainer() {
        ViewGroup layout = null;
        try {
            layout = (ViewGroup) findViewById(R.id.ad_content);
        } catch (Exception e) {

        }

        return layout;
    }

    /**
     * Needs the layout already set, since it looks up ad_content; without that container no banner
     * is loaded.
     */
    protected void setupBannerAd() {
        adContainer = findAdContainer();

        if (adContainer != null) {
            if (bannerEnabled) {
                // Alternate the banner source between launches
                String adSource = PrefsUtil.getString(activity, "bannerad", "source");
                // Worked example: with no stored source on first launch, the else branch stores
                // facebook and loads Facebook; the next launch sees facebook, stores admob and
                // loads AdMob; the launch after that switches back.
                if (adSource != null && !adSource.equals("admob")) {
                    PrefsUtil.putString(activity, "bannerad", "source", "admob");
                    loadAdmobBanner(true);
                } else {
                    PrefsUtil.putString(activity, "bannerad", "source", "facebook");
                    loadFacebookBanner(true);
                }
            } else {
                // A disabled banner hides the container so it takes no space.
                findAdContainer().setVisibility(View.GONE);
            }
        }
    }

    private void loadAdmobBanner(boolean retry) {
        adContainer.setVisibility(View.VISIBLE);
        admobBannerAd = new BannerAd();
        // Only a first attempt registers a fallback; the fallback call passes false, so a second
        // failure stops instead of looping between sources.
        if(retry) {
            admobBannerAd.setListener(new AdFailureListener() {
                @Override
                public void onFailure() {
                    loadFacebookBanner(false);
                }
            });
        }
        admobBannerAd.loadBanner(activity, app.getAdmobBannerId(), false, adContainer);
    }

    private void loadFacebookBanner(boolean retry) {
        adContainer.setVisibility(View.VISIBLE);
        facebookBannerAd = new FacebookBannerAd();
        if(retry) {
            facebookBannerAd.setListener(new AdFailureListener() {
                @Override
                public void onFailure() {
                    loadAdmobBanner(false);
                }
            });
        }
        facebookBannerAd.loadBanner(activity, app.getFacebookBannerId(), false, adContainer);
    }

    protected void setupInterstitialAd() {
        if (interstitialEnabled) {
            // Alternate the interstitial source between launches
            String adSource = PrefsUtil.getString(activity, "interstitialad", "source");
            if (adSource != null && !adSource.equals("admob")) {
                PrefsUtil.putString(activity, "interstitialad", "source", "admob");
                loadAdmobInterstitial(true);
            } else {
                PrefsUtil.putString(activity, "interstitialad", "source", "facebook");
                loadFacebookInterstitial(true);
            }
        }
    }

    private void loadAdmobInterstitial(boolean retry) {
        interstitialAd = new InterstitialAdWrapper();
        if(retry) {
            interstitialAd.setFailureListener(new AdFailureListener() {
                @Override
                public void onFailure() {
                    loadFacebookInterstitial(false);
                }
            });
        }
        interstitialAd.load(activity, app.getAdmobInterstitialId());
    }

    private void loadFacebookInterstitial(boolean retry) {
        final FacebookInterstitialAd facebookInterstitial = new FacebookInterstitialAd();
        interstitialAd = facebookInterstitial;
        if(retry) {
            interstitialAd.setFailureListener(new AdFailureListener() {
                @Override
                public void onFailure() {
                    // The failed Facebook interstitial is destroyed before interstitialAd is
                    // replaced by the AdMob one.
                    facebookInterstitial.destroy();
                    loadAdmobInterstitial(false);
                }
            });
        }
        interstitialAd.load(activity, app.getFacebookInterstitialId());
    }

    /**
     * Shows only an interstitial that has finished loading; otherwise nothing happens.
     */
    protected void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    protected void showAppOpenAd() {
        if (appOpenAd != null) {
            appOpenAd.play();
        }
    }

    /**
     * Lets a view such as an exit button run the same exit flow as the back key.
     */
    public class ExitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            confirmExit();
        }
    }

    /**
     * With confirmExit off, the activity finishes at once; with it on, a dialog asks first, and a
     * loaded interstitial turns the confirm button into one that shows the ad.
     */
    private void confirmExit() {

        if (confirmExit) {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.exit_detail)
                        .setPositiveButton(R.string.exit_canfirm_showad, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                BaseAdActivity.this.showInterstitialAd();

                                if (interstitialAd != null) {
                                    // The close listener finishes the activity only once the shown
                                    // ad is closed.
                                    interstitialAd.setCloseListener(new AdCloseListener() {
                                        public void onClose() {
                                            BaseAdActivity.this.finish();
                                        }
                                    });
                                }
                            }
                        })
                        .setNegativeButton(R.string.exit_cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            } else {
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.exit_detail)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                BaseAdActivity.this.finish();
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            }
        } else {
            finish();
        }
    }

    private void initAppOpenAd() {
        if(appOpenEnabled) {
            appOpenAd = new VungleVideoAd();
            appOpenAd.load(activity, app.getVideoAdId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // configure comes first so the flags are ready before the base onCreate calls initAds and
        // the other hooks.
        configure();
        super.onCreate(savedInstanceState);

        // Ads are set up after the base onCreate has set the layout, app and activity, and only if
        // no hook asked to finish.
        if(!finishing) {
            MobileAds.initialize(activity, app.getAdmobAppId());
            setupBannerAd();
            setupInterstitialAd();
            initAppOpenAd();
        }
    }

    @Override
    protected void onDestroy() {
        // The base teardown, including the destroy hook, runs before the ad objects are destroyed.
        super.onDestroy();

        if (admobBannerAd != null) {
            admobBannerAd.destroy();
        }

        if (facebookBannerAd != null) {
            facebookBannerAd.destroy();
        }

        if (appOpenAd != null) {
            appOpenAd.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Replaces the base back handling: the back key always goes through confirmExit, which may
        // offer the interstitial.
        if (keyCode==KeyEvent.KEYCODE_BACK) {
            confirmExit();
        }

        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The video ad follows the activity's pause and resume.
        if(appOpenAd != null) {
            appOpenAd.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(appOpenAd != null) {
            appOpenAd.resume();
        }
    }
}

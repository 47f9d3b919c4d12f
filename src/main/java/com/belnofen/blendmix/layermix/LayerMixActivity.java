/*
 * Lets the user blend a received photo with a bundled layer image and save the result. prepare
 * takes the image URI from an ACTION_SEND stream or from the intent data. initData loads the image
 * within the size limit, builds 120x120 thumbnails and loads the menu's first layer as the
 * overlay, using the views found by initViews. initAds sizes the content square and the menu, then
 * fits blendLayout to the image ratio. MenuActionHandler puts one side panel at a time into
 * subContentLayout while the main menu is hidden, and closeSubMenu restores the menu; saveBlend
 * renders the blend asynchronously before saving.
 */
package com.belnofen.blendmix.layermix;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelvitix.filter.FilterFactory;
import com.pelvitix.filter.core.BaseFilter;
import com.pelvitix.filter.callback.FilterCallback;
import com.pelvitix.filter.model.type.AdjustType;
import com.pelvitix.filter.model.type.FilterType;
import com.pelvitix.util.activity.BaseActivity;
import com.pelvitix.util.activity.BaseAdActivity;
import com.pelvitix.util.app.AppApplication;
import com.pelvitix.util.bitmap.BitmapTransform;
import com.pelvitix.util.bitmap.BitmapUtil;
import com.pelvitix.util.bitmap.ThumbnailUtil;
import com.pelvitix.util.display.DisplayUtils;
import com.pelvitix.util.media.load.bitmap.AssetBitmapLoader;
import com.pelvitix.util.media.load.bitmap.ImageLoader;
import com.pelvitix.util.list.AssetItem;
import com.pelvitix.util.ratio.RatioMode;
import com.pelvitix.util.ratio.RatioUtil;
import com.belnofen.blendmix.R;
import com.belnofen.blendmix.blend.BlendLayout;
import com.belnofen.blendmix.layermix.menu.LayerImage;
import com.belnofen.blendmix.layermix.menu.LayerMixMenu;
import com.belnofen.blendmix.menu.AdjustMenu;
import com.belnofen.blendmix.menu.BlendMenu;
import com.belnofen.blendmix.menu.MaskMenu;
import com.belnofen.blendmix.share.ShareActivity;

import java.util.Random;

public class LayerMixActivity extends BaseAdActivity {

    /**
     * Source image, read from EXTRA_STREAM or the intent data; if it stays null, prepare marks the
     * activity as finishing.
     */
    private Uri imageUri;

    /**
     * Kept after display so saveBlend can run the blend filter on it at full loaded size.
     */
    protected Bitmap baseBitmap;
    /**
     * Overlay (layer 2) bitmap owned here; it is recycled before each reload and in destroy.
     */
    private Bitmap overlayBitmap;
    /**
     * Mask for layer 2, recycled when another mask is picked and in destroy.
     */
    private Bitmap maskBitmap;
    /**
     * Pixel size of the square content area; initAds sets both from minSize, and setRatioMode fits
     * blendLayout inside it.
     */
    private int fullWidth;
    private int fullHeight;
    /**
     * Width/height ratio of the content area, 1 for the square set in initAds; a layout ratio
     * above it is bound by width, otherwise by height.
     */
    private float unitRatio;

    // The layout containers
    private BlendLayout blendLayout;
    private LayerMixMenu menu;
    private FrameLayout subContentLayout;

    // The side panels
    private BlendMenu blendMixPanel;
    private AdjustMenu filterPanel;
    private MaskMenu maskPanel;

    private int maxImageSize = 800; // The limited size of the image

    // The ratio of the original image
    private float imageRatio = 0;
    private RatioMode ratioMode = RatioMode.RFREE;
    /**
     * Width/height ratio currently applied to blendLayout; in RORI mode it equals imageRatio.
     */
    private float ratio = 0;

    /**
     * Thumbnails of the base and overlay images, handed to the blend mode panel.
     */
    private Bitmap baseThumb;
    private Bitmap overlayThumb;

    private int menuHeight = 130; // The height of the side panel
    private int menuOffset = 50; // The range preserved for mode

    /**
     * Set once ShareActivity is launched, so that onResume redraws the blend once on return.
     */
    private boolean pendingRefresh = false;

    /**
     * Resizes blendLayout to the mode's ratio inside the fullWidth x fullHeight area and does
     * nothing when the mode is unchanged. A ratio wider than unitRatio fills the width, otherwise
     * the height, and adding 0.5 rounds the result. In a 1000 px square, ratio 1.5 gives 1000 x
     * (int)(666.67 + 0.5) = 1000 x 667, and ratio 0.75 gives (int)(750 + 0.5) = 750 x 1000.
     */
    protected void setRatioMode(RatioMode mode) {
        // The ratio mode and value
        if (ratioMode != mode) {
            ratioMode = mode;
            ratio = RatioUtil.getRatio(ratioMode);
            // RORI replaces the RatioUtil value with imageRatio, which initData computes from the
            // loaded bitmap.
            if (ratioMode == RatioMode.RORI) {
                ratio = imageRatio;
            }

            // Layout the blendLayout
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)blendLayout.getLayoutParams();
            if (ratio > unitRatio) {
                layoutParams.width = fullWidth;
                layoutParams.height = (int) ((double) fullWidth / ratio + 0.5);
            } else {
                layoutParams.width = (int) ((double) fullHeight * ratio + 0.5);
                layoutParams.height = fullHeight;
            }
            blendLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void prepare(){
        // Get the data from the intent
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                imageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
            }
        } else if (intent != null && intent.getData() != null) {
            // Retrieve the image uri
            imageUri = intent.getData();
        }

        // If the image does not be successfully retrieved
        if (imageUri == null) {
            // With no image, the method only warns and sets the inherited finishing flag instead
            // of going on.
            toast.setText(R.string.warning_no_image);
            toast.show();
            finishing = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layermix;
    }

    @Override
    protected void initViews(){
        blendLayout = (BlendLayout) findViewById(R.id.layermix_blend);
        menu = (LayerMixMenu) findViewById(R.id.layermix_menu);
        subContentLayout = (FrameLayout) findViewById(R.id.layermix_menu_subcontent);
    }

    @Override
    protected void initData(){
        // onRequestPermissionsResult runs initData again when request 16 is granted, so this
        // method can run more than once.
        checkWritePermission();

        // Get max image size
        maxImageSize = ((AppApplication)getApplication()).getMaxImageSize();
        // The application's limit is capped at 1000 px: a reported 2048 becomes 1000, while 800
        // stays 800.
        if (maxImageSize > 1000) maxImageSize = 1000;

        // Get the base bitmap
        baseBitmap = ImageLoader.loadFromUri(activity, imageUri, maxImageSize);
        // Both the decode and the texture resize can return null; either case sets finishing and
        // returns before imageRatio, the layers or the thumbnails are set.
        if (baseBitmap == null) {
            finishing = true;
            return;
        }

        // Get the base bitmap
        baseBitmap = BitmapTransform.transformToMaxTexture(baseBitmap);
        if (baseBitmap == null) {
            finishing = true;
            return;
        }

        // Get the image ratio
        imageRatio = (float) baseBitmap.getWidth() / baseBitmap.getHeight();

        // Initiate the blend layout
        blendLayout.setLayer1(baseBitmap);

        // Create a thumb image for the base bitmap
        baseThumb = ThumbnailUtil.createThumbnail(baseBitmap, 120, 120);

        // Initialize the bitmap
        BitmapUtil.recycle(overlayBitmap);
        // The starting overlay is the menu's item 0, the same item the menu preselects. Recycling
        // first means a repeated initData does not keep the previous overlay or its thumbnail.
        overlayBitmap = AssetBitmapLoader.load(activity, menu.getFirstLayerImage().getPath());

        // Create a thumb image for the overlay bitmap
        BitmapUtil.recycle(overlayThumb);
        overlayThumb = ThumbnailUtil.createThumbnail(overlayBitmap, 120, 120);

        // Refresh the blendlayout
        blendLayout.setLayer2(overlayBitmap);

        // Initiate the finished funtion
        listener = new BaseActivity.ImageCallback() {
            // Receives the URI of the saved image, opens ShareActivity with it and flags
            // pendingRefresh for the return.
            @Override
            public void onImageReady(final Uri uri) {
                Intent intent = new Intent(activity, ShareActivity.class);
                intent.setData(uri);
                startActivity(intent);
                pendingRefresh = true;
            }
        };
    }

    @Override
    protected void initListeners(){
        // Set handler for the menu listener
        menu.setListener(new MenuActionHandler());

        // The listener of the blend layout, nothing to do here
        blendLayout.setListener(new BlendLayout.BlendListener() {
            @Override
            public void onBlendStart() {
            }

            @Override
            public void onBlendEnd() {
            }
        });

        // The back button
        findViewById(R.id.layermix_back).setOnClickListener(new ExitClickListener());

        // The button to save the image
        findViewById(R.id.layermix_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveBlend();
            }
        });
    }

    /**
     * Fixes the content area to a minSize dp square and gives the menu the rest of the height,
     * less 50 dp when a banner shows and capped at menuOffset + minSize/2.5. For example, minSize
     * 360 and maxSize 700 with a banner give 700 - 360 - 50 = 290; since 290 - 50 = 240 exceeds
     * 144, menuHeight becomes 50 + 144 = 194 and the list gets 144.
     */
    @Override
    protected void initAds(){
        View view = findViewById(R.id.layermix_content);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = DisplayUtils.dpToPx(activity, minSize);

        // Compute the menu height from the free space
        menuHeight = maxSize - minSize;
        if (bannerEnabled) menuHeight -= 50;

        // If the menu height is too large
        if (menuHeight - menuOffset > minSize / 2.5) {
            menuHeight = (int) (menuOffset + minSize / 2.5);
        }

        // Get the view
        view = findViewById(R.id.layermix_menu);
        params = view.getLayoutParams();
        params.height = DisplayUtils.dpToPx(activity, menuHeight);

        // The menu height
        menu.setListLayout(menuOffset, menuHeight -menuOffset);

        // Set the initial ratio
        fullWidth = DisplayUtils.dpToPx(activity, minSize);
        fullHeight = DisplayUtils.dpToPx(activity, minSize);
        unitRatio = 1f;
        // ratioMode starts as RFREE, so this first call with RORI differs from it and actually
        // sizes blendLayout.
        ratio = unitRatio;
        setRatioMode(RatioMode.RORI);
    }

    /**
     * Releases every bitmap this activity holds, thumbnails included; blendLayout is null-checked
     * because only initViews assigns it.
     */
    @Override
    public void destroy(){
        BitmapUtil.recycle(baseBitmap);
        BitmapUtil.recycle(overlayBitmap);
        BitmapUtil.recycle(maskBitmap);

        BitmapUtil.recycle(baseThumb);
        BitmapUtil.recycle(overlayThumb);

        if (blendLayout != null) blendLayout.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open side panel, and only with no panel open does it reach the base
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (subContentLayout.getChildCount() > 0) {
                closeSubMenu();
            } else {
                super.onKeyDown(keyCode, event);
            }
        }
        return false;
    }

    // Handle the permission request from the system, this method is only called on android api 23 above
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 16 is handled here: a grant reruns initData, while a denial or an
        // empty result warns and finishes. Other codes go to the base class.
        switch (requestCode) {
            case 16:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initData();
                } else {
                    toast.setText(R.string.warning_no_readwritepermission);
                    toast.show();
                    finish();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws once after coming back from ShareActivity, then clears the flag.
        if (pendingRefresh) blendLayout.updateBlend();
        pendingRefresh = false;
    }

    @Override
    protected void configure(){
        // Inherited flags that turn on banner, interstitial and app-open ads and an exit
        // confirmation; bannerEnabled also makes initAds reserve 50 dp.
        bannerEnabled = true;
        interstitialEnabled = true;
        appOpenEnabled = true;
        confirmExit = true;
    }

    protected void saveBlend() {
        // The saving flag drops repeat taps while a save is running.
        if (saving) return;
        // nextInt(100) % 10 == 0 is true for 0, 10, ..., 90, which is ten of the hundred values,
        // so the app-open ad shows on about one save in ten.
        saving = true;

        // Show an ad about one time in ten
        if (new Random().nextInt(100) % 10 == 0) {
            showAppOpenAd();
        }

        // Prepare the image to save
        showProgress();
        // The blend filter is applied to baseBitmap at its loaded size, not to the on-screen
        // preview; the result is stored in the inherited bitmap field before saveWithPermission.
        BaseFilter filter = blendLayout.getFilter();
        FilterFactory.applyFilterAsync(baseBitmap, filter, new FilterCallback() {
            @Override
            public void onResult(Bitmap image) {
                bitmap = image;
                saveWithPermission();
            }
        });
    }

    /**
     * Removes whichever panel is shown and brings the menu back. Only blendMixPanel is dropped, so
     * the next showBlendModePanel builds it again with the current thumbnails, while the adjust
     * and mask panels are reused.
     */
    protected void closeSubMenu() {
        // Initialize the side panel
        subContentLayout.removeAllViews();
        menu.setVisibility(View.VISIBLE);
        blendMixPanel = null;
    }

    /**
     * Handles LayerMixMenu actions: a panel request hides the menu and adds a lazily built panel
     * to subContentLayout, while layer and flip choices go straight to blendLayout.
     */
    public class MenuActionHandler implements LayerMixMenu.MenuActionListener {
        @Override
        public void showBlendModePanel() {
            // Display the blend mode panel
            menu.setVisibility(View.INVISIBLE);
            if (blendMixPanel == null) {
                blendMixPanel = new BlendMenu(activity);
                blendMixPanel.setBitmaps(baseThumb, overlayThumb);

                blendMixPanel.setListener(new BlendMenu.BlendMenuListener() {
                    @Override
                    public void onConfirm() {
                        closeSubMenu();
                    }

                    @Override
                    public void onStrengthChanged(int percentage) {
                        // The 0-100 strength maps to 0-1; 65 gives 0.65.
                        blendLayout.setBlendMix(percentage / 100.0f);
                    }

                    @Override
                    public void onModeSelected(FilterType type) {
                        blendLayout.setBlendType(type);
                    }
                });
            }
            // The mode list gets the same offset and remaining height as the layer list.
            blendMixPanel.setListLayout(menuOffset, menuHeight-menuOffset);

            // indexOfChild keeps the same panel from being added twice when it is requested again
            // before closing.
            if (subContentLayout.indexOfChild(blendMixPanel) == -1) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(activity, menuHeight));
                subContentLayout.addView(blendMixPanel, params);
            }
        }

        @Override
        public void onLayerSelected(LayerImage layerImage) {
            // The old overlay and its thumbnail are recycled before they are replaced, and the new
            // layer starts at alpha 100.
            BitmapUtil.recycle(overlayBitmap);
            overlayBitmap = AssetBitmapLoader.load(activity, layerImage.getPath());

            BitmapUtil.recycle(overlayThumb);
            overlayThumb = ThumbnailUtil.createThumbnail(overlayBitmap, 120, 120);

            blendLayout.setLayer2(overlayBitmap);
            blendLayout.setLayer2Alpha(100);
        }

        @Override
        public void showFilterPanel() {
            // Display the adjust panel
            menu.setVisibility(View.INVISIBLE);
            if (filterPanel == null) {
                filterPanel = new AdjustMenu(activity);
                filterPanel.setListener(new AdjustMenu.AdjustListener() {
                    @Override
                    public void onConfirm() {
                        closeSubMenu();
                    }

                    @Override
                    public void onAdjust(AdjustType adjustment, int percentage) {
                        blendLayout.applyAdjustment(adjustment, percentage);
                    }
                });
            }
            // Unlike the blend panel, the adjust panel gets only menuOffset as its height setting.
            filterPanel.setLayoutHeight(menuOffset);

            if (subContentLayout.indexOfChild(filterPanel) == -1) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(activity, menuHeight));
                subContentLayout.addView(filterPanel, params);
            }
        }

        @Override
        public void flipHorizontal() {
            blendLayout.flipLayer2Horizontal();
        }

        @Override
        public void flipVertical() {
            blendLayout.flipLayer2Vertical();
        }

        @Override
        public void showMaskPanel() {
            // Show the mask select panel
            menu.setVisibility(View.INVISIBLE);
            if (maskPanel == null) {
                maskPanel = new MaskMenu(activity);
                maskPanel.setListener(new MaskMenu.MaskMenuListener() {
                    @Override
                    public void onConfirm() {
                        closeSubMenu();
                    }

                    @Override
                    public void onMaskSelected(AssetItem mask) {
                        // Apply the mask
                        BitmapUtil.recycle(maskBitmap);
                        // The previous mask is recycled before the new asset is loaded and handed
                        // to layer 2.
                        maskBitmap = AssetBitmapLoader.load(activity, mask.getPath());
                        blendLayout.setLayer2Mask(maskBitmap);
                    }
                });
            }
            maskPanel.setLayoutHeight(menuOffset);

            if (subContentLayout.indexOfChild(maskPanel) == -1) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(activity, menuHeight));
                subContentLayout.addView(maskPanel, params);
            }
        }
    }

}

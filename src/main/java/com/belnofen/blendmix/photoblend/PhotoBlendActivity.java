/*
 * Runs the photo-blend screen: it takes a base image (layer 1) from the launching intent, lets the
 * user pick a second image (layer 2), and shows both in a BlendLayout sized to the chosen aspect
 * ratio. Each image is loaded at a capped size and shrunk by BitmapTransform, then handed to the
 * layout and the PhotoBlendMenu. Each layer also gets an 80x80 thumbnail that feeds the blend
 * sub-menu. The main menu's buttons open blend, adjust and mask sub-menus inside subContentLayout,
 * hiding the main menu until closeSubMenu restores it. Saving applies the layout's filter to layer
 * 1 asynchronously and passes the result to saveWithPermission, and destroy recycles every bitmap
 * held here.
 */
package com.belnofen.blendmix.photoblend;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pelvitix.filter.FilterFactory;
import com.pelvitix.filter.core.BaseFilter;
import com.pelvitix.filter.callback.FilterCallback;
import com.pelvitix.filter.model.type.AdjustType;
import com.pelvitix.filter.model.type.FilterType;
import com.pelvitix.util.activity.BaseActivity;
import com.pelvitix.util.activity.BaseAdActivity;
import com.pelvitix.util.app.AppApplication;
import com.pelvitix.util.bitmap.BitmapChecker;
import com.pelvitix.util.bitmap.ThumbnailUtil;
import com.pelvitix.util.bitmap.BitmapTransform;
import com.pelvitix.util.bitmap.BitmapUtil;
import com.pelvitix.util.display.DisplayUtils;
import com.pelvitix.util.storage.file.image.ImageFileUtil;
import com.pelvitix.util.media.load.bitmap.AssetBitmapLoader;
import com.pelvitix.util.media.load.bitmap.ImageLoader;
import com.pelvitix.util.ratio.RatioMode;
import com.pelvitix.util.ratio.RatioUtil;
import com.pelvitix.util.list.AssetItem;
import com.belnofen.blendmix.R;
import com.belnofen.blendmix.blend.BlendLayout;
import com.belnofen.blendmix.menu.AdjustMenu;
import com.belnofen.blendmix.menu.BlendMenu;
import com.belnofen.blendmix.menu.MaskMenu;
import com.belnofen.blendmix.photoblend.menu.PhotoBlendMenu;
import com.belnofen.blendmix.share.ShareActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class PhotoBlendActivity extends BaseAdActivity {

    /*背景*/
    //layer1
    protected Bitmap layer1Bitmap;
    /**
     * Source of layer 1; set in prepare from the intent and replaced whenever loadLayer1 runs.
     */
    private Uri layer1Uri;
    //layer2
    private Uri layer2Uri;
    /**
     * Layer 2 stays null until a picker result arrives; the mode, adjust, flip and save actions
     * refuse to run while it is invalid.
     */
    private Bitmap layer2Bitmap;
    /**
     * Mask decoded from the assets chosen in the mask menu; the previous one is recycled before
     * each new load.
     */
    private Bitmap layer2MaskBitmap;

    //deal action
    private int maxImageSize = 800;

    //deal with ratio mode
    private float layer1Ratio = 0;
    /**
     * Starts as RFREE so that the first setRatioMode(RatioMode.RORI) call from initAds is not
     * skipped by its same-mode check.
     */
    private RatioMode ratioMode = RatioMode.RFREE;
    private float ratioValue = 0;
    /**
     * Container size in pixels and its width/height ratio, filled in initAds and used by
     * setRatioMode to fit the layout inside it.
     */
    private int containerWidth;
    private int containerHeight;
    private float containerRatio;

    private BlendLayout blendLayout;
    private PhotoBlendMenu photoBlendMenu;
    private FrameLayout subContentLayout;

    /**
     * Sub-menus are created on first use and added to subContentLayout; closeSubMenu drops mixView
     * but keeps the other two for reuse.
     */
    private BlendMenu mixView;
    private AdjustMenu effectView;
    private MaskMenu maskView;

    /**
     * Menu sizes in dp (they go through DisplayUtils.dpToPx); both are recomputed in initAds.
     */
    private int menuHeight = 130;
    private int menuContentHeight = 50;
    /**
     * Blocks a second picker launch until onActivityResult gets RESULT_OK, the launch throws, or
     * onResume runs.
     */
    private boolean imagePickPending = false;

    /**
     * 80x80 thumbnails of the two layers, handed to the blend sub-menu when it is built.
     */
    private Bitmap thumb1Bitmap;
    private Bitmap thumb2Bitmap;

    /*统一处理加载图片*/
    private void loadLayer1(Uri uri) {
        // Old bitmaps are recycled first so only one copy of each layer is held. The image is read
        // with its size capped at maxImageSize, then passed through transformToMaxTexture. The
        // ratio and thumbnail change only when that yields a bitmap, but the layout and menu
        // receive the result either way, null included.
        BitmapUtil.recycle(layer1Bitmap);
        BitmapUtil.recycle(thumb1Bitmap);
        layer1Uri = uri;
        layer1Bitmap = ImageLoader.loadFromUri(activity, layer1Uri, maxImageSize);
        layer1Bitmap = BitmapTransform.transformToMaxTexture(layer1Bitmap);
        if (layer1Bitmap != null) {
            layer1Ratio = (float) layer1Bitmap.getWidth() / (float) layer1Bitmap.getHeight();
            thumb1Bitmap = ThumbnailUtil.createThumbnail(layer1Bitmap, 80, 80);
        }

        blendLayout.setLayer1(layer1Bitmap);
        photoBlendMenu.setLayer1Bitmap(layer1Bitmap);
        if (BitmapChecker.isValid(layer1Bitmap) && BitmapChecker.isValid(layer2Bitmap)) {
            // nop
        }
    }

    /**
     * Same steps as loadLayer1 for the second layer, minus the ratio, since only layer 1 drives
     * the RORI aspect.
     */
    private void loadLayer2(Uri uri) {
        BitmapUtil.recycle(layer2Bitmap);
        BitmapUtil.recycle(thumb2Bitmap);
        layer2Uri = uri;
        layer2Bitmap = ImageLoader.loadFromUri(activity, layer2Uri, maxImageSize);
        layer2Bitmap = BitmapTransform.transformToMaxTexture(layer2Bitmap);
        if (layer2Bitmap != null) {
            thumb2Bitmap = ThumbnailUtil.createThumbnail(layer2Bitmap, 80, 80);
        }

        blendLayout.setLayer2(layer2Bitmap);
        photoBlendMenu.setLayer2Bitmap(layer2Bitmap);

        if (BitmapChecker.isValid(layer1Bitmap) && BitmapChecker.isValid(layer2Bitmap)) {
            // nop
        }
    }

    /*按宽高比显示*/
    protected void setRatioMode(RatioMode mode) {
        // A call with the current mode returns at once, so a repeated RORI call keeps the old size
        // even if layer1Ratio has changed since.
        if (ratioMode == mode){
            return;
        }
        ratioMode = mode;
        // RORI takes its ratio from layer 1 instead of from RatioUtil.
        ratioValue = RatioUtil.getRatio(ratioMode);
        if (ratioMode == RatioMode.RORI){
            ratioValue = layer1Ratio;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)blendLayout.getLayoutParams();

        // Fit inside the container: a ratio wider than the container's pins the width, otherwise
        // the height. With a 1080x1080 px container (ratio 1), layer1Ratio 1.5 gives 1080x720
        // (1080/1.5+0.5 = 720.5, cast to 720), and 0.75 gives 810x1080.
        if (ratioValue > containerRatio){ //宽约束
            layoutParams.width = containerWidth;
            layoutParams.height = (int)(containerWidth/ratioValue + 0.5);
        }else {
            layoutParams.width = (int)(containerHeight * ratioValue + 0.5);
            layoutParams.height = containerHeight;
        }
        blendLayout.setLayoutParams(layoutParams);
    }

    //数据的准备工作
    @Override
    protected void prepare(){
        // A shared image (ACTION_SEND with an image/ type) arrives as EXTRA_STREAM; any other
        // action is read from the intent's data. An ACTION_SEND of a non-image type leaves
        // layer1Uri null.
        Intent intent = getIntent(); //处理进来的线程数据
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) { //(图片)
                layer1Uri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
            }
        } else {//(图片)
            if (intent != null && intent.getData() != null) {
                layer1Uri = intent.getData();
            }
        }

        // Without a source image the screen is flagged to finish instead of loading anything.
        if (layer1Uri == null){
            toast.setText(R.string.warning_no_image);
            toast.show();
            finishing = true;
        }
    }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_photoblend;
    }

    @Override
    protected void initViews(){
        blendLayout = (BlendLayout) findViewById(R.id.photoblend_blend);
        photoBlendMenu = (PhotoBlendMenu) findViewById(R.id.photoblend_menu);
        subContentLayout = (FrameLayout) findViewById(R.id.photoblend_menu_subcontent);
        photoBlendMenu.setEnabled(false);
    }

    /**
     * Also runs again from onRequestPermissionsResult when request 16 is granted, reloading layer
     * 1 from layer1Uri.
     */
    @Override
    protected void initData(){
        bannerEnabled = true;
        interstitialEnabled = true;
        confirmExit = true;

        /*获取必要的系统权限*/
        checkWritePermission();

        /*深入相关数据处理*/
        maxImageSize = ((AppApplication) getApplication()).getMaxImageSize();
        // The application's limit is used but never above 1000: a reported 2048 becomes 1000,
        // while 800 stays 800.
        if (maxImageSize > 1000) {
            maxImageSize = 1000;
        }
        layer1Bitmap = ImageLoader.loadFromUri(activity, layer1Uri, maxImageSize);
        // A failed load and a failed transform both flag the screen to finish before any view gets
        // the bitmap.
        if (layer1Bitmap == null) {
            finishing = true;
            return;
        }

        layer1Bitmap = BitmapTransform.transformToMaxTexture(layer1Bitmap);
        if (layer1Bitmap == null) {
            finishing = true;
            return;
        }
        layer1Ratio = (float) layer1Bitmap.getWidth() / (float) layer1Bitmap.getHeight();
        blendLayout.setLayer1(layer1Bitmap);

        thumb1Bitmap = ThumbnailUtil.createThumbnail(layer1Bitmap, 80, 80);

        photoBlendMenu.setLayer1Bitmap(layer1Bitmap);

        // Once a saved image's uri is ready, it is opened in ShareActivity.
        listener = new BaseActivity.ImageCallback() {

            @Override
            public void onImageReady(Uri uri) {
                Intent intent = new Intent(activity, ShareActivity.class);
                intent.setData(uri);
                startActivity(intent);
            }
        };
    }

    @Override
    protected void initListeners(){
        photoBlendMenu.setListener(new MenuListener());

        findViewById(R.id.photoblend_back).setOnClickListener(new ExitClickListener());
        findViewById(R.id.photoblend_share).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveBlend();
            }
        });

    }

    @Override
    protected void initAds(){
        // minSize and maxSize are treated as dp here: the preview area gets minSize, and the menu
        // gets the remainder, less 50 when a banner is shown.
        findViewById(R.id.photoblend_content).getLayoutParams().height = DisplayUtils.dpToPx(activity, minSize);

        menuHeight = maxSize - minSize;
        if (bannerEnabled){
            menuHeight -= 50;
        }

        findViewById(R.id.photoblend_menu).getLayoutParams().height = DisplayUtils.dpToPx(activity, menuHeight);
        menuContentHeight = 50;
        // The content strip stays 50 dp unless that leaves more than half of minSize for the rest,
        // in which case the rest is capped at minSize/2. With minSize 360, maxSize 720 and a
        // banner, menuHeight is 310; 310-50 = 260 > 180, so menuContentHeight becomes 130. With
        // maxSize 640 the menu is 230 dp; 180 is not greater than 180, so the strip stays 50.
        if (menuHeight - menuContentHeight > (minSize/2) ){
            menuContentHeight = menuHeight - minSize/2;
        }

        photoBlendMenu.setLayoutHeight(menuContentHeight);

        // The container is set to a square as wide as the screen's short side, with ratio 1,
        // before the original ratio is applied.
        containerWidth = DisplayUtils.dpToPx(activity, minSize);
        containerHeight = DisplayUtils.dpToPx(activity, minSize);
        containerRatio = 1;

        ratioValue = containerRatio;

        // Relies on layer1Ratio already set by initData; with a ratio of 0, RORI would give a
        // width of 0.
        setRatioMode(RatioMode.RORI);
    }

    @Override
    public void destroy(){
        // Recycles every bitmap this screen holds, the current mask and thumbnails included, then
        // releases the layout.
        BitmapUtil.recycle(layer1Bitmap);
        BitmapUtil.recycle(layer2Bitmap);
        BitmapUtil.recycle(layer2MaskBitmap);
        BitmapUtil.recycle(thumb1Bitmap);
        BitmapUtil.recycle(thumb2Bitmap);
        if (blendLayout != null){
            blendLayout.release();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       // Only successful results are handled, so imagePickPending is cleared here only on
       // RESULT_OK; onResume also clears it.
       if (resultCode == Activity.RESULT_OK) {
            Uri uri = null;
            Bitmap bitmap;
            File file;
            FileOutputStream fos;
            imagePickPending = false;
            // Codes 17 and 18 feed layer 1, and 33 and 34 feed layer 2. Codes 18 and 34 read the
            // fixed file SYS_CAM.jpg in the app's folder, while 17 and 33 read the returned
            // intent.
            switch (requestCode) {
                case 18:
                    loadLayer1(ImageFileUtil.getUri(activity.getPackageName(), "SYS_CAM.jpg"));
                    break;
                case 17:
                    // A returned uri is used as is. If only an extras bitmap under "data" comes
                    // back, it is written as JPEG at quality 100 to SYS_CAM.jpg and that file's
                    // uri is used. A write error shows a storage warning and loads nothing. A null
                    // data intent leaves uri null and still reaches loadLayer1.
                    if (data != null && data.getData() != null){
                        uri = data.getData();
                    }else if (data != null && data.getExtras() != null){
                        try{
                            bitmap = (Bitmap) data.getExtras().get("data");
                            file = ImageFileUtil.getFile(activity.getPackageName(), "SYS_CAM.jpg");
                            fos = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.close();
                            uri = Uri.fromFile(file);
                            bitmap.recycle();
                        }catch (Exception e){
                            toast.setText(R.string.warning_no_sdmemory);
                            toast.show();
                            break;
                        }
                    }else if (data != null){
                        toast.setText(R.string.warning_no_image);
                        toast.show();
                        break;
                    }
                    loadLayer1(uri);
                    break;
                case 34:
                    loadLayer2(ImageFileUtil.getUri(activity.getPackageName(), "SYS_CAM.jpg"));
                    break;
                case 33:
                    // Same handling as code 17, loading into layer 2.
                    if (data != null && data.getData() != null){
                        uri = data.getData();
                    }else if (data != null && data.getExtras() != null){
                        try{
                            bitmap = (Bitmap) data.getExtras().get("data");
                            file = ImageFileUtil.getFile(activity.getPackageName(), "SYS_CAM.jpg");
                            fos = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.close();
                            uri = Uri.fromFile(file);
                            bitmap.recycle();
                        }catch (Exception e){
                            toast.setText(R.string.warning_no_sdmemory);
                            toast.show();
                            break;
                        }
                    }else if (data != null){
                        toast.setText(R.string.warning_no_image);
                        toast.show();
                        break;
                    }
                    loadLayer2(uri);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open sub-menu and reaches the base class only when none is open.
        // The method returns false for every key and ignores the base result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (subContentLayout.getChildCount() > 0){
                closeSubMenu();
            }else{
                super.onKeyDown(keyCode, event);
            }
        }
        return false;
    }



    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        // Request 16 reruns initData when its first permission is granted; a refusal shows a
        // warning and closes the screen. Other codes go to the base class.
        switch (requestCode){
            case 16:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initData();
                }else{
                    toast.setText(R.string.warning_no_readwritepermission);
                    toast.show();
                    finish();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    /**
     * Receives main-menu presses; the blend, adjust and flip actions do nothing but warn until
     * layer2Bitmap is valid.
     */
    public class MenuListener implements PhotoBlendMenu.MenuListener {

        @Override
        public void onLayerClick() {
            // The picker opens only if write permission is already held when pressed; a press
            // while it is missing just triggers the check.
            checkWritePermission();
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    !imagePickPending) {
                try {
                    imagePickPending = true;
                    Intent intentSelect2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intentSelect2.setType("image/*");
                    intentSelect2.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intentSelect2, 33);
                }catch (Exception e){
                    toast.setText(R.string.warning_no_gallery);
                    toast.show();
                    imagePickPending = false;
                }
            }
        }

        @Override
        public void onModeClick() {
            if (BitmapChecker.isInvalid(layer2Bitmap)) {
                toast.setText(R.string.warnning_no_layer2);
                toast.show();
                return;
            }

            // The main menu is hidden while a sub-menu covers its area; closeSubMenu shows it
            // again.
            photoBlendMenu.setVisibility(View.INVISIBLE);
            if (mixView == null){
                mixView = new BlendMenu(activity);
                // Thumbnails are passed only when the view is created; the reset in closeSubMenu
                // makes sure later layer changes are picked up.
                mixView.setBitmaps(thumb1Bitmap, thumb2Bitmap);
                mixView.setListener(new BlendMenu.BlendMenuListener() {
                    @Override
                    public void onConfirm() {
                        closeSubMenu();
                    }

                    @Override
                    public void onStrengthChanged(int value) {
                        // The slider value is scaled to a fraction, so 75 becomes 0.75.
                        blendLayout.setBlendMix(value / 100.0f);
                    }

                    @Override
                    public void onModeSelected(FilterType type) {
                        blendLayout.setBlendType(type);
                    }
                });
            }
            // The list gets the content strip height and the rest of the menu, e.g. 50 and 180 for
            // a 230 dp menu.
            mixView.setListLayout(menuContentHeight, menuHeight -menuContentHeight);
            // Checking the child index keeps a repeated press from adding the same view twice.
            if (subContentLayout.indexOfChild(mixView) == -1) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(activity, menuHeight));
                subContentLayout.addView(mixView, params);
            }
        }

        @Override
        public void onAdjustClick() {
            if (BitmapChecker.isInvalid(layer2Bitmap)) {
                toast.setText(R.string.warnning_no_layer2);
                toast.show();
                return;
            }

            photoBlendMenu.setVisibility(View.INVISIBLE);
            // The adjust menu is not nulled by closeSubMenu, so this instance and its listener are
            // reused on later opens.
            if (effectView == null){
                effectView = new AdjustMenu(activity);
                effectView.setListener(new AdjustMenu.AdjustListener() {
                    @Override
                    public void onConfirm() {
                        closeSubMenu();
                    }

                    @Override
                    public void onAdjust(AdjustType type, int value) {
                        blendLayout.applyAdjustment(type, value);
                    }
                });
            }
            effectView.setLayoutHeight(menuContentHeight);
            if (subContentLayout.indexOfChild(effectView) == -1) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(activity, menuHeight));
                subContentLayout.addView(effectView, params);
            }
        }

        @Override
        public void onFlipHorizontalClick() {
            if (BitmapChecker.isInvalid(layer2Bitmap)) {
                toast.setText(R.string.warnning_no_layer2);
                toast.show();
                return;
            }
            blendLayout.flipLayer2Horizontal();
        }

        @Override
        public void onFlipVerticalClick() {
            if (BitmapChecker.isInvalid(layer2Bitmap)) {
                toast.setText(R.string.warnning_no_layer2);
                toast.show();
                return;
            }
            blendLayout.flipLayer2Vertical();
        }

        @Override
        public void onMaskClick() {
            // Unlike the other sub-menus, this one opens without a second layer.
            photoBlendMenu.setVisibility(View.INVISIBLE);
            if (maskView == null) {
                maskView = new MaskMenu(activity);
                maskView.setListener(new MaskMenu.MaskMenuListener() {
                    @Override
                    public void onConfirm() {
                        closeSubMenu();
                    }

                    @Override
                    public void onMaskSelected(AssetItem mask) {
                        // The old mask is recycled before the new asset loads, so only one mask
                        // bitmap is held.
                        BitmapUtil.recycle(layer2MaskBitmap);
                        layer2MaskBitmap = AssetBitmapLoader.load(activity, mask.getPath());
                        blendLayout.setLayer2Mask(layer2MaskBitmap);
                    }
                });
            }
            maskView.setLayoutHeight(menuContentHeight);
            if (subContentLayout.indexOfChild(maskView) == -1) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(activity, menuHeight));
                subContentLayout.addView(maskView, params);
            }
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Any resume clears the picker guard, and the blend is redrawn.
        imagePickPending = false;
        blendLayout.updateBlend();
    }


    @Override
    protected void configure(){
        // Turns on banner, interstitial and app-open ads and exit confirmation; initData sets all
        // but the app-open flag again.
        bannerEnabled = true;
        interstitialEnabled = true;
        appOpenEnabled = true;
        confirmExit = true;
    }


    protected void saveBlend(){
        // Nothing is saved without layer 2, and the saving flag drops repeat presses while a save
        // is under way.
        if (BitmapChecker.isInvalid(layer2Bitmap)) {
            toast.setText(R.string.warnning_no_layer2);
            toast.show();
            return;
        }
        if (saving) {
            return;
        }
        saving = true;

        // nextInt(100) yields 0..99, and 10 of those (0, 10, ..., 90) are multiples of 10, so the
        // app-open ad shows on about one save in ten.
        if (new Random().nextInt(100) % 10 == 0){
            showAppOpenAd();
        }

        showProgress();

        // The layout's current filter is applied to layer 1 asynchronously. The result is stored
        // in the base class's bitmap field and then passed on through saveWithPermission.
        BaseFilter filter = blendLayout.getFilter();
        FilterFactory.applyFilterAsync(layer1Bitmap, filter, new FilterCallback() {
            @Override
            public void onResult(Bitmap newBitmap) {
                bitmap = newBitmap;
                saveWithPermission();
            }
        });
    }


    protected void closeSubMenu(){
        // Only mixView is nulled; the adjust and mask menus keep their instances.
        subContentLayout.removeAllViews();
        photoBlendMenu.setVisibility(View.VISIBLE);
        mixView = null;
    }

}

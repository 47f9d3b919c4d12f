/*
 * Launcher screen with three buttons: two choose which editor activity the next picked image opens
 * in, and the third starts AppsActivity. The editor buttons use EditorClickListener, which records
 * its target in the shared editor field and then passes the click on to the inherited
 * GalleryClickListener. onImagePicked later reads that field to build the intent, so the last
 * editor button pressed decides where the image goes.
 */
package com.belnofen.blendmix.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belnofen.blendmix.R;
import com.belnofen.blendmix.layermix.LayerMixActivity;
import com.belnofen.blendmix.photoblend.PhotoBlendActivity;
import com.pelvitix.util.activity.apps.AppsActivity;
import com.pelvitix.util.activity.single.SingleInstanceActivity;

/**
 * The launcher screen: pick a photo for Photo Blend or Layer Mix, or see the maker's other apps.
 */
public class HomeActivity extends SingleInstanceActivity {
    // The screen the picked photo opens in.
    private Class<?> editor;

    @Override
    protected void configure() {
        // Flags read by SingleInstanceActivity; this class only sets them.
        bannerEnabled = true;
        interstitialEnabled = true;
        confirmExit = true;
    }

    @Override
    protected void prepare() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.home_photoblend).setOnClickListener(new EditorClickListener(PhotoBlendActivity.class));
        findViewById(R.id.home_layermix).setOnClickListener(new EditorClickListener(LayerMixActivity.class));
        findViewById(R.id.home_apps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, AppsActivity.class));
            }
        });
    }

    @Override
    protected void initAds() {
    }

    @Override
    protected void onImagePicked(Uri imageUri) {
        // The picked image travels as the intent's data Uri; editor holds whatever the last editor
        // button stored.
        Intent intent = new Intent(activity, editor);
        intent.setData(imageUri);
        startActivity(intent);
    }

    @Override
    public void destroy() {
    }

    private class EditorClickListener extends GalleryClickListener {
        private final Class<?> target;

        EditorClickListener(Class<?> target) {
            this.target = target;
        }

        @Override
        public void onClick(View v) {
            // Set before super.onClick, so the field already holds the target when onImagePicked
            // reads it.
            editor = target;
            super.onClick(v);
        }
    }
}

/*
 * Provides a base screen that runs subclass setup hooks in a fixed order, records screen metrics,
 * and offers shared helpers for a progress dialog, exit confirmation, storage permission, picking
 * an image and saving a bitmap. onCreate fills the shared fields, calls prepare, then runs the
 * layout and init hooks, checking finishing between steps. Picked images arrive in
 * onActivityResult and are handed to onImagePicked. saveWithPermission checks storage permission
 * before saveBitmapToGallery writes bitmap on a worker thread, asks the media scanner to index the
 * file, and then calls the ImageCallback listener. Most warnings reuse one toast instance, which
 * is cancelled on pause.
 */
package com.pelvitix.util.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.analytics.event.EventLogger;
import com.pelvitix.util.R;
import com.pelvitix.util.app.AppApplication;
import com.pelvitix.util.bitmap.BitmapUtil;
import com.pelvitix.util.lifecycle.ActivityContract;
import com.pelvitix.util.naming.FileNameUtil;
import com.pelvitix.util.progress.ProgressFragment;
import com.pelvitix.util.screen.ScreenUtil;
import com.pelvitix.util.storage.file.image.ImageFileUtil;
import com.pelvitix.util.version.SdkVersion;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class BaseActivity extends FragmentActivity implements ActivityContract {

    /**
     * The progress dialog now shown, or null; showProgress and hideProgress keep at most one
     * tracked at a time.
     */
    private ProgressFragment progressFragment;
    /**
     * Built once by checkWritePermission and then reused, so repeated calls show the same dialog
     * instead of stacking new ones.
     */
    private AlertDialog permissionDialog;

    protected AppApplication app;
    protected Activity activity;
    protected Toast toast;


    /**
     * A subclass can set this in prepare or in any init hook to skip the remaining onCreate steps;
     * onCreate then calls finish.
     */
    protected boolean finishing = false;

    //ui info
    protected int statusBarHeight = 0;
    protected int navBarHeight = 0;
    protected int minSize = 0;
    protected int maxSize = 0;
    protected boolean isTablet = false;

    /**
     * When true, the back key asks for confirmation in a dialog before finishing; when false, it
     * finishes at once.
     */
    protected boolean confirmExit = false;


    //gallery
    private boolean galleryOpening = false;
    private boolean resumed = false;

    //save
    protected boolean saving = false;
    /**
     * The image that saveBitmapToGallery writes; it is recycled during the save, so it must be set
     * again before the next save.
     */
    protected Bitmap bitmap = null;
    /**
     * Decides both the compression format and the file extension: PNG gives .png, and any other
     * value gives .jpg.
     */
    protected Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    /**
     * Receives the saved file's Uri on the save worker thread, and only after a successful write;
     * when null, nobody is told.
     */
    protected ImageCallback listener;

    /**
     * Runs first among the hooks, after app, activity, toast and the screen metrics are set and
     * before setContentView.
     */
    protected abstract void prepare();
    protected abstract int getLayoutId();
    protected abstract void initViews();
    protected abstract void initData();
    protected abstract void initListeners();
    protected abstract void initAds();

    /**
     * Called first in onDestroy, before the toast is dropped and the content view is replaced.
     */
    @Override
    public abstract void destroy();

    /**
     * Hook for subclasses; receives the Uri from a gallery pick (request code 1) or the
     * SYS_CAM.jpg location (request code 2), and receives null when a gallery result came back
     * with no intent.
     */
    protected void onImagePicked(Uri imageUri) {

    }

    /**
     * Replaces any tracked progress dialog with a new one shown under the tag "process"; fragment
     * manager exceptions, such as a commit after state is saved, are swallowed so the caller never
     * sees them.
     */
    protected void showProgress() {
        try {
            // Removing the old fragment first keeps a single dialog on screen and a single
            // reference in progressFragment.
            if (this.progressFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(this.progressFragment);
                transaction.addToBackStack(null);
                transaction.commit();
                this.progressFragment = null;
            }

            if (this.progressFragment == null) {
                this.progressFragment = new ProgressFragment();
                Bundle args = new Bundle();
                this.progressFragment.setArguments(args);
            }
            this.progressFragment.show(getSupportFragmentManager(), "process");
        } catch (Exception e) {

        }
    }

    /**
     * Dismisses and removes the tracked dialog and clears the field, so a second call does
     * nothing; onPause and the save thread both call it.
     */
    protected void hideProgress() {
        try {
            if (this.progressFragment != null) {
                this.progressFragment.dismiss();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                transaction.remove(this.progressFragment);
                transaction.addToBackStack(null);
                transaction.commit();
                this.progressFragment = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * checkWritePermission may show a dialog or start a request, but the save starts only if the
     * permission is already granted at this moment.
     */
    public void saveWithPermission() {
        checkWritePermission();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            saveBitmapToGallery();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancel, is ignored and onImagePicked is not
        // called.
        if (resultCode == RESULT_OK) {
            Uri imagePath = null;
            switch (requestCode) {
                // Request code 1 comes from GalleryClickListener; a returned Uri is used directly,
                // or else a Bitmap under the "data" extra is written out and its file Uri is used.
                case 1:
                    if(data != null) {
                        if (data.getData() != null) {
                            imagePath = data.getData();
                        }
                        else if (data.getExtras() != null) {
                            try {
                                // The Bitmap is compressed as a JPEG at quality 100 into the same
                                // SYS_CAM.jpg path that request code 2 reads, then recycled once
                                // written.
                                Bitmap bitmap = (Bitmap) data.getExtras().get("data");

                                File file = ImageFileUtil.getFile(activity.getPackageName(), "SYS_CAM.jpg");
                                FileOutputStream fos = new FileOutputStream(file);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                fos.close();
                                imagePath = Uri.fromFile(file);
                                bitmap.recycle();
                            } catch (Exception e) {
                                // Any failure above, including a missing extra that leaves bitmap
                                // null, shows the storage warning and breaks out so onImagePicked
                                // is not called.
                                toast.setText(R.string.warning_no_sdmemory);
                                toast.show();
                                break;
                            }
                        }
                        else {
                            // With neither a Uri nor extras, the user is warned and onImagePicked
                            // is skipped.
                            toast.setText(R.string.warning_no_image);
                            toast.show();
                            break;
                        }
                    }
                    // Reached with imagePath still null when data itself was null.
                    onImagePicked(imagePath);
                    break;

                // Request code 2 ignores the result intent and reads the image from the fixed
                // SYS_CAM.jpg Uri given by ImageFileUtil.
                case 2:
                    Uri cameraUri = ImageFileUtil.getUri(activity.getPackageName(), "SYS_CAM.jpg");
                    onImagePicked(cameraUri);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before any content is set, so it comes before the
        // setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawable(null);

        // Screen metrics are filled before prepare so every hook can read them.
        minSize = ScreenUtil.getMinSize(this);
        statusBarHeight = ScreenUtil.getStatusBarHeight(this);

        maxSize = ScreenUtil.getMaxSize(this);
        navBarHeight = ScreenUtil.getNavBarHeight(this);

        // Worked example: maxSize 1280 and minSize 720 differ by 560, which is above 300, so
        // isTablet becomes true; 800 and 600 differ by 200 and leave it false.
        if (maxSize - minSize > 300)
            isTablet = true;

        // The cast throws ClassCastException unless the application class is AppApplication or a
        // subclass of it.
        app = (AppApplication) getApplication();
        activity = this;

        // One Toast is created with empty text and reused; callers set its text and show it, so
        // warnings share one toast instead of queueing several.
        toast = Toast.makeText(this, "", Toast.LENGTH_LONG);

        prepare();

        // Each step checks finishing again, so a hook that sets it stops every later step, and
        // finish runs once at the end.
        if (!finishing) {
            setContentView(getLayoutId());
        }

        if (!finishing) {
            initViews();
        }

        if (!finishing) {
            initData();
        }

        if (!finishing) {
            initListeners();
        }

        if (!finishing) {
            initAds();
        }

        if (finishing) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The subclass hook runs while the toast and the views are still in place.
        destroy();

        // Cancel and drop the toast
        toast.cancel();
        toast = null;
        progressFragment = null;
        // Swapping in R.layout.activity_null detaches the old view tree from the window before the
        // activity is destroyed.
        setContentView(R.layout.activity_null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled, and the method returns false for every key.
        if (keyCode==KeyEvent.KEYCODE_BACK) {
            if (confirmExit) {
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.exit_detail)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                BaseActivity.this.finish();
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            }
            else {
                finish();
            }
        }

        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pending warnings and the progress dialog do not outlive the pause.
        toast.cancel();
        hideProgress();

        EventLogger.onPause(this);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // storage permission request
            case 16:
                // Request code 16 matches checkWritePermission. Only a denial or an interrupted
                // request is reported, and a grant does not resume a pending save or pick.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    toast.setText(R.string.warning_no_readwritepermission);
                    toast.show();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventLogger.onResume(this);

        // Clearing galleryOpening here lets the picker open again after the user returns from it.
        galleryOpening = false;
        resumed = false;
    }

    /**
     * Runs on a new thread and expects bitmap to be set. It writes to <external
     * storage>/<app_name>/<new name>.png or .jpg, then clears saving, hides progress and, once the
     * file is written, calls the listener on this worker thread.
     */
    protected void saveBitmapToGallery() {
        // Compression and file output run on this worker thread so the main thread is not blocked.
        Thread thread = new Thread(new Runnable(){
            @Override
            public void run() {
                // The folder is named by the app_name string under the external storage root;
                // mkdir creates only that one level.
                File saveFilePath = new File(Environment.getExternalStorageDirectory().getPath() + "/" + BaseActivity.this.getResources().getString(R.string.app_name) + "/");

                if (!saveFilePath.exists())
                    saveFilePath.mkdir();

                // FileNameUtil.newFileName supplies the base name; only PNG gets .png, while JPEG
                // and every other format get .jpg.
                String imagePath = saveFilePath.getAbsolutePath() + "/" + FileNameUtil.newFileName();
                if (compressFormat == Bitmap.CompressFormat.PNG)
                    imagePath += ".png";
                else
                    imagePath += ".jpg";


                boolean saved = false;
                try {
                    // Quality 100 is ignored for PNG; the Bitmap is recycled right after
                    // compressing, before the stream is flushed and closed.
                    FileOutputStream out = new FileOutputStream(imagePath);
                    bitmap.compress(compressFormat, 100, out);
                    BitmapUtil.recycle(bitmap);
                    out.flush();
                    out.close();
                    saved = true;
                } catch (FileNotFoundException e) {
                    // On an open or write error, saved stays false and the listener is not called.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // When SdkVersion.isAtMost(JELLY_BEAN_MR2) holds, a media-mounted broadcast covers
                // the whole external storage root; otherwise only this file is scanned, through
                // both MediaScannerConnection and a scan-file broadcast.
                if (SdkVersion.isAtMost(Build.VERSION_CODES.JELLY_BEAN_MR2))
                    getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                else {
                    MediaScannerConnection.scanFile(getApplication(), new String[] { imagePath }, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(final String path, final Uri uri) {
                                    // The failure toast appears only when the scanner reports a
                                    // null path or Uri. The scanner calls back on a binder thread,
                                    // so the toast is made on the main thread.
                                    if (path == null || uri == null)
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                Toast.makeText(getApplication(), getApplication().getResources().getString(R.string.warning_failed_save), Toast.LENGTH_LONG).show();
                                            }
                                        });
                                }
                            });

                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(new File(imagePath)));
                    getApplication().sendBroadcast(intent);
                }

                // The listener gets the Uri only when the write above succeeded.
                Uri imageUri = Uri.fromFile(new File(imagePath));
                // The progress dialog is hidden and saving is cleared whether or not the write
                // succeeded.
                hideProgress();
                saving = false;

                if (saved && imageUri != null && !imageUri.equals("") && listener != null) {
                    listener.onImageReady(imageUri);
                }
            }
        });

        thread.start();
    }

    /**
     * Acts only when SdkVersion.isAbove(LOLLIPOP_MR1) holds and the storage write permission is
     * missing; otherwise it does nothing.
     */
    public void checkWritePermission() {
        if (SdkVersion.isAbove(Build.VERSION_CODES.LOLLIPOP_MR1) &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // shouldShowRequestPermissionRationale returns false both before the first request and
            // after a permanent denial, and either way this branch shows the settings dialog
            // instead of the system prompt; when it returns true, request code 16 is sent and
            // answered in onRequestPermissionsResult.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (permissionDialog == null) {
                    permissionDialog = new AlertDialog.Builder(activity)
                            .setMessage(R.string.permission_readwrite_detail)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // If no activity handles the app details settings screen,
                                    // startActivity throws and the user sees a warning instead.
                                    try {
                                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.parse("package:" + BaseActivity.this.getPackageName());
                                        intent.setData(uri);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        dialog.dismiss();

                                        toast.setText(R.string.warning_no_settings);
                                        toast.show();
                                    }
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();

                                    toast.setText(R.string.warning_no_readwritepermission);
                                    toast.show();
                                }
                            })
                            .create();
                }
                // The cached dialog is shown only if it is not already visible, so repeated taps
                // do not reopen it.
                if (!permissionDialog.isShowing()) {
                    permissionDialog.show();
                }
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        16);
            }
        }
    }

    /**
     * Inner class so it can reach the activity's toast, the galleryOpening flag and
     * startActivityForResult; attach it to a view that should open the picker.
     */
    public class GalleryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            checkWritePermission();
            // The picker opens only when permission is granted now and no picker is already
            // pending; galleryOpening stays true until onResume clears it.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && !galleryOpening) {
                try {
                    galleryOpening = true;
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    BaseActivity.this.startActivityForResult(intent, 1);

                } catch(Exception e) {
                    toast.setText(R.string.warning_no_gallery);
                    toast.show();
                    // Reset on failure so a later tap can try again.
                    galleryOpening = false;
                }
            }
        }
    }

    /**
     * Callback for a finished save; onImageReady runs on the save worker thread, so UI work inside
     * it must be posted to the main thread.
     */
    public interface ImageCallback {
        void onImageReady(Uri uri);
    }
}

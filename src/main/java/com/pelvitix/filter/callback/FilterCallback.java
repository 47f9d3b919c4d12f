/*
 * A single method, onResult, through which a finished bitmap is handed back.
 */
package com.pelvitix.filter.callback;

import android.graphics.Bitmap;

public interface FilterCallback {
    void onResult(Bitmap result);
}

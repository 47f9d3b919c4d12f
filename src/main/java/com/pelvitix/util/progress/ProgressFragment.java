/*
 * A dialog fragment that wraps an indeterminate progress dialog.
 */
package com.pelvitix.util.progress;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A spinner shown while an image is being saved; it can't be cancelled by the user.
 */
public class ProgressFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        // Set on the fragment so that it applies to the dialog it shows, blocking the back press
        // and outside taps; the caller must dismiss it.
        setCancelable(false);
        return dialog;
    }
}

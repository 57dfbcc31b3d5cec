/*
 * An empty DialogFragment with only the required no-argument constructor.
 */
package com.pelredor.dadainan.fragment.dialog;

import android.support.v4.app.DialogFragment;

public class ReleaseTipDialog extends DialogFragment {

    public ReleaseTipDialog() {
    }
}

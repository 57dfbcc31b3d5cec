/*
 * A dialog that collects a payee account and a real name and passes both, trimmed, to one
 * registered listener when the positive button is pressed. onCreateDialog inflates the form, keeps
 * final references to its two EditTexts for the click handler, and builds an AlertDialog. The
 * negative button only dismisses the dialog.
 */
package com.pelredor.dadainan.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.pelredor.dadainan.R;

/**
 * 申请退款: 填写收款支付宝账号和真实姓名, 点确定后交给 OnOkClickListener。
 */
public class RefundDialogFragment extends DialogFragment {

    /**
     * Only one listener is kept, so a second addOnOkClickListener call replaces the first.
     */
    private OnOkClickListener listener;

    public void addOnOkClickListener(OnOkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the AlertDialog provides the container through
        // setView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_refund, null);
        final EditText etAccount = view.findViewById(R.id.et_payee_account);
        final EditText etName = view.findViewById(R.id.et_payee_name);
        return new AlertDialog.Builder(getActivity())
                .setTitle("申请退款")
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If no listener is registered, the button only closes the dialog and the
                        // typed input is dropped.
                        if (listener != null) {
                            // Both values are trimmed before the listener receives them, so " abc
                            // " arrives as "abc".
                            listener.onOkClicked(etAccount.getText().toString().trim(), etName.getText().toString().trim());
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public interface OnOkClickListener {
        void onOkClicked(String account, String name);
    }
}

// Stand-in for CircleDialog (com.mylhyl.circledialog): a Builder that shows a framework AlertDialog.
package com.mylhyl.circledialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigTitle;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TitleParams;

public final class CircleDialog {

    private CircleDialog() {
    }

    public static class Builder {
        private final FragmentActivity activity;
        private final DialogParams dialogParams = new DialogParams();
        private final TitleParams titleParams = new TitleParams();
        private final ButtonParams negativeParams = new ButtonParams();
        private final ButtonParams positiveParams = new ButtonParams();
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private float width = 0.9f;
        private String title;
        private Integer titleColor;
        private String text;
        private String[] items;
        private AdapterView.OnItemClickListener itemListener;
        private String negative;
        private View.OnClickListener negativeListener;
        private String positive;
        private View.OnClickListener positiveListener;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setCancelable(boolean cancel) {
            cancelable = cancel;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        /** 屏幕宽度的比例 */
        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setItems(String[] items, AdapterView.OnItemClickListener listener) {
            this.items = items;
            this.itemListener = listener;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            negative = text;
            negativeListener = listener;
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            positive = text;
            positiveListener = listener;
            return this;
        }

        public Builder configDialog(ConfigDialog config) {
            config.onConfig(dialogParams);
            return this;
        }

        public Builder configTitle(ConfigTitle config) {
            config.onConfig(titleParams);
            return this;
        }

        public Builder configNegative(ConfigButton config) {
            config.onConfig(negativeParams);
            return this;
        }

        public Builder configPositive(ConfigButton config) {
            config.onConfig(positiveParams);
            return this;
        }

        public AlertDialog show() {
            // This stub shows and returns a framework AlertDialog, while CircleDialog builds its
            // own layout in a DialogFragment. Of the config callbacks, only the title height, the
            // dialog animation, corner radius and padding, and the button text colour take effect.
            AlertDialog.Builder b = new AlertDialog.Builder(activity);
            // A title height of 0 drops the title altogether; no other title setting from
            // configTitle is read.
            if (title != null && titleParams.height != 0) {
                b.setTitle(title);
            }
            if (text != null) {
                b.setMessage(text);
            }
            if (items != null) {
                b.setItems(items, (d, which) -> {
                    if (itemListener != null) {
                        ListView list = ((AlertDialog) d).getListView();
                        itemListener.onItemClick(list, list.getChildAt(which - list.getFirstVisiblePosition()), which, which);
                    }
                });
            }
            if (negative != null) {
                b.setNegativeButton(negative, buttonClick(negativeListener));
            }
            if (positive != null) {
                b.setPositiveButton(positive, buttonClick(positiveListener));
            }
            b.setCancelable(cancelable);
            AlertDialog dialog = b.create();
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = dialog.getWindow();
            if (dialogParams.animStyle != 0) {
                window.setWindowAnimations(dialogParams.animStyle);
            }
            dialog.show();

            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dialogParams.radius);
            window.setBackgroundDrawable(background);
            int[] p = dialogParams.mPadding;
            if (p != null && p.length == 4) {
                window.getDecorView().setPadding(p[0], p[1], p[2], p[3]);
            }
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            window.setLayout((int) (dm.widthPixels * width), ViewGroup.LayoutParams.WRAP_CONTENT);
            if (titleColor != null) {
                View titleView = dialog.findViewById(activity.getResources().getIdentifier("alertTitle", "id", "android"));
                if (titleView instanceof TextView) {
                    ((TextView) titleView).setTextColor(titleColor);
                }
            }
            tint(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeParams);
            tint(dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveParams);
            return dialog;
        }

        private static DialogInterface.OnClickListener buttonClick(View.OnClickListener listener) {
            return (d, which) -> {
                if (listener != null) {
                    listener.onClick(((AlertDialog) d).getButton(which));
                }
            };
        }

        private static void tint(Button button, ButtonParams params) {
            if (button != null && params.textColor != 0) {
                button.setTextColor(params.textColor);
            }
        }
    }
}

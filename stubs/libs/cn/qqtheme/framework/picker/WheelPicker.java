// Stand-in for AndroidPicker (cn.qqtheme.framework): common bottom dialog (cancel, title, submit, wheels) of the pickers.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class WheelPicker {

    protected final Activity activity;
    protected boolean cycleDisable;
    protected boolean useWeight;
    protected boolean resetWhileWheel = true;
    private boolean canceledOnTouchOutside = true;
    private boolean cancelVisible = true;
    private String submitText = "确定";
    private String titleText = "";
    private int submitTextSize;
    private int submitTextColor;
    private int topLineColor = 0xFFDDDDDD;
    private int topPadding;
    private int textSize;
    private int textColor;
    private Dialog dialog;
    private TextView titleView;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /**
     * Does nothing in this stub, while AndroidPicker uses it to size the wheel's divider line.
     */
    public void setDividerRatio(float ratio) {
    }

    /**
     * Does nothing in this stub, while AndroidPicker uses it to shade the wheel above and below
     * the selection.
     */
    public void setShadowColor(int color, int alpha) {
    }

    /**
     * Does nothing in this stub, while AndroidPicker uses it to colour the wheel's divider line.
     */
    public void setLineColor(int color) {
    }

    public void setResetWhileWheel(boolean reset) {
        resetWhileWheel = reset;
    }

    /** sp */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setSubmitTextSize(int submitTextSize) {
        this.submitTextSize = submitTextSize;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    public void setCancelVisible(boolean cancelVisible) {
        this.cancelVisible = cancelVisible;
    }

    public void setSubmitText(String submitText) {
        this.submitText = submitText;
    }

    /** px */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }

    protected abstract View makeCenterView();

    protected abstract void onSubmit();

    protected NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker gained setTextColor and setTextSize in API 29, so on older devices this
        // stub drops the text colour and size, while AndroidPicker applies them on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            if (textColor != 0) {
                wheel.setTextColor(textColor);
            }
            if (textSize > 0) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, activity.getResources().getDisplayMetrics()));
            }
        }
        return wheel;
    }

    /** 底部弹出：顶栏（取消、标题、提交）、分隔线、滚轮 */
    public void show() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(activity);
        top.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setBackgroundColor(Color.TRANSPARENT);
        cancel.setVisibility(cancelVisible ? View.VISIBLE : View.INVISIBLE);
        cancel.setOnClickListener(v -> dialog.dismiss());
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(titleText);
        Button submit = new Button(activity);
        submit.setText(submitText);
        submit.setBackgroundColor(Color.TRANSPARENT);
        if (submitTextSize > 0) {
            submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, submitTextSize);
        }
        if (submitTextColor != 0) {
            submit.setTextColor(submitTextColor);
        }
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            onSubmit();
        });
        top.addView(cancel);
        top.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(submit);
        root.addView(top);

        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        View center = makeCenterView();
        center.setPadding(0, topPadding, 0, 0);
        root.addView(center, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}

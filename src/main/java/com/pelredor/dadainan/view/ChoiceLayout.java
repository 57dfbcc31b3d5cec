/*
 * Builds a vertical grid of text buttons from a list of labels, three per row with equal widths,
 * and keeps one highlight that moves when a button is tapped. Subclasses call setChoices with
 * their labels, keep their own list in the same order, and map the position given to onChosen back
 * to their data; the selected field is shared with them. After setChoices nothing is highlighted
 * until setDefaultPositon is called or a button is tapped.
 */
package com.pelredor.dadainan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选按钮组: 每项一个按钮, 每行 3 个, 始终只选中一个, 点选时调用 onChosen。
 */
public abstract class ChoiceLayout extends LinearLayout {
    private static final int COLUMNS = 3;
    private final List<TextView> buttons = new ArrayList<>();
    /**
     * -1 means no highlight; any other value is an index into buttons.
     */
    protected int selected = -1;

    public ChoiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    protected abstract void onChosen(int position);

    protected void setChoices(List<String> labels) {
        removeAllViews();
        buttons.clear();
        // Reset before rebuilding, so setDefaultPositon never tries to unpaint a button from the
        // old list.
        selected = -1;
        LinearLayout row = null;
        for (int i = 0; i < labels.size(); i++) {
            // Every third index starts a new horizontal row; with no labels no row is made, and
            // the filler loop below does nothing either.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final int position = i;
            TextView button = new TextView(getContext());
            button.setText(labels.get(i));
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int pad = dp(8);
            button.setPadding(pad, pad, pad, pad);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The highlight moves first, so onChosen already sees the new selected value.
                    setDefaultPositon(position);
                    onChosen(position);
                }
            });
            // Width 0 with weight 1 splits each row into equal thirds.
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(dp(4), dp(4), dp(4), dp(4));
            row.addView(button, lp);
            buttons.add(button);
            paint(button, false);
        }
        // 最后一行补空位, 使按钮宽度一致
        for (int i = labels.size(); i % COLUMNS != 0; i++) {
            // Example: with 4 labels, row two holds index 3 and then fillers for i = 4 and i = 5;
            // the loop stops at 6.
            row.addView(new View(getContext()), new LayoutParams(0, 0, 1));
        }
    }

    /**
     * 只选中 position, 不回调。
     */
    public void setDefaultPositon(int position) {
        // Out-of-range positions are ignored and the current highlight stays; with no buttons,
        // every position is out of range.
        if (position < 0 || position >= buttons.size()) {
            return;
        }
        if (selected >= 0) {
            paint(buttons.get(selected), false);
        }
        selected = position;
        paint(buttons.get(selected), true);
    }

    private void paint(TextView button, boolean checked) {
        button.setSelected(checked);
        button.setBackgroundColor(checked ? 0xFFFF9800 : 0xFFF0F0F0);
        button.setTextColor(checked ? 0xFFFFFFFF : 0xFF333333);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: at density 2.5, dp(3) is 7.5 + 0.5 = 8; at density 2.75,
        // dp(8) is 22 + 0.5 = 22.5, cast down to 22.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

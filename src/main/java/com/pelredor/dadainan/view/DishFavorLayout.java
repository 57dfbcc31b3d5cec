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
 * 菜品口味选择: 每个口味一个按钮, 每行 3 个, 始终只选中一个, 点选时回调监听器。
 */
public class DishFavorLayout extends LinearLayout {
    private static final int COLUMNS = 3;
    private List<String> favors;
    private final List<TextView> buttons = new ArrayList<>();
    private int selected = -1;
    private OnChoseDishFavorListener listener;

    public DishFavorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setFavors(List<String> favors) {
        this.favors = favors;
        removeAllViews();
        buttons.clear();
        selected = -1;
        if (favors == null) {
            return;
        }
        LinearLayout row = null;
        for (int i = 0; i < favors.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final int position = i;
            TextView button = new TextView(getContext());
            button.setText(favors.get(i));
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int pad = dp(8);
            button.setPadding(pad, pad, pad, pad);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    notifyListener();
                }
            });
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(dp(4), dp(4), dp(4), dp(4));
            row.addView(button, lp);
            buttons.add(button);
        }
        // 最后一行补空位, 使按钮宽度一致
        for (int i = favors.size(); i % COLUMNS != 0; i++) {
            row.addView(new View(getContext()), new LayoutParams(0, 0, 1));
        }
        for (TextView button : buttons) {
            paint(button, false);
        }
    }

    /**
     * 只选中 position, 不回调。
     */
    public void setDefaultPositon(int position) {
        select(position);
    }

    public void setOnChoseFavorListener(OnChoseDishFavorListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        if (position < 0 || position >= buttons.size()) {
            return;
        }
        if (selected >= 0) {
            paint(buttons.get(selected), false);
        }
        selected = position;
        paint(buttons.get(selected), true);
    }

    private void notifyListener() {
        if (listener != null && selected >= 0) {
            listener.chooseFavor(favors.get(selected));
        }
    }

    private void paint(TextView button, boolean checked) {
        button.setSelected(checked);
        button.setBackgroundColor(checked ? 0xFFFF9800 : 0xFFF0F0F0);
        button.setTextColor(checked ? 0xFFFFFFFF : 0xFF333333);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnChoseDishFavorListener {
        void chooseFavor(String favor);
    }
}

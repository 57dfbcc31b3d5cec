package com.pelredor.dadainan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelredor.dadainan.enetity.DishStandard;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜品规格选择: 每个规格一个按钮, 每行 3 个, 始终只选中一个, 点选时回调监听器。
 */
public class DishStandardLayout extends LinearLayout {
    private static final int COLUMNS = 3;
    private List<DishStandard> standards;
    private final List<TextView> buttons = new ArrayList<>();
    private int selected = -1;
    private OnChoseDishStandardListener listener;

    public DishStandardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setStandardData(List<DishStandard> standards) {
        this.standards = standards;
        removeAllViews();
        buttons.clear();
        selected = -1;
        if (standards == null) {
            return;
        }
        LinearLayout row = null;
        for (int i = 0; i < standards.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final int position = i;
            TextView button = new TextView(getContext());
            button.setText(standards.get(i).getSpecName());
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
        for (int i = standards.size(); i % COLUMNS != 0; i++) {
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

    /**
     * 设置监听器; 已有选中项时立即回调一次, 以便显示默认规格。
     */
    public void setOnChoseMoneyListener(OnChoseDishStandardListener listener) {
        this.listener = listener;
        notifyListener();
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
            listener.chooseStandard(standards.get(selected), selected);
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

    public interface OnChoseDishStandardListener {
        void chooseStandard(DishStandard standard, int position);
    }
}

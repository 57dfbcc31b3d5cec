/*
 * Offers DishStandard options as a ChoiceLayout labelled by spec name, and hands the chosen
 * standard and its index to a listener.
 */
package com.pelredor.dadainan.view;

import android.content.Context;
import android.util.AttributeSet;

import com.pelredor.dadainan.enetity.DishStandard;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜品规格选择
 */
public class DishStandardLayout extends ChoiceLayout {
    private List<DishStandard> standards;
    private OnChoseDishStandardListener listener;

    public DishStandardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStandardData(List<DishStandard> standards) {
        this.standards = standards;
        List<String> names = new ArrayList<>();
        if (standards != null) {
            // Names are added in list order, so position i maps back to standards.get(i).
            for (DishStandard standard : standards) {
                names.add(standard.getSpecName());
            }
        }
        setChoices(names);
    }

    /**
     * 设置监听器; 已有选中项时立即回调一次, 以便显示默认规格。
     */
    public void setOnChoseMoneyListener(OnChoseDishStandardListener listener) {
        this.listener = listener;
        // Example: calling setDefaultPositon(0) and then this method reports standards.get(0) at
        // once. In the reverse order nothing is reported until a tap, because setDefaultPositon
        // does not call onChosen.
        if (selected >= 0) {
            onChosen(selected);
        }
    }

    @Override
    protected void onChosen(int position) {
        if (listener != null) {
            listener.chooseStandard(standards.get(position), position);
        }
    }

    public interface OnChoseDishStandardListener {
        void chooseStandard(DishStandard standard, int position);
    }
}

/*
 * Offers taste options as a ChoiceLayout and reports the chosen label string to its listener.
 */
package com.pelredor.dadainan.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜品口味选择
 */
public class DishFavorLayout extends ChoiceLayout {
    private List<String> favors;
    private OnChoseDishFavorListener listener;

    public DishFavorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFavors(List<String> favors) {
        // The same list feeds setChoices, so button position i is favors.get(i); null gives an
        // empty layout with no buttons to tap.
        this.favors = favors;
        setChoices(favors == null ? new ArrayList<String>() : favors);
    }

    public void setOnChoseFavorListener(OnChoseDishFavorListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onChosen(int position) {
        if (listener != null) {
            // Reached only from a button click, so position is in range for the list the buttons
            // were built from.
            listener.chooseFavor(favors.get(position));
        }
    }

    public interface OnChoseDishFavorListener {
        void chooseFavor(String favor);
    }
}

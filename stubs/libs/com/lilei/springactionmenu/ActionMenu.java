// Stand-in for SpringActionMenu (com.lilei.springactionmenu): child 0 is a round toggle button, items (from index 1) stack above it while open.
package com.lilei.springactionmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ActionMenu extends ViewGroup {

    private static final int DEFAULT_COLOR = 0xFF1ABC9C;

    private final int size;
    private final int gap;
    private boolean open;
    private OnActionItemClickListener listener;

    /**
     * This stub reads no custom XML attributes, so the 48dp size, the 8dp gap, the root colour and
     * the plus label are fixed. SpringActionMenu takes these from its own attributes.
     */
    public ActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        size = (int) (48 * density);
        gap = (int) (8 * density);
        TextView root = new TextView(context);
        root.setText("+");
        root.setTextColor(Color.WHITE);
        root.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        root.setTypeface(Typeface.DEFAULT_BOLD);
        root.setGravity(Gravity.CENTER);
        root.setBackground(circle(DEFAULT_COLOR, DEFAULT_COLOR));
        root.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(0);
            }
            if (open) {
                closeMenu();
            } else {
                openMenu();
            }
        });
        addView(root, new LayoutParams(size, size));
    }

    private static StateListDrawable circle(int normalColor, int pressColor) {
        StateListDrawable states = new StateListDrawable();
        GradientDrawable pressed = new GradientDrawable();
        pressed.setShape(GradientDrawable.OVAL);
        pressed.setColor(pressColor);
        GradientDrawable normal = new GradientDrawable();
        normal.setShape(GradientDrawable.OVAL);
        normal.setColor(normalColor);
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        states.addState(new int[0], normal);
        return states;
    }

    private View newItem(int icon, int normalColor, int pressColor) {
        ImageView item = new ImageView(getContext());
        item.setImageResource(icon);
        item.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        item.setPadding(gap, gap, gap, gap);
        item.setBackground(circle(normalColor, pressColor));
        item.setVisibility(open ? VISIBLE : GONE);
        item.setLayoutParams(new LayoutParams(size, size));
        item.setOnClickListener(v -> {
            int index = indexOfChild(v);
            if (listener != null) {
                listener.onItemClick(index);
            }
            closeMenu();
        });
        return item;
    }

    /** 追加一个菜单项 */
    public void addView(int icon, int normalColor, int pressColor) {
        addView(newItem(icon, normalColor, pressColor));
    }

    /** 把下标 index 处的菜单项换成新项；该下标还没有项时追加 */
    public void addView(int icon, int index, int normalColor, int pressColor) {
        View item = newItem(icon, normalColor, pressColor);
        if (index > 0 && index < getChildCount()) {
            removeViewAt(index);
            addView(item, index);
        } else {
            addView(item);
        }
    }

    public void setItemClickListener(OnActionItemClickListener listener) {
        this.listener = listener;
    }

    public boolean isOpen() {
        return open;
    }

    public void openMenu() {
        toggle(true);
    }

    public void closeMenu() {
        toggle(false);
    }

    /**
     * Here the items appear and vanish at once and only the root button rotates, where the library
     * runs its spring animation on them. onAnimationEnd fires after the 200 ms rotation.
     */
    private void toggle(final boolean toOpen) {
        open = toOpen;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(toOpen ? VISIBLE : GONE);
        }
        getChildAt(0).animate().rotation(toOpen ? 45 : 0).setDuration(200).withEndAction(() -> {
            if (listener != null) {
                listener.onAnimationEnd(toOpen);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
                count++;
            }
        }
        int width = size + getPaddingLeft() + getPaddingRight();
        int height = count * size + Math.max(count - 1, 0) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** 根按钮在底部，菜单项依次向上 */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = (r - l - size) / 2;
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(left, bottom - size, left + size, bottom);
                bottom -= size + gap;
            }
        }
    }
}

/*
 * A ListView adapter for dish categories, where each row shows a category name with a count badge
 * and the row at selectedPostion is highlighted. setDishType replaces the categories and can move
 * the highlight, and the first row is highlighted until then.
 */
package com.pelredor.dadainan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelredor.dadainan.R;
import com.pelredor.dadainan.enetity.DishType;

import java.util.ArrayList;
import java.util.List;

public class DishTypeAdapter extends BaseAdapter {

    private List<DishType> dishType = new ArrayList<>();
    private Context context;
    private int selectedPostion = 0;

    public DishTypeAdapter(Context context, List<DishType> dishType) {
        this.context = context;
        this.dishType = dishType;
    }

    @Override
    public int getCount() {
        return dishType.size();
    }

    @Override
    public Object getItem(int position) {
        return dishType.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Passing -1 keeps the current highlight, and any other position moves it. Nothing is redrawn
     * until the caller calls notifyDataSetChanged.
     */
    public void setDishType(List<DishType> dishType, int position) {
        this.dishType = dishType;
        if (position != -1) {
            selectedPostion = position;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once, and their text views are cached in a tagged ViewHolder for
        // reuse.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_dish_type, null);
            holder = new ViewHolder();
            holder.mName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mNum = (TextView) convertView.findViewById(R.id.tv_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mName.setText(dishType.get(position).getTypeName());
        int num = dishType.get(position).getCount();
        // A count of 0 removes the badge entirely with GONE, while a count of 3, for example,
        // shows "3".
        if (num == 0) {
            holder.mNum.setVisibility(View.GONE);
        } else {
            holder.mNum.setVisibility(View.VISIBLE);
            holder.mNum.getPaint().setAntiAlias(true);
            holder.mNum.setText("" + num);
        }
        // Both branches set the background and text color, because a recycled row may still carry
        // the highlight from another position.
        if (selectedPostion == position) {
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.tab_color));
            holder.mName.setTextColor(Color.WHITE);
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
            holder.mName.setTextColor(Color.BLACK);
        }


        return convertView;
    }

    class ViewHolder {
        private TextView mName;
        private TextView mNum;
    }


}

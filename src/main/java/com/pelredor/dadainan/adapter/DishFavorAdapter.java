/*
 * Lists a dish's flavor groups, one row per group with its name and a DishFavorLayout of values,
 * and keeps one chosen value per group in selectedFavors. setFavors fills the choices with each
 * group's first value, and each pick in a row overwrites that group's entry. Both report the whole
 * list to the registered OnFavorChangeListener.
 */
package com.pelredor.dadainan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelredor.dadainan.R;
import com.pelredor.dadainan.enetity.RestaurantData;
import com.pelredor.dadainan.view.DishFavorLayout;

import java.util.ArrayList;
import java.util.List;

public class DishFavorAdapter extends RecyclerView.Adapter<DishFavorAdapter.MyViewHolder> {


    List<RestaurantData.Dish.FlavorJson> favors;
    List<String> selectedFavors = new ArrayList<>();
    OnFavorChangeListener listener = null;
    Context context;


    public DishFavorAdapter(Context context){
        this.context = context;
    }

    /**
     * Register the listener with addFavorChangedListener before calling this, or the initial
     * choices are not reported. This method calls no notify method, so the caller must refresh the
     * RecyclerView.
     */
    public void setFavors(List<RestaurantData.Dish.FlavorJson> favors) {
        this.favors = favors;
        // A group with no values gets a null entry, so selectedFavors lines up with favors by
        // index, which chooseFavor depends on.
        for (RestaurantData.Dish.FlavorJson favor : favors) {
            if (favor.getValue() != null && favor.getValue().size() != 0) {
                selectedFavors.add(favor.getValue().get(0));
            } else {
                selectedFavors.add(null);
            }

        }
        if (listener != null) {
            listener.onFavorChanged(selectedFavors);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_dish_favor, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.itemView.setTag(position);
        RestaurantData.Dish.FlavorJson favor = favors.get(position);

        String type = favor.getType();
        // The group name gets a full-width colon appended, so "Size" becomes "Size：". A name that
        // is empty or already ends in a semicolon, ASCII or full-width, is not written.
        if(!TextUtils.isEmpty(type)&&!type.endsWith(";")&&!type.endsWith("；")) {
            holder.mTvFavor.setText(favor.getType() + "：");
        }
        holder.mGridFavor.setFavors(favor.getValue());
        // Each bind shows the row's kept choice (its first value until one is picked).
        holder.mGridFavor.setDefaultPositon(favor.getValue() == null ? 0 : favor.getValue().indexOf(selectedFavors.get(position)));

        holder.mGridFavor.setOnChoseFavorListener(new DishFavorLayout.OnChoseDishFavorListener() {
            @Override
            public void chooseFavor(String favor) {
                // The listener receives the adapter's own list, so it also sees later picks unless
                // it copies the list.
                selectedFavors.set(position, favor);
                if (listener != null) {
                    listener.onFavorChanged(selectedFavors);
                }
            }
        });
    }


    public void addFavorChangedListener(OnFavorChangeListener listener) {
        this.listener = listener;
    }

    public interface OnFavorChangeListener {
        void onFavorChanged(List<String> selectedFavors);
    }


    @Override
    public int getItemCount() {
        // There are zero rows until setFavors has supplied a list.
        return favors == null ? 0 : favors.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvFavor;
        DishFavorLayout mGridFavor;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTvFavor = (TextView) itemView.findViewById(R.id.tv_favor);
            mGridFavor = (DishFavorLayout) itemView.findViewById(R.id.grid_dish_favor);
        }

    }

}

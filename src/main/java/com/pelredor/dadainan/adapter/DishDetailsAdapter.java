/*
 * A ListView adapter for a restaurant's dish menu, where each row shows one dish and lets the user
 * order it. Dishes without specifications get plus and minus buttons; these change the dish's
 * count in place, redraw the list and tell the registered ItemClickListener through addOrReduce.
 * Dishes with specifications instead show a button that opens DishStandardDialog, and the chosen
 * specs and flavor are written back to the dish before onStandardChange is called. The adapter
 * edits the dish objects in the list it was given, so the caller reads the order from getList.
 */
package com.pelredor.dadainan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.PicViewActivity;
import com.pelredor.dadainan.enetity.DishStandard;
import com.pelredor.dadainan.enetity.RestaurantData;
import com.pelredor.dadainan.fragment.dialog.DishStandardDialog;
import com.pelredor.fastlibrary.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class DishDetailsAdapter extends BaseAdapter {

    private List<RestaurantData.Dish> dishs = new ArrayList<>();
    private Context context;
    /**
     * Scratch value used by the plus and minus handlers. All rows share it, and it holds only the
     * last count written.
     */
    private int count;
    private String id;
    ItemClickListener listener;

    public DishDetailsAdapter(Context context, List<RestaurantData.Dish> dishs) {
        this.context = context;
        this.dishs = dishs;
    }

    @Override
    public int getCount() {
        return dishs.size();
    }

    @Override
    public Object getItem(int position) {
        return dishs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Swaps the list without notifying, so the caller must call notifyDataSetChanged for the rows
     * to show it.
     */
    public void setDishs(List<RestaurantData.Dish> dishs) {
        this.dishs = dishs;
    }

    public List<RestaurantData.Dish> getList() {
        return dishs;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RestaurantData.Dish dish = dishs.get(position);
        final List<DishStandard> dishStandards = dish.getSpecList();

        ViewHolder holder;
        // Views are inflated once per recycled row, and their children are cached in a ViewHolder
        // stored as the tag, so a reused convertView skips the findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_dish, null);
            holder = new ViewHolder();
            holder.mGoodsName = (TextView) convertView.findViewById(R.id.goods);
            holder.mGoodsPrice = (TextView) convertView.findViewById(R.id.price);
            holder.mGoodsNum = (TextView) convertView.findViewById(R.id.num);
            holder.mGoodsIcon = (ImageView) convertView.findViewById(R.id.icon_goods);
            holder.mGoodsAdd = (ImageView) convertView.findViewById(R.id.add);
            holder.mGoodsReduce = (ImageView) convertView.findViewById(R.id.reduce);
            holder.mStandard = (TextView) convertView.findViewById(R.id.tv_standard);
            holder.mLLCalculate = (LinearLayout) convertView.findViewById(R.id.ll_calculate);
            holder.mDescription = (TextView) convertView.findViewById(R.id.tv_description);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Exactly one of the two controls is visible. INVISIBLE rather than GONE keeps the hidden
        // one's space in the layout.
        if (dishStandards == null || dishStandards.size() == 0) {
            holder.mLLCalculate.setVisibility(View.VISIBLE);
            holder.mStandard.setVisibility(View.INVISIBLE);
        } else {
            holder.mLLCalculate.setVisibility(View.INVISIBLE);
            holder.mStandard.setVisibility(View.VISIBLE);
        }

        holder.mGoodsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PicViewActivity.class);
                intent.putExtra("IMAGE", dish.getImage());
                context.startActivity(intent);
            }
        });

        holder.mStandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DishStandardDialog dishStandardDialog = new DishStandardDialog(dishStandards, dish.getName(), dish.getFlavorJson());
                dishStandardDialog.addOnOkClickListener(new DishStandardDialog.OnOkClicklistener() {
                    @Override
                    public void onClick(List<DishStandard> standards, String dishFavor) {
                        // The dish is updated only when a listener is registered, so without one
                        // the dialog's choice is dropped.
                        if (listener != null) {
                            dishs.get(position).setSpecList(standards);
                            dishs.get(position).setFlavor(dishFavor);
                            listener.onStandardChange();
                        }
                    }
                });
                // The adapter's context must be an AppCompatActivity for this cast to succeed.
                dishStandardDialog.show(((AppCompatActivity) (context)).getSupportFragmentManager(), "adapter");
            }
        });

        GlideApp.with(context).load(dish.getImage()).
                error(R.mipmap.img_adv_no)
                .placeholder(R.mipmap.img_adv_no)
                .into(holder.mGoodsIcon);
        holder.mGoodsName.setText(dish.getName());
        holder.mGoodsPrice.setText("￥" + dish.getPrice());
        if (TextUtils.isEmpty(dish.getDescription())) {
            holder.mDescription.setVisibility(View.GONE);
        } else {
            holder.mDescription.setVisibility(View.VISIBLE);
            holder.mDescription.setText(dish.getDescription());
        }

        // With a count of 0, the number and the minus button are hidden, so minus can be tapped
        // only from 1 or more. For example, a count of 1 becomes 0, and the redraw then hides
        // both.
        int num = dish.getCount();
        if (num == 0) {
            holder.mGoodsNum.setVisibility(View.INVISIBLE);
            holder.mGoodsReduce.setVisibility(View.INVISIBLE);
        } else {
            holder.mGoodsNum.setVisibility(View.VISIBLE);
            holder.mGoodsReduce.setVisibility(View.VISIBLE);

        }
        holder.mGoodsNum.setText("" + num);

        // Handlers are set on every bind, so the captured position matches the row currently
        // shown.
        holder.mGoodsReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = dishs.get(position).getCount();
                count--;
                dishs.get(position).setCount(count);
                notifyDataSetChanged();
                // listener is called without a null check, so addItemClickListener must have been
                // called before the user taps plus or minus.
                listener.addOrReduce();
            }
        });
        holder.mGoodsAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = dishs.get(position).getCount();
                count++;

                dishs.get(position).setCount(count);

                notifyDataSetChanged();
                listener.addOrReduce();
            }
        });

        return convertView;
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    public void addItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    //回调接口
    public interface ItemClickListener {
        void addOrReduce();

        void onStandardChange();
    }

    class ViewHolder {
        private TextView mGoodsName, mGoodsPrice, mGoodsNum, mStandard, mDescription;
        private ImageView mGoodsIcon, mGoodsAdd, mGoodsReduce;
        private LinearLayout mLLCalculate;
    }
}

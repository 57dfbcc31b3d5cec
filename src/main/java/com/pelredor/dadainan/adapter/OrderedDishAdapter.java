/*
 * Binds each RestaurantData.Dish into an item_ordered_dish row: the picture, the name, the count
 * after a multiplication sign and the price after a currency sign.
 */
package com.pelredor.dadainan.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.enetity.RestaurantData;
import com.pelredor.fastlibrary.glide.GlideApp;

public class OrderedDishAdapter extends BaseQuickAdapter<RestaurantData.Dish, BaseViewHolder> {

    public OrderedDishAdapter() {
        super(R.layout.item_ordered_dish);
    }

    @Override
    protected void convert(BaseViewHolder helper, RestaurantData.Dish item) {
        AppCompatImageView imageView=(AppCompatImageView) helper.getView(R.id.iv_dish_img);
        if(TextUtils.isEmpty(item.getImage())){
            // An empty image field still goes through Glide with a bundled resource, so this
            // request replaces any earlier load on the recycled view.
            GlideApp.with(mContext).load(R.mipmap.img_news_no).error(R.mipmap.img_adv_no).placeholder(R.mipmap.img_adv_no).into(imageView);
        }else{
            // the image field may hold several comma-separated URLs; show the first
            String[] images = item.getImage().split(",");
            // A field made only of commas splits into an empty array, and then no load is started.
            if(images.length>0) {
                GlideApp.with(mContext).load(images[0]).error(R.mipmap.img_adv_no).placeholder(R.mipmap.img_adv_no).into(imageView);
            }
        }
        helper.setText(R.id.tv_food, item.getName());
        // A count of 3 shows as ×3.
        helper.setText(R.id.tv_count,"×"+item.getCount());
        helper.setText(R.id.tv_price,"￥"+item.getPrice());
    }
}

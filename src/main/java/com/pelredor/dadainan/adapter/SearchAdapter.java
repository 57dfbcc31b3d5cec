/*
 * Shows mixed search results as Keyword items and picks each row's layout from its type: type 1
 * uses the RestaurantAdapter card layout and type 2 uses the StainlessSteelAdapter layout. Type 1
 * rows repeat the restaurant card binding with their own click handling. Type 2 rows show only the
 * image, name, phone and address, with no clicks wired here. The extras sent to CheckActivity and
 * RestaurantDetailsActivity use different keys and type values from RestaurantAdapter, so those
 * activities must accept both sets.
 */
package com.pelredor.dadainan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.dadainan.MyApplication;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.CheckActivity;
import com.pelredor.dadainan.activity.index.CodeLoginActivity;
import com.pelredor.dadainan.activity.index.RestaurantDetailsActivity;
import com.pelredor.dadainan.enetity.Keyword;
import com.pelredor.fastlibrary.glide.GlideApp;

import java.util.List;

public class SearchAdapter extends BaseMultiItemQuickAdapter<Keyword, BaseViewHolder> {
    /**
     * Only types 1 and 2 are registered, so every Keyword passed in must report one of them as its
     * item type to get a layout.
     */
    public SearchAdapter(Context context, List data) {
        super(data);
        addItemType(1, R.layout.activity_restaurant_item);
        addItemType(2, R.layout.activity_stainless_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, final Keyword item) {
        // The holder's view type is the item type registered in the constructor, so each case
        // matches the layout inflated for this row.
        switch (helper.getItemViewType()) {
            case 1:
                AppCompatImageView head=(AppCompatImageView) helper.getView(R.id.head);
                GlideApp.with(mContext).load( item.getHomeImage()).error(R.mipmap.img_adv_no)
                        .placeholder(R.mipmap.img_adv_no).into( head);
                helper.setText(R.id.title,item.getName());
                helper.setText(R.id.type,item.getProfile());
                // The discount is multiplied by 10.0 and shown as a bare number, so a double 0.8
                // reads 8.0.
                helper.setText(R.id.zhe,""+item.getDiscount()*10.0);
                AppCompatImageView guanzhu=(AppCompatImageView)helper.getView(R.id.guanzhu);
                if(item.getIsDelivery()==1){
                    Glide.with(mContext).asDrawable().load(R.mipmap.take_out).into(guanzhu);
                }else {
                    Glide.with(mContext).asDrawable().load(R.mipmap.take_out_no).into(guanzhu);
                }


                View view =helper.getView(R.id.check);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // As in RestaurantAdapter, login is checked when the button is tapped, so
                        // a user who logs in later doesn't need a rebind.
                        if(MyApplication.user==null){
                            mContext.startActivity(new Intent(mContext, CodeLoginActivity.class));

                        }else {
                            Intent intent=new Intent(mContext, CheckActivity.class);
                            // Checkout from search sends the discounts, under "money" and
                            // "vipmoney", and the merchant id, with type 3.
                            intent.putExtra("money",item.getDiscount());
                            intent.putExtra("vipmoney",item.getVipDiscount());
                            intent.putExtra("merchantId",item.getId());
                            intent.putExtra("type",3);
                            mContext.startActivity(intent);
                        }

                    }
                });

                View viewRoot=helper.getView(R.id.canyinxiangqing);
                viewRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(mContext,RestaurantDetailsActivity.class);
                        // The details screen gets type 1, the id as a string under userId1 and the
                        // name under name1, unlike the userId and name keys that RestaurantAdapter
                        // sends.
                        intent.putExtra("type",1);
                        intent.putExtra("userId1",""+item.getId());
                        intent.putExtra("name1",item.getName());
                        mContext.startActivity(intent);
                    }
                });
                break;

            case 2:
                // Type 2 rows register no click handling in this adapter.
                AppCompatImageView imageView=(AppCompatImageView) helper.getView(R.id.head);
                GlideApp.with(mContext).load( item.getHomeImage()).error(R.mipmap.img_adv_no)
                        .placeholder(R.mipmap.img_adv_no).into( imageView);
                helper.setText(R.id.title,item.getName());
                helper.setText(R.id.type,item.getPhone());
                helper.setText(R.id.address,item.getAddress());
                break;

        }
    }
}

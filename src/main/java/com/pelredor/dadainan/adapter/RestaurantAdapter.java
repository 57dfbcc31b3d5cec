/*
 * Binds each Restaurant into an activity_restaurant_item card with its home image, name, profile,
 * normal and VIP discount labels and a delivery icon. Each row has two tap targets. The check
 * button sends a logged-out user to code login, and otherwise opens CheckActivity with both
 * discounts, the merchant id and type 1. The card body opens RestaurantDetailsActivity. The extra
 * keys differ between the two screens, so a change here must match what those activities read.
 */
package com.pelredor.dadainan.adapter;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.dadainan.MyApplication;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.CheckActivity;
import com.pelredor.dadainan.activity.index.CodeLoginActivity;
import com.pelredor.dadainan.activity.index.RestaurantDetailsActivity;
import com.pelredor.dadainan.enetity.Restaurant;
import com.pelredor.fastlibrary.glide.GlideApp;

public class RestaurantAdapter extends BaseQuickAdapter<Restaurant, BaseViewHolder> {
    public RestaurantAdapter() {
        super(R.layout.activity_restaurant_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Restaurant item) {
       AppCompatImageView imageView=(AppCompatImageView) helper.getView(R.id.head);
        GlideApp.with(mContext).load( item.getHomeImage()).error(R.mipmap.img_adv_no)
                .placeholder(R.mipmap.img_adv_no).into( imageView);

        helper.setText(R.id.title,item.getName());
        helper.setText(R.id.type,item.getProfile());
        // The discount is multiplied by 10.0 and followed by a fixed suffix, so a double 0.8 shows
        // as 8.0.
        helper.setText(R.id.zhe,""+item.getDiscount()*10.0+"折");
        helper.setText(R.id.zhe1,""+item.getVipDiscount()*10.0+"折");
        AppCompatImageView guanzhu=(AppCompatImageView)helper.getView(R.id.guanzhu);
        // Only the value 1 counts as delivery, and any other value shows the no-delivery icon.
        if(item.getIsDelivery()==1){
            Glide.with(mContext).asDrawable().load(R.mipmap.take_out).into(guanzhu);
        }else {
            Glide.with(mContext).asDrawable().load(R.mipmap.take_out_no).into(guanzhu);
        }

        View view =helper.getView(R.id.check);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login state is read at tap time, not at bind time, so logging in after the
                // list appears works without a rebind.
                if(MyApplication.user==null){
                    mContext.startActivity(new Intent(mContext, CodeLoginActivity.class));

                }else {
                    Intent intent=new Intent(mContext, CheckActivity.class);
                    intent.putExtra("money3",item.getDiscount());
                    intent.putExtra("money10",item.getVipDiscount());
                    intent.putExtra("merchantId",item.getId());
                    // CheckActivity gets type 1 from here and type 3 from the search list, which
                    // sends its discounts under other keys.
                    intent.putExtra("type",1);
                    mContext.startActivity(intent);
                }

            }
        });

        View canyinxiangqing=helper.getView(R.id.canyinxiangqing);

        canyinxiangqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext,RestaurantDetailsActivity.class);
                // The merchant id goes under the userId key here.
                intent.putExtra("userId",item.getId());
                intent.putExtra("name",item.getName());
                intent.putExtra("money1",item.getDiscount());
                intent.putExtra("vipmoney1",item.getVipDiscount());
                mContext.startActivity(intent);
            }
        });
    }
}

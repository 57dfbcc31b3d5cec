/*
 * Binds each Mouth merchant to a list card with its picture, name, phone and business hours, and
 * wires three tap targets. The take-out label opens DishViewActivity, the money view opens
 * CheckActivity for a logged-in user or the login screen otherwise, and money1 opens
 * RestaurantDetailsActivity. Delivery merchants (isDelivery 1) also get a full-reduce summary and
 * a VIP discount label. Because rows are recycled, every bind sets the visibility of each optional
 * view explicitly.
 */
package com.pelredor.dadainan.adapter;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.dadainan.MyApplication;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.CheckActivity;
import com.pelredor.dadainan.activity.DishViewActivity;
import com.pelredor.dadainan.activity.index.CodeLoginActivity;
import com.pelredor.dadainan.activity.index.RestaurantDetailsActivity;
import com.pelredor.dadainan.enetity.Mouth;
import com.pelredor.fastlibrary.glide.GlideApp;

public class MainMouthAdapter extends BaseQuickAdapter<Mouth, BaseViewHolder> {
    public MainMouthAdapter() {
        super(R.layout.fragment_fond_mouth_item_eat);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Mouth item) {
        AppCompatImageView head = helper.getView(R.id.head);
        GlideApp.with(mContext)
                .load(item.getHomeImage())
                .error(R.mipmap.img_adv_no)
                .placeholder(R.mipmap.img_adv_no)
                .into(head);
        helper.setText(R.id.title, item.getName());
        helper.setText(R.id.type, item.getPhone());
        // The hours are joined with a dash; a start of 09:00 and an end of 21:00 give
        // "09:00-21:00".
        helper.setText(R.id.tv_business_time, item.getBusinessStartTime() + "-" + item.getBusinessEndTime());
        TextView tv_take_out_sell = helper.getView(R.id.tv_take_out_sell);
        tv_take_out_sell.setOnClickListener(new View.OnClickListener() {//给外卖布局一个自己的点击事件
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, DishViewActivity.class);
                // The id is converted to a String for this screen, whereas the other screens
                // receive getId() as it is.
                intent.putExtra("id", String.valueOf(item.getId()));
                mContext.startActivity(intent);
            }
        });
        // This view is hidden first so a recycled row never keeps the previous merchant's reduce
        // text. It is shown again only when full-reduce rules exist.
        helper.setVisible(R.id.tv_reduce, false);
        if (item.getIsDelivery() == 1) {
            tv_take_out_sell.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.tv_vip_discount, true);
            //满减
            if (item.getFullReduces() != null) {
                StringBuffer sb = new StringBuffer();
                // Rules are joined with semicolons, each written as 满<base>减<reduce>. For example,
                // rules (100,20) and (200,50) give "满100减20;满200减50". An empty list leaves the
                // text empty but still makes the view visible.
                for (int i = 0; i < item.getFullReduces().size();i++){
                    sb.append(i == 0 ? "" : ";").append("满").append(item.getFullReduces().get(i).getBaseAmount()).append("减").append(item.getFullReduces().get(i).getReduceAmount());
                }
                helper.setText(R.id.tv_reduce, sb.toString());
                helper.setVisible(R.id.tv_reduce, true);
            }
            //折扣
            int  discount_ = (int) Math.round(item.getVipDiscount() * 100);

            String discount;
            // A value of 100 means full price and shows 无折扣. A multiple of ten is shortened, so 80
            // shows 8折; any other value keeps the full number, so 85 shows 85折.
            if (discount_ == 100) {
                discount = "无折扣";
            } else {
                if (discount_ % 10 == 0) {
                    discount = (discount_ / 10) + "折";
                } else {
                    discount = discount_ + "折";
                }
            }
            helper.setText(R.id.tv_vip_discount, discount);
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the card for non-delivery
            // merchants.
            tv_take_out_sell.setVisibility(View.INVISIBLE);
            helper.setVisible(R.id.tv_vip_discount, false);
        }
        View view = helper.getView(R.id.money);
        // Only merchantType 1 shows the money button. Other types hide it with GONE, so the
        // listener left from a recycled row cannot be tapped.
        if(item.getMerchantType()==1){
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(MyApplication.user==null){
                        mContext.startActivity(new Intent(mContext,CodeLoginActivity.class));
                    }else{
                        Intent intent = new Intent(mContext, CheckActivity.class);
                        // The extras carry both discount values and the merchant id under the key
                        // userId, with type fixed to 4.
                        intent.putExtra("money4",item.getDiscount());
                        intent.putExtra("vipmoney4",item.getVipDiscount());
                        intent.putExtra("userId",item.getId());
                        intent.putExtra("type",4);
                        mContext.startActivity(intent);
                    }
                }
            });
        }else{
            view.setVisibility(View.GONE);
        }
        View view1 = helper.getView(R.id.money1);
        // Unlike money, this view opens the details screen with no login check and for every
        // merchant type, passing the type on as type666.
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, RestaurantDetailsActivity.class);
                intent.putExtra("userId",item.getId());
                intent.putExtra("name", item.getName());
                intent.putExtra("money1",item.getDiscount());
                intent.putExtra("vipmoney1",item.getVipDiscount());
                intent.putExtra("type666",item.getMerchantType());
                mContext.startActivity(intent);
            }
        });
    }
}

/*
 * Binds each Order into a my_order_item row that shows the merchant's image and name, the payment
 * time and the paid amount.
 */
package com.pelredor.dadainan.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.enetity.Order;
import com.pelredor.fastlibrary.glide.GlideApp;

public class MyOrderAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    public MyOrderAdapter() {
        super(R.layout.my_order_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {

        if(item!=null){
            AppCompatImageView imageView=(AppCompatImageView) helper.getView(R.id.Image);
            // With no merchant, or an empty image, the static picture is set directly, so a
            // recycled row never keeps an earlier order's image.
            if(item!=null&&item.getMerchant()!=null&&!TextUtils.isEmpty(item.getMerchant().getHomeImage())){
                GlideApp.with(mContext).load(item.getMerchant().getHomeImage()).error(R.mipmap.img_adv_no).placeholder(R.mipmap.img_adv_no).into(imageView);
            }else {
                imageView.setImageResource(R.mipmap.img_adv_no);
            }
            // A missing merchant gives an empty title.
            helper.setText(R.id.text_title,item.getMerchant()==null?"":item.getMerchant().getName());

            helper.setText(R.id.text_time,"支付时间: "+item.getPayDate());
            // The amount is divided by 100.0 before it is shown, so a stored 2550 displays as
            // 25.5, because a double's default text drops trailing zeros.
            helper.setText(R.id.text_pay,item.getPayMoney()/100.0+"");

        }
    }
}

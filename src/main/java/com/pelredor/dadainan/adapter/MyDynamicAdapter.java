/*
 * Binds each Dynamic record into a my_dynamic_item row of a BaseQuickAdapter list. The avatar and
 * display name come from the logged-in user in MyApplication.user, not from the record, so every
 * row shows the same owner. The record supplies the optional picture, the timestamp, the type name
 * and the class name. Taps on the more icon and on the info area are registered as child clicks,
 * and the host's child click listener handles them.
 */
package com.pelredor.dadainan.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.dadainan.MyApplication;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.enetity.Dynamic;
import com.pelredor.fastlibrary.glide.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;

public class MyDynamicAdapter extends BaseQuickAdapter<Dynamic, BaseViewHolder> {


    public MyDynamicAdapter() {
        super(R.layout.my_dynamic_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, Dynamic item) {
        if(item!=null){
            CircleImageView imageView=(CircleImageView) helper.getView(R.id.head_picture);
            // The placeholder and the error image are the same resource, so a slow load and a
            // failed load look the same.
            GlideApp.with(mContext).load(MyApplication.user.getAutograph()).error(R.mipmap.img_adv_no).placeholder(R.mipmap.img_adv_no).into(imageView);
            AppCompatImageView dynamicImage=(AppCompatImageView) helper.getView(R.id.dynamic_image);

            // Only the first comma-separated URL is shown. With no picture the view is set to GONE
            // so it takes no space, and its visibility is set on every bind because holders are
            // recycled.
            if(!TextUtils.isEmpty(item.getOperationPic())){
                String [] images = item.getOperationPic().split(",");
                dynamicImage.setVisibility(View.VISIBLE);

                GlideApp.with(mContext).load(images[0]).error(R.mipmap.img_adv_no).placeholder(R.mipmap.img_adv_no).into(dynamicImage);
            }else {
                dynamicImage.setVisibility(View.GONE);
            }

            // The pattern gives year-month-day, then two spaces, then 24-hour hours and minutes.
            SimpleDateFormat dateFm = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
          String   dateTime=dateFm.format(item.getBDate());
            helper.setText(R.id.dynamic_time,dateTime);

        }
        helper.setText(R.id.dynamic_name, MyApplication.user.getName()).addOnClickListener(R.id.image_more);
        helper.setText(R.id.dynamic_text,item.getTypeName()).addOnClickListener(R.id.dynamic_infor);
        helper.setText(R.id.dynamic_home,item.getLogClassName());

    }
}

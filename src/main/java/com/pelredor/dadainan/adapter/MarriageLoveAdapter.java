/*
 * Shows each MarriageLove entry as a card with its first picture, title and content. Tapping the
 * card opens MarriageLoveDetailsActivity with the title and id. Unlike the recruit and want lists,
 * no login is required.
 */
package com.pelredor.dadainan.adapter;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.index.MarriageLoveDetailsActivity;
import com.pelredor.dadainan.enetity.MarriageLove;
import com.pelredor.fastlibrary.glide.GlideApp;

public class MarriageLoveAdapter extends BaseQuickAdapter<MarriageLove, BaseViewHolder> {

    public MarriageLoveAdapter() {
        super(R.layout.activity_marriage_love_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MarriageLove item) {
        AppCompatImageView arcImageView = helper.getView(R.id.love_image1);
        // An empty image string shows the img_news_no picture instead of starting a load from a
        // URL.
        if(item.getImage().isEmpty()){
            GlideApp.with(mContext)
                    .load(R.mipmap.img_news_no)
                    .error(R.mipmap.img_adv_no)
                    .placeholder(R.mipmap.img_adv_no)
                    .into(arcImageView);
        }else{
            // Only the first URL of a comma-separated list is shown; "x.jpg,y.jpg" loads x.jpg. If
            // splitting yields no elements, as for ",", no load starts and the recycled view keeps
            // its previous picture.
            String[] image = item.getImage().split(",");//执行分割
            if(image.length>0){
                GlideApp.with(mContext)
                        .load(image[0])
                        .error(R.mipmap.img_adv_no)
                        .placeholder(R.mipmap.img_adv_no)
                        .into(arcImageView);
            }
        }
        helper.setText(R.id.love_title, item.getTitle());
        helper.setText(R.id.type, item.getContext());
        View view = helper.getView(R.id.love_layout);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MarriageLoveDetailsActivity.class);
                intent.putExtra("title",item.getTitle());
                intent.putExtra("id",item.getId());
                mContext.startActivity(intent);
            }
        });
    }
}

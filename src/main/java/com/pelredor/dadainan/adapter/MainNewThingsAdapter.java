/*
 * Shows each NewThings post as a card with its first image, title and text. Tapping the card opens
 * SomethingNewsDetailsActivity with the post id, or the code login screen when no user is logged
 * in. The login state is read from MyApplication.user at tap time, not at bind time.
 */
package com.pelredor.dadainan.adapter;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.dadainan.MyApplication;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.SomethingNewsDetailsActivity;
import com.pelredor.dadainan.activity.index.CodeLoginActivity;
import com.pelredor.dadainan.enetity.NewThings;
import com.pelredor.fastlibrary.glide.GlideApp;

public class MainNewThingsAdapter extends BaseQuickAdapter<NewThings, BaseViewHolder> {
    public MainNewThingsAdapter() {
        super(R.layout.fragment_new_things_item);
    }
    @Override
    protected void convert(BaseViewHolder helper,  final NewThings item) {
        RelativeLayout textNews = helper.getView(R.id.text_news);
        AppCompatImageView imageView = helper.getView(R.id.news_image);
        // A null URL field shows the img_news_no picture, while an empty string goes to the split
        // branch below.
        if(item.getImageUrl()==null){
            GlideApp.with(mContext)
                    .load(R.mipmap.img_news_no)
                    .error(R.mipmap.img_adv_no)
                    .placeholder(R.mipmap.img_adv_no)
                    .into(imageView);
        }else{
            // Only the first URL of a comma-separated list is shown; "a.jpg,b.jpg" loads a.jpg. A
            // value such as "," splits to zero elements, so no load starts and the recycled view
            // keeps its previous picture.
            String[] image = item.getImageUrl().split(",");//执行分割
            if(image.length>0){
                GlideApp.with(mContext)
                        .load(image[0])
                        .error(R.mipmap.img_adv_no)
                        .placeholder(R.mipmap.img_adv_no)
                        .into(imageView);
            }
        }

        helper.setText(R.id.text_title, item.getTitle());
        helper.setText(R.id.text_text, item.getContext());
        helper.addOnClickListener(R.id.text_news);
        textNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(MyApplication.user == null){
                    mContext.startActivity(new Intent(mContext, CodeLoginActivity.class));
                }else{
                    Intent intent = new Intent(mContext, SomethingNewsDetailsActivity.class);
                    intent.putExtra("id",item.getId());
                    mContext.startActivity(intent);
                }
            }
        });
    }
}

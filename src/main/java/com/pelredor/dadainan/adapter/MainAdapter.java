/*
 * Renders a mixed list of MainItem entries in two row shapes, chosen per item by the view type the
 * multi-item base adapter reads from each entry: type 2 is a text row with a small head image, and
 * type 3 is a large image row. Tapping the clickable area of either row opens
 * MainIndexDerailsActivity with the item's id. Rows are recycled, so each bind sets the image and
 * listener again for the item now shown.
 */
package com.pelredor.dadainan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.index.MainIndexDerailsActivity;
import com.pelredor.dadainan.enetity.MainItem;
import com.pelredor.fastlibrary.glide.GlideApp;

import java.util.List;

public class MainAdapter extends BaseMultiItemQuickAdapter<MainItem, BaseViewHolder> {
    /**
     * The Context argument is not kept; mContext used in convert comes from the base adapter.
     */
    public MainAdapter(Context context, List data) {
        super(data);
        // These two codes must match what MainItem reports for each entry, and the switch in
        // convert uses the same codes to pick which views to fill.
        addItemType(3, R.layout.main_item_imageview);
        addItemType(2, R.layout.main_item_textview);
    }
    @Override
    protected void convert(BaseViewHolder helper, final MainItem item) {
        switch (helper.getItemViewType()) {
            case 2:
                AppCompatImageView head = helper.getView(R.id.head);
                // Both the loading placeholder and the error fallback are img_adv_no.
                GlideApp.with(mContext)
                        .load(item.getImage())
                        .error(R.mipmap.img_adv_no)
                        .placeholder(R.mipmap.img_adv_no)
                        .into(head);
                helper.setText(R.id.type,item.getIntroduction());
                helper.setText(R.id.title,item.getTitle());
                View view = helper.getView(R.id.relativeLayout);
                // Setting the listener on every bind replaces the one left by the row's previous
                // item, so the captured final item matches the data shown.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MainIndexDerailsActivity.class);
                        intent.putExtra("id",item.getId());
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 3:
                // Null or empty image URLs fall back to the bundled head picture. For example, an
                // item whose image is "" shows R.mipmap.head.
                if(item.getImage() ==null || item.getImage().isEmpty() ){
                    AppCompatImageView imageview = (AppCompatImageView) helper.getView(R.id.imageview);
                    GlideApp.with(mContext)
                            .load(R.mipmap.head)
                            .error(R.mipmap.img_adv_no)
                            .placeholder(R.mipmap.img_adv_no)
                            .into(imageview);
                }else{
                    AppCompatImageView imageview = (AppCompatImageView) helper.getView(R.id.imageview);
                    GlideApp.with(mContext)
                            .load(item.getImage())
                            .error(R.mipmap.img_adv_no)
                            .placeholder(R.mipmap.img_adv_no)
                            .into(imageview);
                }
                // In this layout the tap target is the view with id iamge, not the image view
                // itself; it leads to the same details screen as the text row.
                View iamge = helper.getView(R.id.iamge);
                iamge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MainIndexDerailsActivity.class);
                        intent.putExtra("id",item.getId());
                        mContext.startActivity(intent);
                    }
                });
                break;

        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}

/*
 * Binds each Prototype entry to the main_item_textview row: merchant picture, title, introduction,
 * and up to two thumbnails taken from a comma-separated image field. Tapping a thumbnail opens
 * PicViewActivity with the whole image string and the tapped index. Tapping the row opens
 * PrototypeDerailsActivity with the title, id and show type. Thumbnail visibility is reset on
 * every bind because rows are recycled.
 */
package com.pelredor.dadainan.adapter;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.PicViewActivity;
import com.pelredor.dadainan.activity.index.PrototypeDerailsActivity;
import com.pelredor.dadainan.enetity.Prototype;
import com.pelredor.fastlibrary.glide.GlideApp;

public class MainPrototypeAdapter extends BaseQuickAdapter<Prototype, BaseViewHolder> {

    public MainPrototypeAdapter() {
        super(R.layout.main_item_textview);
    }

    @Override
    protected void convert(BaseViewHolder helper,  final Prototype item) {
        AppCompatImageView imageView = helper.getView(R.id.head);
        AppCompatImageView img1 = helper.getView(R.id.img1);
        AppCompatImageView img2 = helper.getView(R.id.img2);
        GlideApp.with(mContext)
                .load(item.getMerchantImg())
                .error(R.mipmap.img_adv_no)
                .placeholder(R.mipmap.img_adv_no)
                .into(imageView);
        String image1 = item.getImage();
        // Both thumbnails are made visible first, and each branch below hides img2 when there is
        // only one picture.
        if(!TextUtils.isEmpty(image1)) {
            img1.setVisibility(View.VISIBLE);
            img2.setVisibility(View.VISIBLE);
            // For "a.jpg,b.jpg,c.jpg", a.jpg and b.jpg are loaded. Images after the second are not
            // shown in the row but still reach PicViewActivity through the full string.
            if (image1.contains(",")) {
                String[] images = image1.split(",");
                if (images.length > 1) {
                    GlideApp.with(mContext)
                            .load(images[0])
                            .error(R.mipmap.img_adv_no)
                            .placeholder(R.mipmap.img_adv_no)
                            .into(img1);

                    GlideApp.with(mContext)
                            .load(images[1])
                            .error(R.mipmap.img_adv_no)
                            .placeholder(R.mipmap.img_adv_no)
                            .into(img2);
                } else {
                    // A string with a comma but only one element after splitting, such as "a.jpg,"
                    // (Java's split drops trailing empty strings), loads the unsplit string into
                    // img1 and hides img2.
                    GlideApp.with(mContext)
                            .load(image1)
                            .error(R.mipmap.img_adv_no)
                            .placeholder(R.mipmap.img_adv_no)
                            .into(img1);
                    img2.setVisibility(View.GONE);
                }
            } else {
                // A single URL with no comma fills img1 alone.
                GlideApp.with(mContext)
                        .load(image1)
                        .error(R.mipmap.img_adv_no)
                        .placeholder(R.mipmap.img_adv_no)
                        .into(img1);
                img2.setVisibility(View.GONE);
            }
        }else {
            // No images hides both thumbnails.
            img1.setVisibility(View.GONE);
            img2.setVisibility(View.GONE);
        }
        // Listeners are attached even to hidden thumbnails; a GONE view receives no taps.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PicViewActivity.class);
                intent.putExtra("IMAGE", item.getImage());
                // POSITION is an index into the comma-separated list sent as IMAGE, matching
                // images[0] and images[1] above.
                intent.putExtra("POSITION", 0);
                mContext.startActivity(intent);
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PicViewActivity.class);
                intent.putExtra("IMAGE", item.getImage());
                intent.putExtra("POSITION", 1);
                mContext.startActivity(intent);
            }
        });

        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.type, item.getIntroduction());
        View view = helper.getView(R.id.relativeLayout);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(mContext, PrototypeDerailsActivity.class);
                intent.putExtra("title",item.getTitle());
                intent.putExtra("id",item.getId());
                intent.putExtra("showtype",item.getShowType());
                mContext.startActivity(intent);
            }
        });
    }
}

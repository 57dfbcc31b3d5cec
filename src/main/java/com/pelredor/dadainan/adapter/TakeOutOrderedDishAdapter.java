/*
 * Binds one ordered dish per row: the first of its comma-separated images, a name line with spec
 * and flavor added, the amount, and the unit price converted from hundredths.
 */
package com.pelredor.dadainan.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.enetity.OrderedFood;
import com.pelredor.dadainan.utils.Arith;
import com.pelredor.fastlibrary.glide.GlideApp;

import java.text.DecimalFormat;

public class TakeOutOrderedDishAdapter extends BaseQuickAdapter<OrderedFood, BaseViewHolder> {
    public TakeOutOrderedDishAdapter() {
        super(R.layout.item_ordered_dish);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderedFood item) {
        AppCompatImageView imageView = helper.getView(R.id.iv_dish_img);
        // An empty img string loads a bundled drawable instead of a URL.
        if (TextUtils.isEmpty(item.getImg())) {
            GlideApp.with(mContext)
                    .load(R.mipmap.img_news_no)
                    .error(R.mipmap.img_adv_no).placeholder(R.mipmap.img_adv_no).into(imageView);
        } else {
            // Only the first entry is shown. A value made only of commas splits to an empty array,
            // and then no load is started.
            String[] images = item.getImg().split(",");
            if (images.length > 0) {
                GlideApp.with(mContext)
                        .load(images[0])
                        .error(R.mipmap.img_adv_no).placeholder(R.mipmap.img_adv_no).into(imageView);
            }
        }
        // Example: name 饭, spec 大 and flavor 辣 give 饭(大、辣). Without a spec the flavor is dropped,
        // even when it is present.
        helper.setText(R.id.tv_food, item.getName() + (TextUtils.isEmpty(item.getSpecName()) ? "" : ("(" + item.getSpecName() + (TextUtils.isEmpty(item.getFlavor()) ? "" : "、" + item.getFlavor()) + ")")));
        helper.setText(R.id.tv_count, "×" + item.getAmount());
        DecimalFormat df = new DecimalFormat("0.00");
        // price is in hundredths, so 850 divided by 100 shows as ￥8.50.
        Double money = Arith.div(item.getPrice(), 100d);
        helper.setText(R.id.tv_price, "￥" + df.format(money));
    }
}

/*
 * Binds take-out order rows, with behaviour switched by an integer type fixed at construction. For
 * each order, convert loads an image and an address line chosen by type, then shows the date, the
 * state text and the price. It picks the action button's label from the state and type together,
 * or hides the button. Taps on the row and on the button go to one optional listener.
 */
package com.pelredor.dadainan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.enetity.TakeOutOrder;
import com.pelredor.fastlibrary.glide.GlideApp;

import java.text.DecimalFormat;

/**
 * 外卖订单
 */

public class TakeOutOrderAdapter extends BaseQuickAdapter<TakeOutOrder, BaseViewHolder> {
    /**
     * Read on every bind. 0 selects the home image and merchant name; any other value selects the
     * autograph image and order address. The values 0, 1 and 2 also decide which actions the
     * button offers.
     */
    int type;

    public TakeOutOrderAdapter(int type) {
        super(R.layout.item_take_out_order);
        this.type = type;

    }

    @Override
    protected void convert(BaseViewHolder helper, final TakeOutOrder item) {
        if (item != null) {
            // Listeners are reattached on every bind because rows are recycled. The listener field
            // is read at tap time, so one registered after binding still gets taps.
            helper.getView(R.id.tv_order).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onButtonClick(item);
                }
            });
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(item);
                }
            });

            ImageView mShop = helper.getView(R.id.iv_shop);
            GlideApp.with(mContext).load(type == 0 ? item.getHomeImage() : item.getAutograph())
                    .error(R.mipmap.icon_shop).placeholder(R.mipmap.icon_shop).into(mShop);
            TextView mOrder = helper.getView(R.id.tv_order);
            if (type == 0) {
                helper.setText(R.id.tv_address, item.getMerchantName());
            } else {
                helper.setText(R.id.tv_address, item.getOrderAddress());
            }
            helper.setText(R.id.tv_date, item.getDateStr());
            helper.setText(R.id.tv_state, item.getOrderTakeOutState());
            // Visibility is reset to visible first, because a recycled row may have been hidden
            // for an earlier order.
            mOrder.setVisibility(View.VISIBLE);
            // The state must be non-null, since a switch on a null String throws
            // NullPointerException. Example: 已接单 with type 2 shows 抢单, while with type 0 or 1 the
            // button is hidden but keeps its layout space.
            switch (item.getOrderTakeOutState()) {
                case "未付款":
                    mOrder.setText("付款");
                    break;
                case "已接单":
                    if (type == 2) {
                        mOrder.setText("抢单");
                    } else {
                        mOrder.setVisibility(View.INVISIBLE);
                    }
                    break;
                case "配送中":
                    if (type == 1) {
                        mOrder.setText("完成");
                    } else {
                        mOrder.setVisibility(View.INVISIBLE);
                    }
                    break;
                // These three states share the 退款 label, shown only for type 0.
                case "已付款":
                case "退款失败":
                case "已拒单":
                    if (type == 0) {
                        mOrder.setText("退款");
                    } else {
                        mOrder.setVisibility(View.INVISIBLE);
                    }
                    break;
                case "配送完成":
                    if (type == 0) {
                        mOrder.setText("评价");
                    } else {
                        mOrder.setVisibility(View.INVISIBLE);
                    }
                    break;
                default:
                    mOrder.setVisibility(View.INVISIBLE);
                    break;
            }
            // realMoney is in hundredths: 1250 becomes 12.5 and is formatted as 12.50.
            Double money = (double) item.getRealMoney() / 100;
            DecimalFormat df = new DecimalFormat("0.00");
            helper.setText(R.id.tv_price, " ¥ " + df.format(money));


        }
    }

    OnItemClickListener listener;

    /**
     * Holds a single listener, so a second call replaces the first. Passing null stops forwarding.
     */
    public void addOnItemCLickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(TakeOutOrder order);

        void onButtonClick(TakeOutOrder order);
    }
}

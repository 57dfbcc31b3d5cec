/*
 * Lists EmergencyCall entries, and each row shows the description and the number joined by a
 * colon. Tapping the dial button opens a CircleDialog that can't be dismissed by an outside touch
 * or by back, so the user must choose cancel or dial. Choosing dial passes the number to the
 * system dialer with ACTION_DIAL, which fills in the number but doesn't place the call. The
 * builder casts mContext to FragmentActivity, so the list must sit inside such an activity.
 */
package com.pelredor.dadainan.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.enetity.EmergencyCall;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;

public class PhoneHelpAdapter extends BaseQuickAdapter<EmergencyCall, BaseViewHolder> {
    public PhoneHelpAdapter() {
        super(R.layout.activity_phone_help_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final EmergencyCall item) {
        helper.setText(R.id.phone,item.getDescribeContent()+":"+item.getPhone());
        View view =helper.getView(R.id.dial_phone);
        // A new listener is set on every bind, so it captures this row's item and not one from an
        // earlier use of the recycled holder.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CircleDialog.Builder((FragmentActivity) mContext)
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .setText(item.getPhone())
                        .setWidth(0.6f)
                        .setNegative("取消", null)
                        .configNegative(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                // The cancel text is gray and the dial text uses the reminder
                                // colour, both resolved against the adapter's context.
                                params.textColor = ContextCompat.getColor(mContext, R.color.gray);
                            }
                        })
                        .configPositive(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textColor = ContextCompat.getColor(mContext, R.color.reminder_color);
                            }
                        })
                        .setPositive("拨打", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                // The stored number is appended to the tel: scheme unchanged, so
                                // the dialer gets exactly what the entry holds.
                                Uri data = Uri.parse("tel:"+item.getPhone());
                                intent.setData(data);
                                mContext.startActivity(intent);
                            }
                        })
                        .show();
            }
        });
    }
}

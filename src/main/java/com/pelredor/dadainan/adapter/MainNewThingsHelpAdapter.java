/*
 * Shows each NewThings help post as a card with its title, text and a FinalType marker. Taps on
 * the card go to SomethingHelpDetailsActivity with the post id, or to the code login screen when
 * MyApplication.user is null at tap time.
 */
package com.pelredor.dadainan.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.dadainan.MyApplication;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.SomethingHelpDetailsActivity;
import com.pelredor.dadainan.activity.index.CodeLoginActivity;
import com.pelredor.dadainan.enetity.NewThings;

public class MainNewThingsHelpAdapter extends BaseQuickAdapter<NewThings, BaseViewHolder> {
    public MainNewThingsHelpAdapter() {
        super(R.layout.fragment_new_things_help_item);
    }
    @Override
    protected void convert(BaseViewHolder helper,  final NewThings item) {
        View FinalType = helper.getView(R.id.FinalType);
        // Only "0" hides the marker and only "1" shows it. Any other value leaves whatever
        // visibility the recycled row had for its previous item.
        if(item.getFinalType().equals("0")){
            FinalType.setVisibility(View.GONE);
        }else if(item.getFinalType().equals("1")){
            FinalType.setVisibility(View.VISIBLE);
        }
        LinearLayout textHelp = helper.getView(R.id.text_help);
        helper.setText(R.id.text_title, item.getTitle());
        helper.setText(R.id.text_text, item.getContext());
        helper.addOnClickListener(R.id.text_help);
        textHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked when the card is tapped, so logging in after the list is drawn
                // takes effect without rebinding the row.
                if(MyApplication.user== null){
                    mContext.startActivity(new Intent(mContext, CodeLoginActivity.class));
                }else {
                    Intent intent = new Intent(mContext, SomethingHelpDetailsActivity.class);
                    intent.putExtra("id",item.getId());
                    mContext.startActivity(intent);
                }
            }
        });
    }
}

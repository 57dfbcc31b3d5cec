/*
 * Shows each MarriageLove entry as a recruit card with its title and content text. Tapping the
 * details view opens JobWantedDetailActivity with the entry id when a user is logged in
 * (MyApplication.user not null), and the code login screen otherwise.
 */
package com.pelredor.dadainan.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.dadainan.MyApplication;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.JobWantedDetailActivity;
import com.pelredor.dadainan.activity.index.CodeLoginActivity;
import com.pelredor.dadainan.enetity.MarriageLove;

public class MainRecruitAdapter extends BaseQuickAdapter<MarriageLove, BaseViewHolder> {

    public MainRecruitAdapter() {
        super(R.layout.activity_recruit_item);
    }

    @Override
    protected void convert(BaseViewHolder helper,  final MarriageLove item) {
        helper.setText(R.id.ui,item.getTitle());
        helper.setText(R.id.zhize,item.getContext());
        View view = helper.getView(R.id.details);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check runs at tap time, so the same bound row behaves differently once the
                // user logs in.
                if(MyApplication.user==null){
                    mContext.startActivity(new Intent(mContext,CodeLoginActivity.class));
                }else{
                    Intent intent = new Intent(mContext, JobWantedDetailActivity.class);
                    intent.putExtra("id",item.getId());
                    mContext.startActivity(intent);
                }
            }
        });
    }
}

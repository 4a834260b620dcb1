/*
 * Shows a promotional campaign dialog whose title and body come from the ActivityData passed in,
 * with a recharge button and a close icon. The button records a named event through MgrTenjin and
 * then starts VipActivity from the dialog's context. The close icon dismisses the dialog.
 */
package com.pritenor.brgpt.ui.dlg;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.bean.ActivityBean;
import com.pritenor.brgpt.mgr.MgrTenjin;
import com.pritenor.brgpt.ui.VipActivity;

public class DlgActivityTip extends Dialog implements View.OnClickListener {
    private final String TAG = "DlgActivityTip";
    private Context mContext;
    private Button mBtnRecharge;
    private ImageView mIvClose;
    private TextView mTvTitle, mTvContent;
    private ActivityBean.ActivityData activityData;
    public DlgActivityTip(Context context, ActivityBean.ActivityData data) {
        super(context);
        this.mContext = context;
        this.activityData = data;
        setContentView(R.layout.dlg_activity);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mBtnRecharge = findViewById(R.id.btn_da_recharge);
        mBtnRecharge.setOnClickListener(this);
        mIvClose = findViewById(R.id.iv_da_close);
        mTvTitle = findViewById(R.id.tv_da_tip_title);
        mTvContent = findViewById(R.id.tv_da_tip_content);
        mIvClose.setOnClickListener(this);

        // data must be non-null, since its name and remark are read here while the dialog is
        // built.
        mTvTitle.setText(data.getActivityName());
        mTvContent.setText(data.getRemark());
        mBtnRecharge.setText(mContext.getString(R.string.menber_expired_recharge));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The event is sent before the launch, so it is recorded even if starting VipActivity
            // throws. This handler does not dismiss the dialog.
            case R.id.btn_da_recharge:
                MgrTenjin.getInstance().eventWithName("open_recharge_by_dialog_activity");
                mContext.startActivity(new Intent(mContext, VipActivity.class));
                break;
            case R.id.iv_da_close:
                dismiss();
                break;
        }
    }
}

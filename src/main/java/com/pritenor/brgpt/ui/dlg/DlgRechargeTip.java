/*
 * Prompts the user to recharge, in one of two wordings chosen by the constructor flag: membership
 * expired, or a general recharge guide. The choice fixes the title, body and button texts once, at
 * construction. The button logs an analytics event through MgrTenjin and opens VipActivity; the
 * close icon dismisses the dialog.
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
import com.pritenor.brgpt.mgr.MgrTenjin;
import com.pritenor.brgpt.ui.VipActivity;

public class DlgRechargeTip extends Dialog implements View.OnClickListener {

    private final String TAG = "DlgRechargeTip";

    private Context mContext;

    private Button mBtnRecharge;

    private ImageView mIvClose;

    private TextView mTvTitle, mTvContent;

    private boolean isExpired;

    public DlgRechargeTip(Context context, boolean isDueToExpiration) {
        super(context);
        this.mContext = context;
        this.isExpired = isDueToExpiration;
        setContentView(R.layout.dlg_recharge_guide);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mBtnRecharge = findViewById(R.id.btn_drg_recharge);
        mBtnRecharge.setOnClickListener(this);
        mIvClose = findViewById(R.id.iv_drg_close);
        mTvTitle = findViewById(R.id.tv_drg_tip_1);
        mTvContent = findViewById(R.id.tv_drg_tip_2);
        mIvClose.setOnClickListener(this);

        // All three texts follow the same flag; for example, true gives the expired title, expired
        // content and expired recharge label together.
        mTvTitle.setText(mContext.getString(isDueToExpiration ? R.string.menber_expired_title : R.string.recharge_guide_tip));
        mTvContent.setText(mContext.getString(isDueToExpiration ? R.string.menber_expired_content : R.string.recharge_guide_tip_2));
        mBtnRecharge.setText(mContext.getString(isDueToExpiration ? R.string.menber_expired_recharge : R.string.btn_recharge));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_drg_recharge:
                // This handler does not dismiss the dialog after starting VipActivity.
                MgrTenjin.getInstance().eventWithName("open_recharge_by_dialog_recharge_tip");
                mContext.startActivity(new Intent(mContext, VipActivity.class));
                break;
            case R.id.iv_drg_close:
                dismiss();
                break;
        }

    }
}

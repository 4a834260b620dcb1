/*
 * Shows the dlg_upgrade layout as an upgrade prompt. Its update button calls
 * PhoneUtil.jumpToGooglePlay with the activity recorded in MgrData.mCurrentActivity.
 */
package com.pritenor.brgpt.ui.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.bean.SettingsBean;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.utils.PhoneUtil;

public class DlgUpgrade extends Dialog implements View.OnClickListener {
    private final String TAG = "DlgUpgrade";
    private Context mContext;
    private Button mBtnUpdate;
    private ImageView mIvClose;
    private TextView mTvTitle, mTvContent;
    private SettingsBean.SettingsData settingData;
    public DlgUpgrade(Context context, SettingsBean.SettingsData data) {
        super(context);
        this.mContext = context;
        this.settingData = data;
        setContentView(R.layout.dlg_upgrade);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mBtnUpdate = findViewById(R.id.btn_du);
        mBtnUpdate.setOnClickListener(this);
        mIvClose = findViewById(R.id.iv_du_close);
        mTvTitle = findViewById(R.id.tv_du_tip_title);
        mTvContent = findViewById(R.id.tv_du_tip_content);
        mIvClose.setOnClickListener(this);
        // The close icon is hidden with GONE, so it cannot be tapped and takes no layout space.
        // The close case in onClick runs only if the icon is made visible again.
        mIvClose.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_du:
                // With no recorded current activity the tap does nothing; in either case the
                // dialog stays open.
                if (MgrData.mCurrentActivity != null){
                    PhoneUtil.jumpToGooglePlay(MgrData.mCurrentActivity);
                }
                break;
            case R.id.iv_du_close:
                dismiss();
                break;
        }
    }
}

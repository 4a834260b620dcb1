package com.pritenor.brgpt.ui.dlg;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.utils.MgrLog;
import com.pritenor.brgpt.utils.MgrToast;
import com.pritenor.brgpt.utils.PhoneUtil;

public class DlgAccountDisableTip extends Dialog implements View.OnClickListener {

    private final String TAG = "DlgRechargeTip";

    private Context mContext;

    private Button mBtnRecharge;

    private ImageView mIvClose;

    private TextView mTvTitle, mTvContent;

    public DlgAccountDisableTip(Context context) {
        super(context);
        this.mContext = context;
        setContentView(R.layout.dlg_recharge_guide);
        // Removes the default dialog window background so only the inflated layout is drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mBtnRecharge = findViewById(R.id.btn_drg_recharge);
        mTvTitle = findViewById(R.id.tv_drg_tip_1);
        mTvContent = findViewById(R.id.tv_drg_tip_2);
        mIvClose = findViewById(R.id.iv_drg_close);
        mBtnRecharge.setOnClickListener(this);
        mIvClose.setOnClickListener(this);

        // These texts override whatever the shared layout defines, so the same layout carries a
        // different message here.
        mTvTitle.setText(mContext.getString(R.string.account_is_disable_title));
        mTvContent.setText(mContext.getString(R.string.account_is_disable));
        mBtnRecharge.setText(mContext.getString(R.string.f_my_list_suporte));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_drg_recharge:

                try {
                    // The package check runs first, so users without WhatsApp get a toast instead
                    // of a failed launch.
                    if (PhoneUtil.hasInstalledPackage(mContext, "com.whatsapp")){
                        String url = "whatsapp://send?phone=15550100000";
                        Uri uri = Uri.parse(url);
                        MgrLog.d("DlgAccountDisableTip", "-----mCurrentActivity" + MgrData.mCurrentActivity);
                        // The link is launched from the current activity, not the dialog's
                        // context; if none is recorded, the dialog just closes. After a successful
                        // launch the dialog stays open.
                        if (MgrData.mCurrentActivity != null) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            MgrData.mCurrentActivity.startActivity(intent);
                        } else {
                            dismiss();
                        }
                    }else {
                        MgrToast.show(mContext.getString(R.string.install_whatsapp_tip));
                    }
                }catch (Exception e){
                    dismiss();
                }
                break;
            case R.id.iv_drg_close:
                dismiss();
                break;
        }

    }
}

/*
 * Shows a small tip dialog built from the dlg_vip_tip layout, filling its title and body from the
 * constructor arguments. Tapping the close icon dismisses it.
 */
package com.pritenor.brgpt.ui.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritenor.brgpt.R;

public class DlgVipTip extends Dialog {

    private final String TAG = "VipTip";
    private Context mContext;
    private ImageView mIvClose;
    private TextView mTvTitle, mTvContent;

    public DlgVipTip(Context context, String title, String content) {
        super(context);
        mContext = context;
        setContentView(R.layout.dlg_vip_tip);
        // The window background is made transparent so the layout's own shape shows instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mIvClose = findViewById(R.id.iv_dvt_close);
        mTvTitle = findViewById(R.id.tv_dvt_tip_title);
        mTvContent = findViewById(R.id.tv_dvt_tip_content);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mTvTitle.setText(title);
        mTvContent.setText(content);
    }
}

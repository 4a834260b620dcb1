/*
 * Shows the dlg_privacy layout as a dialog in which both the agree button and the close icon
 * simply dismiss it.
 */
package com.pritenor.brgpt.ui.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.pritenor.brgpt.R;

public class DlgPrivacy extends Dialog implements View.OnClickListener {

    private Context mContext;

    public DlgPrivacy(Context context) {
        super(context);
        this.mContext = context;
        setContentView(R.layout.dlg_privacy);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        findViewById(R.id.btn_dp_agree).setOnClickListener(this);
        findViewById(R.id.iv_dp_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Agree and close share one case, so agreeing records no choice in this class. Any
        // reaction to it has to hang off the dialog's dismissal.
        switch (view.getId()) {
            case R.id.btn_dp_agree:
            case R.id.iv_dp_close:
                dismiss();
                break;
        }

    }
}

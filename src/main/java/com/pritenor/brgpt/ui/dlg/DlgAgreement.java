/*
 * Displays the dlg_agreement layout in a dialog with a transparent window background, closed by
 * its image button. The title and content views are looked up, but their text is left as the
 * layout defines it.
 */
package com.pritenor.brgpt.ui.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pritenor.brgpt.R;

public class DlgAgreement extends Dialog {
    private final String TAG = "DlgAgreement";

    private Context mContext;
    private TextView mTvTitle, mTvContent;
    private ImageButton mIbtnClose;

    public DlgAgreement(Context context) {
        super(context);
        this.mContext = context;
        setContentView(R.layout.dlg_agreement);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mTvTitle = findViewById(R.id.tv_da_title);
        mTvContent = findViewById(R.id.tv_da_content);
        mIbtnClose = findViewById(R.id.ibtn_da_close);
        // The close button is the only click handler this dialog attaches.
        mIbtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

}

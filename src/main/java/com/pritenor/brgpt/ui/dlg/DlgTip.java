/*
 * A generic message dialog: the caller's title and content are shown in dlg_tip, and the close
 * button dismisses it.
 */
package com.pritenor.brgpt.ui.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pritenor.brgpt.R;

public class DlgTip extends Dialog {
    private final String TAG = "DlgTip";

    private Context mContext;
    private TextView mTvTitle, mTvContent;
    private ImageButton mIbtnClose;

    public DlgTip(Context context, String title, String content) {
        super(context);
        this.mContext = context;
        setContentView(R.layout.dlg_tip);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mTvTitle = findViewById(R.id.tv_dt_title);
        mTvContent = findViewById(R.id.tv_dt_content);
        mIbtnClose = findViewById(R.id.ibtn_dt_close);
        mIbtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Text is set after the views are found and the close handler is attached; a null title or
        // content shows as empty text, as TextView.setText does.
        mTvTitle.setText(title);
        mTvContent.setText(content);

    }

}

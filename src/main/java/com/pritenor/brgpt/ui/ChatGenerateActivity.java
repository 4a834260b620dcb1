/*
 * Collects a count and a prompt text, checks them against the limit from the intent, and opens
 * ChatAiActivity with both joined into defaultContent, which that screen sends automatically. The
 * intent also supplies the title, plate and gpt ids, banner image, hint text and a position that
 * picks the fallback banner.
 */
package com.pritenor.brgpt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.base.BaseActivity;
import com.pritenor.brgpt.net.ApiConfig;
import com.pritenor.brgpt.ui.dlg.DlgAccountDisableTip;
import com.pritenor.brgpt.ui.dlg.DlgRechargeTip;
import com.pritenor.brgpt.utils.DataUtil;
import com.pritenor.brgpt.utils.ImageUtil;
import com.pritenor.brgpt.utils.MgrLog;
import com.pritenor.brgpt.utils.MgrToast;

import org.greenrobot.eventbus.EventBus;

public class ChatGenerateActivity extends BaseActivity {

    private ImageView mIvBanner;
    private Button mBtnGenerate;
    private EditText mEdtNum;
    private EditText mEdtTip;
    private TextView mTitle;
    private int position = 0;

    private String name;
    private String defaultContent;
    private String plateId;
    private String withInImg;
    private String gptId;
    private int plateType;

    private int isDefaultMsg;
    private String cueWord;
    private int limit;
    /**
     * Fallback banners chosen by position, wrapping every eight entries.
     */
    private int[] defalutImgs = {R.mipmap.create_1, R.mipmap.create_2,R.mipmap.create_3,R.mipmap.create_4,R.mipmap.create_5,R.mipmap.create_6,R.mipmap.create_7,R.mipmap.create_8};

    @Override
    protected int layoutInit() {
        return R.layout.activity_chat_generate;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        defaultContent = intent.getStringExtra("defaultContent");
        plateId = intent.getStringExtra("plateId");
        withInImg = intent.getStringExtra("WithInImg");
        gptId = intent.getStringExtra("gptId");
        // Defaults to MSG_TYPE_NOT_DEFAULT, the value that makes ChatAiActivity send
        // defaultContent once its conversation request finishes.
        isDefaultMsg = intent.getIntExtra("isDefaultMsg", ApiConfig.MSG_TYPE_NOT_DEFAULT);
        cueWord = intent.getStringExtra("cueWord");
        position = intent.getIntExtra("position", 0);
        // Upper bound for the entered count; 0 turns off the range check in generate.
        limit = intent.getIntExtra("limit", 0);
        initUI();
        setTitle(name);
    }

    @Override
    protected void fillData() {
    }

    @Override
    protected void viewClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_aco_banner) {
            MgrLog.d(TAG,"点击Banner");
        } else if (id == R.id.btn_aco_generate) {
            generate();
        }
    }

    private void generate() {
        // This local text shadows the field; this.limit is the bound.
        String limit = mEdtNum.getText().toString();
        String tip = mEdtTip.getText().toString();
        if (TextUtils.isEmpty(limit)) {
            MgrToast.show(mContext.getResources().getString(R.string.chat_create_limit_is_empty));
            return;
        }
        if (TextUtils.isEmpty(tip)) {
            MgrToast.show(mContext.getResources().getString(R.string.chat_create_tip_is_empty));
            return;
        }
        // A non-numeric or oversized entry is out of range.
        int limitNum;
        try {
            limitNum = Integer.parseInt(limit);
        } catch (NumberFormatException e) {
            MgrToast.show(mContext.getResources().getString(R.string.chat_create_limit_error));
            return;
        }
        // With a bound of 10, "0" and "11" are rejected and "5" passes; with a bound of 0 any
        // parsed number passes.
        if (this.limit != 0 && (limitNum == 0 || limitNum > this.limit)) {
            MgrToast.show(mContext.getResources().getString(R.string.chat_create_limit_error));
            return;
        }
        if (DataUtil.userIsDisable()) {
           new DlgAccountDisableTip(this).show();
        } else if (!DataUtil.hasChatCount(gptId)){
            //次数为0
            new DlgRechargeTip(this, false).show();
        } else {
            // The raw text is forwarded rather than the parsed number, so "05" stays "05".
            jumpToChatAi(limit, tip);
            mEdtNum.setText("");
            mEdtTip.setText("");
        }
    }

    private void initUI() {
        mIvBanner = findViewById(R.id.iv_aco_banner);
        mIvBanner.setOnClickListener(this);
        mBtnGenerate = findViewById(R.id.btn_aco_generate);
        mBtnGenerate.setOnClickListener(this);
        mEdtNum = findViewById(R.id.edt_aco_input_num);
        mEdtTip = findViewById(R.id.edt_aco_tip);
        // The bound is formatted into the hint string.
        String hint = String.format(getResources().getString(R.string.chat_oher_input_hit), limit);
        mEdtNum.setHint(hint);
        mEdtTip.setHint(cueWord);
        // Position 10 gives index 10 % 8 = 2, so create_3.
        int defalutImgId = (position < defalutImgs.length) ? defalutImgs[position] : defalutImgs[position % defalutImgs.length];
        ImageUtil.loadImage(this, mIvBanner, DataUtil.getImgUrl(withInImg), defalutImgId);
    }

    /**
     * 跳转到AI聊天页
     */
    private void jumpToChatAi(String limit, String tip) {
        //Event信息-----
        EventBus.getDefault().post("JUMP_TO_CHAT_AI_ACTIVITY");
        Intent intent = new Intent(this, ChatAiActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        // Example: tip "poem" and count "3" give "poem," + the chat_create_limit string + "3".
        bundle.putString("defaultContent",tip + "," + getResources().getString(R.string.chat_create_limit) + limit);
        bundle.putInt("isDefaultMsg", isDefaultMsg);
        bundle.putString("plateId", plateId);
        bundle.putString("gptId", gptId);
        // PLATE_CREATE makes ChatAiActivity read and write the create conversation map.
        bundle.putInt("plateType" , ApiConfig.PLATE_CREATE);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}

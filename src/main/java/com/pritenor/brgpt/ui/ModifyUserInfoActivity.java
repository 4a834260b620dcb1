/*
 * Lets the user pick one of thirteen bundled avatar images and enter a nickname, then saves both
 * through MgrRequest. initData builds the head list from two parallel arrays, and initUI hands
 * that list to the grid adapter. On each resume the form is filled from the member info cached in
 * MgrData. If nothing is cached, a single fetch is made, and its success callback fills the form.
 * A successful save refetches member info, which refills the form from the refreshed cache.
 */
package com.pritenor.brgpt.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.base.BaseActivity;
import com.pritenor.brgpt.bean.HeadInfo;
import com.pritenor.brgpt.bean.MemberInfoBean;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.mgr.MgrRequest;
import com.pritenor.brgpt.net.RequestCallback;
import com.pritenor.brgpt.ui.adapter.HeadAdapter;
import com.pritenor.brgpt.ui.widget.RoundImageView;
import com.pritenor.brgpt.utils.MgrToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ModifyUserInfoActivity extends BaseActivity {

    private EditText mEdtNick;
    private TextView mTvCountAndMax;
    private RoundImageView mRivHead;
    private GridView mGvHeads;
    private List<HeadInfo> mListHeads;
    private HeadAdapter mAdapterHead;
    /**
     * Drawable ids shown in the grid. Index i pairs with headFileName[i] in initData, so
     * headFileName needs at least as many entries as this array.
     */
    private int[] heads = new int[]{R.mipmap.head_0, R.mipmap.head_1, R.mipmap.head_2, R.mipmap.head_3, R.mipmap.head_4,
            R.mipmap.head_5, R.mipmap.head_6, R.mipmap.head_7, R.mipmap.head_8, R.mipmap.head_9,
            R.mipmap.head_10, R.mipmap.head_11, R.mipmap.head_12};
    /**
     * Names sent to the server for each avatar, by the same index as heads. The name of a tapped
     * avatar becomes selectHeadName.
     */
    private String[] headFileName = new String[]{
            "0.png",
            "1.png",
            "2.png",
            "3.jpg",
            "4.jpg",
            "5.jpg",
            "6.jpg",
            "7.jpg",
            "8.jpg",
            "9.jpg",
            "10.jpg",
            "11.jpg",
            "12.jpg"
    };
    /**
     * Stays empty until the user taps an avatar or the cached member info names a picture found in
     * MgrData's head map. Submit is refused while it is empty.
     */
    private String selectHeadName = "";
    /**
     * Set when the first fallback fetch starts, so later resumes with no cached member info send
     * no further requests from refreshMemberInfo.
     */
    private boolean loadMemberInfoTag = false;

    @Override
    protected int layoutInit() {
        return R.layout.activity_modify_user_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initData fills mListHeads before initUI passes it to the adapter. Reversing the two
        // calls would hand the adapter a null list.
        initData();
        initUI();
        setTitle(getResources().getString(R.string.modify_title));
    }

    @Override
    protected void fillData() {
        hideIvHeadUser();
        hideIvNotice();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshMemberInfo();
    }

    @Override
    protected void viewClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_amui_submit) {
            requestSubmit();
        }
    }

    private void initUI() {
        mEdtNick = findViewById(R.id.edt_amui_nick);
        mTvCountAndMax = findViewById(R.id.iv_amui_input_count_and_max);
        mRivHead = findViewById(R.id.iv_amui_head);
        mGvHeads = findViewById(R.id.gv_amui_head);
        mAdapterHead = new HeadAdapter(this, mListHeads);
        mGvHeads.setAdapter(mAdapterHead);
        mGvHeads.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes mListHeads directly, so the preview and the name to
                // submit come from the same HeadInfo.
                mRivHead.setImageResource(mListHeads.get(position).getHeadId());
                selectHeadName = mListHeads.get(position).getHeadFileName();
            }
        });

        findViewById(R.id.btn_amui_submit).setOnClickListener(this);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the setText calls in refreshMemberInfo and
                // refreshCountAndMax, so the counter follows each change.
                refreshCountAndMax();
            }
        };

        mEdtNick.addTextChangedListener(textWatcher);
    }

    private void initData() {
        mListHeads = new ArrayList<>();
        for (int i = 0; i < heads.length; i++) {
            mListHeads.add(new HeadInfo(heads[i], headFileName[i]));
        }
    }

    /**
     * Checks run in order: empty nickname, no avatar, then more than 10 characters. The first
     * failure shows its toast and returns without a request. For example, "Ana" with no avatar
     * tapped stops at the second check.
     */
    private void requestSubmit() {
        String nickName = mEdtNick.getText().toString();

        if (TextUtils.isEmpty(nickName)) {
            MgrToast.show(getString(R.string.modify_submit_error_no_input_nick));
            return;
        }

        if (TextUtils.isEmpty(selectHeadName)) {
            MgrToast.show(getString(R.string.modify_submit_error_no_select_head));
            return;
        }

        if (nickName.length() > 10) {
            MgrToast.show(getString(R.string.modify_nick_num_out_tip));
            return;
        }

        MgrRequest.getInstance().requestSaveMemberInfo(selectHeadName, nickName, true, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // Refetches member info so the cache, and through that callback the form, reflect
                // the saved values.
                requestMemberInfo();
                MgrToast.show(getString(R.string.modify_submit_success));
            }

            @Override
            public void onFail(Object data) {
                MgrToast.show(getString(R.string.modify_submit_fail));
            }
        });
    }

    private void requestMemberInfo() {
        MgrRequest.getInstance().requestGetMemberInfo(false, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                refreshMemberInfo();
            }

            @Override
            public void onFail(Object data) {

            }
        });
    }

    private void refreshMemberInfo() {
        MemberInfoBean.MemberInfoData infoData = MgrData.getInstance().getmMemberInfo();
        if (infoData != null) {
            String nick = infoData.getUserNick();
            String head = infoData.getPicture();
            if (!TextUtils.isEmpty(nick)) {
                // An empty cached nickname leaves the field's current text as it is.
                mEdtNick.setText(nick);
            }
            refreshCountAndMax();

            // When the cache names no picture found in the head map, the preview falls back to
            // head_0 and selectHeadName keeps its old value. On a fresh screen that means an
            // avatar must still be tapped before submit.
            int resHead = R.mipmap.head_0;
            Map<String, Integer> mapHead = MgrData.getInstance().getMapHead();
            if (!TextUtils.isEmpty(head) && mapHead != null && mapHead.containsKey(head)) {
                resHead = mapHead.get(head);
                selectHeadName = head;
            }
            mRivHead.setImageResource(resHead);
        } else {
            if (!loadMemberInfoTag) {
                loadMemberInfoTag = true;
                requestMemberInfo();
            }
        }
    }

    /**
     * The counter shows the string length. Past 10 characters, the text is cut to its first 10, so
     * an 11th typed character is dropped. That setText fires afterTextChanged again, which calls
     * this method once more with 10 characters and stops there.
     */
    private void refreshCountAndMax() {
        String nickName = mEdtNick.getText().toString();
        // The format string receives the current length as its only argument.
        String res = String.format(getResources().getString(R.string.modify_count_and_max), nickName.length());
        mTvCountAndMax.setText(res);

        if(nickName.length() > 10){
            MgrToast.show(getResources().getString(R.string.modify_nick_num_out_tip));
            String subNickName = nickName.substring(0, 10);
            mEdtNick.setText(subNickName);
        }
    }
}

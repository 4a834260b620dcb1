/*
 * Shows the notice list cached in MgrData and opens a tapped notice in a tip dialog. fillData
 * copies the cache into the adapter's list, or fetches the list from the server when the cache is
 * empty. A fetch that returns entries leads to refreshNoticeImg and a copy from the cache. An
 * empty or failed fetch swaps the list for the empty view. Tapping an unread notice (isRead 0)
 * also sends a read request, and its success triggers refreshNoticeImg and another copy from the
 * cache.
 */
package com.pritenor.brgpt.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.base.BaseActivity;
import com.pritenor.brgpt.bean.NoticeBean;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.mgr.MgrRequest;
import com.pritenor.brgpt.net.RequestCallback;
import com.pritenor.brgpt.ui.adapter.NoticeAdapter;
import com.pritenor.brgpt.ui.dlg.DlgTip;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity {

    private ListView mLvNotice;
    private LinearLayout mLlEmpty;

    private NoticeAdapter mAdapterNotice;
    /**
     * Backing list held by the adapter. It is cleared and refilled in place so the adapter keeps
     * the same reference.
     */
    private List<NoticeBean.NoticeData> mListNotices;

    @Override
    protected int layoutInit() {
        return R.layout.activity_notice;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initUI();
        setTitle(getResources().getString(R.string.notice_title));
    }

    @Override
    protected void fillData() {
        refreshListData();
    }

    @Override
    protected void viewClick(View v) {
    }

    private void initUI() {
        mListNotices = new ArrayList<>();
        mLvNotice = findViewById(R.id.lv_an_chat);
        mLlEmpty = findViewById(R.id.ll_is_empty);
        // The empty view starts hidden and is shown only by showEmpty.
        mLlEmpty.setVisibility(View.GONE);

        mAdapterNotice = new NoticeAdapter(this, mListNotices);
        mLvNotice.setAdapter(mAdapterNotice);
        mLvNotice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mListNotices, the same list the adapter draws from.
                NoticeBean.NoticeData noticeData = mListNotices.get(position);
                String title = noticeData.getMessageTitle();
                String msg = noticeData.getMessageContent();
                DlgTip dlgTip = new DlgTip(mContext, title, msg);
                dlgTip.show();

                int isRead = noticeData.getIsRead();
                // A notice already read still opens the dialog but sends no request.
                if (isRead == 0) {
                    requestSaveMemberMsgRead(noticeData.getId());
                }
            }
        });

    }

    private void requestGetMessageList() {
        MgrRequest.getInstance().requestGetMessageList(true, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                List<NoticeBean.NoticeData> listNotice = MgrData.getInstance().getmNoticeList();
                if (listNotice != null && listNotice.size() > 0) {
                    refreshNoticeImg();
                    // The cache is non-empty here, so refreshListData copies it instead of
                    // fetching again.
                    refreshListData();
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onFail(Object data) {
                showEmpty();
            }
        });
    }

    private void showEmpty() {

        mLvNotice.setVisibility(View.GONE);
        mLlEmpty.setVisibility(View.VISIBLE);
    }

    private void requestSaveMemberMsgRead(final String id) {
        MgrRequest.getInstance().requestSaveMemberMsgRead(id, true, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                refreshNoticeImg();
                refreshListData();
            }

            @Override
            public void onFail(Object data) {

            }
        });
    }

    /**
     * A null or empty cache starts a fetch instead. The list keeps its old rows until that fetch's
     * callback runs.
     */
    private void refreshListData() {
        List<NoticeBean.NoticeData> listNotice = MgrData.getInstance().getmNoticeList();
        if (listNotice != null && listNotice.size() > 0) {
            mListNotices.clear();
            mListNotices.addAll(listNotice);
            mAdapterNotice.notifyDataSetChanged();
        } else {
            requestGetMessageList();
        }
    }

}

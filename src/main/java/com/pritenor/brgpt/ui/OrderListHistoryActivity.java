/*
 * Shows the order history cached in MgrData in a list. init copies any cached orders into the
 * adapter at once, and fillData then asks the server for a fresh list. A successful result with
 * entries is recopied from the cache. An empty result or a failure hides the list and shows the
 * empty view. A sticky String event subscriber only logs what it receives.
 */
package com.pritenor.brgpt.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.base.BaseActivity;
import com.pritenor.brgpt.bean.OrderListBean;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.mgr.MgrRequest;
import com.pritenor.brgpt.net.RequestCallback;
import com.pritenor.brgpt.ui.adapter.OrderListAdapter;
import com.pritenor.brgpt.utils.MgrLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListHistoryActivity extends BaseActivity {

    private ListView mLvOrderHistory;
    private LinearLayout mLlEmpty;

    private OrderListAdapter mAdapterOrderHistory;
    /**
     * Adapter's backing list, refilled in place from the cache.
     */
    private List<OrderListBean.OrderListData> mListOrderHistorys;

    @Override
    protected int layoutInit() {
        return R.layout.activity_order_list_listory;
    }

    /**
     * Sticky, so a String event posted before this screen subscribes is still delivered, on the
     * main thread. It is only logged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        MgrLog.d(TAG, "---onMessageEvent-- 历史订单 event:" + event);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initUI();
        // Shows cached orders before the network fetch started in fillData returns.
        refreshOrderList();
        setTitle(getResources().getString(R.string.order_history_title));
    }

    @Override
    protected void fillData() {
        requestGetOrderList();
    }

    @Override
    protected void viewClick(View v) {
    }

    private void initUI() {
        mListOrderHistorys = new ArrayList<>();
        mLlEmpty = findViewById(R.id.ll_is_empty);
        mLlEmpty.setVisibility(View.GONE);
        mLvOrderHistory = findViewById(R.id.lv_aoll_orders);
        mAdapterOrderHistory = new OrderListAdapter(this, mListOrderHistorys);
        mLvOrderHistory.setAdapter(mAdapterOrderHistory);
    }

    private void requestGetOrderList() {
        MgrRequest.getInstance().requestGetOrderList(true, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                List<OrderListBean.OrderListData> list = MgrData.getInstance().getOrderList();
                if (list != null && list.size() > 0) {
                    refreshOrderList();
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
        mLvOrderHistory.setVisibility(View.GONE);
        mLlEmpty.setVisibility(View.VISIBLE);
    }

    private void refreshOrderList() {
        List<OrderListBean.OrderListData> list = MgrData.getInstance().getOrderList();
        // A null or empty cache leaves the current rows untouched. The empty view comes only from
        // requestGetOrderList.
        if (list != null && list.size() > 0) {
            mListOrderHistorys.clear();
            mListOrderHistorys.addAll(list);
            mAdapterOrderHistory.notifyDataSetChanged();
        }
    }

}

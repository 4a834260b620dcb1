/*
 * Shows the membership purchase screen: a horizontal list of membership levels, a vertical list of
 * model tiers with explanations, an optional discount banner and a PopPay popup for paying. Cached
 * data from MgrData is used when present. When it is absent, the matching request is sent, and on
 * success for levels or activity data refreshData runs again. PopPay is created in refreshData
 * with the discount known at that moment and is later fed levels, pay types and the product list.
 * Billing outcomes arrive as EventBus string events on the main thread, and each purchase outcome
 * is reported to the server as a status code against the stored order.
 */
package com.pritenor.brgpt.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;
import com.pritenor.brgpt.R;
import com.pritenor.brgpt.base.BaseActivity;
import com.pritenor.brgpt.bean.ActivityBean;
import com.pritenor.brgpt.bean.CreateGoogleOrderBean;
import com.pritenor.brgpt.bean.MemberLevelBean;
import com.pritenor.brgpt.bean.MemberLevelByBean;
import com.pritenor.brgpt.bean.PayTypeBean;
import com.pritenor.brgpt.common.Constant;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.mgr.MgrPayGoogle;
import com.pritenor.brgpt.mgr.MgrRequest;
import com.pritenor.brgpt.net.RequestCallback;
import com.pritenor.brgpt.ui.adapter.VipGptAdapter;
import com.pritenor.brgpt.ui.adapter.VipHorRecyclAdapter;
import com.pritenor.brgpt.ui.adapter.VipMemberAdapter;
import com.pritenor.brgpt.ui.dlg.DlgVipTip;
import com.pritenor.brgpt.ui.dlg.PopPay;
import com.pritenor.brgpt.ui.widget.SpaceItemDecoration;
import com.pritenor.brgpt.utils.MgrLog;
import com.pritenor.brgpt.utils.MgrToast;
import com.pritenor.brgpt.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipActivity extends BaseActivity {


    private VipHorRecyclAdapter adapter;
    private VipGptAdapter mGptAdapter;
    private VipMemberAdapter mGvAdapter;
    /**
     * The same list instance is handed to VipHorRecyclAdapter, so it is cleared and refilled in
     * place before notifyDataSetChanged rather than replaced.
     */
    private List<MemberLevelBean.MemberLevelData> mList;
    /**
     * Shared with VipGptAdapter in the same way and filled from local values by
     * refreshMemberLevelBayData.
     */
    private List<MemberLevelByBean.MemberLevelByData> mGptList;
    /**
     * Starts at Constant.NO_DISCOUNT and changes only when activity data is found.
     */
    private double discount = Constant.NO_DISCOUNT;
    private RecyclerView mRecyclerView;
    private RecyclerView mRcvGPT;
    private GridView mGvMember;
    private TextView mLimitTime;
    private TextView mTvSave;
    private PopPay popPay;
    private RelativeLayout mRlRootView;
    private RelativeLayout mRlActivity;
    /**
     * Mirrors MgrPayGoogle's setup state and is refreshed on the EVENT_GOOGLE_PAY_CONNECT_REFRESH
     * event.
     */
    private boolean billingSetupFinished = false;

    @Override
    protected int layoutInit() {
        return R.layout.activity_vip;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initUI must run first: refreshData writes to mLimitTime, adapter and mRlActivity, and
        // creates popPay only once mRlRootView is set. refreshPayType follows so that popPay
        // already exists when the cached pay types are pushed to it.
        initUI();
        refreshData();
        refreshPayType();
        refreshMemberLevelBayData();
        // The guard stops a repeated init from registering twice; events posted before this point
        // are not delivered to this screen.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void fillData() {
        setTitle(getResources().getString(R.string.view_title_menber));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }


    private void initUI() {
        mList = new ArrayList<MemberLevelBean.MemberLevelData>();
        mGptList = new ArrayList<MemberLevelByBean.MemberLevelByData>();
        mRlRootView = findViewById(R.id.rl_vp_root);
        mRlActivity = findViewById(R.id.rl_av_activity);
        // The discount banner stays hidden until refreshData finds activity data.
        mRlActivity.setVisibility(View.GONE);

        mLimitTime = findViewById(R.id.tv_av_desconto_time_limit);
        mTvSave = findViewById(R.id.tv_av_desconto_time_limit_v);
        mRecyclerView = findViewById(R.id.hlv_av_product);
        adapter = new VipHorRecyclAdapter(mList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The 9 is passed straight to SpaceItemDecoration with no dp conversion.
        int spacingInPixels = 9;
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        adapter.setOnItemClickListener(new VipHorRecyclAdapter.OnItemOnClickListener() {
            @Override
            public void onItemOnClick(View view, int postion) {
                // The position indexes mList directly, which matches the adapter's content because
                // both share the same list.
                showpopPayView(mList.get(postion));
            }

            @Override
            public void onItemLongOnClick(View view, int postion) {

            }
        });

        mRecyclerView.setAdapter(adapter);
        // 为mRecyclerView设置动画效果
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRcvGPT = findViewById(R.id.rcv_av_gpt);
        mGptAdapter = new VipGptAdapter(this, mGptList);
        LinearLayoutManager mLayoutManager_v = new LinearLayoutManager(this);
        mLayoutManager_v.setOrientation(LinearLayoutManager.VERTICAL);
        mRcvGPT.setLayoutManager(mLayoutManager_v);
        mGptAdapter.setOnItemClickListener(new VipGptAdapter.OnItemOnClickListener() {

            @Override
            public void onItemOnClick(View view, int postion) {
                // The tier is chosen by name: GPT_3_5 and GPT_4_0 get their own texts, and any
                // other name, including the local AI entry, gets the generic AI texts. An entry
                // with a null or empty name opens no dialog.
                MemberLevelByBean.MemberLevelByData data = mGptList.get(postion);
                if (data != null && !TextUtils.isEmpty(data.getAiparamName())) {
                    String title = "";
                    String content = "";
                    if (data.getAiparamName().equals(Constant.GPT_3_5)) {
                        title = getResources().getString(R.string.vip_tip_title_gpt_35);
                        content = getResources().getString(R.string.vip_tip_content_gpt_35);
                    } else if (data.getAiparamName().equals(Constant.GPT_4_0)) {
                        title = getResources().getString(R.string.vip_tip_title_gpt_4);
                        content = getResources().getString(R.string.vip_tip_content_gpt_4);
                    } else {
                        title = getResources().getString(R.string.vip_tip_title_ai);
                        content = getResources().getString(R.string.vip_tip_content_ai);
                    }
                    showVipTipDialog(title, content);
                }

            }
        });

        mRcvGPT.setAdapter(mGptAdapter);
        mRcvGPT.setItemAnimator(new DefaultItemAnimator());

    }


    @Override
    protected void viewClick(View view) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        MgrLog.d(TAG, "---onMessageEvent--  支付界面 event:" + event);
        // Unknown strings match no branch and are ignored. Cancel, fail and success each show a
        // toast and then report status 4, 3 or 2 respectively.
        if (event.equals("EVENT_GOOGLE_PAY_CONNECT_REFRESH")) {
            MgrLog.d(TAG, "---onMessageEvent-- 刷新google pay 连接状态");
            billingSetupFinished = MgrPayGoogle.getInstance().isBillingSetupFinished();
        } else if (event.equals("EVENT_GET_GOOGLE_PRODUCT_LIST_SUCCESS")) {
            if (popPay != null) {
                popPay.refreshProductList();
            }
        } else if (event.equals("EVENT_GET_GOOGLE_PRODUCT_LIST_IS_EMPTY")) {
            MgrToast.show(mContext.getResources().getString(R.string.get_product_fail));
        } else if (event.equals("EVENT_GOOGLE_IS_NOT_FEATURE_SUPPORTED")) {
            MgrToast.show(mContext.getResources().getString(R.string.google_is_not_support));
        } else if (event.equals("EVENT_GET_GOOGLE_PRODUCT_LIST_FAIL")) {
            MgrToast.show(mContext.getResources().getString(R.string.get_product_fail));
        } else if (event.equals("EVENT_GOOGLE_BUY_USER_CANCEL")) {
            MgrToast.show(mContext.getResources().getString(R.string.pay_user_cancel));
            requestUpdateGooglePayOder(4);
        } else if (event.equals("EVENT_GOOGLE_BUY_FAIL")) {
            MgrToast.show(mContext.getResources().getString(R.string.pay_fail));
            requestUpdateGooglePayOder(3);
        } else if (event.equals("EVENT_GOOGLE_BUY_SUCCESS")) {
            MgrToast.show(mContext.getResources().getString(R.string.pay_success));
            requestUpdateGooglePayOder(2);
        }
    }


    private void showpopPayView(MemberLevelBean.MemberLevelData data) {
        MgrLog.d(TAG, "showpopPayView:" + (popPay != null));
        // popPay is null only if refreshData ran without a root view, in which case a tap does
        // nothing; otherwise the popup is given the tapped level and centred on the root view.
        if (popPay != null) {
            popPay.setData(data);
            popPay.showAtLocation(mRlRootView, Gravity.CENTER, 0, 0);
        }

    }


    private void showVipTipDialog(String title, String content) {
        DlgVipTip mDlgVipTip = new DlgVipTip(this, title, content);
        mDlgVipTip.show();
    }

    /**
     * 刷新会员等级数据
     */
    private void refreshData() {
        // Activity data and the level list are handled independently, so either can come from the
        // cache while the other is requested.
        List<MemberLevelBean.MemberLevelData> list = MgrData.getInstance().getmMemberLevelList();
        ActivityBean.ActivityData data = MgrData.getInstance().getmActivityData();

        if (data != null) {
            // For example, a discount of 8 gives a banner value of 100 - 8.0 * 10 = 20.0, shown as
            // "20.0%". With an English language setting the text is instead "-80.0%".
            discount = data.getDiscount();
            String text = getResources().getString(R.string.vip_limit_time);
            String start = Util.DateFormat(data.getStartTime(), " ");
            String end = Util.DateFormat(data.getEndTime(), " ");
            text = String.format(text, "" + start, "" + end);
            mLimitTime.setText(text);

            adapter.setDiscount(discount);

            text = getResources().getString(R.string.vip_pay_save);
            String textValue = String.format(text, (100 - discount * 10) + "%");
            if (MgrData.getInstance().getLanguage().startsWith("en")) {
                textValue = String.format(text, "-" + discount * 10 + "%");
            }
            mTvSave.setText(textValue);

            // Only updates a popup that already exists; on the first call popPay is created below
            // with the discount already set.
            if (popPay != null) {
                popPay.setDiscount(discount);
            }
            mRlActivity.setVisibility(View.VISIBLE);

        } else {
            // When this request succeeds, refreshData runs again and re-reads the activity data
            // from MgrData.
            requestGetAcyivityData();
        }


        // popPay is created once and then reused, so later discount changes reach it only through
        // setDiscount above.
        if (mRlRootView != null && popPay == null) {
            popPay = new PopPay(this, discount);

        }


        // A null or empty cached list triggers a request. Its success re-runs all of refreshData,
        // which also re-checks the activity data.
        if (list != null && list.size() > 0) {
            mList.clear();
            mList.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            requestGetMemberLevelList();
        }
    }

    /**
     * 刷新支付方式
     */
    private void refreshPayType() {
        // Cached pay types are pushed to the popup directly; otherwise they are requested and
        // pushed when the request succeeds.
        List<PayTypeBean.PayTypeData> list = MgrData.getInstance().getmPayTypeList();
        if (list != null && list.size() > 0) {
            if (popPay != null) {
                popPay.refreshPayTypeList();
            }
        } else {
            requestGetPayTypeList();
        }
    }

    /**
     * @desc 刷新不同版本GPT的数据
     */
    private void refreshMemberLevelBayData() {
        // 使用本地的 GPT 版本数据
        mGptList.clear();
        // The three entries come from fixed local values. init builds the list here instead of
        // calling requestGetMemberLevelBy.
        mGptList.add(new MemberLevelByBean.MemberLevelByData(Constant.GPT_UN_LIMITED, Constant.GPT_3_5));
        mGptList.add(new MemberLevelByBean.MemberLevelByData(10, Constant.GPT_4_0));
        mGptList.add(new MemberLevelByBean.MemberLevelByData(Constant.GPT_FULL_OPEN, getString(R.string.vip_type_ai)));
        MgrLog.d(TAG, "mGptList.size:" + mGptList.size());
        mGptAdapter.notifyDataSetChanged();
    }


    private void requestUpdateGooglePayOder(int status) {
        // A report is sent only when there is a non-empty product list and an existing popup, and
        // only the first product is used.
        List<ProductDetails> productList = MgrData.getInstance().getProductDetailsList();
        if (productList != null && productList.size() > 0 && popPay != null) {
            ProductDetails productDetails = productList.get(0);
            // For example, a product id "L3_monthly" yields the key "L3".
            String productId = productDetails.getProductId().split("_")[0]; // the order map is keyed by level id
            Map<String, CreateGoogleOrderBean.GoogleOrderData> googleOrderMap = MgrData.getInstance().getGoogleOrderMap();
            String orderId = popPay.getOrderId();
            // If no order is stored under this key, no status is reported.
            if (googleOrderMap.containsKey(productId)) {
                CreateGoogleOrderBean.GoogleOrderData googleOrderData = googleOrderMap.get(productId);
                String googleOrderId = googleOrderData.getGoogleOrderId();
                MgrLog.d(TAG, "requestUpdateGooglePayOder-googleOrderId:" + googleOrderId + ",orderId:" + orderId + ",productId:" + productId + ",status:" + status);
                // Sends the stored Google order id, the outcome status and the order id held by
                // the popup.
                MgrRequest.getInstance().requestUpdatePalPayOder(googleOrderId, status, orderId, false, new RequestCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        // 成功了 通知更新会员信息
                        EventBus.getDefault().post("REQUEST_MEMBER_INFO");
                        // Clearing the product list makes the check above fail for any later
                        // billing event, so the same purchase is not reported twice.
                        MgrData.getInstance().setProductDetailsList(null);

                    }

                    @Override
                    public void onFail(Object msg) {

                    }
                });

            }
        }

    }


    /**
     * @desc 请求会员等级类表
     */
    private void requestGetMemberLevelList() {
        // Levels are requested in the app's current language so the names match the rest of the
        // UI.
        String language = MgrData.getInstance().getLanguage();

        MgrRequest.getInstance().requestGetMemberLevelList(language, false, new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                refreshData();
            }

            @Override
            public void onFail(Object msg) {

            }
        });
    }

    /**
     * @desc 请求支付方式列表
     */
    private void requestGetPayTypeList() {
        MgrRequest.getInstance().requestGetPayTypeList(false, new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                // Success only refreshes the popup's pay types; the level list and banner are left
                // unchanged.
                if (popPay != null) {
                    popPay.refreshPayTypeList();
                }
            }

            @Override
            public void onFail(Object msg) {

            }
        });
    }

    /**
     * @desc 请求活动数据
     */
    private void requestGetAcyivityData() {
        MgrRequest.getInstance().requestGetAcyivityData(false, new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                refreshData();
            }

            @Override
            public void onFail(Object msg) {

            }
        });
    }

    /**
     * @desc 请求GPT版本类型数据
     */
    private void requestGetMemberLevelBy() {
        // On success the local list is rebuilt with the same three fixed entries; the response
        // object is not read here.
        MgrRequest.getInstance().requestGetMemberLevelBy(false, new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                refreshMemberLevelBayData();
            }

            @Override
            public void onFail(Object msg) {

            }
        });
    }
}

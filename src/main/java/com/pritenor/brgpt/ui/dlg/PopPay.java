/*
 * Presents a full-screen purchase popup for a membership level. It lists payment types from
 * MgrData, shows the period the purchase covers, and prices the level with a discount on a scale
 * of ten. Tapping a payment type starts one of three flows in clickPay. PayPal creates a server
 * order and opens PalPayWebActivity at once. Pix and GooglePay first query store product details
 * and keep the request map in payTypeMap and clickPayType; they create the order only when
 * refreshProductList runs with a non-empty product list. The GooglePay order then launches the
 * store purchase through MgrPayGoogle.
 */
package com.pritenor.brgpt.ui.dlg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.pritenor.brgpt.R;
import com.pritenor.brgpt.application.MyApplication;
import com.pritenor.brgpt.bean.ActivityBean;
import com.pritenor.brgpt.bean.CreateGoogleOrderBean;
import com.pritenor.brgpt.bean.CreatePalPayOrderBean;
import com.pritenor.brgpt.bean.CreatePixOrderBean;
import com.pritenor.brgpt.bean.MemberInfoBean;
import com.pritenor.brgpt.bean.MemberLevelBean;
import com.pritenor.brgpt.bean.PayTypeBean;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.mgr.MgrPayGoogle;
import com.pritenor.brgpt.mgr.MgrRequest;
import com.pritenor.brgpt.mgr.MgrTenjin;
import com.pritenor.brgpt.net.RequestCallback;
import com.pritenor.brgpt.ui.PalPayWebActivity;
import com.pritenor.brgpt.ui.adapter.VipPopPayAdapter;
import com.pritenor.brgpt.utils.DataUtil;
import com.pritenor.brgpt.utils.MgrLog;
import com.pritenor.brgpt.utils.MgrToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PopPay extends PopupWindow implements View.OnClickListener {
    private static final String TAG = "PopPay";
    private View view;
    private Activity mContext;
    private TextView mTvTimeLimit, mTvPrice, mTvSave, mTvFinal;
    private GridView mGv;
    private VipPopPayAdapter mAdapter;
    private LinearLayout mLlClose;
    private MemberLevelBean.MemberLevelData mMemberLevelData;
    private List<PayTypeBean.PayTypeData> mPayTypeList;
    /**
     * Discount on a scale of ten: 10.0 means full price and hides the savings rows, while 8.0
     * means the buyer pays 80 percent of the level price.
     */
    private double discount = 10.0;
    /**
     * Store product details copied from MgrData by refreshProductList; Pix reads its price and
     * GooglePay buys its first entry.
     */
    private List<ProductDetails> productList = new ArrayList<>();
    /**
     * Server id of the last GooglePay order, set just before the store purchase starts, so callers
     * can read it through getOrderId.
     */
    private String orderId = "";
    /**
     * Payment type and request map saved by clickPay for Pix and GooglePay, and read later by
     * refreshProductList to create the order.
     */
    private String clickPayType = "";
    private Map<String, Object> payTypeMap = null;

    /**
     * The content view is inflated and installed before initUI, so initUI's findViewById calls can
     * resolve the popup's child views.
     */
    public PopPay(Activity context, double discount) {
        super(context);
        this.mContext = context;
        this.discount = discount;
        MgrLog.d(TAG, "calculatePrice" + "-" + TAG + "-discount:" + this.discount);
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_pay, null);
        initPopViewBg();
        initUI();
    }

    /**
     * 设置数据
     *
     * @param memberLevelData
     */
    public void setData(MemberLevelBean.MemberLevelData memberLevelData) {
        mMemberLevelData = memberLevelData;
        // 刷新支付方式
        refreshPayTypeList();
        // 有效期限制
        MemberInfoBean.MemberInfoData data = MgrData.getInstance().getmMemberInfo();
        // The period line is only set when member info with an expiry time exists; otherwise
        // mTvTimeLimit keeps its layout text.
        if (data != null && !TextUtils.isEmpty(data.getExpireTime())) {
            int days = mMemberLevelData.getDays();
            String expireTime = data.getExpireTime();
            Date dateExpire = DataUtil.parseServerTime(expireTime, null);
            Date dateNow = new Date();
            // compareTo returns only a sign, not a day count: a positive value means the current
            // membership has not yet expired.
            Integer dayCount = dateExpire.compareTo(dateNow);
            Calendar c = Calendar.getInstance();
            Calendar cEnd = Calendar.getInstance();
            MgrLog.d(TAG, "expireTime:" + expireTime + "," + "dayCount:" + dayCount);
            // A still-active membership is extended from its expiry, and a lapsed one from now.
            // Either way the end is the start plus the level's days, so a 30-day level ends thirty
            // calendar days after whichever start applies.
            if (dayCount > 0) {
                c.setTime(dateExpire);
                cEnd.setTime(dateExpire);
                cEnd.add(Calendar.DAY_OF_YEAR, days);
            } else {
                c.setTime(dateNow);
                cEnd.setTime(dateNow);
                cEnd.add(Calendar.DAY_OF_YEAR, days);
            }
            // start
            int dayStart = c.get(Calendar.DAY_OF_MONTH);
            int monthStart = c.get(Calendar.MONTH) + 1;
            // Day and month are zero-padded to two digits, so 7 becomes "07"; Calendar months are
            // zero-based, hence the +1 above.
            String starDay = dayStart >= 10 ? dayStart + "" : "0" + dayStart;
            String starMonth = monthStart >= 10 ? monthStart + "" : "0" + monthStart;
            // end
            int dayEnd = cEnd.get(Calendar.DAY_OF_MONTH);
            int monthEnd = cEnd.get(Calendar.MONTH) + 1;
            String endDay = dayEnd >= 10 ? dayEnd + "" : "0" + dayEnd;
            String endMonth = monthEnd >= 10 ? monthEnd + "" : "0" + monthEnd;
            // The string resource takes six arguments in this order: start day, month and year,
            // then end day, month and year. The result is parsed as HTML.
            mTvTimeLimit.setText(Html.fromHtml(mContext.getResources().getString(R.string.pay_tip_time_limit,
                    starDay, starMonth, c.get(Calendar.YEAR) + "", endDay, endMonth, cEnd.get(Calendar.YEAR) + "")));
        }
        // 计算价格
        calculatePrice();
    }

    /**
     * Changing the discount reprices the displayed level immediately; it does not alter a request
     * map already stored in payTypeMap.
     */
    public void setDiscount(double discount) {
        this.discount = discount;
        calculatePrice();
    }

    /**
     * 刷新商品列表
     */
    public void refreshProductList() {
        List<ProductDetails> productDetails = MgrData.getInstance().getProductDetailsList();
        // A null or empty list leaves productList and any pending order untouched, so a pending
        // Pix or GooglePay click waits for a later call.
        if (productDetails != null && productDetails.size() > 0) {
            productList.clear();
            productList.addAll(productDetails);
            // Dispatches to the create-order request for the payment type saved by the last Pix or
            // GooglePay click; with no such click nothing is sent.
            if (clickPayType.equals("Pix")) {
                requestPixCreatOrder(payTypeMap);
            } else if (clickPayType.equals("GooglePay")) {
                requestGooglePayCreatOrder(payTypeMap);
            }
        }
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * 刷新支付列表
     */
    public void refreshPayTypeList() {
        List<PayTypeBean.PayTypeData> payTypeList = MgrData.getInstance().getmPayTypeList();
        MgrLog.d(TAG, "mPayTypeList:" + mPayTypeList.toString());
        // Refills mPayTypeList in place, since the adapter was constructed with this list, and
        // then notifies the adapter so the grid redraws.
        if (payTypeList != null && payTypeList.size() > 0 && mPayTypeList != null && mAdapter != null) {
            mPayTypeList.clear();
            mPayTypeList.addAll(payTypeList);
            mAdapter.notifyDataSetChanged();
        } else {
            // Only a null cache triggers a fetch; an empty list is left as is. The fetch's success
            // callback calls this method again.
            if (payTypeList == null) {
                requestGetPayTypeList();
            }
        }
    }

    private void initPopViewBg() {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches land on the full-screen content view. An ACTION_UP above the top of the
                // ll_pp_bg panel, on the dimmed area, dismisses the popup.
                int height = view.findViewById(R.id.ll_pp_bg).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, including those that do
                // not dismiss.
                return true;
            }
        });
        setOutsideTouchable(true);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A translucent black background fills the MATCH_PARENT window to dim the screen behind
        // the panel.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.pop_window_anim);
    }

    private void initUI() {
        mPayTypeList = new ArrayList<>();
        mGv = view.findViewById(R.id.gv_pp_pay_type);
        mAdapter = new VipPopPayAdapter(mContext, mPayTypeList);
        mGv.setAdapter(mAdapter);
        mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PayTypeBean.PayTypeData payTypeData = mPayTypeList.get(position);
                // Every grid tap starts with USD; the Pix path later replaces the currency with
                // the store's currency code.
                clickPay(payTypeData.getName(), "USD");
            }
        });
        // 价格
        mTvTimeLimit = view.findViewById(R.id.tv_pp_tip_time_limit);
        mTvPrice = view.findViewById(R.id.tv_pp_tip_price);
        mTvSave = view.findViewById(R.id.tv_pp_tip_save);
        mTvFinal = view.findViewById(R.id.tv_pp_tip_final);
        mLlClose = view.findViewById(R.id.ll_pp_close);
        mLlClose.setOnClickListener(this);
    }

    /**
     * 获取支付方式
     */
    private void requestGetPayTypeList() {
        MgrRequest.getInstance().requestGetPayTypeList(false, new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                refreshPayTypeList();
            }

            @Override
            public void onFail(Object o) {

            }
        });
    }

    private void calculatePrice() {
        if (mMemberLevelData != null) {
            setDefaultCalculatePrice();
        }
    }

    private void setDefaultCalculatePrice() {
        if (mMemberLevelData != null) {
            double pMember = mMemberLevelData.getPrice();
            // Example: price 10 and discount 8 give pFinal 10 * 0.8 = 8 and pSave 2; discount 10
            // gives pSave 0.
            double pFinal = pMember * (discount / 10);
            double pSave = pMember - pFinal;
            formatPrice(pMember, pFinal, pSave, "$");
        }
    }

    private void formatPrice(double pMember, double pFinal, double pSave, String unit) {
        MgrLog.d(TAG, "calculatePrice" + "-" + TAG + "-price:" + pMember + ",pFinal:" + pFinal + ",pSave:" + pSave +
                ",discount:" + discount);
        // The full price is shown by plain string concatenation, while the save and final amounts
        // go through DataUtil.FloatFormat1.
        String strPrice = String.format(mContext.getResources().getString(R.string.pay_tip_price), unit + pMember + "");
        mTvPrice.setText(strPrice);
        String strSave = String.format(mContext.getResources().getString(R.string.pay_tip_save), unit + DataUtil.FloatFormat1(pSave));
        mTvSave.setText(strSave);
        mTvFinal.setText(Html.fromHtml(mContext.getResources().getString(R.string.pay_tip_final, unit + DataUtil.FloatFormat1(pFinal))));
        // This is an exact comparison with 10.0: only an undiscounted level hides the save and
        // final rows, and any other value shows them.
        if (discount == 10.0) {
            mTvSave.setVisibility(View.GONE);
            mTvFinal.setVisibility(View.GONE);
        } else {
            mTvSave.setVisibility(View.VISIBLE);
            mTvFinal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_pp_close) {
            dismiss();
        }
    }

    /**
     * 点击支付方式
     *
     * @param payType 支付名称
     */
    private void clickPay(String payType, String moneyType) {
        // With no level set a tap does nothing, so setData must run before any order can start.
        if (mMemberLevelData == null) return;
        double pMember = mMemberLevelData.getPrice();
        // Order amounts are rounded with DataUtil.round2 and the saving is taken with
        // DataUtil.sub, unlike the displayed values in setDefaultCalculatePrice.
        double pFinal = DataUtil.round2(pMember * (discount / 10));
        double pSave = DataUtil.sub(pMember, pFinal);
        MgrLog.d(TAG, "----requestCreatOrder-price:" + pMember + ",pFinal:" + pFinal + ",pSave:" + pSave + ",:" +
                (discount / 10));
        ActivityBean.ActivityData activityData = MgrData.getInstance().getmActivityData();
        String activityId = "";
        // Without an activity id the order is sent with an empty activityId.
        if (activityData != null && !TextUtils.isEmpty(activityData.getId())) {
            activityId = activityData.getId();
        }
        // The keys, including the levleName spelling, are the create-order request fields; the Pix
        // path later changes this same map.
        Map<String, Object> params = new HashMap<>();
        params.put("apiToken", MgrData.getInstance().getToken());
        params.put("activityId", activityId);
        params.put("memberLevelId", mMemberLevelData.getId());
        params.put("levleName", mMemberLevelData.getLevelName());
        params.put("quantity", 1);
        params.put("payType", payType);
        params.put("moneyType", moneyType); // 币种USD
        params.put("price", pFinal); // 商品单价
        params.put("preAmount", pSave); // 预付款
        params.put("realPayAmount", pFinal); // 实付款
        params.put("totalAmount", pMember); // 总金额=商品单价*购买数量
        // Only PayPal creates its order immediately; any other payType name does nothing beyond
        // the price log.
        if (payType.equals("PayPal")) {
            requestCreatPalPayOrder(params, pFinal);
            MgrTenjin.getInstance().eventWithName("pay_pal_pay");
        } else if (payType.equals("Pix")) { // PIX
            clickPayType = payType;
            payTypeMap = params;
            // Pix takes the level's full store price; requestPixCreatOrder applies the discount.
            String memberid = mMemberLevelData.getId();
            queryGoogleProductDetailsParams(memberid);
            MgrTenjin.getInstance().eventWithName("pay_pix");
        } else if (payType.equals("GooglePay")) { // 谷歌支付
            clickPayType = payType;
            payTypeMap = params;
            String memberid = mMemberLevelData.getId();
            // A discounted GooglePay purchase queries a separate store product whose id is the
            // level id plus "_1", so "12" becomes "12_1"; at full price the plain level id is
            // used.
            if (discount != 10.0) {
                memberid = memberid + "_1";
            }
            queryGoogleProductDetailsParams(memberid);
            MgrTenjin.getInstance().eventWithName("pay_google");
        }
    }

    /**
     * 创建paypal订单
     *
     * @param map
     */
    private void requestCreatPalPayOrder(Map<String, Object> map, double pFinal) {
        MgrRequest.getInstance().requestCreatePalPayOrder(map, true, new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                CreatePalPayOrderBean.PalPayOrderData data = (CreatePalPayOrderBean.PalPayOrderData) o;
                Intent intent = new Intent(mContext, PalPayWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("orderId", data.getId());
                // The amount passed to the web activity is the rounded final price from clickPay,
                // not a value from the server response.
                bundle.putDouble("realPayAmount", pFinal);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                dismiss();
            }

            @Override
            public void onFail(Object o) {
                MgrToast.show(mContext.getString(R.string.order_create_fail));
            }
        });
    }

    /**
     * 创建Pix订单
     *
     * @param map
     */
    private void requestPixCreatOrder(Map<String, Object> map) {
        // Without a saved map or any product details, the user is told the payment failed and
        // nothing is requested.
        if (map == null || productList == null || productList.size() <= 0) {
            MgrToast.show(mContext.getString(R.string.pay_fail));
            return;
        } else {
            ProductDetails productDetails = productList.get(0);
            ProductDetails.OneTimePurchaseOfferDetails pd = productDetails.getOneTimePurchaseOfferDetails(); //获取一次性
            // Only a one-time offer with a currency code is usable; otherwise nothing happens and
            // no message is shown.
            if (pd != null && !TextUtils.isEmpty(pd.getPriceCurrencyCode())) {
                long price = pd.getPriceAmountMicros();
                String code = pd.getPriceCurrencyCode();
                // Store prices are in micros: 4990000 becomes 4.99, and with discount 8 the paid
                // amount is round2 of 3.992.
                double amount = price / 1000000.0;
                double pFinal = DataUtil.round2(amount * (discount / 10));
                double pSave = DataUtil.sub(amount, pFinal);
                // The USD amounts stored by clickPay are overwritten with store-currency values,
                // discounted the same way.
                map.put("moneyType", code); // 币种
                map.put("price", pFinal); // 商品单价
                map.put("preAmount", pSave); // 预付款
                map.put("realPayAmount", pFinal); // 实付款
                map.put("totalAmount", amount); // 总金额=商品单价*购买数量
                MgrRequest.getInstance().requestCreatePixOrder(map, true, new RequestCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        CreatePixOrderBean.PixOrderData data = (CreatePixOrderBean.PixOrderData) o;
                        // 打开网页
                        Intent intent = new Intent();
                        // The returned payment URL is opened with a generic ACTION_VIEW intent, so
                        // a browser or another handler shows it.
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(data.getUrl());
                        intent.setData(content_url);
                        mContext.startActivity(intent);
                        // The Pix check counter is read only for the log and is reset before
                        // MyApplication.delayCheckOrder is called.
                        int checkCount = MgrData.getInstance().getPixOrderCheckCount();
                        MgrData.getInstance().clearPixOrderCheckCount();
                        MgrLog.d(TAG, "checkCount:" + checkCount);
                        MyApplication.getInstance().delayCheckOrder();
                        dismiss();
                    }

                    @Override
                    public void onFail(Object o) {
                        MgrToast.show(mContext.getResources().getString(R.string.order_create_fail));
                    }
                });
            }
        }
    }

    /**
     * 创建GooglePay订单
     *
     * @param map
     */
    private void requestGooglePayCreatOrder(Map<String, Object> map) {
        if (map == null) {
            MgrToast.show(mContext.getString(R.string.pay_fail));
            return;
        }
        MgrRequest.getInstance().requestCreateGooglePayOrder(map, true, new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                CreateGoogleOrderBean.GoogleOrderData data = (CreateGoogleOrderBean.GoogleOrderData) o;
                // orderId is stored before the purchase is launched, so getOrderId already returns
                // it while the store purchase runs.
                orderId = data.getId();
                buyGoogleProduct();
                // dismiss runs right after the purchase call returns, so the popup closes behind
                // the store purchase screen.
                dismiss();
            }

            // On failure nothing is shown and the popup stays open.
            @Override
            public void onFail(Object o) {

            }
        });
    }

    /**
     * 查看GooglePay商品详情
     *
     * @param productId
     */
    private void queryGoogleProductDetailsParams(String productId) {
        // The query result is not returned here; products reach this popup only when
        // refreshProductList reads them from MgrData.
        List<String> productIds = new ArrayList<>();
        MgrLog.d(TAG, "queryGoogleProductDetailsParams" + "-" + TAG + "-productId:" + productId);
        productIds.add(productId);
        MgrPayGoogle.getInstance().queryProductDetailsParams(productIds);
    }

    /**
     * 调用谷歌支付
     */
    private void buyGoogleProduct() {
        MgrLog.d(TAG, "---buyGoogleProduct");
        // 只购买第一个商品
        Iterator<ProductDetails> iterator = productList.iterator();
        // An empty productList means no purchase is launched, even though the server order has
        // already been created.
        if (iterator.hasNext()) {
            ProductDetails product = iterator.next();
            List<ProductDetails.SubscriptionOfferDetails> offerDetails = product.getSubscriptionOfferDetails(); // 获取订阅
            String offerToken = "";
            MgrLog.d(TAG, "productId:" + (product != null ? product.getProductId() : "product is null"));
            // For a subscription, the first offer with a non-empty token is used; a product
            // without subscription offers, such as a one-time purchase, is bought with an empty
            // token.
            if (offerDetails != null && offerDetails.size() > 0) {
                MgrLog.d(TAG, "offerDetails.size:" + offerDetails.size());
                for (ProductDetails.SubscriptionOfferDetails p : offerDetails) {
                    MgrLog.d(TAG, "offerToken:");
                    if (!TextUtils.isEmpty(p.getOfferToken())) {
                        offerToken = p.getOfferToken();
                        break;
                    }
                }
            }
            MgrPayGoogle.getInstance().buyInAppProduct(mContext, product, offerToken);
        }
    }
}

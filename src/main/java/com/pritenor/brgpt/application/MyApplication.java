/*
 * Keeps process-wide state and background flows for the app. On start it stores itself as a static
 * singleton and context, subscribes to EventBus string events, starts the Google payment SDK and
 * asks the server whether a newer version exists. Pending Pix orders are polled in a loop:
 * initOrderCheck drops orders older than a day and stores their reference numbers in MgrData,
 * checkOrderStatus takes one id per pass, and every order query schedules the next pass. A
 * member-info chain picks either an expiry reminder or a once-a-day activity popup, and sign-out
 * helpers end Facebook or Google sessions and log analytics events.
 */
package com.pritenor.brgpt.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.bean.ActivityBean;
import com.pritenor.brgpt.bean.CreatePixOrderBean;
import com.pritenor.brgpt.bean.LoginBean;
import com.pritenor.brgpt.bean.MemberInfoBean;
import com.pritenor.brgpt.bean.MemberIsExpireBean;
import com.pritenor.brgpt.bean.OrderInfoBean;
import com.pritenor.brgpt.bean.SettingsBean;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.mgr.MgrFacebookLogin;
import com.pritenor.brgpt.mgr.MgrGoogleLogin;
import com.pritenor.brgpt.mgr.MgrPayGoogle;
import com.pritenor.brgpt.mgr.MgrRequest;
import com.pritenor.brgpt.mgr.MgrTenjin;
import com.pritenor.brgpt.net.RequestCallback;
import com.pritenor.brgpt.ui.LoginActivity;
import com.pritenor.brgpt.ui.dlg.DlgActivityTip;
import com.pritenor.brgpt.ui.dlg.DlgRechargeTip;
import com.pritenor.brgpt.ui.dlg.DlgUpgrade;
import com.pritenor.brgpt.utils.MgrLog;
import com.pritenor.brgpt.utils.MgrToast;
import com.pritenor.brgpt.utils.Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
    /**
     * Static application context, assigned in onCreate; it stays null for any code that reads it
     * before then.
     */
    public static Context context;

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Set in onCreate, so getInstance returns null until the application has been created.
     */
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Context and instance are assigned first, so the payment and settings calls below, and
        // the callbacks they start, can already reach them through getInstance and getContextObj.
        context = this;

        instance = this;
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initPay();

        // Only the settings check runs at startup; the member-info chain starts later, when a
        // REQUEST_MEMBER_INFO event arrives or requestMemberInfo is called directly.
        requestGetSettings();

    }

    /**
     * Receives every String posted on the default EventBus, on the main thread, and branches on
     * three event names; any other string is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        MgrLog.d(TAG, "---onMessageEvent--  Application event:" + event);

        if (event.equals("EVENT_GOOGLE_PAY_CONNECT_REFRESH")) {
            MgrLog.d(TAG, "---onMessageEvent-- 刷新google pay 连接状态");
            // When billing setup has already finished, nothing happens; otherwise a reconnect runs
            // 2000 ms later, and each further refresh event can schedule another attempt.
            if (MgrPayGoogle.getInstance().isBillingSetupFinished()) {
                return;
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MgrPayGoogle.getInstance().startConnection();
                }
            }, 2000);
        } else if (event.equals("USER_IS_DISABLE")) {
            // The sign-out runs only when some activity is on screen, and is skipped on the login
            // screen so that screen does not restart itself.
            if (MgrData.mCurrentActivity != null) {
                String simpleName = MgrData.mCurrentActivity.getClass().getSimpleName();
                if (simpleName.equals("LoginActivity")) {
                    MgrLog.d(TAG, "--is in LoginActivity");
                    return;//说明在登录页面
                }
                EventBus.getDefault().post("JUMP_TO_CHAT_AI_ACTIVITY");//先跳转聊天界面

                getInstance().checkAndLoginOutPlatfrom(false);//退出平台登录状态
                // Member info is read before clearUserAllData runs; reading it afterwards would
                // return the cleared value.
                MemberInfoBean.MemberInfoData memberInfo = MgrData.getInstance().getmMemberInfo();
                MgrData.getInstance().clearUserAllData();//清除用户信息
                // Kept so that the login screen's checkAccount shows the disabled tip.
                MgrData.getInstance().setmMemberInfo(memberInfo);
                // The stored current activity clears the back stack and opens the login screen as
                // the last step, after all user data has been reset.
                MgrData.mCurrentActivity.clearAllAndJump(LoginActivity.class);
            }
        } else if (event.equals("REQUEST_MEMBER_INFO")) {
            // Passing true only refreshes member info; the expiry and activity popups are not
            // triggered.
            requestMemberInfo(true);
        }
    }

    /**
     * Created when the application object is constructed, so its delayed runnables run on that
     * thread's looper; it drives both the order-poll delay and the billing reconnect.
     */
    private Handler handler = new Handler();

    private void initPay() {
        MgrLog.d(TAG, "--- initPay ---");
        MgrPayGoogle.getInstance().initGooglePaySDK(this);
    }


    public static Context getContextObj() {
        return context;
    }


    //延迟检测订单
    public void delayCheckOrder() {
        // Schedules one order-status check 3000 ms later, but only while MgrData's check count is
        // 30 or less. This method does not change the count; when it is above 30, no check is
        // scheduled and the loop stops.
        MgrLog.d(TAG, "---delayCheckOrder-count:" + MgrData.getInstance().getPixOrderCheckCount());
        /**
         * 对于pix 支付 我们做下处理
         * 检查次数不超过30次时，3秒后查询一次订单
         */
        if (MgrData.getInstance().getPixOrderCheckCount() <= 30) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkOrderStatus();
                }
            }, 3000L);
        }
    }


    //查询订单状态
    private void checkOrderStatus() {
        MgrLog.d(TAG, "checkOrderStatus---");
        // Takes the next reference number from MgrData. When none is left, initOrderCheck rebuilds
        // the list from the stored orders, so the loop starts over.
        String pixId = MgrData.getInstance().removeAndGetPixOrderId();
        if (TextUtils.isEmpty(pixId)) {
            initOrderCheck();
        } else {
            requestGetPixOrderInfo(pixId);
        }
    }

    //查询订单流程
    public void initOrderCheck() {
        // Rebuilds the set of orders to poll. First it drops orders older than 24 hours, then it
        // saves the reference numbers of the rest and starts the delayed polling.
        MgrLog.d(TAG, "--initOrderCheck--");
        Map<String, CreatePixOrderBean.PixOrderData> pixOrderMap = MgrData.getInstance().getPixOrderMap();
        Map<String, Long> mPixOrderCreateTimeMap = MgrData.getInstance().getmPixOrderCreateTimeMap();
        boolean hasRemove = false;
        //开始检测时间期限的
        if (mPixOrderCreateTimeMap != null && mPixOrderCreateTimeMap.size() > 0) {
            //当前时间
            long currentTime = new Date().getTime();
            Set<Map.Entry<String, Long>> entries = new HashMap<>(mPixOrderCreateTimeMap).entrySet(); // a copy: the loop removes
            for (Map.Entry<String, Long> entry : entries) {
                Long timeValue = entry.getValue();
                String key = entry.getKey();

                MgrLog.d(TAG, currentTime + " - " + timeValue + " >= 86400000");
                //当前时间和存储时间差值大于一天 则停止检测，并且删除
                if (currentTime - timeValue >= 86400000L) {
                    // Only a removal from the order map sets hasRemove. A time entry that has no
                    // matching order is still dropped, but the order map is not saved again.
                    if (pixOrderMap.containsKey(key)) {
                        pixOrderMap.remove(key);
                        hasRemove = true;
                    }
                    mPixOrderCreateTimeMap.remove(key);
                }
            }
        }
        if (hasRemove) {
            //这里也要把pix订单进行更新，因为有一些已经超过时间，就不要了
            MgrData.getInstance().setPixOrderMap(pixOrderMap);
        }

        // With no pending orders the method ends without calling delayCheckOrder, so polling stops
        // until initOrderCheck runs again.
        if (pixOrderMap != null && pixOrderMap.size() > 0) {
            MgrLog.d(TAG, "checkOrderStatus--size:" + pixOrderMap.size());
            //有订单需要查询订单状态
            Set<String> strings = pixOrderMap.keySet();
            List<String> checkPixOrderList = new ArrayList<>();
            Set<Map.Entry<String, CreatePixOrderBean.PixOrderData>> entries = pixOrderMap.entrySet();
            for (Map.Entry<String, CreatePixOrderBean.PixOrderData> entry : entries) {
                CreatePixOrderBean.PixOrderData value = entry.getValue();
                // Orders with no data or an empty reference number are left out, so they are never
                // queried even though they stay in the map.
                if (value != null && !TextUtils.isEmpty(value.getReferenceNo())) {
                    checkPixOrderList.add(value.getReferenceNo());
                }
            }
            //把要检查订单的信息保存起来
            MgrData.getInstance().setmCheckPixOrderList(checkPixOrderList);
            delayCheckOrder();
        }
    }


    //查询订单信息
    private void requestGetPixOrderInfo(String orderId) {
        // Taken first: requestGetOrderInfo drops a settled order (keyed by ReferenceNo) before the callback.
        CreatePixOrderBean.PixOrderData pixOrderData = MgrData.getInstance().getPixOrderMap().get(orderId);
        // The order query runs with its second argument set to false. Whatever status comes back,
        // and also on failure, delayCheckOrder runs, so a single failed or pending query does not
        // stop polling.
        MgrRequest.getInstance().requestGetOrderInfo(orderId, false, new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                OrderInfoBean.OrderInfoData orderInfoData = (OrderInfoBean.OrderInfoData) o;
                if (orderInfoData != null) {
                    // Only status 2 counts as paid: it shows a toast, refreshes member info
                    // through the full chain and reports the purchase. Statuses 4 and 3 log cancel
                    // and fail events, and any other status only reschedules.
                    if (orderInfoData.getOrderStatus() == 2) {
                        //支付成功
                        MgrToast.show(getString(R.string.order_pay_success));
                        requestMemberInfo(false);
                        sendEvent(pixOrderData, orderInfoData);
                    } else if (orderInfoData.getOrderStatus() == 4) {
                        //支付取消
                        //给统计事件 支付取消
                        MgrTenjin.getInstance().eventWithName("pay_pal_pay_cancel");

                    } else if (orderInfoData.getOrderStatus() == 3) {
                        //支付失败
                        //给统计事件 支付失败
                        MgrTenjin.getInstance().eventWithName("pay_pal_pay_fail");
                    }
                }
                delayCheckOrder();
            }

            @Override
            public void onFail(Object o) {
                delayCheckOrder();
            }
        });
    }


    //发送pix成功的监听事件
    private void sendEvent(CreatePixOrderBean.PixOrderData pixOrderData, OrderInfoBean.OrderInfoData orderInfoData) {
        // Reports the purchase with quantity 1, using the reference number from the stored order
        // and the amount, currency, id and pay type from the server. When the stored order is
        // gone, the success is only logged. Any exception is caught so it cannot break the polling
        // callback.
        try {
            if (pixOrderData != null) {
                MgrTenjin.getInstance().sendPurchaseEvent(pixOrderData.getReferenceNo(),
                        orderInfoData.getRealPayAmount(),
                        1,
                        orderInfoData.getMoneyType(),
                        orderInfoData.getId(),
                        orderInfoData.getPayType());
                //给统计事件 支付成功
                MgrTenjin.getInstance().eventWithName("pay_pix_success");
                MgrTenjin.getInstance().eventWithName("EVENT_PURCHASE");
            } else {
                MgrLog.d(TAG, "pix-sendEvent-订单不存在:" + orderInfoData.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The checked flag is set on any successful reply, even a null one, so the expiry check runs
     * at most once per stored flag.
     */
    private void requestGetMemberIsExpire() {
        MgrRequest.getInstance().requestGetMemberIsExpire(false, new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                try {
                    //设置已经检查过是否过期了
                    MgrData.getInstance().setHasCheckMemberIsExpire(true);
                    if (o != null) {
                        MemberIsExpireBean memberIsExpireBean = (MemberIsExpireBean) o;
                        // At most one popup comes from this chain: the recharge tip when
                        // membership is about to expire and an activity is on screen, otherwise
                        // the activity popup.
                        if (memberIsExpireBean.isData() && MgrData.mCurrentActivity != null) {
                            new DlgRechargeTip(MgrData.mCurrentActivity, true).show();
                        } else {
                            requestGetAcyivityData();
                        }
                        MgrLog.d(TAG, "会员是否快过期 : " + memberIsExpireBean.isData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Object o) {

            }
        });
    }

    /**
     * With onlyGetMemberInfo false, a successful reply continues the chain. A member whose level
     * type is not 0 and whose expiry has not been checked goes to the expiry check; every other
     * case goes straight to the activity popup. Failures end the chain silently.
     */
    public void requestMemberInfo(boolean onlyGetMemberInfo) {
        MgrRequest.getInstance().requestGetMemberInfo(false, new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                if (o == null || onlyGetMemberInfo) return;
                MemberInfoBean memberInfoBean = (MemberInfoBean) o;
                if (memberInfoBean.getData().getLevelType() != 0 && !MgrData.getInstance().isHasCheckMemberIsExpire()) {//还没检查过是否过期
                    requestGetMemberIsExpire();
                } else {
                    requestGetAcyivityData();
                }
            }

            @Override
            public void onFail(Object o) {

            }
        });
    }

    // Settings
    private void requestGetSettings() {
        try {
            MgrRequest.getInstance().requestGetSettings(false, new RequestCallback() {
                @Override
                public void onSuccess(Object o) {
                    if (o != null) {
                        try {
                            SettingsBean.SettingsData bean = (SettingsBean.SettingsData) o;
                            if (bean != null) {
                                if (!TextUtils.isEmpty(bean.getVersionCode())) {
                                    if (Util.getPackageVersionCode() < Integer.parseInt(bean.getVersionCode())) {
                                        DlgUpgrade dialog = new DlgUpgrade(MgrData.mCurrentActivity, bean);
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.show();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFail(Object o) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestGetAcyivityData() {
        try {
            // A stored time of 0 means no check has been made yet. Otherwise the request runs only
            // when the last successful check was not today, which limits the activity popup to
            // once per calendar day.
            long lastCheckTime = MgrData.getInstance().getActivityCheckTime();
            if (lastCheckTime == 0 || !DateUtils.isToday(lastCheckTime)) {
                MgrRequest.getInstance().requestGetAcyivityData(false, new RequestCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        //设置已经检查过活动
                        MgrData.getInstance().setActivityCheckTime(new Date().getTime());

                        if (o != null) {
                            try {
                                if (MgrData.mCurrentActivity != null) {
                                    ActivityBean.ActivityData activityData = (ActivityBean.ActivityData) o;
                                    DlgActivityTip dialog = new DlgActivityTip(MgrData.mCurrentActivity, activityData);
                                    dialog.show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFail(Object o) {
                    }
                });
            } else {
                MgrLog.d(TAG, "今天已经推过活动了，不再推");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Ends the third-party session of the stored login and logs an analytics event named sign_out_
     * or unsubscribe_ plus the platform. Without login data or a platform, nothing happens. Any
     * platform other than facebook or google is logged as visitor.
     */
    public void checkAndLoginOutPlatfrom(boolean isUnsubscribe) {
        MgrLog.d(TAG, "checkAndLoginOutPlatfrom-检测登录平台");
        //退出账号的时候，退出一下平台账号
        LoginBean.LoginData loginData = MgrData.getInstance().getLoginData();
        if (loginData == null || TextUtils.isEmpty(loginData.getUsePlatform())) {
            return;
        }

        MgrLog.d(TAG, "checkAndLoginOutPlatfrom-UsePlatform:" + loginData.getUsePlatform());
        if (loginData.getUsePlatform().equals("facebook")) {
            MgrLog.d(TAG, "checkAndLoginOutPlatfrom-退出 Facebook 登录");
            MgrFacebookLogin.getInstance().signOut();
            sendEvent(isUnsubscribe, "facebook");
        } else if (loginData.getUsePlatform().equals("google")) {
            MgrLog.d(TAG, "checkAndLoginOutPlatfrom-退出 Google 登录");
            // Google sign-out, and revoking access when isUnsubscribe is true, need an on-screen
            // activity. Without one the Google calls are skipped, but the event below is still
            // sent.
            if (MgrData.mCurrentActivity != null) {
                MgrGoogleLogin.getInstance().checkAndSignOut(MgrData.mCurrentActivity);
                if (isUnsubscribe) {
                    MgrGoogleLogin.getInstance().revokeAccess(MgrData.mCurrentActivity);
                }
            }
            sendEvent(isUnsubscribe, "google");
        } else {
            sendEvent(isUnsubscribe, "visitor");
        }
    }

    /**
     * Builds the event name from the flag. Example: true with "google" gives "unsubscribe_google",
     * and false gives "sign_out_google".
     */
    private void sendEvent(boolean isUnsubscribe, String platform) {
        MgrTenjin.getInstance().eventWithName(isUnsubscribe ? "unsubscribe_" + platform : "sign_out_" + platform);
    }

    /**
     * 每个activity生命周期回调
     */
    class StatisticActivityLifecycleCallback implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}

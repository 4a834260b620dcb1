/*
 * Holds app-wide state in one lazily created instance reached through getInstance, and mirrors
 * most of it into shared preferences as JSON through PrefrenceHelper. Each persisted property
 * follows one pattern: the getter, while the field is null, reads a string under a fixed key and,
 * if it is non-empty, parses it with Gson; the setter stores the field, then writes the value's
 * JSON, or an empty string for null, under the same key. Login data feeds the token, user id and
 * member status accessors, and clearUserAllData resets a set of properties through their setters.
 * Pix order checks use an id queue, a counter, a limit constant and an interval constant, all kept
 * in memory, plus a stored map of order creation times.
 */
package com.pritenor.brgpt.mgr;

import android.text.TextUtils;

import com.android.billingclient.api.ProductDetails;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritenor.brgpt.base.BaseActivity;
import com.pritenor.brgpt.bean.ActivityBean;
import com.pritenor.brgpt.bean.ChatData;
import com.pritenor.brgpt.bean.CreateGoogleOrderBean;
import com.pritenor.brgpt.bean.CreatePalPayOrderBean;
import com.pritenor.brgpt.bean.CreatePixOrderBean;
import com.pritenor.brgpt.bean.LoginBean;
import com.pritenor.brgpt.bean.MemberBean;
import com.pritenor.brgpt.bean.MemberInfoBean;
import com.pritenor.brgpt.bean.MemberLevelBean;
import com.pritenor.brgpt.bean.MemberLevelByBean;
import com.pritenor.brgpt.bean.NoticeBean;
import com.pritenor.brgpt.bean.OrderListBean;
import com.pritenor.brgpt.bean.PayTypeBean;
import com.pritenor.brgpt.bean.PlateBean;
import com.pritenor.brgpt.common.Constant;
import com.pritenor.brgpt.utils.MgrLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 应用数据管理
 */
public class MgrData {

    //当前Activity
    public static BaseActivity mCurrentActivity;
    private String TAG = "MgrData";
    /**
     * Set only by getInstance, on its first call; later calls return this same object.
     */
    private static MgrData instance;
    /**
     * Empty means no language has been chosen, which makes getLanguage fall back to the device
     * locale.
     */
    private String language = "";

    /**
     * Counts Pix status checks since the last clearPixOrderCheckCount; it is never compared with
     * checkMaxCount in this class.
     */
    public int getPixOrderCheckCount() {
        return PixOrderCheckCount;
    }

    /**
     * Resets the count to zero so a new series of checks counts from the start.
     */
    public void clearPixOrderCheckCount() {
        this.PixOrderCheckCount = 0;
    }

    /**
     * Adds one and logs the new total, e.g. after three calls from zero the log shows 3.
     */
    public void addPixOrderCheckCount() {
        this.PixOrderCheckCount += 1;
        MgrLog.d(TAG, "-addPixOrderCheckCount:" + PixOrderCheckCount);
    }

    /**
     * Kept only in memory, so it starts at 0 again in each new process.
     */
    private int PixOrderCheckCount = 0;

    /**
     * Together with checkSpaceTime, 30 checks spaced 3000 ms apart span 90 seconds.
     */
    public final int checkMaxCount = 30;
    /**
     * 3 * 1000 gives 3000 milliseconds.
     */
    public final int checkSpaceTime = 3 * 1000;//查询间隔（毫秒）

    /**
     * Kept only in memory, so it is false again after each restart.
     */
    private boolean hasCheckMemberIsExpire = false;

    public boolean isHasCheckMemberIsExpire() {
        return hasCheckMemberIsExpire;
    }

    public void setHasCheckMemberIsExpire(boolean hasCheckMemberIsExpire) {
        this.hasCheckMemberIsExpire = hasCheckMemberIsExpire;
    }

    /*活动签到时间
     */
    private long activityCheckTime = 0;

    /**
     * Zero stands for "not loaded": the first call reads the stored long. If the stored value is
     * also 0, the field stays 0 and every call reads preferences again.
     */
    public long getActivityCheckTime() {
        if (activityCheckTime == 0) {
            activityCheckTime = PrefrenceHelper.getInstance().getSharedValueLong(Constant.STORE_ACTIVITY_CHECK_TIME);
        }
        return activityCheckTime;
    }

    /**
     * Writes memory and preferences together, so the value survives a restart and the getter
     * returns it without a read. Setting 0 sends the getter back to preferences on each call.
     */
    public void setActivityCheckTime(long activityCheckTime) {
        this.activityCheckTime = activityCheckTime;
        PrefrenceHelper.getInstance().addSharedValueLong(Constant.STORE_ACTIVITY_CHECK_TIME, activityCheckTime);
    }

    /**
     * Lazy creation: the first call builds the instance and every later call returns it.
     */
    public static MgrData getInstance() {
        if (instance == null) {
            instance = new MgrData();
        }
        return instance;
    }

    /**
     * Returns the chosen language, or while it is null or empty the default locale's language
     * code, e.g. "en". That fallback is cached in the field, so a later change of the device
     * locale shows only after setLanguage is given null or "".
     */
    public String getLanguage() {

        if (TextUtils.isEmpty(language)) {
            language = Locale.getDefault().getLanguage();
        }
        return language;
    }

    /**
     * Kept only in memory; null or "" makes the next getLanguage call fall back to the locale
     * again.
     */
    public void setLanguage(String language) {
        this.language = language;
    }


    /**
     * Package-visible and held only in memory; read and written through getMapHead and setMapHead.
     */
    Map<String, Integer> mapHead = null;//请求公共头

    /**
     * For this and the nullable fields below, null also means "not loaded yet": the matching
     * getter tries preferences on its next call.
     */
    private LoginBean.LoginData loginData = null;//登录用户信息
    private List<MemberBean.MemberData> mMemberDatas = null;//充值会员列表
    private List<PlateBean.PlateData> mPlateDatasHome = null;//谄媚列表
    private List<PlateBean.PlateData> mPlateDatasCreate = null;//创作版块
    private List<PlateBean.PlateData> mPlateDatasAi = null;//Aimoney列表
    private Map<String, List<ChatData>> mConversationHome = null;//主页 对话
    private Map<String, List<ChatData>> mConversationCreate = null;//创作 对话
    private Map<String, List<ChatData>> mConversationAi = null;//AiMoney 对话
    private List<PayTypeBean.PayTypeData> mPayTypeList = null;//支付类型列表
    private MemberInfoBean.MemberInfoData mMemberInfo = null;//会员信息
    private List<MemberLevelBean.MemberLevelData> mMemberLevelList = null;//会员开通项目列表
    private ActivityBean.ActivityData mActivityData = null;//活动信息
    private List<NoticeBean.NoticeData> mNoticeList = null;//公告信息
    private boolean hasUnReadNotice = false;//是否有未读公告
    private Map<String, CreatePalPayOrderBean.PalPayOrderData> palpayOrderMap = null;//PalPay 缓存订单列表
    private Map<String, CreatePixOrderBean.PixOrderData> pixOrderMap = null;//Pix 缓存订单列表
    private Map<String, CreateGoogleOrderBean.GoogleOrderData> googleOrderMap = null;//GooglePay 缓存订单列表
    private List<OrderListBean.OrderListData> orderList = null;//订单历史列表数据
    private List<ProductDetails> productDetailsList = null;//Google Pay 商品列表
    private Map<String, String> fbUserMap = null;//FB登录用户信息
    private List<MemberLevelByBean.MemberLevelByData> memberLevelByDataList = null;//购买项查询列表

    /**
     * Starts as an empty list and works as a first-in, first-out queue: addCheckPixOrderId appends
     * at the end and removeAndGetPixOrderId takes from index 0. Not stored in preferences.
     */
    private List<String> mCheckPixOrderList = new ArrayList<>();//需要查询的PixOrder
    /**
     * Starts as an empty map, not null, so getmPixOrderCreateTimeMap reads preferences only after
     * the field has been set to null.
     */
    private Map<String, Long> mPixOrderCreateTimeMap = new HashMap<>();//订单创建时间

    /**
     * Loads once: while the field is null it reads the stored JSON and parses it as a list. An
     * empty stored string leaves the field null, so the call returns null and the next call reads
     * preferences again. Malformed JSON makes Gson throw JsonSyntaxException.
     */
    public List<MemberBean.MemberData> getmMemberDatas() {
        if (mMemberDatas == null) {
            String memberDatasStr = PrefrenceHelper.getInstance().getSharedValueString(Constant.STORE_MEMBER_LIST);
            MgrLog.i(TAG, "getmMemberDatas---memberDatasStr:" + memberDatasStr);
            if (!TextUtils.isEmpty(memberDatasStr)) {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // MemberData objects rather than generic maps.
                mMemberDatas = new Gson().fromJson(memberDatasStr, new TypeToken<List<MemberBean.MemberData>>() {
                }.getType());
            }

        }
        return mMemberDatas;
    }

    /**
     * Sets memory first, then stores JSON. Null is stored as "", which the getter treats as absent
     * and answers with null; an empty list is stored as "[]" and comes back as an empty list, not
     * null.
     */
    public void setmMemberDatas(List<MemberBean.MemberData> mMemberDatas) {
        this.mMemberDatas = mMemberDatas;
        String memberDatasStr = "";
        if (mMemberDatas != null) {
            Gson gson = new Gson();
            memberDatasStr = gson.toJson(mMemberDatas);
        }
        PrefrenceHelper.getInstance().addSharedValueString(Constant.STORE_MEMBER_LIST, memberDatasStr);
        MgrLog.i(TAG, "setmMemberDatas---memberDatasStr:" + memberDatasStr);
    }

    /**
     * 谄媚/Home
     */

    public List<PlateBean.PlateData> getmPlateDatasHome() {
        if (mPlateDatasHome == null) {
            String plateHomeStr = PrefrenceHelper.getInstance().getSharedValueString(Constant.STORE_PLATE_HOME);
            MgrLog.i(TAG, "getmPlateDatasHome---plateHomeStr:" + plateHomeStr);
            if (!TextUtils.isEmpty(plateHomeStr)) {
                mPlateDatasHome = new Gson().fromJson(plateHomeStr, new TypeToken<List<PlateBean.PlateData>>() {
                }.getType());
            }

        }
        return mPlateDatasHome;
    }

    /**
     * Null is stored as "", so after a restart getmPlateDatasHome returns null rather than an
     * empty list.
     */
    public void setmPlateDatasHome(List<PlateBean.PlateData> mPlateDatas) {
        this.mPlateDatasHome = mPlateDatas;
        String plateHomeStr = "";
        if (mPlateDatas != null) {
            Gson gson = new Gson();
            plateHomeStr = gson.toJson(mPlateDatas);
        }
        PrefrenceHelper.getInstance().addSharedValueString(Constant.STORE_PLATE_HOME, plateHomeStr);
        MgrLog.i(TAG, "setmPlateDatasHome---plateHomeStr:" + plateHomeStr);
    }

    /**
     * 创作
     */
    public List<PlateBean.PlateData> getmPlateDatasCreate() {
        if (mPlateDatasCreate == null) {
            String plateCreateStr = PrefrenceHelper.getInstance().getSharedValueString(Constant.STORE_PLATE_CREATE);
            MgrLog.i(TAG, "getmPlateDatasCreate---plateCreateStr:" + plateCreateStr);
            if (!TextUtils.isEmpty(plateCreateStr)) {
                mPlateDatasCreate = new Gson().fromJson(plateCreateStr, new TypeToken<List<PlateBean.PlateData>>() {
                }.getType());
            }

        }
        return mPlateDatasCreate;
    }

    /**
     * Null is stored as "", which reads back as null.
     */
    public void setmPlateDatasCreate(List<PlateBean.PlateData> mPlateDatas) {
        this.mPlateDatasCreate = mPlateDatas;
        String plateCreateStr = "";
        if (mPlateDatas != null) {
            Gson gson = new Gson();
            plateCreateStr = gson.toJson(mPlateDatas);
        }
        PrefrenceHelper.getInstance().addSharedValueString(Constant.STORE_PLATE_CREATE, plateCreateStr);
        MgrLog.i(TAG, "setmPlateDatasCreate---plateCreateStr:" + plateCreateStr);
    }

    /**
     * AiMoney
     */
    public List<PlateBean.PlateData> getmPlateDatasAi() {
        if (mPlateDatasAi == null) {
            String plateAiStr = PrefrenceHelper.getInstance().getSharedValueString(Constant.STORE_PLATE_AI);
            MgrLog.i(TAG, "getmPlateDatasAi---plateAiStr:" + plateAiStr);
            if (!TextUtils.isEmpty(plateAiStr)) {
                mPlateDatasAi = new Gson().fromJson(plateAiStr, new TypeToken<List<PlateBean.PlateData>>() {
                }.getType());
            }

        }
        return mPlateDatasAi;
    }

    /**
     * Null is stored as "", which reads back as null.
     */
    public void setmPlateDatasAi(List<PlateBean.PlateData> mPlateDatas) {
        this.mPlateDatasAi = mPlateDatas;
        String plateAiStr = "";
        if (mPlateDatas != null) {
            Gson gson = new Gson();
            plateAiStr = gson.toJson(mPlateDatas);
        }
        PrefrenceHelper.getInstance().addSharedValueString(Constant.STORE_PLATE_AI, plateAiStr);
        MgrLog.i(TAG, "setmPlateDatasAi---plateAiStr:" + plateAiStr);
    }

    /**
     * 对话 key: plateId
     */

    public Map<String, List<ChatData>> getmConversationHome() {
        if (mConversationHome == null) {
            String conversationHomeStr = PrefrenceHelper.getInstance().getSharedValueString(Constant.STORE_CONVERSATION_HOME);
            MgrLog.i(TAG, "getmConversationHome---conversationHomeStr:" + conversationHomeStr);
            if (!TextUtils.isEmpty(conversationHomeStr)) {
                mConversationHome = new Gson().fromJson(conversationHomeStr, new TypeToken<Map<String, List<ChatData>>>() {
                }.getType());
            }

        }
        return mConversationHome;
    }

    /**
     * Replaces the whole home map in memory and in preferences; null stores "".
     */
    public void setmConversationHome(Map<String, List<ChatData>> mConversation) {
        this.mConversationHome = mConversation;
        String conversationHomeStr = "";
        if (mConversation != null) {
            Gson gson = new Gson();
            conversationHomeStr = gson.toJson(mConversation);
        }
        PrefrenceHelper.getInstance().addSharedValueString(Constant.STORE_CONVERSATION_HOME, conversationHomeStr);
        MgrLog.i(TAG, "setmConversationHome---conversationHomeStr:" + conversationHomeStr);
    }

    /**
     * Uses the field as it stands rather than going through getmConversationHome. When the field
     * is null, a new map holding only this entry is started, and the whole map is then written
     * under the home key.
     */
    public void addmConversationHome(String plateId, List<ChatData> chatDataList) {
        if (mConversationHome == null) {
            mConversationHome = new HashMap<>();
        }
        // Prefixing with "" turns a null id into the key "null". An existing key is overwritten,
        // so each plate keeps one list.
        mConversationHome.put("" + plateId, chatDataList);
        String conversationHomeStr = "";
        Gson gson = new Gson();
        // Each add serializes the full map, so the write grows with every plate's stored history.
        conversationHomeStr = gson.toJson(mConversationHome);
        PrefrenceHelper.getInstance().addSharedValueString(Constant.STORE_CONVERSATION_HOME, conversationHomeStr);
        MgrLog.i(TAG, "addmConversationHome---conversationHomeStr:" + conversationHomeStr);
    }


    /**
     * Same load-once pattern as getmConversationHome, using the create conversation key.
     */
    public Map<String, List<ChatData>> getmConversationCreate() {
        if (mConversationCreate == null) {
            String conversationCreateStr = PrefrenceHelper.getInstance().getSharedValueString(Constant.STORE_CONVERSATION_CREATE);
            MgrLog.i(TAG, "getmConversationCreate---conversationCreateStr:" + conversationCreateStr);
            if (!TextUtils.isEmpty(conversationCreateStr)) {
                mConversationCreate = new Gson().fromJson(conversationCreateStr, new TypeToken<Map<String, List<ChatData>>>() {
                }.getType());
            }

        }
        return mConversationCreate;
    }

    /**
     * Replaces the whole create map; null stores "".
     */
    public void setmConversationCreate(Map<String, List<ChatData>> mConversation) {
        this.mConversationCreate = mConversation;
        String conversationCreateStr = "";
        if (mConversation != null) {
            Gson gson = new Gson();
            conversationCreateStr = gson.toJson(mConversation);
        }
        PrefrenceHelper.getInstance().addSharedValueString(Constant.STORE_CONVERSATION_CREATE, conversationCreateStr);
        MgrLog.i(TAG, "setmConversationCreate---conversationCreateStr:" + conversationCreateStr);
    }

    /**
     * Same load-once pattern, using the AI conversation key.
     */
    public Map<String, List<ChatData>> getmConversationAi() {
        if (mConversationAi == null) {
            String conversationAiStr = PrefrenceHelper.getInstance().getSharedValueString(Constant.STORE_CONVERSATION_AI);
            MgrLog.i(TAG, "getmConversationAi---conversationAiStr:" + conversationAiStr);
            if (!TextUtils.isEmpty(conversationAiStr)) {
                mConversationAi = new Gson().fromJson(conversationAiStr, new TypeToken<Map<String, List<ChatData>>>() {
                }.getType());
            }

        }
        return mConversationAi;
    }

    /**
     * Replaces the whole AI map; null stores "".
     */
    public void setmConversationAi(Map<String, List<ChatData>> mConversation) {
        this.mConversationAi = mConversation;
        String conversationAiStr = "";
        if (mConversation != null) {
            Gson gson = new Gson();
            conversationAiStr = gson.toJson(mConversation);
        }
        PrefrenceHelper.getInstance().addSharedValueString(Constant.STORE_CONVERSATION_AI, conversationAiStr);
        MgrLog.i(TAG, "setmConversationAi---conversationAiStr:" + conversationAiStr);
    }

    /**
     * Same load-once pattern, using the pay type key.
     */
    public List<PayTypeBean.PayTypeData> getmPayTypeList() {
        if (mPayTypeList == null) {
            String payTypeListStr = PrefrenceHelper.getInstance().getSharedValueString(Constant.STORE_PAY_TYPE_LIST);
            MgrLog.i(TAG, "getmPayTypeList---payTypeListStr:" + payTypeListStr);
            if (!TextUtils.isEmpty(payTypeListStr)) {
                mPayTypeList = new Gson().fromJson(payTypeListStr, new TypeToken<List<PayTypeBean.PayTypeData>>() {
                }.getType());
            }

        }
        return mPayTypeList;
    }

    /**
     * Null is stored as "", which reads back as null.
     */
    public void setmPayTypeList(List<PayTypeBean.PayTypeData> mPayTypeList) {
        this.mPayTypeList = mPayTypeList;
        String payTypeListStr = "";
        if (mPayTypeList != null) {
            Gson gson = new Gson();
            payTypeListStr = gson.toJson(mPayTypeList);
        }
        PrefrenceHelper.getInstance().addSharedValueString(Constant.STORE_PAY_TYPE_LIST, payTypeListStr);
        MgrLog.i(TAG, "setmPayTypeList---payTypeListStr:" + payTypeListStr);
    }

    /**
     * Uses the literal key "STORE_MEMBER_INFO" instead of a Constant. The setter writes the same
     * literal, so both must change together.
     */
    public MemberInfoBean.MemberInfoData getmMemberInfo() {
        if (mMemberInfo == null) {
            String memberInfoStr = PrefrenceHelper.getInstance().getSharedValueString("STORE_MEMBER_INFO");
            MgrLog.i(TAG, "getmMemberInfo---memberInfoStr:" + memberInfoStr);
            if (!TextUtils.isEmpty(memberInfoStr)) {
                // The TypeToken here wraps a plain class, so it gives Gson the same type as
                // passing the class itself.
                mMemberInfo = new Gson().fromJson(memberInfoStr, new TypeToken<MemberInfoBean.MemberInfoData>() {
                }.getType());
            }

        }
        return mMemberInfo;
    }

    /**
     * Null stores "", so getmMemberInfo then returns null until new info is set.
     */
    public void setmMemberInfo(MemberInfoBean.MemberInfoData mMemberInfo) {
        this.mMemberInfo = mMemberInfo;
        String memberInfoStr = "";
        if (mMemberInfo != null) {
            Gson gson = new Gson();
            memberInfoStr = gson.toJson(mMemberInfo);
        }
        PrefrenceHelper.getInstance().addSharedValueString("STORE_MEMBER_INFO", memberInfoStr);
        MgrLog.i(TAG, "setmMemberInfo---memberInfoStr:" + memberInfoStr);
    }

    /**
     * Same load-once pattern, using the member level key.
     */
    public List<MemberLevelBean.MemberLevelData> getmMemberLevelList() {
        if (mMemberLevelList == null) {
            String memberLevelListStr = PrefrenceHelper.getInstance().getSharedValueString(Constant.STORE_MEMBER_LEVEL_LIST);
            MgrLog.i(TAG, "getmMemberLevelList---memberLevelListStr:" + memberLevelListStr);
            if (!TextUtils.isEmpty(memberLevelListStr)) {
                mMemberLevelList = new Gson().fromJson(memberLevelListStr, new TypeToken<List<MemberLevelBean.MemberLevelData>>() {
                }.getType());
            }

        }
        return mMemberLevelList;
    }

    /**
     * Null is stored as "", which reads back as null.
     */
    public void setmMemberLevelList(List<MemberLevelBean.MemberLevelData> mMemberLevelList) {
        this.mMemberLevelList = mMemberLevelList;
        String memberLevelListStr = "";
        if (mMemberLevelList != null) {
            Gson gson = new Gson();
            memberLevelListStr = gson.toJson(mMemberLevelList);
        }
        PrefrenceHelper.getInstance().addSharedValueString(Constant.STORE_MEMBER_LEVEL_LIST, memberLevelListStr);
        MgrLog.i(TAG, "setmMemberLevelList---memberLevelListStr:" + memberLevelListStr);
    }

    /**
     * Has no stored copy, so it is null after every restart until setmActivityData is called.
     */
    public ActivityBean.ActivityData getmActivityData() {
        return mActivityData;
    }

    public void setmActivityData(ActivityBean.ActivityData mActivityData) {
        this.mActivityData = mActivityData;
    }

    /**
     * Same load-once pattern, using the notice key.
     */
    public List<NoticeBean.NoticeData> getmNoticeList() {
        if (mNoticeList == null) {
            String noticeListStr = PrefrenceHelper.getInstance().getSharedValueString(Constant.STORE_NOTICE_LIST);
            MgrLog.i(TAG, "getmNoticeList---noticeListStr:" + noticeListStr);
            if (!TextUtils.isEmpty(noticeListStr)) {
                mNoticeList = new Gson().fromJson(noticeListStr, new TypeToken<List<NoticeBean.NoticeData>>() {
                }.getType());
            }

        }
        return mNoticeList;
    }

    /**
     * Null is stored as "", which reads back as null.
     */
    public void setmNoticeList(List<NoticeBean.NoticeData> mNoticeList) {
        this.mNoticeList = mNoticeList;
        String noticeListStr = "";
        if (mNoticeList != null) {
            Gson gson = new Gson();
            noticeListStr = gson.toJson(mNoticeList);
        }
        PrefrenceHelper.getInstance().addSharedValueString(Constant.STORE_NOTICE_LIST, noticeListStr);
        MgrLog.i(TAG, "setmNoticeList---noticeListStr:" + noticeListStr);
    }

    /**
     * Kept only in memory, so it is false after each restart.
     */
    public boolean isHasUnReadNotice() {
        return hasUnReadNotice;
    }

    /**
     * Logs the new value before storing it.
     */
    public void setHasUnReadNotice(boolean hasUnReadNotice) {

        MgrLog.i(TAG, "setHasUnReadNotice---hasUnReadNotice:" + hasUnReadNotice);
        this.hasUnReadNotice = hasUnReadNotice;
    }

    /**
     * Keys are order ids as addPalPayOrder puts them. The stored JSON lives under a literal key
     * that the setter also uses.
     */
    public Map<String, CreatePalPayOrderBean.PalPayOrderData> getPalpayOrderMap() {
        if (palpayOrderMap == null) {
            String palpayOrderMapStr = PrefrenceHelper.getInstance().getSharedValueString("STORE_PAY_ORDER_MAP_PAL_PAY");
            MgrLog.i(TAG, "getPalpayOrderMap---palpayOrderMapStr:" + palpayOrderMapStr);
            if (!TextUtils.isEmpty(palpayOrderMapStr)) {
                palpayOrderMap = new Gson().fromJson(palpayOrderMapStr, new TypeToken<Map<String, CreatePalPayOrderBean.PalPayOrderData>>() {
                }.getType());
            }

        }
        return palpayOrderMap;
    }

    /**
     * Writes the given map, or "" for null, under the literal PalPay key.
     */
    public void setPalpayOrderMap(Map<String, CreatePalPayOrderBean.PalPayOrderData> palpayOrderMap) {
        this.palpayOrderMap = palpayOrderMap;
        String palpayOrderMapStr = "";
        if (palpayOrderMap != null) {
            Gson gson = new Gson();
            palpayOrderMapStr = gson.toJson(palpayOrderMap);
        }
        PrefrenceHelper.getInstance().addSharedValueString("STORE_PAY_ORDER_MAP_PAL_PAY", palpayOrderMapStr);
        MgrLog.i(TAG, "setPalpayOrderMap---palpayOrderMapStr:" + palpayOrderMapStr);
    }

    /**
     * Uses the field as it stands, starting a new map when it is null. Keys come from getId, so a
     * second order with the same id replaces the first. Saving through setPalpayOrderMap writes
     * the whole map to preferences.
     */
    public void addPalPayOrder(CreatePalPayOrderBean.PalPayOrderData palPayOrderData) {
        if (palpayOrderMap == null) {
            palpayOrderMap = new HashMap<>();
        }
        palpayOrderMap.put(palPayOrderData.getId(), palPayOrderData);
        setPalpayOrderMap(palpayOrderMap);
        MgrLog.d(TAG, "---addPalPayOrder-size:" + palpayOrderMap.size());
    }

    /**
     * Empties the map in memory without rewriting preferences. Because the field stays non-null,
     * getPalpayOrderMap returns this empty map for the rest of the process instead of reloading.
     */
    public void clearPalPayOrderList() {
        if (palpayOrderMap != null) {
            palpayOrderMap.clear();
        }
    }

    /**
     * Removes the order from memory only. The stored copy is not rewritten here. With no map yet,
     * there is nothing to remove and the log line reads a size of 0.
     */
    public void clearPalPayOrder(String orderID) {
        if (palpayOrderMap != null && palpayOrderMap.containsKey(orderID)) {
            palpayOrderMap.remove(orderID);
        }
        MgrLog.d(TAG, "---clearPalPayOrder-size:" + (palpayOrderMap == null ? 0 : palpayOrderMap.size()));
    }

    /**
     * Keys are reference numbers as addPixOrder puts them, stored under a literal key shared with
     * the setter.
     */
    public Map<String, CreatePixOrderBean.PixOrderData> getPixOrderMap() {
        if (pixOrderMap == null) {
            String pixOrderMapStr = PrefrenceHelper.getInstance().getSharedValueString("STORE_PAY_ORDER_MAP_PAL_PIX");
            MgrLog.i(TAG, "getPixOrderMap---pixOrderMapStr:" + pixOrderMapStr);
            if (!TextUtils.isEmpty(pixOrderMapStr)) {
                pixOrderMap = new Gson().fromJson(pixOrderMapStr, new TypeToken<Map<String, CreatePixOrderBean.PixOrderData>>() {
                }.getType());
            }

        }
        return pixOrderMap;
    }

    /**
     * Writes the given map, or "" for null, under the literal Pix key.
     */
    public void setPixOrderMap(Map<String, CreatePixOrderBean.PixOrderData> pixOrderMap) {
        this.pixOrderMap = pixOrderMap;
        String pixOrderMapStr = "";
        if (pixOrderMap != null) {
            Gson gson = new Gson();
            pixOrderMapStr = gson.toJson(pixOrderMap);
        }
        PrefrenceHelper.getInstance().addSharedValueString("STORE_PAY_ORDER_MAP_PAL_PIX", pixOrderMapStr);
        MgrLog.i(TAG, "setPixOrderMap---pixOrderMapStr:" + pixOrderMapStr);
    }

    /**
     * Keys come from getReferenceNo, so clearPixOrder must be given that same value. Uses the
     * field directly and saves the whole map through setPixOrderMap.
     */
    public void addPixOrder(CreatePixOrderBean.PixOrderData pixOrderData) {
        if (pixOrderMap == null) {
            pixOrderMap = new HashMap<>();
        }
        pixOrderMap.put(pixOrderData.getReferenceNo(), pixOrderData);
        setPixOrderMap(pixOrderMap);
        MgrLog.d(TAG, "---addPixOrder-size:" + pixOrderMap.size());
    }

    /**
     * Empties the map in memory only. The field stays non-null, so getPixOrderMap returns the
     * empty map without reading preferences again.
     */
    public void clearPixOrderList() {
        if (pixOrderMap != null) {
            pixOrderMap.clear();
        }
    }

    /**
     * The key passed in must be the reference number used by addPixOrder. With no map yet, there
     * is nothing to remove and the log line reads a size of 0.
     */
    public void clearPixOrder(String orderID) {
        if (pixOrderMap != null && pixOrderMap.containsKey(orderID)) {
            pixOrderMap.remove(orderID);
            setPixOrderMap(pixOrderMap); // stored too, or the next start polls the settled order again
        }
        MgrLog.d(TAG, "---clearPixOrder-size:" + (pixOrderMap == null ? 0 : pixOrderMap.size()));
    }

    /**
     * Keys are member level ids as addGooglePayOrder puts them, stored under a literal key shared
     * with the setter.
     */
    public Map<String, CreateGoogleOrderBean.GoogleOrderData> getGoogleOrderMap() {
        if (googleOrderMap == null) {
            String googleOrderMapStr = PrefrenceHelper.getInstance().getSharedValueString("STORE_PAY_ORDER_MAP_GOOGLE_PAY");
            MgrLog.i(TAG, "getGoogleOrderMap---googleOrderMapStr:" + googleOrderMapStr);
            if (!TextUtils.isEmpty(googleOrderMapStr)) {
                googleOrderMap = new Gson().fromJson(googleOrderMapStr, new TypeToken<Map<String, CreateGoogleOrderBean.GoogleOrderData>>() {
                }.getType());
            }

        }
        return googleOrderMap;
    }

    /**
     * Writes the given map, or "" for null, under the literal Google key.
     */
    public void setGoogleOrderMap(Map<String, CreateGoogleOrderBean.GoogleOrderData> googleOrderMap) {
        this.googleOrderMap = googleOrderMap;
        String googleOrderMapStr = "";
        if (googleOrderMap != null) {
            Gson gson = new Gson();
            googleOrderMapStr = gson.toJson(googleOrderMap);
        }
        PrefrenceHelper.getInstance().addSharedValueString("STORE_PAY_ORDER_MAP_GOOGLE_PAY", googleOrderMapStr);
        MgrLog.i(TAG, "setGoogleOrderMap---googleOrderMapStr:" + googleOrderMapStr);
    }

    /**
     * Keyed by member level id, so at most one order per level is held: a new order for the same
     * level replaces the earlier one. Saved whole through setGoogleOrderMap.
     */
    public void addGooglePayOrder(CreateGoogleOrderBean.GoogleOrderData googleOrderData) {
        if (googleOrderMap == null) {
            googleOrderMap = new HashMap<>();
        }
        googleOrderMap.put(googleOrderData.getMemberLevelId(), googleOrderData);
        setGoogleOrderMap(googleOrderMap);
        MgrLog.d(TAG, "---addGooglePayOrder-size:" + googleOrderMap.size());
    }

    /**
     * Empties the map in memory only; the stored JSON stays until a setter runs.
     */
    public void clearGooglePayOrderList() {
        if (googleOrderMap != null) {
            googleOrderMap.clear();
        }
    }

    /**
     * The argument is matched against member level ids, since those are the keys addGooglePayOrder
     * uses. With no map yet, there is nothing to remove and the log line reads a size of 0.
     */
    public void clearGooglePayOrder(String orderID) {
        if (googleOrderMap != null && googleOrderMap.containsKey(orderID)) {
            googleOrderMap.remove(orderID);
        }
        MgrLog.d(TAG, "---clearGooglePayOrder-size:" + (googleOrderMap == null ? 0 : googleOrderMap.size()));
    }

    /**
     * Same load-once pattern, using the order history key.
     */
    public List<OrderListBean.OrderListData> getOrderList() {
        if (orderList == null) {
            String orderListStr = PrefrenceHelper.getInstance().getSharedValueString(Constant.STORE_ORDER_LIST_HISTORY);
            MgrLog.i(TAG, "getOrderList---orderListStr:" + orderListStr);
            if (!TextUtils.isEmpty(orderListStr)) {
                orderList = new Gson().fromJson(orderListStr, new TypeToken<List<OrderListBean.OrderListData>>() {
                }.getType());
            }

        }
        return orderList;
    }

    /**
     * Null is stored as "", which reads back as null.
     */
    public void setOrderList(List<OrderListBean.OrderListData> orderList) {
        this.orderList = orderList;
        String orderListStr = "";
        if (orderList != null) {
            Gson gson = new Gson();
            orderListStr = gson.toJson(orderList);
        }
        PrefrenceHelper.getInstance().addSharedValueString(Constant.STORE_ORDER_LIST_HISTORY, orderListStr);
        MgrLog.i(TAG, "setOrderList---orderListStr:" + orderListStr);
    }

    /**
     * Same load-once pattern under a literal key, rebuilding ProductDetails objects from the JSON
     * that setProductDetailsList wrote.
     */
    public List<ProductDetails> getProductDetailsList() {
        if (productDetailsList == null) {
            String productDetailsListStr = PrefrenceHelper.getInstance().getSharedValueString("STORE_GOOGLE_PAY_PRODUCT_DETAIL_LIST");
            MgrLog.i(TAG, "getProductDetailsList---productDetailsListStr:" + productDetailsListStr);
            if (!TextUtils.isEmpty(productDetailsListStr)) {
                productDetailsList = new Gson().fromJson(productDetailsListStr, new TypeToken<List<ProductDetails>>() {
                }.getType());
            }

        }
        return productDetailsList;
    }

    /**
     * Serializes the list with Gson; null stores "".
     */
    public void setProductDetailsList(List<ProductDetails> productDetailsList) {
        this.productDetailsList = productDetailsList;
        String productDetailsListStr = "";
        if (productDetailsList != null) {
            Gson gson = new Gson();
            productDetailsListStr = gson.toJson(productDetailsList);
        }
        PrefrenceHelper.getInstance().addSharedValueString("STORE_GOOGLE_PAY_PRODUCT_DETAIL_LIST", productDetailsListStr);
        MgrLog.i(TAG, "setProductDetailsList---productDetailsListStr:" + productDetailsListStr);
    }

    /**
     * Kept only in memory, so it is null after each restart until set.
     */
    public Map<String, String> getFbUserMap() {
        return fbUserMap;
    }

    public void setFbUserMap(Map<String, String> fbUserMap) {
        this.fbUserMap = fbUserMap;
    }

    /**
     * Same load-once pattern, using the member-level-by key.
     */
    public List<MemberLevelByBean.MemberLevelByData> getMemberLevelByDataList() {
        if (memberLevelByDataList == null) {
            String memberLevelByDataListStr = PrefrenceHelper.getInstance().getSharedValueString(Constant.STORE_MEMBER_LEVEL_BY_DATA_LIST);
            MgrLog.i(TAG, "getMemberLevelByDataList---memberLevelByDataListStr:" + memberLevelByDataListStr);
            if (!TextUtils.isEmpty(memberLevelByDataListStr)) {
                memberLevelByDataList = new Gson().fromJson(memberLevelByDataListStr, new TypeToken<List<MemberLevelByBean.MemberLevelByData>>() {
                }.getType());
            }

        }
        return memberLevelByDataList;
    }

    /**
     * Null is stored as "", which reads back as null.
     */
    public void setMemberLevelByDataList(List<MemberLevelByBean.MemberLevelByData> memberLevelByDataList) {
        this.memberLevelByDataList = memberLevelByDataList;
        String memberLevelByDataListStr = "";
        if (memberLevelByDataList != null) {
            Gson gson = new Gson();
            memberLevelByDataListStr = gson.toJson(memberLevelByDataList);
        }
        PrefrenceHelper.getInstance().addSharedValueString(Constant.STORE_MEMBER_LEVEL_BY_DATA_LIST, memberLevelByDataListStr);
        MgrLog.i(TAG, "setMemberLevelByDataList---memberLevelByDataListStr:" + memberLevelByDataListStr);
    }


    /**
     * Returns the live list, not a copy, so changes made by the caller change the queue.
     */
    public List<String> getmCheckPixOrderList() {
        return mCheckPixOrderList;
    }

    /**
     * Takes the oldest id from the front. Example: after adding "A" then "B", calls return "A",
     * then "B", then null. Null also comes back when the field itself is null.
     */
    public String removeAndGetPixOrderId() {
        if (mCheckPixOrderList != null && mCheckPixOrderList.size() > 0) {
            return mCheckPixOrderList.remove(0);
        }

        return null;
    }

    /**
     * Stores the given list object itself as the queue. Null is accepted, and addCheckPixOrderId
     * makes a new list on the next add.
     */
    public void setmCheckPixOrderList(List<String> mCheckPixOrderList) {
        this.mCheckPixOrderList = mCheckPixOrderList;
    }

    /**
     * Duplicates are kept, so an id added twice is handed out twice.
     */
    public void addCheckPixOrderId(String id) {
        if (mCheckPixOrderList == null) {
            mCheckPixOrderList = new ArrayList<>();
        }
        this.mCheckPixOrderList.add(id);
    }

    /**
     * Parses the stored JSON with a Map of String to Long TypeToken so values come back as Long.
     * Because the field starts non-null, this branch runs only after the field has been set to
     * null.
     */
    public Map<String, Long> getmPixOrderCreateTimeMap() {
        if (mPixOrderCreateTimeMap == null) {
            String mPixOrderCreateTimeMapStr = PrefrenceHelper.getInstance().getSharedValueString("STORE_PIX_ORDER_CEREATE_TIME_MAP");
            MgrLog.i(TAG, "getmPixOrderCreateTimeMap---mPixOrderCreateTimeMapStr:" + mPixOrderCreateTimeMapStr);
            if (!TextUtils.isEmpty(mPixOrderCreateTimeMapStr)) {
                mPixOrderCreateTimeMap = new Gson().fromJson(mPixOrderCreateTimeMapStr, new TypeToken<Map<String, Long>>() {
                }.getType());
            }

        }
        return mPixOrderCreateTimeMap;
    }

    /**
     * Replaces the map and stores its JSON, or "" for null, under the same literal key the getter
     * reads.
     */
    public void setmPixOrderCreateTimeMap(Map<String, Long> mPixOrderCreateTimeMap) {
        this.mPixOrderCreateTimeMap = mPixOrderCreateTimeMap;
        String mPixOrderCreateTimeMapStr = "";
        if (mPixOrderCreateTimeMap != null) {
            Gson gson = new Gson();
            mPixOrderCreateTimeMapStr = gson.toJson(mPixOrderCreateTimeMap);
        }
        PrefrenceHelper.getInstance().addSharedValueString("STORE_PIX_ORDER_CEREATE_TIME_MAP", mPixOrderCreateTimeMapStr);
        MgrLog.i(TAG, "setmPixOrderCreateTimeMap---mPixOrderCreateTimeMapStr:" + mPixOrderCreateTimeMapStr);
    }

    /**
     * Puts or replaces the time for this order id and writes the whole map. When the field is
     * null, a new map holding only this entry is written.
     */
    public void addPixOrderCreateTimeMap(String orderId, long time) {
        if (mPixOrderCreateTimeMap == null) {
            mPixOrderCreateTimeMap = new HashMap<>();
        }
        mPixOrderCreateTimeMap.put(orderId, time);
        String mPixOrderCreateTimeMapStr = "";
        Gson gson = new Gson();
        mPixOrderCreateTimeMapStr = gson.toJson(mPixOrderCreateTimeMap);
        PrefrenceHelper.getInstance().addSharedValueString("STORE_PIX_ORDER_CEREATE_TIME_MAP", mPixOrderCreateTimeMapStr);
        MgrLog.i(TAG, "addPixOrderCreateTimeMap---mPixOrderCreateTimeMapStr:" + mPixOrderCreateTimeMapStr);
    }

    /**
     * Token
     */
    public String getToken() {
        String mToken = "";
        LoginBean.LoginData loginData = getLoginData();
        if (loginData != null) {
            mToken = loginData.getApiToken();
        }
        MgrLog.i(TAG, "getToken---mToken:" + mToken);
        return mToken;
    }

    /*
    会员状态，无登录信息时为0
    * */
    public int getStatus() {
        // Goes through getLoginData; with no login data the result is 0.
        int status = 0;
        LoginBean.LoginData loginData = getLoginData();
        if (loginData != null) {
            status = loginData.getMemberStatus();
        }
        MgrLog.i(TAG, "getStatus---status:" + status);
        return status;
    }

    /**
     * Blanks only the token and saves the rest of the login data through setLoginData, so getToken
     * returns "" even after a restart. With no login data nothing is changed, only logged.
     */
    public void clearToken() {
        LoginBean.LoginData loginData = getLoginData();
        if (loginData != null) {
            loginData.setApiToken("");
            setLoginData(loginData);
        }
        MgrLog.i(TAG, "---clearToken");

    }

    /**
     * UserId
     */
    public String getUserId() {
        // Returns "" when no login data is held or stored.
        String userId = "";
        LoginBean.LoginData loginData = getLoginData();
        if (loginData != null) {
            userId = loginData.getUserId();
        }
        MgrLog.i(TAG, "getUserId---userId:" + userId);
        return userId;
    }

    /**
     * Public, so instances besides the shared one can be made. Each has its own in-memory fields
     * but reads and writes the same preference keys.
     */
    public MgrData() {

    }

    /**
     * Kept only in memory; null until setMapHead is called.
     */
    public Map<String, Integer> getMapHead() {
        return mapHead;
    }

    public void setMapHead(Map<String, Integer> mapHead) {
        this.mapHead = mapHead;
    }

    /**
     * Load-once source for getToken, getStatus, getUserId and clearToken. An empty stored string
     * leaves the field null, which those callers treat as logged out.
     */
    public LoginBean.LoginData getLoginData() {

        if (loginData == null) {
            String loginInfoStr = PrefrenceHelper.getInstance().getSharedValueString(Constant.STORE_LOGIN_INFO);
            MgrLog.i(TAG, "getLoginData---loginInfoStr:" + loginInfoStr);
            if (!TextUtils.isEmpty(loginInfoStr)) {
                loginData = new Gson().fromJson(loginInfoStr, new TypeToken<LoginBean.LoginData>() {
                }.getType());
            }

        }
        return loginData;
    }

    /**
     * Null stores "", so after a restart getLoginData returns null.
     */
    public void setLoginData(LoginBean.LoginData loginData) {
        this.loginData = loginData;
        String loginInfoStr = "";
        if (loginData != null) {
            Gson gson = new Gson();
            loginInfoStr = gson.toJson(loginData);
        }
        PrefrenceHelper.getInstance().addSharedValueString(Constant.STORE_LOGIN_INFO, loginInfoStr);
        MgrLog.i(TAG, "setLoginData---loginInfoStr:" + loginInfoStr);
    }

    /**
     * 用户隐私政策提示
     */
    public boolean isAgreePrivacy() {
        // Reads preferences on every call without caching; what an absent key yields is decided by
        // PrefrenceHelper.
        boolean isAgree = PrefrenceHelper.getInstance().getSharedValueBoolean(Constant.STORE_PRIVACY_STATUS);
        MgrLog.i(TAG, "isAgreePrivacy-isAgree:" + isAgree);
        return isAgree;
    }

    /**
     * Writes only to preferences; there is no in-memory copy.
     */
    public void setAgreePrivacy(boolean isAgree) {
        MgrLog.i(TAG, "setAgreePrivacy-isAgree:" + isAgree);
        PrefrenceHelper.getInstance().addSharedValueBoolean(Constant.STORE_PRIVACY_STATUS, isAgree);
    }

    /**
     * Resets each listed property through its setter, so the persisted ones also overwrite their
     * stored JSON with "". Properties not named here, such as the member list, order history, and
     * the PalPay and Google order maps, keep their values.
     */
    public void clearUserAllData() {
        setLoginData(null);//登录用户信息
        setmPlateDatasHome(null);//谄媚列表
        setmPlateDatasAi(null);//Aimoney列表
        setmPlateDatasCreate(null);// Create列表
        setmConversationHome(null);//主页 对话
        setmConversationCreate(null);//创作 对话
        setmConversationAi(null);//AiMoney 对话
        setmPayTypeList(null);//支付类型列表
        setmMemberInfo(null);//会员信息
        setmMemberLevelList(null);//会员开通项目列表
        // These two setters change memory only, since neither property has a stored copy.
        setmActivityData(null);//活动信息
        setmNoticeList(null);//公告信息
        setHasUnReadNotice(false);//是否有未读公告
        // Empties the Pix map in memory; its stored JSON is not rewritten by this call.
        clearPixOrderList();
        setMemberLevelByDataList(null);//购买项查询列表
    }
}

/*
 * Sends each backend request through one of four loaders and turns the response into cached state
 * plus a callback. A request method builds its parameters, usually adding the token read from
 * MgrData at call time, and subscribes to the loader's stream with an RxSuccess handler and an
 * RxThrowable handler. The success handler checks the response Tag and often the data, writes
 * accepted data into the MgrData singleton, sometimes posts a plain string on the default
 * EventBus, and then calls onSuccess or onFail on the optional RequestCallback. The singleton, the
 * MgrData caches and the EventBus strings are the state that callers and subscribers share, so
 * anything read from MgrData should be read after the matching callback or event.
 */
package com.pritenor.brgpt.mgr;

import com.pritenor.brgpt.bean.ActivityBean;
import com.pritenor.brgpt.bean.ChatBean;
import com.pritenor.brgpt.bean.ChatData;
import com.pritenor.brgpt.bean.ConversationBean;
import com.pritenor.brgpt.bean.CreateGoogleOrderBean;
import com.pritenor.brgpt.bean.CreatePalPayOrderBean;
import com.pritenor.brgpt.bean.CreatePixOrderBean;
import com.pritenor.brgpt.bean.LoginBean;
import com.pritenor.brgpt.bean.LoginOffBean;
import com.pritenor.brgpt.bean.MemberBean;
import com.pritenor.brgpt.bean.MemberInfoBean;
import com.pritenor.brgpt.bean.MemberIsExpireBean;
import com.pritenor.brgpt.bean.MemberLevelBean;
import com.pritenor.brgpt.bean.MemberLevelByBean;
import com.pritenor.brgpt.bean.NoticeBean;
import com.pritenor.brgpt.bean.NoticeReadBean;
import com.pritenor.brgpt.bean.OrderInfoBean;
import com.pritenor.brgpt.bean.OrderListBean;
import com.pritenor.brgpt.bean.PageContentBean;
import com.pritenor.brgpt.bean.PayTypeBean;
import com.pritenor.brgpt.bean.PlateBean;
import com.pritenor.brgpt.bean.SaveFormBean;
import com.pritenor.brgpt.bean.SaveUserInfoBean;
import com.pritenor.brgpt.bean.SettingsBean;
import com.pritenor.brgpt.bean.UnsubscribeBean;
import com.pritenor.brgpt.bean.UpdateOrderBean;
import com.pritenor.brgpt.net.ApiConfig;
import com.pritenor.brgpt.net.MsgCode;
import com.pritenor.brgpt.net.RequestCallback;
import com.pritenor.brgpt.net.RxSuccess;
import com.pritenor.brgpt.net.RxThrowable;
import com.pritenor.brgpt.net.loader.ConversationLoader;
import com.pritenor.brgpt.net.loader.MemberLoader;
import com.pritenor.brgpt.net.loader.PayLoader;
import com.pritenor.brgpt.net.loader.UserLoader;
import com.pritenor.brgpt.utils.DataUtil;
import com.pritenor.brgpt.utils.MgrLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Single shared entry point for backend calls; callers reach it through getInstance rather than
 * constructing their own copies.
 */
public class MgrRequest {
    /**
     * Log tag for the MgrLog calls made in this class.
     */
    private static final String TAG = "MgrRequest";
    /**
     * Public and mutable, so it can be read or replaced directly; getInstance fills it only when
     * it is still null.
     */
    public static MgrRequest instance;
    /**
     * Creates the instance on the first call that finds the field null and returns that same
     * object on later calls.
     */
    public static MgrRequest getInstance() {
        if (instance == null) {
            instance = new MgrRequest();
        }
        return instance;
    }
    /**
     * Each loader is created once with the instance and reused by every request method that needs
     * it.
     */
    private UserLoader mUserLoader = new UserLoader();
    private MemberLoader mMemberLoader = new MemberLoader();
    private PayLoader mPayLoader = new PayLoader();
    private ConversationLoader mConversationLoader = new ConversationLoader();
    // 登录
    public void requestLogin(Map<String, String> map, RequestCallback requestCallback) {
        // The second loader argument, which the other methods pass through as isShowLoading, is
        // fixed to true here, and the caller's map goes to the loader unchanged.
        mUserLoader.Login(map, true).subscribe(new RxSuccess<LoginBean>() {
            @Override
            public void accept(LoginBean loginBean) throws Exception {
                super.accept(loginBean);
                // The login data is stored in MgrData before onSuccess runs, so the callback can
                // already read it from there.
                if (loginBean.Tag == MsgCode.SUCCESS) {
                    MgrData.getInstance().setLoginData(loginBean.getData());
                    if (requestCallback != null) {
                        requestCallback.onSuccess(loginBean);
                    }
                } else {
                    if (requestCallback != null) {
                        // A server-side rejection reports null, while a thrown error below passes
                        // the Throwable, so a caller can tell the two cases apart.
                        requestCallback.onFail(null);
                    }
                    // The request map is left out of the log: it holds the user's account details.
                    MgrLog.d(TAG,"requestLogin-loginBean-Message:"+loginBean.getMessage()+",Tag:"+loginBean.Tag);
                }
            }
        }, new RxThrowable<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                if (requestCallback != null) {
                    // Unlike most methods below, the error path forwards the actual Throwable to
                    // onFail.
                    requestCallback.onFail(throwable);
                }
            }
        });
    }
    // 退出登录
    public void requestLoginOff(boolean isShowLoading, RequestCallback requestCallback) {
        // Sends whatever token MgrData holds at call time; this method clears no MgrData state
        // itself on either outcome.
        mUserLoader.LoginOff(MgrData.getInstance().getToken(), isShowLoading).subscribe(new RxSuccess<LoginOffBean>() {
            @Override
            public void accept(LoginOffBean loginOffBean) throws Exception {
                super.accept(loginOffBean);
                if (loginOffBean.Tag == MsgCode.SUCCESS) {
                    if (requestCallback != null) {
                        requestCallback.onSuccess(loginOffBean);
                    }
                } else {
                    if (requestCallback != null) {
                        requestCallback.onFail(null);
                    }
                }
            }
        }, new RxThrowable<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                if (requestCallback != null) {
                    requestCallback.onFail(throwable);
                }
            }
        });
    }
    // 取消订阅
    public void requestSaveMemberCancel(Map<String, String> map, RequestCallback requestCallback) {
        // Shows loading unconditionally; the map from the caller is sent as is.
        mUserLoader.SaveMemberCancel(map, true).subscribe(new RxSuccess<UnsubscribeBean>() {
            @Override
            public void accept(UnsubscribeBean requestBean) throws Exception {
                super.accept(requestBean);
                // Success here is decided by Tag equal to the literal 1 instead of
                // MsgCode.SUCCESS.
                if (requestBean.Tag == 1) {
                    if (requestCallback != null) {
                        requestCallback.onSuccess(requestBean);
                    }
                } else {
                    if (requestCallback != null) {
                        requestCallback.onFail(null);
                    }
                }
            }
        }, new RxThrowable<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                if (requestCallback != null) {
                    requestCallback.onFail(throwable);
                }
            }
        });
    }
    // 获取会员等级列表
    public void requestMemberLevelList(boolean isShowLoading, RequestCallback requestCallback) {
        // This method does not check Tag, so any parsed MemberBean reaches onSuccess. Network
        // errors reach onFail(null).
        mMemberLoader.GetMemberLevelList(MgrData.getInstance().getLanguage(), isShowLoading).subscribe(new RxSuccess<MemberBean>() {
            @Override
            public void accept(MemberBean memberBean) throws Exception {
                super.accept(memberBean);
                if (requestCallback != null) {
                    requestCallback.onSuccess(memberBean);
                }
            }
        }, new RxThrowable<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                if (requestCallback != null) {
                    requestCallback.onFail(null);
                }
            }
        });
    }
    // 获取平台表演区数据 GetPlateDataBy
    public void requestGetPlateDataBy(int plateType, boolean isShowLoading, RequestCallback requestCallback) {
        // The map holds Object values so plateType is sent as a number rather than text.
        Map<String, Object> map=new HashMap<>();
        map.put("plateType", plateType);// 主页：1 创造：2 人工智能：3
        map.put("token", MgrData.getInstance().getToken());
        mUserLoader.GetPlateDataBy(map, isShowLoading).subscribe(new RxSuccess<PlateBean>() {
            @Override
            public void accept(PlateBean plateBean) throws Exception {
                super.accept(plateBean);
                // An empty or null data list counts as a failure.
                if (plateBean != null && plateBean.getData() != null && plateBean.getData().size() > 0) {
                    // The cache slot is chosen by the plateType of the first returned item, not by
                    // the argument: a call with 1 whose first item reports 2 fills the create slot
                    // and posts "PlateDataBy2".
                    int plateType=plateBean.getData().get(0).getPlateType();
                    // A plateType outside the three known constants updates no cache, but the
                    // event and onSuccess below still happen.
                    switch (plateType) {
                        case ApiConfig.PLATE_HOME:
                            MgrData.getInstance().setmPlateDatasHome(plateBean.getData());
                            break;
                        case ApiConfig.PLATE_CREATE:
                            MgrData.getInstance().setmPlateDatasCreate(plateBean.getData());
                            break;
                        case ApiConfig.PLATE_AI:
                            MgrData.getInstance().setmPlateDatasAi(plateBean.getData());
                            break;
                    }
                    // Subscribers match on the exact string, built here by appending the type, for
                    // example "PlateDataBy3" for the AI plate.
                    EventBus.getDefault().post("PlateDataBy"+plateType);
                    if (requestCallback != null) {
                        requestCallback.onSuccess(plateBean);
                    }
                } else {
                    if (requestCallback != null) {
                        requestCallback.onFail(null);
                    }
                }
            }
        }, new RxThrowable<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                if (requestCallback != null) {
                    // Network errors reach onFail with null rather than the Throwable.
                    requestCallback.onFail(null);
                }
            }
        });
    }
    // GetConversationDataBy：根据plateId获取会话数据
    public void requestGetConversationDataBy(int plateType, String plateId, boolean isShowLoading, RequestCallback requestCallback) {
        Map<String, Object> map=new HashMap<>();
        // Long.valueOf throws NumberFormatException for a null or non-numeric plateId, which
        // happens before any request is made and before any callback can run.
        map.put("plateId", Long.valueOf(plateId));
        map.put("token", MgrData.getInstance().getToken());
        mConversationLoader.GetConversationDataBy(map, isShowLoading).subscribe(new RxSuccess<ConversationBean>() {
            @Override
            public void accept(ConversationBean conversationBean) throws Exception {
                super.accept(conversationBean);
                if (conversationBean != null && conversationBean.getData() != null && conversationBean.getData().size() > 0) {
                    // The setter receives a new map holding only this plateId's list.
                    Map<String, List<ChatData>> conversationDataMap=new HashMap<>();
                    // The key is the plateId string as given, so "042" stays "042" even though the
                    // value sent to the server was the number 42.
                    conversationDataMap.put(""+plateId, conversationBean.getData());
                    // Here the slot follows the plateType argument, unlike the plate request
                    // above, which reads the type from the response.
                    switch (plateType) {
                        case ApiConfig.PLATE_HOME:
                            MgrData.getInstance().setmConversationHome(conversationDataMap);
                            break;
                        case ApiConfig.PLATE_CREATE:
                            MgrData.getInstance().setmConversationCreate(conversationDataMap);
                            break;
                        case ApiConfig.PLATE_AI:
                            MgrData.getInstance().setmConversationAi(conversationDataMap);
                            break;
                    }
                    // Posts, for example, "PlateDataBy1ConversationData"; the event is posted even
                    // when plateType matched none of the cases.
                    EventBus.getDefault().post("PlateDataBy"+plateType+"ConversationData");
                    if (requestCallback != null) {
                        requestCallback.onSuccess(conversationBean);
                    }
                } else {
                    if (requestCallback != null) {
                        requestCallback.onFail(null);
                    }
                }
            }
        }, new RxThrowable<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                if (requestCallback != null) {
                    requestCallback.onFail(null);
                }
            }
        });
    }
    // ChatApi
    public void requestChatApi(Map<String, Object> map, boolean isShowLoading, RequestCallback requestCallback) {
        // The caller builds the whole request map, including any token it needs.
        mConversationLoader.ChatApi(map, isShowLoading).subscribe(new RxSuccess<ChatBean>() {
            @Override
            public void accept(ChatBean chatBean) throws Exception {
                super.accept(chatBean);
                if (chatBean.getTag() == MsgCode.SUCCESS) {
                    if (requestCallback != null) {
                        requestCallback.onSuccess(chatBean);
                    }
                } else {
                    if (requestCallback != null) {
                        // On rejection onFail receives the server's description, so across this
                        // class onFail's argument may be null, a Throwable or a description value.
                        requestCallback.onFail(chatBean.getDescription());
                    }
                }
            }
        }, new RxThrowable<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                if (requestCallback != null) {
                    requestCallback.onFail(null);
                }
            }
        });
    }
    // GetResultStream1ForC
    public void requestGetResultStream1ForC(Map<String, Object> map, boolean isShowLoading, RequestCallback requestCallback) {
        // Same handling as requestChatApi, except that the whole ChatBean is logged on success.
        mConversationLoader.GetResultStream1ForC(map, isShowLoading).subscribe(new RxSuccess<ChatBean>() {
            @Override
            public void accept(ChatBean chatBean) throws Exception {
                super.accept(chatBean);
                if (chatBean.getTag() == MsgCode.SUCCESS) {
                    // The full response is written to the log through its toString.
                    MgrLog.d(TAG,"chatBean:"+chatBean.toString());
                    if (requestCallback != null) {
                        requestCallback.onSuccess(chatBean);
                    }
                } else {
                    if (requestCallback != null) {
                        requestCallback.onFail(chatBean.getDescription());
                    }
                }
            }
        }, new RxThrowable<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                if (requestCallback != null) {
                    requestCallback.onFail(null);
                }
            }
        });
    }
    // 获取活动数据
    public void requestGetAcyivityData(boolean isShowLoading, RequestCallback requestCallback) {
        // Sends the token stored in MgrData when the call is made.
        mUserLoader.GetAcyivityData(MgrData.getInstance().getToken(), isShowLoading).subscribe(new RxSuccess<ActivityBean>() {
            @Override
            public void accept(ActivityBean activityBean) throws Exception {
                super.accept(activityBean);
                // Both a success Tag and non-null data are required; the data object, not the
                // whole bean, is handed to onSuccess.
                if (activityBean.getTag() == MsgCode.SUCCESS && activityBean.getData() != null) {
                    MgrData.getInstance().setmActivityData(activityBean.getData());
                    if (requestCallback != null) {
                        requestCallback.onSuccess(activityBean.getData());
                    }
                } else {
                    if (requestCallback != null) {
                        requestCallback.onFail(null);
                    }
                }
            }
        }, new RxThrowable<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                if (requestCallback != null) {
                    requestCallback.onFail(null);
                }
            }
        });
    }
    // 获取会员等级数据
    public void requestGetMemberLevelList(String language, boolean isShowLoading, RequestCallback requestCallback) {
        // Unlike requestMemberLevelList, this goes through UserLoader with a caller-supplied
        // language and caches the list only when it is non-empty.
        mUserLoader.GetMemberLevelList(language, isShowLoading).subscribe(new RxSuccess<MemberLevelBean>() {
            @Override
            public void accept(MemberLevelBean memberLevelBean) throws Exception {
                super.accept(memberLevelBean);
                // An empty or null list is reported as a failure and leaves the cached list as it
                // was.
                if (memberLevelBean.getTag() == MsgCode.SUCCESS && memberLevelBean.getData() != null && memberLevelBean.getData().size() > 0) {
                    MgrData.getInstance().setmMemberLevelList(memberLevelBean.getData());
                    if (requestCallback != null) {
                        requestCallback.onSuccess(memberLevelBean);
                    }
                } else {
                    if (requestCallback != null) {
                        requestCallback.onFail(null);
                    }
                }
            }
        }, new RxThrowable<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                if (requestCallback != null) {
                    requestCallback.onFail(null);
                }
            }
        });
    }
    /**
     * The form result is forwarded with no Tag check. Network errors reach onFail(null).
     */
    public void requestSaveForm(Map<String, Object> map, boolean isShowLoading, RequestCallback requestCallback) {
        mUserLoader.SaveForm(map, isShowLoading).subscribe(new RxSuccess<SaveFormBean>() {
            @Override
            public void accept(SaveFormBean saveFormBean) throws Exception {
                super.accept(saveFormBean);
                if (requestCallback != null) {
                    requestCallback.onSuccess(saveFormBean);
                }
            }
        }, new RxThrowable<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                if (requestCallback != null) {
                    requestCallback.onFail(null);
                }
            }
        });
    }
    /**
     * No Tag check; every parsed response is forwarded, and the list of keys is passed to the
     * loader unchanged.
     */
    public void requestGetPageContentList(ArrayList<Integer> sourceKeys, boolean isShowLoading, RequestCallback requestCallback) {
        mUserLoader.GetPageContentList(sourceKeys, isShowLoading).subscribe(new RxSuccess<PageContentBean>() {
            @Override
            public void accept(PageContentBean PageContentBean) throws Exception {
                super.accept(PageContentBean);
                if (requestCallback != null) {
                    requestCallback.onSuccess(PageContentBean);
                }
            }
        }, new RxThrowable<Throwable>() {
            // The error handler calls no callback, so on a network error the caller receives
            // neither onSuccess nor onFail.
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
            }
        });
    }
    /**
     * Forwards every parsed response without a Tag check; as in the page-content request, network
     * errors reach no callback.
     */
    public void requestGetMemberIsExpire(boolean isShowLoading, RequestCallback requestCallback) {
        mUserLoader.GetMemberIsExpire(MgrData.getInstance().getToken(), isShowLoading).subscribe(new RxSuccess<MemberIsExpireBean>() {
            @Override
            public void accept(MemberIsExpireBean memberIsExpireBean) throws Exception {
                super.accept(memberIsExpireBean);
                if (requestCallback != null) {
                    requestCallback.onSuccess(memberIsExpireBean);
                }
            }
        }, new RxThrowable<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
            }
        });
    }
    public void requestGetPayTypeList(boolean isShowLoading, RequestCallback requestCallback) {
        mUserLoader.GetPayTypeList(MgrData.getInstance().getToken(), isShowLoading).subscribe(new RxSuccess<PayTypeBean>() {
            @Override
            public void accept(PayTypeBean payTypeBean) throws Exception {
                super.accept(payTypeBean);
                // The pay type list is stored whatever Tag says, before onSuccess runs.
                MgrData.getInstance().setmPayTypeList(payTypeBean.getData());
                if (requestCallback != null) {
                    requestCallback.onSuccess(payTypeBean);
                }
            }
        }, new RxThrowable<Throwable>() {
            // Network errors reach no callback here either.
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
            }
        });
    }
    // GetMemberInfo
    public void requestGetMemberInfo(boolean isShowLoading, RequestCallback requestCallback) {
        mUserLoader.GetMemberInfo(MgrData.getInstance().getToken(), isShowLoading).subscribe(new RxSuccess<MemberInfoBean>() {
            @Override
            public void accept(MemberInfoBean memberInfoBean) throws Exception {
                super.accept(memberInfoBean);
                // The cache and the events depend on Tag equal to 1 and non-null data; otherwise
                // MgrData is left as it was.
                if (memberInfoBean.getTag() == 1 && memberInfoBean.getData() != null) {
                    MgrData.getInstance().setmMemberInfo(memberInfoBean.getData());
                    // The check runs after the new member info is stored, and exactly one of the
                    // two events is posted.
                    if (DataUtil.userIsDisable()) {
                        EventBus.getDefault().post("USER_IS_DISABLE");
                    } else {
                        EventBus.getDefault().post("REFRESH_MEMBER_INFO");
                    }
                }
                // onSuccess runs for every parsed response, including rejected ones, so the caller
                // must check the bean's Tag and data itself.
                if (requestCallback != null) {
                    requestCallback.onSuccess(memberInfoBean);
                }
            }
        }, new RxThrowable<Throwable>() {
            // Network errors reach no callback.
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
            }
        });
    }
    // GetMessageList
    public void requestGetMessageList(boolean isShowLoading, RequestCallback requestCallback) {
        mUserLoader.GetMessageList(MgrData.getInstance().getToken(), isShowLoading).subscribe(new RxSuccess<NoticeBean>() {
            @Override
            public void accept(NoticeBean noticeBean) throws Exception {
                super.accept(noticeBean);
                // An empty or null notice list counts as a failure; the cached list and the unread
                // flag then keep their previous values.
                if (noticeBean.getTag() == MsgCode.SUCCESS && noticeBean.getData() != null && noticeBean.getData().size() > 0) {
                    MgrData.getInstance().setmNoticeList(noticeBean.getData());
                    List<NoticeBean.NoticeData> list = noticeBean.getData();
                    // The flag is cleared first, so it is true only while a notice is still unread.
                    MgrData.getInstance().setHasUnReadNotice(false);
                    // Stops at the first notice with isRead 0: for isRead values 1, 0, 1 the flag
                    // is set on the second item and the third is not read.
                    for (int i = 0; i < list.size(); i++) {
                        NoticeBean.NoticeData noticeData = list.get(i);
                        if (noticeData != null && noticeData.getIsRead() == 0) {
                            MgrData.getInstance().setHasUnReadNotice(true);
                            break;
                        }
                    }
                    if (requestCallback != null) {
                        requestCallback.onSuccess(noticeBean);
                    }
                } else {
                    if (requestCallback != null) {
                        requestCallback.onFail(null);
                    }
                }
            }
        }, new RxThrowable<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                if (requestCallback != null) {
                    requestCallback.onFail(null);
                }
            }
        });
    }
    // SaveMemberMsgRead
    public void requestSaveMemberMsgRead(String noticeId, boolean isShowLoading, RequestCallback requestCallback) {
        // The notice id is sent under the key "sendMsgId" together with the stored token.
        Map<String,String> map=new HashMap<>();
        map.put("sendMsgId", noticeId);
        map.put("token", MgrData.getInstance().getToken());
        mUserLoader.SaveMemberMsgRead(map, isShowLoading).subscribe(new RxSuccess<NoticeReadBean>() {
            @Override
            public void accept(NoticeReadBean noticeReadBean) throws Exception {
                super.accept(noticeReadBean);
                if (noticeReadBean.getTag() == MsgCode.SUCCESS) {
                    // The cached list is updated in place instead of being fetched again from the
                    // server.
                    List<NoticeBean.NoticeData> list=MgrData.getInstance().getmNoticeList();
                    boolean hasUnRead=false;
                    // With no cached list, or an empty one, the unread flag is left unchanged.
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            NoticeBean.NoticeData noticeData = list.get(i);
                            // Objects.equals lets a null id compare without throwing. Example:
                            // cached notices A and B both unread; reading A sets A to 1, B still
                            // counts, so the flag stays true.
                            if (noticeData != null && Objects.equals(noticeData.getId(), noticeId)) {
                                noticeData.setIsRead(1);
                            } else {
                                if (noticeData != null && noticeData.getIsRead()==0) {
                                    hasUnRead=true;
                                }
                            }
                        }
                        // The flag is recomputed from the remaining notices, so reading the last
                        // unread one sets it to false.
                        MgrData.getInstance().setHasUnReadNotice(hasUnRead);
                        // The same list object, now edited, is written back so MgrData keeps its
                        // setter-side handling.
                        MgrData.getInstance().setmNoticeList(list);
                    }
                    if (requestCallback != null) {
                        requestCallback.onSuccess(noticeReadBean);
                    }
                } else {
                    if (requestCallback != null) {
                        requestCallback.onFail(null);
                    }
                }
            }
        }, new RxThrowable<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                if (requestCallback != null) {
                    requestCallback.onFail(null);
                }
            }
        });
    }
    // SaveMemberInfo
    public void requestSaveMemberInfo(String memberImg, String memberNick, boolean isShowLoading, RequestCallback requestCallback) {
        // Both profile fields and the stored token go into one string map.
        Map<String,String> map=new HashMap<>();
        map.put("memberImg", memberImg);
        map.put("memberNick", memberNick);
        map.put("token", MgrData.getInstance().getToken());
        mUserLoader.SaveMemberInfo(map, isShowLoading).subscribe(new RxSuccess<SaveUserInfoBean>() {
            @Override
            public void accept(SaveUserInfoBean saveUserInfoBean) throws Exception {
                super.accept(saveUserInfoBean);
                // onSuccess runs before REFRESH_USER_INFO is posted, so the callback sees the
                // result before any event subscriber.
                if (saveUserInfoBean.getTag() == MsgCode.SUCCESS) {
                    if (requestCallback != null) {
                        requestCallback.onSuccess(saveUserInfoBean);
                    }
                    EventBus.getDefault().post("REFRESH_USER_INFO");
                } else {
                    if (requestCallback != null) {
                        requestCallback.onFail(null);
                    }
                }
            }
        }, new RxThrowable<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                if (requestCallback != null) {
                    requestCallback.onFail(null);
                }
            }
        });
    }

    // 请求创建Paypal订单
    public void requestCreatePalPayOrder(Map<String, Object> map, boolean isShowLoading, RequestCallback requestCallback) {
        // On Tag 1 with data the order is recorded in MgrData before onSuccess, and the callback
        // receives the order data, not the whole bean.
        mPayLoader.CreatePalPayOrder(map, isShowLoading).subscribe(new RxSuccess<CreatePalPayOrderBean>() {
            @Override
            public void accept(CreatePalPayOrderBean createPalPayOrderBean) throws Exception {
                super.accept(createPalPayOrderBean);
                if (createPalPayOrderBean.getTag() == 1 && createPalPayOrderBean.getData() != null) {
                    MgrData.getInstance().addPalPayOrder(createPalPayOrderBean.getData());
                    if (requestCallback != null) {
                        requestCallback.onSuccess(createPalPayOrderBean.getData());
                    }
                } else {
                    if (requestCallback != null) {
                        requestCallback.onFail(null);
                    }
                }
            }
        }, new RxThrowable<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                if (requestCallback != null) {
                    requestCallback.onFail(null);
                }
            }
        });
    }
    // 请求创建Google订单
    public void requestCreateGooglePayOrder(Map<String, Object> map, boolean isShowLoading, RequestCallback requestCallback) {
        // Mirrors the PayPal flow: the order data is recorded in MgrData first and then handed to
        // onSuccess.
        mPayLoader.CreateGooglePayOrder(map, isShowLoading).subscribe(new RxSuccess<CreateGoogleOrderBean>() {
            @Override
            public void accept(CreateGoogleOrderBean createGoogleOrderBean) throws Exception {
                super.accept(createGoogleOrderBean);
                if (createGoogleOrderBean.getTag() == 1 && createGoogleOrderBean.getData() != null) {
                    MgrData.getInstance().addGooglePayOrder(createGoogleOrderBean.getData());
                    if (requestCallback != null) {
                        requestCallback.onSuccess(createGoogleOrderBean.getData());
                    }
                } else {
                    if (requestCallback != null) {
                        requestCallback.onFail(null);
                    }
                }
            }
        }, new RxThrowable<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                if (requestCallback != null) {
                    requestCallback.onFail(null);
                }
            }
        });
    }
    // 请求创建Pix订单
    public void requestCreatePixOrder(Map<String, Object> map, boolean isShowLoading, RequestCallback requestCallback) {
        mPayLoader.CreatePixOrder(map, isShowLoading).subscribe(new RxSuccess<CreatePixOrderBean>() {
            @Override
            public void accept(CreatePixOrderBean createPixOrderBean) throws Exception {
                super.accept(createPixOrderBean);
                if (createPixOrderBean.getTag() == 1 && createPixOrderBean.getData() != null) {
                    // The reference number is the key under which the creation time and the
                    // pending check entry are kept.
                    CreatePixOrderBean.PixOrderData pixOrderData = createPixOrderBean.getData();
                    MgrData.getInstance().addPixOrder(pixOrderData);
                    // The creation time is the device clock in epoch milliseconds at the moment
                    // the response is handled, not a time sent by the server.
                    MgrData.getInstance().addPixOrderCreateTimeMap(pixOrderData.getReferenceNo(), (new Date()).getTime());
                    // Sets the product details list in MgrData to null after a Pix order is
                    // created.
                    MgrData.getInstance().setProductDetailsList(null);
                    // Adding the reference number here puts the order in MgrData's set of orders
                    // to check, which requestGetOrderInfo can then query.
                    MgrData.getInstance().addCheckPixOrderId(pixOrderData.getReferenceNo());
                    if (requestCallback != null) {
                        requestCallback.onSuccess(pixOrderData);
                    }
                } else {
                    if (requestCallback != null) {
                        requestCallback.onFail(null);
                    }
                }
            }
        }, new RxThrowable<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                if (requestCallback != null) {
                    requestCallback.onFail(null);
                }
            }
        });
    }

    //更新paypal订单状态
    public void requestUpdatePalPayOder(String payPalOrderId, int orderStatus, String orderId, boolean isShowLoading, RequestCallback requestCallback) {
        // Unlike most requests, this map carries no token: only the PayPal id, the local order id
        // and the new status.
        Map<String, Object> map=new HashMap<>();
        map.put("payPalOrderId", payPalOrderId);
        map.put("orderId", orderId);
        map.put("orderStatus", orderStatus);
        mPayLoader.PayPalUpdateOrder(map, isShowLoading).subscribe(new RxSuccess<UpdateOrderBean>() {
            @Override
            public void accept(UpdateOrderBean updateOrderBean) throws Exception {
                super.accept(updateOrderBean);
                if (updateOrderBean.getTag() == 1) {
                    if (requestCallback != null) {
                        requestCallback.onSuccess(updateOrderBean.getData());
                    }
                } else {
                    if (requestCallback != null) {
                        requestCallback.onFail(null);
                    }
                }
                // The local PayPal order is cleared after the callback on every parsed response,
                // whatever its Tag; after a network error it stays stored.
                MgrData.getInstance().clearPalPayOrder(orderId);
            }
        }, new RxThrowable<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                if (requestCallback != null) {
                    requestCallback.onFail(null);
                }
            }
        });
    }

    // GetOrderList
    public void requestGetOrderList(boolean isShowLoading, RequestCallback requestCallback) {
        // Sends the token stored in MgrData at call time.
        mPayLoader.GetOrderList(MgrData.getInstance().getToken(), isShowLoading).subscribe(new RxSuccess<OrderListBean>() {
            @Override
            public void accept(OrderListBean orderListBean) throws Exception {
                super.accept(orderListBean);
                if (orderListBean.getTag() == MsgCode.SUCCESS) {
                    // With a success Tag the data is cached and passed on even when it is null.
                    MgrData.getInstance().setOrderList(orderListBean.getData());
                    if (requestCallback != null) {
                        requestCallback.onSuccess(orderListBean.getData());
                    }
                } else {
                    if (requestCallback != null) {
                        requestCallback.onFail(null);
                    }
                }
            }
        }, new RxThrowable<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                if (requestCallback != null) {
                    requestCallback.onFail(null);
                }
            }
        });
    }
    // 查询订单信息 GetOrderInfo
    public void requestGetOrderInfo(String orderId, boolean isShowLoading, RequestCallback requestCallback) {
        // Queries a single order by the stored token and the given order id.
        mPayLoader.GetOrderInfo(MgrData.getInstance().getToken(), orderId, isShowLoading).subscribe(new RxSuccess<OrderInfoBean>() {
            @Override
            public void accept(OrderInfoBean orderInfoBean) throws Exception {
                super.accept(orderInfoBean);
                if (orderInfoBean.getTag() == 1) {
                    // Status 1 keeps the order pending; any other status, for example 2, clears
                    // the Pix order stored under this orderId.
                    if (orderInfoBean.getData() != null && orderInfoBean.getData().getOrderStatus() != 1) {
                        MgrData.getInstance().clearPixOrder(orderId);
                    }
                    // The check counter grows on every completed attempt: success here, rejection
                    // below and network error in the handler further down.
                    MgrData.getInstance().addPixOrderCheckCount();
                    if (requestCallback != null) {
                        requestCallback.onSuccess(orderInfoBean.getData());
                    }
                } else {
                    MgrData.getInstance().addPixOrderCheckCount();
                    if (requestCallback != null) {
                        requestCallback.onFail(null);
                    }
                }
            }
        }, new RxThrowable<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                MgrData.getInstance().addPixOrderCheckCount();
                if (requestCallback != null) {
                    requestCallback.onFail(null);
                }
            }
        });
    }
    // GetMemberLevelBy 根据token，返回当前会员等级
    public void requestGetMemberLevelBy(boolean isShowLoading, RequestCallback requestCallback) {
        mUserLoader.GetMemberLevelBy(MgrData.getInstance().getToken(), isShowLoading).subscribe(new RxSuccess<MemberLevelByBean>() {
            @Override
            public void accept(MemberLevelByBean memberLevelByBean) throws Exception {
                super.accept(memberLevelByBean);
                // Requires a success Tag and a non-empty list; the cached list is replaced only
                // then.
                if (memberLevelByBean.getTag() == MsgCode.SUCCESS && memberLevelByBean.getData() != null && memberLevelByBean.getData().size() > 0) {
                    MgrData.getInstance().setMemberLevelByDataList(memberLevelByBean.getData());
                    if (requestCallback != null) {
                        requestCallback.onSuccess(memberLevelByBean.getData());
                    }
                } else {
                    if (requestCallback != null) {
                        requestCallback.onFail(null);
                    }
                }
            }
        }, new RxThrowable<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                if (requestCallback != null) {
                    requestCallback.onFail(null);
                }
            }
        });
    }
    // GetSettings
    public void requestGetSettings(boolean isShowLoading, RequestCallback requestCallback) {
        // Takes no token or language; the request needs only the loading flag.
        mUserLoader.GetSettings(isShowLoading).subscribe(new RxSuccess<SettingsBean>() {
            @Override
            public void accept(SettingsBean settingsBean) throws Exception {
                super.accept(settingsBean);
                // The bean itself is null-checked here, and the settings data is passed to
                // onSuccess without being cached in MgrData.
                if (settingsBean != null && settingsBean.getTag() == MsgCode.SUCCESS && settingsBean.getData() != null) {
                    if (requestCallback != null) {
                        requestCallback.onSuccess(settingsBean.getData());
                    }
                } else {
                    if (requestCallback != null) {
                        requestCallback.onFail(null);
                    }
                }
            }
        }, new RxThrowable<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                if (requestCallback != null) {
                    requestCallback.onFail(null);
                }
            }
        });
    }
}

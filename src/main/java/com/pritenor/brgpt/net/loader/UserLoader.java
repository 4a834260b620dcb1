/*
 * Client for account, membership, content and settings endpoints. The constructor builds the
 * Retrofit LoginService once. Each public method calls the matching service method, hands the
 * Observable and showLoad to the inherited observe, then maps each emitted bean through unchanged
 * after logging it with MgrLog.d. Map arguments become request bodies, while token, language and
 * news-type arguments travel as query parameters. All calls are POSTs except the page content list
 * and settings, which use GET.
 */
package com.pritenor.brgpt.net.loader;

import com.pritenor.brgpt.bean.ActivityBean;
import com.pritenor.brgpt.bean.LoginBean;
import com.pritenor.brgpt.bean.LoginOffBean;
import com.pritenor.brgpt.bean.MemberInfoBean;
import com.pritenor.brgpt.bean.MemberIsExpireBean;
import com.pritenor.brgpt.bean.MemberLevelBean;
import com.pritenor.brgpt.bean.MemberLevelByBean;
import com.pritenor.brgpt.bean.NoticeBean;
import com.pritenor.brgpt.bean.NoticeReadBean;
import com.pritenor.brgpt.bean.PageContentBean;
import com.pritenor.brgpt.bean.PayTypeBean;
import com.pritenor.brgpt.bean.PlateBean;
import com.pritenor.brgpt.bean.SaveFormBean;
import com.pritenor.brgpt.bean.SaveUserInfoBean;
import com.pritenor.brgpt.bean.SettingsBean;
import com.pritenor.brgpt.bean.UnsubscribeBean;
import com.pritenor.brgpt.net.RetrofitServiceManager;
import com.pritenor.brgpt.utils.MgrLog;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class UserLoader extends ObjectLoader {
    /**
     * Shared by every request method and set only in the constructor.
     */
    private LoginService mLoginService ;

    public UserLoader(){
        mLoginService = RetrofitServiceManager.getInstance().create(LoginService.class) ;
    }

    /**
     * Both arguments go straight to the service and observe; the login map is not checked here, so
     * callers must build it complete.
     */
    public Observable<LoginBean> Login(Map<String, String> maps , boolean showLoad){
        return observe(mLoginService.login(maps),showLoad).map(new Function<LoginBean, LoginBean>() {
            @Override
            public LoginBean apply(LoginBean bean) throws Exception {
                MgrLog.d("test---LoginBean:" + bean);
                return bean;
            }
        });

    }
    public Observable<LoginOffBean> LoginOff(String apiToken, boolean showLoad){
        // The Java name apiToken is sent under the query name token, as in the other single-token
        // calls in this class.
        return observe(mLoginService.loginOff(apiToken),showLoad).map(new Function<LoginOffBean, LoginOffBean>() {
            @Override
            public LoginOffBean apply(LoginOffBean bean) throws Exception {
                MgrLog.d("test---LoginOff:" + bean);
                return bean;
            }
        });
    }
    public Observable<UnsubscribeBean> SaveMemberCancel(Map<String, String> apiToken, boolean showLoad){
        // The apiToken argument here is a whole map and is posted as the request body, not as a
        // query parameter.
        return observe(mLoginService.saveMemberCancel(apiToken),showLoad).map(new Function<UnsubscribeBean, UnsubscribeBean>() {
            @Override
            public UnsubscribeBean apply(UnsubscribeBean bean) throws Exception {
                MgrLog.d("test---SaveMemberCancel:" + bean);
                return bean;
            }
        });
    }
    public Observable<PlateBean> GetPlateDataBy(Map<String, Object> param, boolean showLoad){
        // The map is Object-valued, so the converter serializes numbers, strings or nested values
        // by their runtime type.
        return observe(mLoginService.getPlateDataBy(param),showLoad).map(new Function<PlateBean, PlateBean>() {
            @Override
            public PlateBean apply(PlateBean bean) throws Exception {
                MgrLog.d("test---GetPlateDataBy:" + bean);
                return bean;
            }
        });
    }
    public Observable<MemberIsExpireBean> GetMemberIsExpire(String apiToken, boolean showLoad){
        // Sends the token as a query parameter and passes the MemberIsExpireBean on as parsed,
        // after logging it.
        return observe(mLoginService.getMemberIsExpire(apiToken),showLoad).map(new Function<MemberIsExpireBean, MemberIsExpireBean>() {
            @Override
            public MemberIsExpireBean apply(MemberIsExpireBean bean) throws Exception {
                MgrLog.d("test---GetMemberIsExpire:" + bean);
                return bean;
            }
        });
    }
    public Observable<ActivityBean> GetAcyivityData(String apiToken, boolean showLoad){
        // Calls /Activity/GetAcyivityData with the token as a query parameter; the path string
        // must match the server route character for character.
        return observe(mLoginService.getAcyivityData(apiToken),showLoad).map(new Function<ActivityBean, ActivityBean>() {
            @Override
            public ActivityBean apply(ActivityBean bean) throws Exception {
                MgrLog.d("test---GetAcyivityData:" + bean);
                return bean;
            }
        });
    }

    public Observable<MemberLevelBean> GetMemberLevelList(String langCountryType, boolean showLoad){
        // Same path as MemberLoader.GetMemberLevelList, but the response is parsed into
        // MemberLevelBean instead of MemberBean, so the two loaders may expose different fields of
        // one reply.
        return observe(mLoginService.geMemberLevelList(langCountryType),showLoad).map(new Function<MemberLevelBean, MemberLevelBean>() {
            @Override
            public MemberLevelBean apply(MemberLevelBean bean) throws Exception {
                MgrLog.d("test---GetMemberLevelList:" + bean);
                return bean;
            }
        });
    }
    public Observable<SaveFormBean> SaveForm(Map<String, Object> param, boolean showLoad){
        // Posts the form map as the body of /Retroaction/SaveForm.
        return observe(mLoginService.saveForm(param),showLoad).map(new Function<SaveFormBean, SaveFormBean>() {
            @Override
            public SaveFormBean apply(SaveFormBean bean) throws Exception {
                MgrLog.d("test---SaveForm:" + bean);
                return bean;
            }
        });
    }
    public Observable<PageContentBean> GetPageContentList(ArrayList<Integer> NewsType, boolean showLoad){
        // Retrofit repeats an Iterable query parameter once per element. A list [1, 3] yields
        // ?NewsType=1&NewsType=3, an empty list adds no parameter, and null elements are skipped.
        return observe(mLoginService.getPageContentList(NewsType),showLoad).map(new Function<PageContentBean, PageContentBean>() {
            @Override
            public PageContentBean apply(PageContentBean bean) throws Exception {
                MgrLog.d("test---GetPageContentList:" + bean);
                return bean;
            }
        });
    }

    public Observable<PayTypeBean> GetPayTypeList(String apiToken, boolean showLoad){
        // GetPayTypeList, GetMemberInfo, GetMessageList and GetMemberLevelBy each pass their
        // single string as the token query parameter of a POST with no body.
        return observe(mLoginService.getPayTypeList(apiToken),showLoad).map(new Function<PayTypeBean, PayTypeBean>() {
            @Override
            public PayTypeBean apply(PayTypeBean bean) throws Exception {
                MgrLog.d("test---GetPayTypeList:" + bean);
                return bean;
            }
        });
    }
    public Observable<MemberInfoBean> GetMemberInfo(String token, boolean showLoad){
        return observe(mLoginService.getMemberInfo(token),showLoad).map(new Function<MemberInfoBean, MemberInfoBean>() {
            @Override
            public MemberInfoBean apply(MemberInfoBean bean) throws Exception {
                MgrLog.d("test---GetMemberInfo:" + bean);
                return bean;
            }
        });
    }
    public Observable<NoticeBean> GetMessageList(String token, boolean showLoad){
        // The messages come back as one NoticeBean per emission, and no paging argument is sent.
        return observe(mLoginService.getMessageList(token),showLoad).map(new Function<NoticeBean, NoticeBean>() {
            @Override
            public NoticeBean apply(NoticeBean bean) throws Exception {
                MgrLog.d("test---GetMessageList:" + bean);
                return bean;
            }
        });
    }
    public Observable<NoticeReadBean> SaveMemberMsgRead(Map<String, String> param, boolean showLoad){
        // Posts the string map as the body of /MemberGpt/SaveMemberMsgRead; its result type
        // NoticeReadBean differs from GetMessageList's NoticeBean.
        return observe(mLoginService.saveMemberMsgRead(param),showLoad).map(new Function<NoticeReadBean, NoticeReadBean>() {
            @Override
            public NoticeReadBean apply(NoticeReadBean bean) throws Exception {
                MgrLog.d("test---SaveMemberMsgRead:" + bean);
                return bean;
            }
        });
    }
    public Observable<SaveUserInfoBean> SaveMemberInfo(Map<String, String> param, boolean showLoad){
        // Values are typed String, so callers must format any numbers themselves before posting.
        return observe(mLoginService.saveMemberInfo(param),showLoad).map(new Function<SaveUserInfoBean, SaveUserInfoBean>() {
            @Override
            public SaveUserInfoBean apply(SaveUserInfoBean bean) throws Exception {
                MgrLog.d("test---SaveMemberInfo:" + bean);
                return bean;
            }
        });
    }
    public Observable<MemberLevelByBean> GetMemberLevelBy(String token, boolean showLoad){
        // Unlike GetMemberLevelList, this takes the token rather than a language type and posts to
        // /MemberGpt/GetMemberLevelBy.
        return observe(mLoginService.getMemberLevelBy(token),showLoad).map(new Function<MemberLevelByBean, MemberLevelByBean>() {
            @Override
            public MemberLevelByBean apply(MemberLevelByBean bean) throws Exception {
                MgrLog.d("test---GetMemberLevelBy:" + bean);
                return bean;
            }
        });
    }


    public Observable<SettingsBean> GetSettings( boolean showLoad){
        // The only request here with no argument besides showLoad; it is a GET that sends neither
        // token nor body.
        return observe(mLoginService.getSettings(),showLoad).map(new Function<SettingsBean, SettingsBean>() {
            @Override
            public SettingsBean apply(SettingsBean bean) throws Exception {
                MgrLog.d("test---GetSettings:" + bean);
                return bean;
            }
        });
    }

    /**
     * Every path begins with a slash, so Retrofit resolves it from the host root of the base URL
     * and ignores any path segment the base URL holds.
     */
    public interface LoginService {
        @POST("/MemberGpt/Login")
        Observable<LoginBean> login(@Body Map<String, String> params);
        @POST("/MemberGpt/LoginOff")
        Observable<LoginOffBean> loginOff(@Query("token") String token);
        @POST("/MemberGpt/SaveMemberCancel")
        Observable<UnsubscribeBean> saveMemberCancel(@Body Map<String, String> params);
        @POST("/Plate/GetPlateDataBy")
        Observable<PlateBean> getPlateDataBy(@Body Map<String, Object> params);
        @POST("/MemberGpt/GetMemberIsExpire")
        Observable<MemberIsExpireBean> getMemberIsExpire(@Query("token") String token);
        @POST("/Activity/GetAcyivityData")
        Observable<ActivityBean> getAcyivityData(@Query("token") String token);

        @POST("/MemberGpt/GeMemberLevelList")
        Observable<MemberLevelBean> geMemberLevelList(@Query("langCountryType") String langCountryType);

        @POST("/Retroaction/SaveForm")
        Observable<SaveFormBean> saveForm(@Body Map<String, Object> params);
        @GET("/News/GetPageContentList")
        Observable<PageContentBean> getPageContentList(@Query("NewsType") ArrayList<Integer> NewsType);
        @POST("/PayType/GetPayTypeList")
        Observable<PayTypeBean> getPayTypeList(@Query("token") String token);

        @POST("/MemberGpt/GetMemberInfo")
        Observable<MemberInfoBean> getMemberInfo(@Query("token") String token);

        @POST("/SendMessage/GetMessageList")
        Observable<NoticeBean> getMessageList(@Query("token") String token);

        @POST("/MemberGpt/SaveMemberMsgRead")
        Observable<NoticeReadBean> saveMemberMsgRead(@Body Map<String, String> params);

        @POST("/MemberGpt/SaveMemberInfo")
        Observable<SaveUserInfoBean> saveMemberInfo(@Body Map<String, String> params);
        @POST("/MemberGpt/GetMemberLevelBy")
        Observable<MemberLevelByBean> getMemberLevelBy(@Query("token") String token);

        @GET("/MemberGpt/GetSettings")
        Observable<SettingsBean> getSettings();
    }
}

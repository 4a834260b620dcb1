/*
 * Client for the member level list. The constructor builds the Retrofit MemberService.
 * GetMemberLevelList hands the service Observable and showLoad to the inherited observe, then logs
 * each bean and passes it on unchanged.
 */
package com.pritenor.brgpt.net.loader;

import com.pritenor.brgpt.bean.MemberBean;
import com.pritenor.brgpt.net.RetrofitServiceManager;
import com.pritenor.brgpt.utils.MgrLog;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import retrofit2.http.POST;
import retrofit2.http.Query;

public class MemberLoader extends ObjectLoader {
    private MemberService mMemberService ;
    public MemberLoader(){
        mMemberService = RetrofitServiceManager.getInstance().create(MemberService.class) ;
    }
    //会员管理类:获取会员等级列表
    public Observable<MemberBean> GetMemberLevelList(String langCountryType , boolean showLoad){
        return observe(mMemberService.getMemberLevelList(langCountryType),showLoad).map(new Function<MemberBean, MemberBean>() {
            @Override
            public MemberBean apply(MemberBean bean) throws Exception {
                MgrLog.d("test---getMemberLevelList:" + bean);
                return bean;
            }
        });
    }

    public interface MemberService {
        /**
         * Although this is a POST, langCountryType travels as a URL query parameter with no body;
         * Retrofit omits the parameter when the value is null.
         */
        @POST("/MemberGpt/GeMemberLevelList")
        Observable<MemberBean> getMemberLevelList(@Query("langCountryType") String langCountryType);
    }
}

/*
 * Client for the conversation and chat endpoints. The constructor obtains a Retrofit
 * implementation of the nested ConversationService from RetrofitServiceManager. Each public method
 * sends its map as the POST body and passes the resulting Observable and the showLoad flag to the
 * inherited observe. It then maps each emitted bean through unchanged after logging it with
 * MgrLog.d, so callers receive the bean type the service declares.
 */
package com.pritenor.brgpt.net.loader;

import com.pritenor.brgpt.bean.ChatBean;
import com.pritenor.brgpt.bean.ConversationBean;
import com.pritenor.brgpt.net.RetrofitServiceManager;
import com.pritenor.brgpt.utils.MgrLog;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class ConversationLoader  extends ObjectLoader {
    private ConversationService mConversationService ;
    public ConversationLoader(){
        // Built once per loader instance; every request method below goes through this proxy.
        mConversationService = RetrofitServiceManager.getInstance().create(ConversationService.class) ;
    }

    // 会话管理:
    public Observable<ConversationBean> GetConversationDataBy (Map<String, Object> maps , boolean showLoad){
        // The map step only logs, so removing it would leave the emitted beans the same.
        return observe(mConversationService.getConversationDataBy(maps),showLoad).map(new Function<ConversationBean, ConversationBean>() {
            @Override
            public ConversationBean apply(ConversationBean bean) throws Exception {
                MgrLog.d("test---GetConversationDataBy:" + bean);
                return bean;
            }
        });
    }
    // AI回答
    public Observable<ChatBean> ChatApi (Map<String, Object> maps , boolean showLoad){
        // Posts to /ChatGPT/ChatApi. GetResultStream1ForC below returns the same ChatBean type
        // from a different path, so the choice between them is the server route, not the result
        // shape.
        return observe(mConversationService.chatApi(maps),showLoad).map(new Function<ChatBean, ChatBean>() {
            @Override
            public ChatBean apply(ChatBean bean) throws Exception {
                MgrLog.d("test---ChatApi:" + bean);
                return bean;
            }
        });
    }

    // AI回答
    public Observable<ChatBean> GetResultStream1ForC (Map<String, Object> maps , boolean showLoad){
        return observe(mConversationService.getResultStream1ForC(maps),showLoad).map(new Function<ChatBean, ChatBean>() {
            @Override
            public ChatBean apply(ChatBean bean) throws Exception {
                MgrLog.d("test---GetResultStream1ForC:" + bean);
                return bean;
            }
        });
    }

    /**
     * Each annotation fixes the verb and path, and the map parameter is serialized as the JSON
     * request body.
     */
    public interface ConversationService {
        @POST("/Conversation/GetConversationDataBy")
        Observable<ConversationBean> getConversationDataBy(@Body Map<String, Object> maps);
        @POST("/ChatGPT/ChatApi")
        Observable<ChatBean> chatApi(@Body Map<String, Object> maps);
        @POST("/ChatGPT/GetResultStream1ForC")
        Observable<ChatBean> getResultStream1ForC(@Body Map<String, Object> maps);
        @POST("/WebSockets/GetChatApi")
        Observable<ChatBean> getChatApi(@Body Map<String, Object> maps);
    }
}

/*
 * Runs the home chat screen: a list that begins with preset question-and-answer rows from a string
 * resource, followed by the saved conversation for the fixed home plate, plus a box for sending
 * new questions over a WebSocket. The fragment binds WebSocketService in onStart. Each send sets
 * isSendding, appends the user row and a waiting row, hands mListConversation to MgrData and sends
 * a JSON prompt, or holds it in pendingJson if the service is not bound yet. Streamed replies
 * arrive in webSocketCallback and are moved to the UI thread, where one assistant row grows in
 * place while chatId names the reply being streamed. EventBus string events refresh the
 * conversation or the head icons, or drop the connection before the chat screen opens.
 */
package com.pritenor.brgpt.ui.fragment;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritenor.brgpt.R;
import com.pritenor.brgpt.bean.ChatData;
import com.pritenor.brgpt.bean.ChatSocketBean;
import com.pritenor.brgpt.bean.HomeQuestionAndChatData;
import com.pritenor.brgpt.bean.LoginBean;
import com.pritenor.brgpt.bean.MemberInfoBean;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.net.ApiConfig;
import com.pritenor.brgpt.net.MsgCode;
import com.pritenor.brgpt.net.websocket.WebSocketService;
import com.pritenor.brgpt.ui.adapter.FragmentHomeQuestinoAndChatAdapter;
import com.pritenor.brgpt.ui.dlg.DlgAccountDisableTip;
import com.pritenor.brgpt.ui.dlg.DlgRechargeTip;
import com.pritenor.brgpt.utils.DataUtil;
import com.pritenor.brgpt.utils.MgrLog;
import com.pritenor.brgpt.utils.MgrToast;
import com.pritenor.brgpt.utils.PhoneUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 首页
public class HomeFragment extends Fragment {

    private static final String TAG = "HomeFragment";
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected. It stays null until the bind
     * started in onStart completes, which is why sendMsgSocket may park its request in
     * pendingJson.
     */
    private WebSocketService webSocketService;

    private EditText mEdtQuestion;

    public static HomeFragment newInstance(String param1) {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    /**
     * Head icon for the user's rows; initMyHead replaces it with the icon mapped from the member's
     * picture key, while aiHeadId is used for assistant and waiting rows.
     */
    private int myHeadId = R.mipmap.head_0;
    private int aiHeadId = R.mipmap.ic_launcher;

    /**
     * Both are set in onCreateView from ApiConfig; plateId is the key of the saved conversation in
     * MgrData and is sent with each prompt, while gptId is only passed to the chat-count check.
     */
    private String plateId;
    private String gptId;

    // 当前是否正在发送
    private boolean isSendding = false;

    /**
     * Id of the reply currently being streamed, taken from the frame whose delta has a role and no
     * content; empty when no reply is in progress, which onFailure uses to tell that the server
     * never started answering.
     */
    private String chatId = "";

    // A question asked before the service is bound, sent once it is.
    private String pendingJson;

    /**
     * Registers for EventBus string events; the isRegistered check keeps a repeated onCreate from
     * registering the same instance twice.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MgrLog.d(TAG, "-onMessageEvent--onCreate---");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Undoes the EventBus registration of onCreate and the service binding of onStart.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MgrLog.d(TAG,"---onDestroy---");

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The binding of onStart is released here, unless the jump to the chat screen already did.
        try{
            getActivity().unbindService(serviceConnection);
        }catch (Exception e){
            // When the binding is already gone, unbindService throws; the exception is only logged
            // so onDestroy still finishes.
            MgrLog.i("e:" + e.toString());
        }
    }

    /**
     * Binds WebSocketService with BIND_AUTO_CREATE so the service is created if needed; the binder
     * arrives later in serviceConnection, not within this call.
     */
    @Override
    public void onStart() {
        super.onStart();

        MgrLog.d(TAG,"Fragment-Life-onStart");

        try{
            Intent intent = new Intent(getActivity(), WebSocketService.class);
            getActivity().bindService(intent, serviceConnection, Service.BIND_AUTO_CREATE);
        }catch (Exception e){
            MgrLog.i("e:" + e.toString());
        }
    }

    /**
     * Moves any stale waiting rows to a single one at the end of the list, then reconnects the
     * socket if the service is already bound.
     */
    @Override
    public void onResume() {
        super.onResume();

        MgrLog.d(TAG,"Fragment-Life-onResume");

        boolean needNotify = false;
        LoginBean.LoginData loginData = MgrData.getInstance().getLoginData();
        if( mListQusetAndChat != null && loginData != null ){
            int i = 0;
            // The index only advances when nothing was removed, because a removal shifts the next
            // row into slot i; for [user, waiting, waiting] both waiting rows are removed at index
            // 1 in turn.
            while (i < mListQusetAndChat.size()) {
                if(!TextUtils.isEmpty(mListQusetAndChat.get(i).getUserRole()) && mListQusetAndChat.get(i).getUserRole().equals( "assistant_watting")){
                    mListQusetAndChat.remove(i);
                    needNotify = true;
                    continue;
                }
                i++;
            }
            // A waiting row is re-added only if one existed, so a pending question keeps its
            // indicator at the bottom; a list without one is left untouched.
            if(needNotify){
                mListQusetAndChat.add( new HomeQuestionAndChatData( loginData.getApiToken() , "", "", "date" , plateId,"assistant_watting",aiHeadId));
                notifyList();
            }
        }

        // Runs on every resume once bound, whether or not a question is pending.
        if( webSocketService != null ){
            webSocketService.createConnect();
        }
    }



    // 绑定服务的回调
    private ServiceConnection serviceConnection = new ServiceConnection() {
        // The cast expects the binder to be WebSocketService.LocalBinder; the callback is attached
        // before any queued request is sent so the reply is delivered to this fragment.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            WebSocketService.LocalBinder binder = (WebSocketService.LocalBinder) service;
            webSocketService = binder.getService();
            webSocketService.setWebSocketCallback(webSocketCallback);
            // A question sent before binding finished is connected and sent now, then cleared so a
            // later rebind does not send it again.
            if (pendingJson != null) {
                webSocketService.createConnect();
                webSocketService.send(pendingJson);
                pendingJson = null;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With the reference cleared, the next sendMsgSocket holds its request in pendingJson
            // instead of calling a disconnected service.
            webSocketService = null;
        }
    };

    // WebSocket回调
    private WebSocketService.WebSocketCallback webSocketCallback = new WebSocketService.WebSocketCallback() {
        // Handles each socket text frame. Parsing and all list changes run on the current
        // activity's UI thread, so the list and adapter are only touched there; if
        // MgrData.mCurrentActivity is null the frame is dropped.
        @Override
        public void onMessage(final String text) {
            try{

                if( MgrData.mCurrentActivity != null ){
                    MgrData.mCurrentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                GsonBuilder gsonBuilder = new GsonBuilder();
                                Gson gson = gsonBuilder.create();

                                // A frame is either a streamed chunk, with Tag equal to
                                // MsgCode.SUCCESS and at least one choice, or a Tag of 0 with a
                                // Message that is shown as a whole reply; other frames change
                                // nothing.
                                if (!TextUtils.isEmpty(text)) {
                                    Type type1 = new TypeToken<ChatSocketBean>(){}.getType();
                                    ChatSocketBean bean = gson.fromJson(text,type1);
                                    if( bean != null && bean.Tag == MsgCode.SUCCESS && bean.getData() != null && bean.getData().getChoices()!= null && bean.getData().getChoices().size() > 0 ){
                                        //** 流式接收一定是第一个choice
                                        ChatSocketBean.ChoicesData choicesData = bean.getData().getChoices().get(0);
                                        // The reply id is compared with chatId so chunks of a
                                        // reply this fragment did not start are not appended.
                                        String tempChatId = bean.getData().getId();
                                        if( choicesData != null && choicesData.getDelta() != null ){
                                            ChatSocketBean.DeltaData delta = choicesData.getDelta();
                                            // The delta decides the step: a role with no content
                                            // starts a reply, content with no role continues it,
                                            // and anything else, such as an empty delta, ends it.
                                            if( !TextUtils.isEmpty(delta.getRole()) && TextUtils.isEmpty( delta.getContent() )  ){
                                                //** 开始接收
                                                //** 添加一条新的 answer
                                                MgrLog.d(TAG, "--- 开始接收 ---" + "id:" + bean.getData().getId());

                                                // The waiting row is replaced by an empty assistant
                                                // row followed by a ROLE_EMPTY_LINE spacer; while a
                                                // reply streams, the assistant row sits second to
                                                // last and the spacer last, which the chunk step
                                                // relies on.
                                                clearWattingItem();
                                                chatId = tempChatId;
                                                ChatData chatData2 = new ChatData( MgrData.getInstance().getToken(), "" , "", "date" , plateId,"assistant", aiHeadId );
                                                mListQusetAndChat.add( new HomeQuestionAndChatData ( chatData2 ,aiHeadId) );

                                                //** 再添加一个空行
                                                ChatData chatData3 = new ChatData( MgrData.getInstance().getToken(), "" , "" , "date" , plateId,"ROLE_EMPTY_LINE", aiHeadId );
                                                mListQusetAndChat.add( new HomeQuestionAndChatData ( chatData3 ,aiHeadId) );

                                            }else if( TextUtils.isEmpty(delta.getRole()) && !TextUtils.isEmpty( delta.getContent() )  ){
                                                //** 接收数据
                                                //** 将流中生成的追加拼接到Answer上
                                                if( !TextUtils.isEmpty(chatId) && chatId.equals(tempChatId) ){
                                                    //** 删除掉最后一个空行
                                                    mListQusetAndChat.remove( mListQusetAndChat.size() - 1 );
                                                    //** 删除掉assistant
                                                    HomeQuestionAndChatData qaData = mListQusetAndChat.remove( mListQusetAndChat.size() - 1 );
                                                    // Worked example: rows [user, assistant "", spacer]
                                                    // and a chunk "Hel" give [user, assistant "Hel",
                                                    // spacer]; a next chunk "lo" makes it "Hello". The
                                                    // spacer is removed and re-added so it stays last.
                                                    qaData.setMessageContent( qaData.getMessageContent() + delta.getContent() );
                                                    mListQusetAndChat.add( qaData );

                                                    //** 再添加一个空行
                                                    ChatData chatData3 = new ChatData( MgrData.getInstance().getToken(), "" , "" , "date" , plateId,"ROLE_EMPTY_LINE", aiHeadId );
                                                    mListQusetAndChat.add( new HomeQuestionAndChatData ( chatData3 ,aiHeadId) );

                                                    MgrLog.d(TAG,"--- 接收中 ---" + "id:" + bean.getData().getId() + ",content:"  +delta.getContent());
                                                }else{
                                                    //** 非本次会话的
                                                    MgrLog.d(TAG,"--- 接收中 ---" + "id:" + bean.getData().getId() + ",非本次会话的");
                                                }
                                            }else{
                                                //** 接收完成
                                                //** 清空chatId
                                                MgrLog.d(TAG, "--- 结束接收 ---" + "id:" + bean.getData().getId());

                                                // Only the end of this reply takes its rows.
                                                boolean isThisReply = chatId.equals(tempChatId);
                                                // chatId and isSendding are reset for any end frame,
                                                // so sending is unblocked even when the end belonged
                                                // to another reply.
                                                chatId = "";
                                                isSendding = false;

                                                //** 删除掉最后一个空行
                                                if( isThisReply ) mListQusetAndChat.remove( mListQusetAndChat.size() - 1 );

                                                //** 添加到会话列表中
                                                if( isThisReply && mListQusetAndChat.size() > 0 ){
                                                    // With the spacer gone, the last row holds the full
                                                    // streamed text, which is stored as an assistant
                                                    // message in mListConversation; the display row
                                                    // stays as it is.
                                                    HomeQuestionAndChatData qaData = mListQusetAndChat.get(mListQusetAndChat.size() -1);
                                                    String answer = qaData.getMessageContent();
                                                    ChatData chatData = new ChatData( MgrData.getInstance().getToken(), "" , answer, "date" , plateId,"assistant", aiHeadId );
                                                    mListConversation.add(chatData);
                                                }

                                                // The conversation is handed to MgrData even when
                                                // the end was not this fragment's reply.
                                                MgrData.getInstance().addmConversationHome("" + plateId, mListConversation);
                                                //** 关闭socket
                                                webSocketService.close();
                                            }

                                            // One notifyList covers all three delta cases.
                                            notifyList();
                                        }
                                    }else if( bean != null && bean.Tag == 0 && !TextUtils.isEmpty(bean.Message)  ){
                                        // A Tag of 0 ends the request: its Message takes the place
                                        // of the waiting row, is stored in the conversation like
                                        // an answer, and the socket is then closed.
                                        isSendding = false;

                                        clearWattingItem();
                                        ChatData chatData = new ChatData( MgrData.getInstance().getToken(), "" , bean.Message,"date" , plateId,"assistant", aiHeadId );
                                        mListQusetAndChat.add( new HomeQuestionAndChatData(chatData ,aiHeadId) );
                                        mListConversation.add(chatData);
                                        MgrData.getInstance().addmConversationHome("" + plateId, mListConversation);
                                        //** 关闭socket
                                        webSocketService.close();

                                        notifyList();

                                        // Posts the same REQUEST_MEMBER_INFO event that onClosed
                                        // posts, so member info is requested again after this
                                        // reply.
                                        EventBus.getDefault().post("REQUEST_MEMBER_INFO");

                                        MgrLog.d(TAG, "---tag=0---" + "Message:" + bean.Message);
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                // Any parse or list error also clears isSendding so new questions
                                // are not refused.
                                isSendding = false;
                            }
                        }
                    });
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        // Only logs; an open connection changes no state here.
        @Override
        public void onOpen() {
            try{
                MgrLog.d(TAG, "--- onOpen ---");
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        // Called when the connection fails; the list work is moved to the UI thread the same way
        // as in onMessage.
        @Override
        public void onFailure() {
            try{

                if( MgrData.mCurrentActivity != null ){
                    MgrData.mCurrentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                // Only a failure during a send whose reply has not started, so
                                // chatId is still empty, gets the unanswered text; a failure
                                // mid-stream leaves the partial answer as it is.
                                if( isSendding ){
                                    //** 连接不成功， 以服务器暂无响应。
                                    if( TextUtils.isEmpty(chatId) ){
                                        if( mListQusetAndChat != null ){
                                            clearWattingItem();

                                            // The unanswered text goes only into the display list,
                                            // not into mListConversation, so it is not part of the
                                            // conversation handed to MgrData; without a context it
                                            // is skipped, but the waiting row is still removed.
                                            String noReplay = "";
                                            if( getContext() != null ){
                                                noReplay = getContext().getResources().getString(R.string.chat_unanswered);
                                                mListQusetAndChat.add( new HomeQuestionAndChatData( MgrData.getInstance().getToken() , "" , noReplay, "date" , plateId, "assistant" , aiHeadId ) );
                                            }
                                            notifyList();
                                            MgrData.getInstance().addmConversationHome("" + plateId, mListConversation);
                                        }
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            // Reset outside the try so a failure ends the sending state whichever
                            // branch ran above.
                            isSendding = false;
                        }
                    });
                }
            }catch (Exception e){
                e.printStackTrace();
            }


        }

        // Runs on the thread that calls it, not posted to the UI thread; it only resets isSendding
        // and posts REQUEST_MEMBER_INFO.
        @Override
        public void onClosed() {
            try{
                MgrLog.d(TAG, "--- onClosed ---");

                isSendding = false;

                EventBus.getDefault().post("REQUEST_MEMBER_INFO");

            }catch (Exception e){
                e.printStackTrace();
            }

        }
    };

    /**
     * Delivered on the main thread by EventBus; events are plain strings and unmatched ones are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {

        MgrLog.d(TAG,"---onMessageEvent--  首页 event:" + event);
        // PlateDataBy1 is only logged here.
        if( event.equals("PlateDataBy1") ){
            MgrLog.d(TAG,"---onMessageEvent-- 首页 刷新版块列表" );

        }else if( event.equals("PlateDataBy1ConversationData") ){
            MgrLog.d(TAG,"---onMessageEvent-- 首页 刷新会话" );
            MgrLog.d(TAG,"refreshChatListData---onMessageEvent" );

            refreshChatListData();

        }else if( event.equals("REFRESH_USER_INFO") ){
            MgrLog.d(TAG,"---onMessageEvent-- 首页 刷新用户信息" );

            initMyHead();

        }else if( event.equals("JUMP_TO_CHAT_AI_ACTIVITY") ){
            //** 跳转到ChatAi
            if( webSocketService != null ){
                webSocketService.cancel();
            }
            // Releases the binding before the chat screen opens, after cancel has stopped the
            // socket; the later unbind in onDestroy then throws and is only logged.
            getActivity().unbindService(serviceConnection);

        }

    }


    /**
     * Picks the user's head icon from MgrData's head map by the member's picture key, keeping the
     * current icon when the key is absent, then reassigns icons on chat rows by role.
     */
    private void initMyHead(){
        MemberInfoBean.MemberInfoData memberInfo = MgrData.getInstance().getmMemberInfo();
        if( memberInfo != null ){
            Map<String, Integer> mapHead = MgrData.getInstance().getMapHead();
            String head = memberInfo.getPicture();
            if( !TextUtils.isEmpty(head) && mapHead != null && mapHead.containsKey(head) ){
                myHeadId = mapHead.get(head);
                MgrLog.d("initMyHead--myHeadId:"+myHeadId );
            }

            //** 刷新列表
            for (int i = 0; i < mListQusetAndChat.size(); i++) {
                HomeQuestionAndChatData qaData = mListQusetAndChat.get(i);
                // Preset question rows are skipped; user rows get myHeadId, and assistant or
                // waiting rows get aiHeadId.
                if( qaData == null ||  qaData.getListType() == HomeQuestionAndChatData.LIST_TYPE_QUESTION ){
                    continue;
                }

                if( qaData.getUserRole().equals( "user") ){
                    //** 是 user
                    HomeQuestionAndChatData updateQAData = mListQusetAndChat.get(i);
                    updateQAData.setHeadId( myHeadId );

                }else if( qaData.getUserRole().equals( "assistant") || qaData.getUserRole().equals("assistant_watting") ){
                    //** 是 assistant
                    HomeQuestionAndChatData updateQAData = mListQusetAndChat.get(i);
                    updateQAData.setHeadId( aiHeadId );
                }
            }

            // Calls notifyDataSetChanged directly instead of notifyList, so the list is not
            // scrolled when only icons change.
            if( mAdapter != null ){
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Kept across onCreateView calls so the layout is inflated only once per fragment instance.
     */
    View rootView;

    private RecyclerView mRcv;
    private FragmentHomeQuestinoAndChatAdapter mAdapter;
    /**
     * Rows shown by the adapter: preset questions first, then chat rows, including temporary
     * waiting and spacer rows.
     */
    private List<HomeQuestionAndChatData> mListQusetAndChat;
    /**
     * Messages of the home conversation, user and assistant only, handed to MgrData under plateId
     * after each change.
     */
    private List<ChatData> mListConversation;
    private Button mBtnSend;

    public HomeFragment() {
        // Required empty public constructor
    }


    /**
     * Builds the view, then sets plateId and gptId before refreshChatListData, which needs plateId
     * to find the saved conversation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if( rootView == null ){
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
            MgrLog.d(TAG, "onCreateView");
        }



        // Runs on every call, creating new lists and a new adapter, so each onCreateView starts
        // from empty lists that refreshChatListData then fills.
        initView();

        //** 指定的版块Id
        plateId = ApiConfig.HOME_PLATE_ID;
        gptId = ApiConfig.HOME_GPT_ID;

        refreshChatListData();


        return rootView;
    }



    /**
     * Creates both lists, attaches the adapter to the display list, and wires item clicks, the
     * send button and the question box.
     */
    private void initView(){
        mListQusetAndChat = new ArrayList<>();
        mListConversation = new ArrayList<>();
        mRcv = rootView.findViewById(R.id.rcv_f_home);
        mRcv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FragmentHomeQuestinoAndChatAdapter(getContext(), mListQusetAndChat,"");
        mRcv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new FragmentHomeQuestinoAndChatAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores a position that is no longer in the list.
                if( position < mListQusetAndChat.size() ){
                    if( DataUtil.userIsDisable() ) {
                        DlgAccountDisableTip dlgAccountDisableTip = new DlgAccountDisableTip(getContext());
                        dlgAccountDisableTip.show();
                    }else {
                        // A row click is checked in the same order as a send: disabled account,
                        // then remaining chats for gptId, then a send in progress.
                        boolean hasChatCount = DataUtil.hasChatCount( gptId );

                        if( !hasChatCount ){
                            DlgRechargeTip dlgRechargeTip = new DlgRechargeTip( getContext() , false );
                            dlgRechargeTip.show();
                        }else if (isSendding) {
                            MgrToast.show(getContext().getResources().getString(R.string.sendding_wait));
                        }else {
                            HomeQuestionAndChatData qaData = mListQusetAndChat.get(position);
                            // Only rows with both a question and an answer do anything, because
                            // clickQuestion returns early on either being empty.
                            clickQuestion(qaData.getQuestion(), qaData.getAnswer());
                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                if( position < mListQusetAndChat.size() ){
                    HomeQuestionAndChatData qaData = mListQusetAndChat.get(position);
                    // A long press copies the row's message text to the clipboard.
                    String content = qaData.getMessageContent();
                    PhoneUtil.copyContentToClipboard(content,getContext());
                }
            }
        });

        mBtnSend = rootView.findViewById(R.id.btn_f_home_send);
        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: empty text, a send in progress, no network, disabled
                // account, no remaining chats; only when all pass is the box cleared and the
                // question sent.
                String question = mEdtQuestion.getText().toString();
                if( TextUtils.isEmpty(question) ){
                    String content = getContext().getResources().getString( R.string.chat_ai_hit );
                    MgrToast.show(content);
                    return;
                }
                if (isSendding) {
                    String content = getContext().getResources().getString( R.string.sendding_wait );
                    MgrToast.show(content);
                    return;
                }

                boolean isConnected = PhoneUtil.isNetworkAvailable();
                if( !isConnected ){
                    //** send tip --- 发送失败，请检查网络。
                    String content = MgrData.mCurrentActivity.getResources().getString(R.string.send_fail_by_net_error);
                    MgrToast.show(content);

                    MgrLog.d(TAG, content);
                }else{
                    if( DataUtil.userIsDisable() ) {
                        DlgAccountDisableTip dlgAccountDisableTip = new DlgAccountDisableTip(getContext());
                        dlgAccountDisableTip.show();
                    }else {
                        boolean hasChatCount = DataUtil.hasChatCount(gptId);
                        if (!hasChatCount) {
                            DlgRechargeTip dlgRechargeTip = new DlgRechargeTip(getContext(), false);
                            dlgRechargeTip.show();
                        } else {
                            // The box is cleared only on an actual send, so a rejected question
                            // stays in it for another try.
                            mEdtQuestion.setText("");
                            mEdtQuestion.clearFocus();

                            sendMsgSocket(question);
                        }
                    }
                }

            }
        });

        mEdtQuestion = rootView.findViewById(R.id.edt_f_home_common_problem);
        mEdtQuestion.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                MgrLog.d(TAG,"mEdtQuestion----onFocusChange-hasFocus：" + hasFocus);
            }
        });

    }

//--- 刷新首页问答列表数据，从xml中读取
    private void refreshQuestionListData(){
        // Items are split on "@" and each item on "#"; the first part is the question and the
        // second, if present, the answer, otherwise the answer stays empty.
        String[] content = DataUtil.SplitStringBy(getContext().getString(R.string.question_and_answer),"@");
        if( content.length > 0 ){
            // When the split yields items, the whole display list is cleared, chat rows included;
            // refreshChatListData re-adds those rows after this call.
            mListQusetAndChat.clear();
            for (int i = 0; i < content.length; i++) {
                String question = "";
                String answer ="";
                String itemContent = content[i];
                String[] qaContent = DataUtil.SplitStringBy(itemContent,"#");
                if( qaContent.length > 0 ){
                    question = qaContent[0];
                    if(  qaContent.length > 1)
                    {
                        answer = qaContent[1];
                    }
                    HomeQuestionAndChatData qaData = new HomeQuestionAndChatData(question,answer);
                    mListQusetAndChat.add(qaData);
                }
            }
            notifyList();
        }

    }

//---点击（首页）问题回调
    private void clickQuestion(String question,String answer){
        // Rows without a preset answer are ignored, since the answer is shown locally and no
        // request is sent.
        if( TextUtils.isEmpty(question) ){
            return;
        }
        if( TextUtils.isEmpty(answer) ){
            return;
        }

        LoginBean.LoginData loginData = MgrData.getInstance().getLoginData();

        ChatData chatData1 = new ChatData( loginData.getApiToken(), loginData.getUserName(), question ,"date", plateId,"user", myHeadId);
        ChatData chatData2 = new ChatData( loginData.getApiToken(), loginData.getUserName(), answer, "date", plateId,"assistant", myHeadId);

        // Only the question goes into mListConversation; the preset answer is shown on screen but
        // not stored as a message.
        mListConversation.add(chatData1);

        // Unlike sendMsgSocket, this neither sets isSendding nor touches the socket.
        mListQusetAndChat.add( new HomeQuestionAndChatData( loginData.getApiToken() , loginData.getUserName(), question,"date" , plateId,"user", myHeadId) );
        mListQusetAndChat.add( new HomeQuestionAndChatData( loginData.getApiToken() , "", answer,"date" , plateId,"assistant",aiHeadId) );
        notifyList();

        MgrData.getInstance().addmConversationHome("" + plateId, mListConversation );
    }


    //** 重构刷新列表数据同时更新问答数据
    private void refreshChatListData(){
        // Rebuilds the display list: preset questions first, then each saved message for plateId;
        // with no saved messages only the presets are shown.
        Map<String, List<ChatData>> mapChatData = MgrData.getInstance().getmConversationHome();
        MgrLog.d(TAG,"refreshChatListData-plateId:" + plateId);

        List<ChatData> listData = null;

        boolean hasChatData = false;

        if( mapChatData != null && mapChatData.containsKey(plateId) ){
            MgrLog.d(TAG,"refreshChatListData-plateId---2");
            listData = mapChatData.get(plateId);
            if( listData != null && listData.size() > 0 ){
                MgrLog.d(TAG,"refreshChatListData-size:" + listData.size());
                hasChatData = true;
                // mListConversation is replaced with the saved messages so later additions extend
                // the stored history.
                mListConversation.clear();
                mListConversation.addAll(listData);

                //** 首页问答数据读取一遍
                refreshQuestionListData();

                int size = listData.size();
                for (int i = 0; i < size; i++) {
                    ChatData itemData = listData.get(i);

                    // User messages get the user's icon; every other role gets aiHeadId.
                    int currentHeadId = -1;
                    if( itemData.getUserRole().equals("user") ){
                        currentHeadId = myHeadId;
                    }else{
                        currentHeadId = aiHeadId;
                    }
                    mListQusetAndChat.add( new HomeQuestionAndChatData( itemData,currentHeadId) );
                }

                notifyList();

            }
        }
        MgrLog.d(TAG,"refreshChatListData-hasChatData:" +  hasChatData );
        if( !hasChatData ){
            //** 首页问答数据读取一遍
            refreshQuestionListData();
        }
    }



    /**
     * Refreshes the whole adapter and scrolls to the last row so new rows and streamed text stay
     * in view; with no adapter it only logs.
     */
    public void notifyList(){
        if( mAdapter != null ){
            mAdapter.notifyDataSetChanged();
            // The scroll is skipped for an empty list, where the target position would be -1.
            if (mRcv != null && mAdapter.getItemCount() >= 1) {
                mRcv.smoothScrollToPosition(mAdapter.getItemCount() - 1);
            }
        }
        MgrLog.d(TAG, "-notifyList-mListQusetAndChat.size:"+mListQusetAndChat.size());
    }


//---发送请求Socket请求
    private void sendMsgSocket( String msg ){
        // An empty message is ignored without touching isSendding.
        if( TextUtils.isEmpty(msg)  ){
            return;
        }

        // Set first so sends and question clicks are refused until an end frame, a Tag 0 message,
        // a failure, a close or an error resets it.
        isSendding = true;

        // Request body: token, plateId, the prompt text and the non-default message flag,
        // serialized below with Gson.
        Map<String, Object> map = new HashMap<>();
        map.put("token", MgrData.getInstance().getToken() );
        map.put("plateId", plateId);
        map.put("prompt", msg);
        map.put("isDefaultMsg", ApiConfig.MSG_TYPE_NOT_DEFAULT );

        LoginBean.LoginData loginData = MgrData.getInstance().getLoginData();

        ChatData chatData1 = new ChatData( loginData.getApiToken(), loginData.getUserName(), msg ,"date", plateId,"user", myHeadId);
        mListConversation.add(chatData1);

        mListQusetAndChat.add( new HomeQuestionAndChatData( loginData.getApiToken() , loginData.getUserName(), msg,"date" , plateId,"user", myHeadId) );
        // The waiting row marks the pending reply until the first streamed frame, a Tag 0 message
        // or a failure removes it via clearWattingItem.
        mListQusetAndChat.add( new HomeQuestionAndChatData( loginData.getApiToken() , "", "","date" , plateId,"assistant_watting",aiHeadId) );
        notifyList();

        // The conversation is handed over before sending, so the question is kept even if no reply
        // arrives.
        MgrData.getInstance().addmConversationHome("" + plateId, mListConversation );

        Gson gson = new Gson();
        String json = gson.toJson(map);
        MgrLog.d(TAG, "--send:" + json );

        // The connection is opened right before sending. Before the service is bound, the question
        // waits for onServiceConnected.
        if (webSocketService == null) {
            pendingJson = json;
            return;
        }
        // Connects right before sending, the same order used for a held request in
        // onServiceConnected.
        webSocketService.createConnect();


        webSocketService.send(json);

    }

    /**
     * Removes every waiting row in place; the index stays put after a removal so adjacent waiting
     * rows are all removed, as in onResume.
     */
    private void clearWattingItem(){
        if( mListQusetAndChat != null ){
            int i = 0;
            while (i < mListQusetAndChat.size()) {
                String qaRole = mListQusetAndChat.get(i).getUserRole();
                //** 如果有就删除
                if( !TextUtils.isEmpty(qaRole) && qaRole.equals("assistant_watting") ){
                    mListQusetAndChat.remove(i);
                    continue;
                }
                i++;
            }
        }
    }


}

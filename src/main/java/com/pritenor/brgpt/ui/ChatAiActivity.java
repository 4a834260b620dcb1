/*
 * Runs one chat screen: the user's prompts go to a bound WebSocketService, and the streamed reply
 * is built up in mListChats, which the RecyclerView adapter shows. fillData binds the service,
 * shows the cached conversation for plateId from MgrData (the AI map or the create map, chosen by
 * plateType), then requests the conversation and refreshes again in either callback. When the
 * launch intent carries isDefaultMsg equal to MSG_TYPE_NOT_DEFAULT, defaultContent is then sent
 * without user input. Replies arrive as JSON chunks: a role-only chunk opens an assistant item,
 * content chunks add to it, and any other chunk ends it, saves the cache and closes the socket.
 * Every socket callback hops to the UI thread before touching the list or the isSendding flag.
 */
package com.pritenor.brgpt.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritenor.brgpt.R;
import com.pritenor.brgpt.base.BaseActivity;
import com.pritenor.brgpt.bean.ChatData;
import com.pritenor.brgpt.bean.ChatSocketBean;
import com.pritenor.brgpt.bean.LoginBean;
import com.pritenor.brgpt.bean.MemberInfoBean;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.mgr.MgrRequest;
import com.pritenor.brgpt.net.ApiConfig;
import com.pritenor.brgpt.net.MsgCode;
import com.pritenor.brgpt.net.RequestCallback;
import com.pritenor.brgpt.net.websocket.WebSocketService;
import com.pritenor.brgpt.ui.adapter.ChatAiAdapter;
import com.pritenor.brgpt.ui.dlg.DlgAccountDisableTip;
import com.pritenor.brgpt.ui.dlg.DlgRechargeTip;
import com.pritenor.brgpt.utils.DataUtil;
import com.pritenor.brgpt.utils.MgrLog;
import com.pritenor.brgpt.utils.MgrToast;
import com.pritenor.brgpt.utils.PhoneUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatAiActivity extends BaseActivity {

    private Button mBtnSend;
    private EditText mEdtInput;

    private List<ChatData> mListChats;
    private ChatAiAdapter mAdapterChat;
    private RecyclerView mRcvChat;
    /**
     * Passed only to the adapter constructor; the user's own avatar comes from myHeadId.
     */
    private String headUrl;
    private String plateId;
    private String gptId;
    /**
     * Picks which MgrData conversation map is read and written; the intent default is PLATE_AI.
     */
    private int plateType;
    /**
     * Drawable for "user" items; initMyHead replaces it when the member picture is a key in the
     * MgrData head map.
     */
    private int myHeadId = R.mipmap.head_0;
    private int aiHeadId = R.mipmap.ic_launcher;

    /**
     * True from sendMsgSocket until the reply ends, an error or failure arrives, the socket
     * closes, or parsing throws; while it is true viewClick refuses to send.
     */
    private boolean isSendding = false;
    /**
     * Id of the reply being streamed: set by the start chunk, compared on each content chunk so
     * chunks with another id are skipped, and reset to "" at the end.
     */
    private String chatId = "";
    private String defaultContent;
    private int isDefaultMsg;
    // A message sent before the service is bound, sent once it is.
    private String pendingParam;

    @Override
    protected int layoutInit() {
        return R.layout.activity_chat_ai;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Intent intent = getIntent();
        String chatName = intent.getStringExtra("name");
        headUrl = intent.getStringExtra("head_url");
        defaultContent = intent.getStringExtra("defaultContent");
        // With the default MSG_TYPE_DEFAULT the request callbacks send nothing automatically.
        isDefaultMsg = intent.getIntExtra("isDefaultMsg", ApiConfig.MSG_TYPE_DEFAULT);
        plateId = intent.getStringExtra("plateId");
        gptId = intent.getStringExtra("gptId");
        plateType = intent.getIntExtra("plateType", ApiConfig.PLATE_AI);
        initUI();
        setTitle(chatName);
    }

    @Override
    protected void fillData() {
        Intent intent = new Intent(this, WebSocketService.class);
        // Binding is asynchronous, so webSocketService stays null until onServiceConnected;
        // sendMsgSocket parks its message in pendingParam for that case.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        refreshChatListData();
        requestConversationData();
    }

    /**
     * EventBus delivers this on the main thread; of the string events, only "REFRESH_USER_INFO" is
     * acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        MgrLog.d(TAG,"---onMessageEvent-- AI 聊天 event:" + event);
        if (event.equals("REFRESH_USER_INFO")) {
            MgrLog.d(TAG,"---onMessageEvent-- AI 聊天 刷新用户信息");
            initMyHead();
        }
    }

    @Override
    protected void viewClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_head_back) {
            finish();
        } else if (id == R.id.btn_aca_send) {
            // The checks run in this order: empty text, a reply still in progress, no network,
            // disabled account, no chats left for gptId; the input keeps its text whenever one of
            // them stops the send.
            String content = mEdtInput.getText().toString();
            if (TextUtils.isEmpty(content)) {
                MgrToast.show(mContext.getResources().getString(R.string.chat_ai_hit));
                return;
            }
            if (isSendding) {
                MgrToast.show(mContext.getResources().getString(R.string.sendding_wait));
                return;
            }
            if (!PhoneUtil.isNetworkAvailable()){
                String err = MgrData.mCurrentActivity.getResources().getString(R.string.send_fail_by_net_error);
                MgrToast.show(err);
                MgrLog.d(TAG,err);
                return;
            }
            // A disabled account shows its dialog even when chats remain.
            if (DataUtil.userIsDisable()) {
                new DlgAccountDisableTip(this).show();
            } else if (!DataUtil.hasChatCount(gptId)){
                //次数为0
                new DlgRechargeTip(this, false).show();
            } else {
                //正常通过socket发送消息-----------------
                sendMsgSocket(content, 0);
                // Cleared right after the call, as sendMsgSocket has already copied the text into
                // the payload and the user bubble.
                mEdtInput.setText("");
            }
        }
    }

    /**
     * Does nothing while member info is null. Otherwise it resets the avatar of every "user" item
     * to myHeadId and of every "assistant" or "assistant_watting" item to aiHeadId;
     * "ROLE_EMPTY_LINE" items keep theirs.
     */
    private void initMyHead() {
        MemberInfoBean.MemberInfoData data = MgrData.getInstance().getmMemberInfo();
        if (data != null) {
            Map<String, Integer> mapHeads = MgrData.getInstance().getMapHead();
            String headUrl = data.getPicture();
            if (!TextUtils.isEmpty(headUrl) && mapHeads != null) {
                // A picture that is not a key leaves myHeadId at its earlier value, initially
                // head_0.
                if (mapHeads.containsKey(headUrl)) myHeadId = mapHeads.get(headUrl);
            }
            int size = mListChats.size();
            for (int i = 0; i < size; i++) {
                ChatData chatData = mListChats.get(i);
                if (chatData != null) {
                    if (chatData.getUserRole().equals("user")) {
                        mListChats.get(i).setHeadId(myHeadId);
                    } else if (chatData.getUserRole().equals("assistant") || chatData.getUserRole().equals("assistant_watting")) {
                        mListChats.get(i).setHeadId(aiHeadId);
                    }
                }
            }
            if (mAdapterChat != null) mAdapterChat.notifyDataSetChanged();
        }
    }

    /**
     * mListChats must exist before the adapter, which receives this same list object; later edits
     * show up once notifyList is called.
     */
    private void initUI() {
        mListChats = new ArrayList<>();
        mBtnSend = findViewById(R.id.btn_aca_send);
        mBtnSend.setOnClickListener(this);
        mEdtInput = findViewById(R.id.edt_aca_input);
        //------------------------------------------------------------------初始化 RecyclerView
        mRcvChat = findViewById(R.id.lv_aca_chat);
        mRcvChat.setLayoutManager(new LinearLayoutManager(this));
        mAdapterChat = new ChatAiAdapter(this, mListChats, headUrl);
        mRcvChat.setAdapter(mAdapterChat);
        mAdapterChat.setOnItemClickListener(new ChatAiAdapter.OnItemClickListener() {

            @Override
            public void onItemLongClick(View view, int position) {
                // Long-pressing an item copies its message text to the clipboard.
                PhoneUtil.copyContentToClipboard(mListChats.get(position).getMessageContent(), mContext);
            }
        });
    }

    /**
     * The map stores the mListChats object itself, so later changes to the list also show through
     * the cache entry. The key is "" + plateId, so a null plateId is stored under "null".
     */
    private void saveCacheConversation() {
        if (plateType == ApiConfig.PLATE_AI) {
            Map<String, List<ChatData>> mapSave = MgrData.getInstance().getmConversationAi();
            // A map missing from MgrData is created here and handed back through the setter.
            if (mapSave == null)
                mapSave = new HashMap<>();
            mapSave.put("" + plateId, mListChats);
            MgrData.getInstance().setmConversationAi(mapSave);
        } else {
            Map<String, List<ChatData>> mapSave = MgrData.getInstance().getmConversationCreate();
            if (mapSave == null)
                mapSave = new HashMap<>();
            mapSave.put("" + plateId, mListChats);
            MgrData.getInstance().setmConversationCreate(mapSave);
        }
    }

    /// <summary>
    /// 请求会话数据
    /// </summary>
    private void requestConversationData() {
        // Both callbacks do the same: re-read the cache into the list, then send the default
        // message if the launch asked for it, so the automatic send waits for this request to
        // finish either way.
        MgrRequest.getInstance().requestGetConversationDataBy(plateType, plateId, false, new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                refreshChatListData();
                if (isDefaultMsg == ApiConfig.MSG_TYPE_NOT_DEFAULT) sendMsgSocket(defaultContent, isDefaultMsg);
                MgrLog.d(TAG, "requestConversationData---onSuccess");
            }

            @Override
            public void onFail(Object obj) {
                refreshChatListData();
                if (isDefaultMsg == ApiConfig.MSG_TYPE_NOT_DEFAULT) sendMsgSocket(defaultContent, isDefaultMsg);
                MgrLog.d(TAG, "requestConversationData---onFail");
            }
        });
    }

    /// <summary>
    /// 刷新聊天会话
    /// </summary>
    private void refreshChatListData() {
        // Same map choice as saveCacheConversation: PLATE_AI reads the AI map, any other plateType
        // the create map.
        Map<String, List<ChatData>> mapSave = (plateType == ApiConfig.PLATE_AI) ? MgrData.getInstance().getmConversationAi() : MgrData.getInstance().getmConversationCreate();
        if (mapSave != null && mapSave.containsKey(plateId)) {
            // A copy, as the cache may hold mListChats itself, which is cleared below.
            List<ChatData> listChats = mapSave.get(plateId) == null ? null : new ArrayList<>(mapSave.get(plateId));
            // A missing or empty cached list leaves mListChats and the screen unchanged.
            if (listChats != null && listChats.size() > 0) {
                mListChats.clear();
                int size = listChats.size();
                for (int i = 0; i < size; i++) {
                    ChatData chatData = listChats.get(i);
                    // Only items whose isDefaultMsg is 0 are shown. Saving inside the loop stores
                    // mListChats, which is only partly rebuilt at that moment.
                    if (chatData != null && chatData.getIsDefaultMsg() == ApiConfig.MSG_TYPE_NOT_DEFAULT) {
                        saveCacheConversation();
                        int headId = aiHeadId;
                        if (chatData.getUserRole().equals("user"))
                            headId = myHeadId;
                        // The copied list shares its ChatData objects with the cache, so the
                        // avatar is also set on the cached item.
                        listChats.get(i).setHeadId(headId);
                        mListChats.add(chatData);
                    }
                }
                notifyList();
            }
        }
    }

    /**
     * Rebinds all rows, then smooth-scrolls to the last item; the scroll is skipped when the
     * adapter has no items.
     */
    public void notifyList() {
        if (mAdapterChat != null) {
            mAdapterChat.notifyDataSetChanged();
            if (mRcvChat != null && mAdapterChat.getItemCount() >= 1) {
                mRcvChat.smoothScrollToPosition(mAdapterChat.getItemCount() - 1);
            }
        }
        MgrLog.d(TAG, "-notifyList-mListChats.size:" + mListChats.size());
    }

    //WebSocketService--------------------------------------------------------------------------------------------------------------------
    WebSocketService webSocketService;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast expects the service's LocalBinder, which the service returns when bound in
            // the same process.
            WebSocketService.LocalBinder binder = (WebSocketService.LocalBinder) service;
            webSocketService = binder.getService();
            // The callback is set before any pending message is sent, so the first reply chunk
            // already reaches webSocketCallback.
            webSocketService.setWebSocketCallback(webSocketCallback);
            // pendingParam holds at most one message: a second send before binding overwrites the
            // first.
            if (pendingParam != null) {
                webSocketService.createConnect();
                webSocketService.send(pendingParam);
                pendingParam = null;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After a disconnect, later sends are parked in pendingParam again until the next
            // onServiceConnected.
            webSocketService = null;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MgrLog.d(TAG, "---onDestroy--");
        // The service is cancelled while still bound; unbindService runs in every case.
        if (webSocketService != null) webSocketService.cancel();
        unbindService(serviceConnection);
    }

    private WebSocketService.WebSocketCallback webSocketCallback = new WebSocketService.WebSocketCallback() {
        @Override
        public void onMessage(String text) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Tag equal to MsgCode.SUCCESS is the streaming path, Tag 0 with a Message
                        // is the error path, and any other JSON is ignored.
                        if (!TextUtils.isEmpty(text)) {
                            Gson gson = new Gson();
                            ChatSocketBean chatSocketBean = gson.fromJson(text, new TypeToken<ChatSocketBean>() {
                            }.getType());
                            if (chatSocketBean != null && chatSocketBean.Tag == MsgCode.SUCCESS) {
                                //有内容返回
                                if (chatSocketBean.getData() != null) {
                                    List<ChatSocketBean.ChoicesData> listChoices = chatSocketBean.getData().getChoices();
                                    if (listChoices != null && listChoices.size() > 0) {
                                        // Only the first choice of each chunk is used.
                                        ChatSocketBean.ChoicesData choicesData = listChoices.get(0);
                                        String chatContentId = chatSocketBean.getData().getId();
                                        if (choicesData != null) {
                                            ChatSocketBean.DeltaData deltaData = choicesData.getDelta();
                                            if (deltaData != null) {
                                                // Start chunk (role set, no content). For example,
                                                // [user "hi", waiting] becomes [user "hi", assistant
                                                // "", empty line]; content chunks rely on that
                                                // trailing empty line and the assistant item before
                                                // it.
                                                if (!TextUtils.isEmpty(deltaData.getRole()) && TextUtils.isEmpty(deltaData.getContent())) {
                                                    //开始接收-----------
                                                    MgrLog.d(TAG, "--- 开始接收 ---id:" + chatSocketBean.getData().getId());
                                                    clearWattingItem();
                                                    chatId = chatContentId;
                                                    ChatData chatData = new ChatData(MgrData.getInstance().getToken(), "", "", "date", plateId, "assistant", aiHeadId);
                                                    mListChats.add(chatData);
                                                    ChatData chatDataEmptyLine = new ChatData(MgrData.getInstance().getToken(), "", "", "date", plateId, "ROLE_EMPTY_LINE", aiHeadId);
                                                    mListChats.add(chatDataEmptyLine);
                                                } else if (TextUtils.isEmpty(deltaData.getRole()) && !TextUtils.isEmpty(deltaData.getContent())) {
                                                    //接收中------------
                                                    if (!TextUtils.isEmpty(chatId) && chatId.equals(chatContentId)) {
                                                        mListChats.remove(mListChats.size() - 1);
                                                        MgrLog.d(TAG, "--- 接收中 ---id:" + chatSocketBean.getData().getId() + ",content:" + deltaData.getContent());
                                                        ChatData chatData = mListChats.remove(mListChats.size() - 1);
                                                        chatData.setMessageContent(chatData.getMessageContent() + deltaData.getContent());
                                                        mListChats.add(chatData);
                                                        ChatData chatDataEmptyLine = new ChatData(MgrData.getInstance().getToken(), "", "", "date", plateId, "ROLE_EMPTY_LINE", aiHeadId);
                                                        mListChats.add(chatDataEmptyLine);
                                                    } else {
                                                        MgrLog.d(TAG, "--- 接收中 ---id:" + chatSocketBean.getData().getId() + ",非本次会话的");
                                                    }
                                                } else {
                                                    //结束接收----------- (only this reply's trailing placeholder)
                                                    if (chatId.equals(chatContentId)) mListChats.remove(mListChats.size() - 1);
                                                    MgrLog.d(TAG, "--- 结束接收 ---id:" + chatSocketBean.getData().getId());
                                                    chatId = "";
                                                    isSendding = false;
                                                    saveCacheConversation();
                                                    // The socket is closed after each reply;
                                                    // sendMsgSocket calls createConnect again before
                                                    // every send.
                                                    webSocketService.close();
                                                }
                                                // Runs for every chunk that has a delta, including
                                                // chunks skipped for a different id.
                                                notifyList();
                                            }
                                        }
                                    }
                                }
                            } else if (chatSocketBean != null && chatSocketBean.Tag == 0 && !TextUtils.isEmpty(chatSocketBean.Message)) {
                                //错误提示
                                isSendding = false;
                                clearWattingItem();
                                ChatData chatData = new ChatData(MgrData.getInstance().getToken(), "", chatSocketBean.Message, "date", plateId, "assistant", aiHeadId);
                                mListChats.add(chatData);
                                // 保存cache
                                saveCacheConversation();
                                //关闭当次socket通道
                                webSocketService.close();
                                // 刷新聊天列表
                                notifyList();
                                // 刷新用户信息
                                EventBus.getDefault().post("REQUEST_MEMBER_INFO");
                                MgrLog.d(TAG, "---tag=0---Message:" + chatSocketBean.Message);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        isSendding = false;
                    }
                }
            });
        }

        @Override
        public void onOpen() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MgrLog.d(TAG, "--- onOpen ---");
                }
            });
        }

        @Override
        public void onFailure() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Acts only while a send is in progress. It adds the "unanswered" reply unless
                    // the last item already says it or has empty content. For example, a list
                    // ending in user "hi" gets the reply; one ending in a ROLE_EMPTY_LINE item
                    // does not.
                    if (isSendding) {
                        clearWattingItem();
                        String unanswered = mContext.getResources().getString(R.string.chat_unanswered);
                        if (mListChats.size() == 0 || (!TextUtils.isEmpty(mListChats.get(mListChats.size() - 1).getMessageContent())  &&
                                !mListChats.get(mListChats.size() - 1).getMessageContent().equals(unanswered))) {
                            mListChats.add(new ChatData(MgrData.getInstance().getToken(), "", unanswered, "date", plateId, "assistant", aiHeadId));
                            saveCacheConversation();
                            notifyList();
                        }
                        isSendding = false;
                    }
                }
            });
        }

        @Override
        public void onClosed() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MgrLog.d(TAG, "--- onClosed ---");
                    // Any close, normal or not, lets the user send again.
                    isSendding = false;
                    EventBus.getDefault().post("REQUEST_MEMBER_INFO");
                }
            });
        }
    };

    /**
     * Empty content is ignored with no state change. The JSON payload carries token, plateId,
     * prompt and isDefaultMsg. With MSG_TYPE_DEFAULT the prompt is sent without a user bubble or
     * waiting placeholder.
     */
    private void sendMsgSocket(String content, int isDefaultMsg) {
        if (TextUtils.isEmpty(content)) return;
        isSendding = true;
        Map<String, Object> map = new HashMap<>();
        map.put("token", MgrData.getInstance().getToken());
        map.put("plateId", plateId);
        map.put("prompt", content);
        map.put("isDefaultMsg", isDefaultMsg);
        LoginBean.LoginData loginData = MgrData.getInstance().getLoginData();
        // Needs login data in MgrData; its api token and user name go on the user bubble.
        ChatData chatData = new ChatData(loginData.getApiToken(), loginData.getUserName(), content, "date", plateId, "user", myHeadId);
        if (isDefaultMsg != ApiConfig.MSG_TYPE_DEFAULT) {
            //不是默认内容才需要显示气泡
            mListChats.add(chatData);
            saveCacheConversation();
            mListChats.add(new ChatData(loginData.getApiToken(), "", "", "date", plateId, "assistant_watting", aiHeadId));
        }
        notifyList();
        Gson gson = new Gson();
        String param = gson.toJson(map);
        MgrLog.d(TAG, "--send plateId:" + plateId + ",isDefaultMsg:" + isDefaultMsg);
        // A call made before onServiceConnected, for example from the conversation request
        // callback, leaves the message for onServiceConnected to send.
        if (webSocketService == null) {
            pendingParam = param;
            return;
        }
        // A connection is requested before every send, because each finished reply closes the
        // socket.
        webSocketService.createConnect();
        webSocketService.send(param);
    }

    /**
     * Removes every "assistant_watting" item. The index only advances when nothing was removed, so
     * neighbouring placeholders are all removed: [user, wait, wait] becomes [user].
     */
    private void clearWattingItem() {
        if (mListChats != null && mListChats.size() > 0) {
            for (int i = 0; i < mListChats.size();) {
                if (!TextUtils.isEmpty(mListChats.get(i).getUserRole()) && mListChats.get(i).getUserRole().equals("assistant_watting")) {
                    mListChats.remove(i);
                } else {
                    i++;
                }
            }
        }
    }

}

/*
 * Shows the AI plate as a banner and a vertical list of entries, and opens a chat screen for a
 * tapped entry. On view creation it fills the list from the AI plate data already cached in
 * MgrData. It then asks MgrRequest for that plate again and refills from the cache when the
 * request succeeds. A tap passes an account-disabled check and a per-entry chat-count check before
 * the entry's fields go into an Intent for ChatAiActivity. EventBus registration lasts from
 * onCreate to onDestroy.
 */
package com.pritenor.brgpt.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.bean.PlateBean;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.mgr.MgrRequest;
import com.pritenor.brgpt.net.ApiConfig;
import com.pritenor.brgpt.net.RequestCallback;
import com.pritenor.brgpt.ui.ChatAiActivity;
import com.pritenor.brgpt.ui.adapter.AiAdapter;
import com.pritenor.brgpt.ui.dlg.DlgAccountDisableTip;
import com.pritenor.brgpt.ui.dlg.DlgRechargeTip;
import com.pritenor.brgpt.ui.widget.RoundImageView;
import com.pritenor.brgpt.utils.DataUtil;
import com.pritenor.brgpt.utils.ImageUtil;
import com.pritenor.brgpt.utils.MgrLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AiFragment extends Fragment {
    private static final String TAG = "AiFragment";
    private RoundImageView mIvBanner;
    private RecyclerView mRcv;
    /**
     * Handed to AiAdapter in initView; refreshAiListData clears and refills this same object
     * rather than assigning a new one, then notifies the adapter.
     */
    private List<PlateBean.PlateData> mListAis;
    private AiAdapter mAiAdapter;
    private static final String ARG_TEXT = "param1";
    private String mTextString;
    /**
     * Inflated on the first onCreateView and kept, so later view creations for this instance
     * return the same view tree.
     */
    View rootView;


    // 静态方法用于创建Fragment实例（参数未使用）
    public static AiFragment newInstance(String text) {
        AiFragment fragment = new AiFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MgrLog.d(TAG, "Fragment-Life-onCreate");

        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MgrLog.d(TAG, "Fragment-Life-onDestroy");

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        MgrLog.d(TAG, "Fragment-Life-onStart");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_ai, container, false);
            MgrLog.d(TAG, "Fragment-Life-onCreateView");
        }


        // initView must run first because it creates mListAis, mIvBanner and the adapter that
        // refreshAiListData writes to; the refresh shows cached entries at once, before the
        // request below returns.
        initView();
        refreshAiListData();
        requestGetPlateDataBy();

        return rootView;
    }


    /**
     * As a sticky String subscriber it receives the last sticky String on registration and every
     * String posted later, including this fragment's own "JUMP_TO_CHAT_AI_ACTIVITY"; both
     * recognised keys only log.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        MgrLog.d(TAG, "---onMessageEvent-- AI event:"+event);

        if (event.equals("PlateDataBy3")) {
            // 刷新版块列表的UI 图片 title 等等
            MgrLog.d(TAG, "---onMessageEvent-- AI 刷新版块列表");
        }else if (event.equals("PlateDataBy3ConversationData")){
            // 会话列表更新啦
            MgrLog.d(TAG, "---onMessageEvent-- AI 刷新会话");
        }
    }

    private void initView() {
            mListAis = new ArrayList<>();

        mIvBanner = rootView.findViewById(R.id.iv_fa_banner);
        mIvBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MgrLog.d(TAG, "点击Banner");
            }
        });

        mRcv = rootView.findViewById(R.id.rcv_fa);
        mRcv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAiAdapter = new AiAdapter(getContext(), mListAis);
        mRcv.setAdapter(mAiAdapter);
        mAiAdapter.setOnItemClickListener(new AiAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // A disabled account gets the disable dialog whatever its balance; only otherwise
                // is hasChatCount checked for the entry's aiparamId, and a false result shows the
                // recharge dialog instead of opening the chat.
                if (DataUtil.userIsDisable()) {
                    DlgAccountDisableTip dlg = new DlgAccountDisableTip(getContext());
                    dlg.show();
                } else {
                    if (DataUtil.hasChatCount(mListAis.get(position).getAiparamId())) {
                        // 点击具体的条目
                        jumpToChatAiActivity(mListAis.get(position));
                    } else {
                        // 对话余额不足的提示
                        DlgRechargeTip dlg = new DlgRechargeTip(getContext(), false);
                        dlg.show();
                    }
                }
            }
        });
    }

    private void jumpToChatAiActivity(PlateBean.PlateData data) {

        // Posted as a plain, non-sticky String, so only subscribers registered at this moment
        // receive it.
        EventBus.getDefault().post("JUMP_TO_CHAT_AI_ACTIVITY");

        String promptWord = data.getName();
        String defaultContent = data.getDefaultContent();
        String plateId = data.getId();
        String gptId = data.getAiparamId();
        String headUrl = data.getImg();

        Intent intent = new Intent(getContext(), ChatAiActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", promptWord);
        bundle.putString("head_url", headUrl);
        bundle.putString("defaultContent", defaultContent);
        // The AI plate sends MSG_TYPE_DEFAULT under this key, while CreateFragment sends
        // MSG_TYPE_NOT_DEFAULT under the same key.
        bundle.putInt("isDefaultMsg", ApiConfig.MSG_TYPE_DEFAULT);
        bundle.putString("plateId", plateId);
        bundle.putString("gptId", gptId);
        bundle.putInt("plateType", ApiConfig.PLATE_AI); // 2  灵感创作版块   3  ai版块
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    // AI版块
    private void requestGetPlateDataBy() {


        // On success the data argument is ignored and the list is re-read from MgrData; onFail
        // does nothing, so the current list and banner stay as they are.
        MgrRequest.getInstance().requestGetPlateDataBy(ApiConfig.PLATE_AI, false, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {

                // 刷新AI版块的UI
                refreshAiListData();
            }

            @Override
            public void onFail(Object error) {

            }
        });
    }

    private void refreshAiListData() {

        List<PlateBean.PlateData> list = MgrData.getInstance().getmPlateDatasAi();
        // A null or empty cache leaves banner and list untouched, so earlier entries stay visible;
        // otherwise the banner uses the first entry's AIAssistantImg with R.mipmap.create_banner
        // as the last argument.
        if (list!=null && list.size()>0){
            // 顶部Banner
            ImageUtil.loadImage(getContext(), mIvBanner, DataUtil.getImgUrl(list.get(0).getAIAssistantImg()),R.mipmap.create_banner);

            mListAis.clear();
            mListAis.addAll(list);

            // mAiAdapter is set in initView, which onCreateView runs before every refresh.
            if (mAiAdapter != null) {
                mAiAdapter.notifyDataSetChanged();
            }
        }
    }


}

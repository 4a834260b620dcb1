/*
 * Shows the creation plate as a banner and a two-column grid of entries, and opens a generation
 * screen for a tapped entry. onCreateView builds the grid and fills it from the creation-plate
 * list cached in MgrData. It then requests that plate again through MgrRequest and refills from
 * the cache on success. A tap shows the disable dialog for a disabled account and otherwise starts
 * ChatGenerateActivity with the entry's fields; unlike AiFragment, no chat-count check comes
 * first. EventBus registration lasts from onCreate to onDestroy.
 */
package com.pritenor.brgpt.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.bean.PlateBean;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.mgr.MgrRequest;
import com.pritenor.brgpt.net.ApiConfig;
import com.pritenor.brgpt.net.RequestCallback;
import com.pritenor.brgpt.ui.ChatGenerateActivity;
import com.pritenor.brgpt.ui.adapter.CreateAdapter;
import com.pritenor.brgpt.ui.dlg.DlgAccountDisableTip;
import com.pritenor.brgpt.ui.widget.RoundImageView;
import com.pritenor.brgpt.utils.DataUtil;
import com.pritenor.brgpt.utils.ImageUtil;
import com.pritenor.brgpt.utils.MgrLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateFragment extends Fragment {
    private static final String TAG = "CreateFragment";
    private RoundImageView mIvBanner;
    private RecyclerView mRcv;
    private List<PlateBean.PlateData> mListCeate;
    private CreateAdapter mCeateAdapter;
    /**
     * Captured once in onCreate and used only for the banner image load; the other calls read
     * getContext() when they run.
     */
    private Context mContext;
    private String mTextString;

    View rootView;

    // 静态方法用于创建Fragment实例（参数未使用）
    public static CreateFragment newInstance(String text) {
        CreateFragment fragment = new CreateFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();

        MgrLog.d(TAG, "Fragment-Life-onCreate");
        // The guard avoids a second registration, which EventBus rejects with an exception.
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
            rootView = inflater.inflate(R.layout.fragment_create, container, false);
            MgrLog.d(TAG, "Fragment-Life-onCreateView");
        }

        // initView rebuilds the list and adapter on each call; the item decoration is added to the
        // reused RecyclerView only once.
        initView();
        // Cached entries appear before the request below returns; initView must come first because
        // this refresh writes into mListCeate, mIvBanner and mCeateAdapter.
        refreshCreateListData();

        requestGetPlateDataBy();

        return rootView;
    }

    /**
     * On registration it receives the last sticky String, then every String posted later, on the
     * main thread; the two plate-2 keys only log.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        MgrLog.d(TAG, "---onMessageEvent-- 创意 event:" + event);

        if (event.equals("PlateDataBy2")) {
            // 刷新版块列表的UI 图片 title 等等
            MgrLog.d(TAG, "---onMessageEvent-- 创意 刷新版块列表");
        } else if (event.equals("PlateDataBy2ConversationData")) {
            // 会话列表更新啦
            MgrLog.d(TAG, "---onMessageEvent-- 创意 刷新会话");
        }
    }

    private void initView() {
        mListCeate = new ArrayList<>();

        mIvBanner = rootView.findViewById(R.id.iv_fc_banner);
        mIvBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MgrLog.d(TAG, "点击Banner");
            }
        });

        mRcv = rootView.findViewById(R.id.rcv_fc);
        // 设置列数为2列
        mRcv.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        mCeateAdapter = new CreateAdapter(getContext(), mListCeate);
        mRcv.setAdapter(mCeateAdapter);
        mCeateAdapter.setOnItemClickListener(new CreateAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                PlateBean.PlateData data = mListCeate.get(position);

                if (DataUtil.userIsDisable()) {
                    DlgAccountDisableTip dlg = new DlgAccountDisableTip(getContext());
                    dlg.show();
                } else {
                    // position indexes mListCeate directly; after a refresh the adapter is
                    // notified of the same entries, so the tapped row and the looked-up entry
                    // match.
                    JumpToChatGennerateActivity(data, position);

                }
            }
        });

        // RecyclerView adds up the offsets of all its decorations, so adding this one on each
        // onCreateView would widen the gaps by 20 every time; the count check keeps a single one.
        if (mRcv.getItemDecorationCount() == 0) mRcv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Example: positions 1, 3 and 5 fall in the right column and get a 20-pixel left
                // gap, while 0, 2 and 4 get none; each item gets 20 pixels on top. A view with no
                // adapter position yields -1, and -1 % 2 is -1, so it is treated as right column.
                // The offsets are raw pixels.
                int position = parent.getChildAdapterPosition(view);
                // 列数为2，position%2不为0时为右列
                if (position % 2 != 0) {
                    outRect.left = 20;
                }
                outRect.top = 20;
            }
        });
    }

    private void JumpToChatGennerateActivity(PlateBean.PlateData data, int position) {
        String promptWord = data.getName();
        String defaultContent = data.getDefaultContent();
        String plateId = data.getId();
        String gptId = data.getAiparamId();
        // limit, cueWord, WithInImg and position go only to ChatGenerateActivity; the AI plate's
        // Intent carries head_url instead.
        int limit = data.getLimitation();
        String cueWord = data.getCueWord();

        Intent intent = new Intent(getContext(), ChatGenerateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", promptWord);
        bundle.putString("defaultContent", defaultContent);
        bundle.putString("WithInImg", data.getWithInImg());
        bundle.putInt("isDefaultMsg", ApiConfig.MSG_TYPE_NOT_DEFAULT);
        bundle.putString("plateId", plateId);
        bundle.putString("gptId", gptId);
        bundle.putInt("limit", limit);
        bundle.putString("cueWord", cueWord);
        // The entry's index in mListCeate at tap time, sent alongside the entry's own fields.
        bundle.putInt("position", position);
        bundle.putInt("plateType", ApiConfig.PLATE_CREATE); // 2  灵感创作版块    3  ai版块
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }


    private void refreshCreateListData() {


        List<PlateBean.PlateData> list = MgrData.getInstance().getmPlateDatasCreate();
        if (list != null && list.size() > 0) {
            // 顶部Banner
            ImageUtil.loadImage(mContext, mIvBanner, DataUtil.getImgUrl(list.get(0).getCreativeMasterImg()), R.mipmap.create_banner);
            // Refilled in place because the adapter was given this same list object in initView.
            mListCeate.clear();
            mListCeate.addAll(list);

            if (mCeateAdapter != null) {
                mCeateAdapter.notifyDataSetChanged();
            }
        }
    }


    // 创作版块
    private void requestGetPlateDataBy() {


        // On success the data argument is ignored and the grid is rebuilt from MgrData's
        // creation-plate cache; onFail does nothing, so the cached entries stay on screen.
        MgrRequest.getInstance().requestGetPlateDataBy(ApiConfig.PLATE_CREATE, false, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {

                // 刷新创想版块的UI
                refreshCreateListData();

            }

            @Override
            public void onFail(Object error) {

            }
        });
    }

}

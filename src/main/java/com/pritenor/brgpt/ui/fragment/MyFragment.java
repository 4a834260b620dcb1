/*
 * Shows the signed-in user's profile screen: user id, nickname, avatar, level, per-model quota
 * lines and membership expiry with a progress bar, above a fixed menu list. All displayed values
 * are read from the MgrData cache by refreshData. That method runs on start, on a sticky
 * "REFRESH_MEMBER_INFO" string event, and after either of the two network requests fired from
 * onCreateView succeeds. The fragment stays on the default EventBus from onCreate to onDestroy, so
 * events can arrive before or after the view exists; refreshData returns early in those cases.
 * Menu taps are routed by row position to other activities or a messaging deep link.
 */
package com.pritenor.brgpt.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.bean.LoginBean;
import com.pritenor.brgpt.bean.MemberInfoBean;
import com.pritenor.brgpt.bean.MyListBean;
import com.pritenor.brgpt.common.Constant;
import com.pritenor.brgpt.common.TenjinConst;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.mgr.MgrRequest;
import com.pritenor.brgpt.mgr.MgrTenjin;
import com.pritenor.brgpt.net.RequestCallback;
import com.pritenor.brgpt.ui.OrderListHistoryActivity;
import com.pritenor.brgpt.ui.QuitActivity;
import com.pritenor.brgpt.ui.VipActivity;
import com.pritenor.brgpt.ui.WebViewActivity;
import com.pritenor.brgpt.ui.adapter.MyAdapter;
import com.pritenor.brgpt.ui.dlg.DlgAccountDisableTip;
import com.pritenor.brgpt.ui.widget.RoundImageView;
import com.pritenor.brgpt.utils.DataUtil;
import com.pritenor.brgpt.utils.MgrLog;
import com.pritenor.brgpt.utils.MgrToast;
import com.pritenor.brgpt.utils.PhoneUtil;
import com.pritenor.brgpt.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends Fragment {

    private static final String TAG = "MyFragment";
    private static final String ARG_TEXT = "param1";

    private RecyclerView mRcv;
    private List<MyListBean> mList;
    /**
     * iconIds and infoIds are parallel arrays. initView indexes infoIds with the length of
     * iconIds, so both must hold the same number of entries. clickItem relies on the same order,
     * so reordering rows means changing its cases too.
     */
    private int[] iconIds = {R.mipmap.my_1, R.mipmap.my_file2, R.mipmap.my_file, R.mipmap.my_warn, R.mipmap.my_i, R.mipmap.my_exit, R.mipmap.my_version};
    private int[] infoIds = {R.string.f_my_list_suporte, R.string.f_my_list_privacidade, R.string.f_my_list_termos, R.string.f_my_list_sobre, R.string.f_my_list_pedidos, R.string.f_my_list_account, R.string.f_my_list_version};
    private MyAdapter mAdapter;
    /**
     * Kept across onCreateView calls so the layout is inflated only once for the fragment's
     * lifetime.
     */
    View rootView;

    private RoundImageView mRivHead;
    private ImageView mIvType;
    private TextView mTvUserName;
    private TextView mTvType;
    private TextView mTvUserId;

    private TextView mTvGpt35Time;
    private TextView mTvGpt4Time;
    private TextView mTvExprationTime;
    private ProgressBar mPbExprationTime;

    private RelativeLayout mRlVipRecharge;



    public static MyFragment newInstance(String param1) {
        MyFragment fragment = new MyFragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MgrLog.d(TAG, "Fragment-Life-onCreate");
        // EventBus throws if an object registers twice, so registration is guarded.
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
        // Each time the fragment becomes visible it redraws from cached data without waiting for
        // the network.
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the inflation is cached. initView and both requests still run on every onCreateView
        // call, so views are re-looked-up, the menu list is rebuilt and the data is requested
        // again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my, container, false);
            MgrLog.d(TAG, "Fragment-Life-onCreateView");
        }
        initView();
        requestGetMemberInfo();
        requestGetMemberLevelList();

        return rootView;
    }

    /**
     * Because the subscription is sticky, the last posted String is delivered as soon as onCreate
     * registers. At that point rootView is still null, so refreshData returns without drawing, and
     * onStart draws later. Every String event reaches this method, but only an exact match
     * triggers a refresh. The main thread mode lets it touch views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        MgrLog.d(TAG, "---onMessageEvent-- 我的 event:" + event);
        if (event.equals("REFRESH_MEMBER_INFO")) {
            MgrLog.d(TAG, "---onMessageEvent-- 我的 刷新用户信息");
            // 用缓存数据刷新界面
            refreshData();
        }
    }

    private void initView() {
        MgrLog.e(TAG, "initView");
        mRivHead = rootView.findViewById(R.id.iv_fm_vip_head);
        mIvType = rootView.findViewById(R.id.iv_fm_type);
        mTvUserName = rootView.findViewById(R.id.tv_fm_user_name);
        mTvType = rootView.findViewById(R.id.tv_fm_vip_vip);
        mTvUserId = rootView.findViewById(R.id.tv_fm_vip_vip_id);
        mTvGpt35Time = rootView.findViewById(R.id.tv_fm_vip_gpt_3_5);
        // Both quota lines start hidden; refreshData shows only those whose module appears in the
        // member's parameter set.
        mTvGpt35Time.setVisibility(View.GONE);
        mTvGpt4Time = rootView.findViewById(R.id.tv_fm_vip_gpt_4);
        mTvGpt4Time.setVisibility(View.GONE);

        mTvExprationTime = rootView.findViewById(R.id.tv_fm_vip_expiration_time);
        mPbExprationTime = rootView.findViewById(R.id.pb_fm_vip_expiration_time);

        mRlVipRecharge = rootView.findViewById(R.id.rl_fm_vip_recharge);
        mRlVipRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A disabled account gets a tip dialog and never reaches the VIP page. Otherwise a
                // tracking event is sent first, then the VIP activity opens.
                if(DataUtil.userIsDisable()) {
                    new DlgAccountDisableTip(MyFragment.this.getContext()).show();
                } else {
                    MgrTenjin.getInstance().eventWithName(TenjinConst.OPEN_RECHARGE_BY_MY_FRAGMENT);
                    getContext().startActivity(new Intent(getContext(), VipActivity.class));
                }

            }
        });

        //初始化数据源
        mList = new ArrayList<>();
        // With seven entries, i runs from 0 to 6. For i == 6 the plain label is replaced by the
        // version format string filled with Util.getVersionName().
        for (int i = 0; i < iconIds.length; i++) {
            String tempStr = getResources().getString(infoIds[i]);
            if(i == iconIds.length -1 ) {
                // 最后一项显示版本号
                tempStr = String.format(getResources().getString(R.string.f_my_list_version),""+ Util.getVersionName());
            }
            MyListBean bean = new MyListBean(iconIds[i], tempStr);
            mList.add(bean);
        }
        //2.为RecycleView加载布局管理器
        mRcv = rootView.findViewById(R.id.rcv_fa);
        mRcv.setLayoutManager(new LinearLayoutManager(getContext()));
        //3.加载Adapter
        mAdapter = new MyAdapter(getContext(), mList);
        mRcv.setAdapter(mAdapter);

        //监听RecycleView的单项点击
        mAdapter.setOnItemClickListener(new MyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clickItem(position);
            }
        });
    }

    /**
     * item点击事件
     */
    private void clickItem(int position) {
        // Positions follow the array order: 0 support, 1 privacy, 2 terms, 3 about, 4 order
        // history, 5 account. Position 6, the version row, has no case, so tapping it does
        // nothing.
        switch (position) {
            case 0:
                OnLineServer();
                break;
            case 1:
                jumpWebViewActivity(getString(R.string.text_login_protocal),"https://legal.example//pages/privacy.html");
                break;
            case 2:
                jumpWebViewActivity(getString(R.string.text_login_service),"https://legal.example//pages/service.html");
                break;
            case 3:
                jumpWebViewActivity(getString(R.string.f_my_list_sobre),"https://legal.example/pages/about_us.html");
                break;
            case 4:

                startActivity(new Intent(getContext(), OrderListHistoryActivity.class));
                break;
            case 5:
                Intent intent = new Intent(getContext(), QuitActivity.class);
                startActivity(intent);
                break;
        }
    }


    private void requestGetMemberInfo() {
        // The result object is not read. refreshData re-reads whatever MgrData holds. On failure
        // nothing happens and the screen keeps its cached values.
        MgrRequest.getInstance().requestGetMemberInfo(false, new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                refreshData();
            }

            @Override
            public void onFail(Object result) {
            }
        });
    }

    private void requestGetMemberLevelList() {
        // The cached app language is passed so the level list is requested for that language.
        String language = MgrData.getInstance().getLanguage();
        MgrRequest.getInstance().requestGetMemberLevelList(language, false, new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                refreshData();
            }

            @Override
            public void onFail(Object result) {
            }
        });
    }

    /**
     * Reads the cached login data and member info and writes them into the views. Fields of a
     * missing bean are left as they were.
     */
    private void refreshData() {
        // Nothing to show before the view exists or once the fragment has left its activity;
        // onStart refreshes again.
        if (rootView == null || !isAdded()) return;
        // Either may be null. They are checked separately, so the user id can show even when
        // member info has not loaded yet.
        MemberInfoBean.MemberInfoData memberInfo = MgrData.getInstance().getmMemberInfo();
        LoginBean.LoginData loginData = MgrData.getInstance().getLoginData();

        if (loginData != null) {
            String userInfo = String.format(getResources().getString(R.string.f_my_gpt_user_id), "" + loginData.getUserId());
            mTvUserId.setText(userInfo);
        }
        if (memberInfo != null) {
            mTvUserName.setText(memberInfo.getUserNick());

            // 头像
            int defHeadResId = R.mipmap.head_0;
            int headResId = defHeadResId;
            Map<String, Integer> headMap = MgrData.getInstance().getMapHead();
            String picture = memberInfo.getPicture();
            // The picture string is a key into the cached head map. Example: an empty picture, a
            // null map or an unknown key all fall back to head_0.
            if (!TextUtils.isEmpty(picture) && headMap != null && headMap.containsKey(picture)) {
                headResId = headMap.get(picture);
            }
            mRivHead.setImageResource(headResId);

            mTvType.setText(memberInfo.getLevelName());

            // Only entries whose module equals GPT_3_5 or GPT_4_0 update a view; other modules and
            // null entries are skipped. If a module appears more than once, the last entry's text
            // wins.
            List<MemberInfoBean.ParamData> paramSet = memberInfo.getAiParamSet();
            if (paramSet != null && paramSet.size() > 0) {
                for (int i = 0; i < paramSet.size(); i++) {
                    MemberInfoBean.ParamData paramData = paramSet.get(i);
                    if (paramData != null && !TextUtils.isEmpty(paramData.getModule())) {

                        if (paramData.getModule().equals(Constant.GPT_3_5)) {
                            String tempStr = String.format(getResources().getString(R.string.f_my_gpt_3_5_time), "" + paramData.getGiveTimes());
                            // A give-times value equal to GPT_UN_LIMITED shows the unlimited text
                            // instead of a number; this check exists only for the 3.5 line.
                            if(paramData.getGiveTimes() == Constant.GPT_UN_LIMITED) {
                                tempStr = getResources().getString(R.string.f_my_gpt_3_5_unlimited);
                            }
                            mTvGpt35Time.setText(tempStr);
                            mTvGpt35Time.setVisibility(View.VISIBLE);

                        } else if (paramData.getModule().equals(Constant.GPT_4_0)) {

                            String tempStr = String.format(getResources().getString(R.string.f_my_gpt_4_time), "" + paramData.getGiveTimes());
                            mTvGpt4Time.setText(tempStr);
                            mTvGpt4Time.setVisibility(View.VISIBLE);

                        }
                    }
                }

            }
            // 到期时间
            // 到期提醒
            String expirationStr = "";
            // Level type 0 is treated as a non-member: a reminder text in highlight color, an
            // empty progress bar and the "off" icon. Any other value takes the member branch.
            if (memberInfo.getLevelType() == 0) {
                expirationStr = getResources().getString(R.string.f_my_non_member_reminder);
                mTvExprationTime.setText(expirationStr);
                mTvExprationTime.setTextColor(getResources().getColor(R.color.color_f7d565));
                int expiraionPercent = 0;
                // 进度条
                mPbExprationTime.setProgress(expiraionPercent);
                // 图标
                mIvType.setImageResource(R.mipmap.my_gold_off);
            } else {
                String expireTime = memberInfo.getExpireTime();
                // The displayed expiry comes from Util.DateFormat, and the bar is filled with
                // whatever DataUtil.GetExpration returns for the start and expire times.
                String expireTimeStr = Util.DateFormat(expireTime, " ");
                mTvExprationTime.setText(expireTimeStr);
                mTvExprationTime.setTextColor(getResources().getColor(R.color.white_88));

                String startTime = memberInfo.getStartTime();
                String endTime = expireTime;
                int expiraionPercent = DataUtil.GetExpration(startTime, endTime);
                mPbExprationTime.setProgress(expiraionPercent);

                // 图标
                mIvType.setImageResource(R.mipmap.my_gold);



            }
        }
    }

    private void OnLineServer() {
        try {
            // The deep link is attempted only when that package is installed; otherwise a toast is
            // shown. Any exception, such as no activity handling the URI, is caught and printed,
            // so the tap cannot crash the screen.
            if(PhoneUtil.hasInstalledPackage(getContext(), "com.facebook.katana")) {
                String uriFB = "fb-messenger://user/100000000000001";
                Uri fbmessengerURI = Uri.parse(uriFB);
                Intent intentFB = new Intent(Intent.ACTION_VIEW, fbmessengerURI);
                startActivity(intentFB);
            } else {
                MgrToast.show(getContext().getString(R.string.install_whatsapp_tip));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Title and address travel as extras under the keys "title" and "web_url".
     */
    private void jumpWebViewActivity(String title, String url) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("web_url", url);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}

/*
 * Hosts the four main pages (home, create, AI, my) in a ViewPager2 with a bottom tab bar, and
 * starts the app's background requests. Tab clicks and page changes share changeTab: clicks move
 * the pager, and the pager's onPageSelected callback then updates the highlighted icon, label,
 * title and back image. fillData fires plate, conversation, member, activity and message requests
 * plus order and install-source checks, and onResume passes the logged-in user id to MgrTenjin.
 * The request helpers wrap MgrRequest calls, and most of them leave their callbacks empty.
 */
package com.pritenor.brgpt.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.application.MyApplication;
import com.pritenor.brgpt.base.BaseActivity;
import com.pritenor.brgpt.bean.LoginBean;
import com.pritenor.brgpt.bean.MemberIsExpireBean;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.mgr.MgrGoogleInstall;
import com.pritenor.brgpt.mgr.MgrRequest;
import com.pritenor.brgpt.mgr.MgrTenjin;
import com.pritenor.brgpt.net.ApiConfig;
import com.pritenor.brgpt.net.RequestCallback;
import com.pritenor.brgpt.ui.adapter.MyFragmentPagerAdapter;
import com.pritenor.brgpt.ui.dlg.DlgRechargeTip;
import com.pritenor.brgpt.ui.fragment.AiFragment;
import com.pritenor.brgpt.ui.fragment.CreateFragment;
import com.pritenor.brgpt.ui.fragment.HomeFragment;
import com.pritenor.brgpt.ui.fragment.MyFragment;
import com.pritenor.brgpt.utils.MgrLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {
    ViewPager2 viewPager;

    private LinearLayout llHome;
    private LinearLayout llCreate;
    private LinearLayout llAi;
    private LinearLayout llMy;

    private ImageView ivHome;
    private ImageView ivCreate;
    private ImageView ivAi;
    private ImageView ivMy;

    private TextView tvHome;
    private TextView tvCreate;
    private TextView tvAi;
    private TextView tvMy;

    /**
     * Track the icon and label that are currently highlighted, so changeTab can clear just that
     * pair before selecting another; initTabView must set them before the first page callback
     * arrives.
     */
    private ImageView ivCurrent;
    private TextView tvCurrent;

    @Override
    protected void viewClick(View v) {
        // Tab clicks arrive here as view ids, not page positions; changeTab tells the two apart by
        // value.
        changeTab(v.getId());
    }

    @Override
    protected void fillData() {
        // Startup requests for the home conversation data and for the create and AI plate data;
        // their callbacks are empty, so this activity does not react to the results.
        requestGetConversationDataBy(ApiConfig.PLATE_HOME,ApiConfig.HOME_PLATE_ID);
        requestGetPlateDataBy(ApiConfig.PLATE_CREATE);
        requestGetPlateDataBy(ApiConfig.PLATE_AI);
        // Member info, activity data and the message list follow; of these, only the message list
        // reacts here, refreshing the notice image on success.
        MyApplication.getInstance().requestMemberInfo(false);


        requestGetAcyivityData();
        requestGetMessageList();


        MgrLog.d(TAG,"MainActivity-initOrderCheck");
        MyApplication.getInstance().initOrderCheck(); // 检查订单
        MgrGoogleInstall.getInstance().initGoogleInstall(this); // 检测google安装来源

    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initPager();
        initTabView();

    }


    @Override
    protected void onResume() {
        super.onResume();
        LoginBean.LoginData loginData = MgrData.getInstance().getLoginData();
        // Runs on each resume, so the user id is passed on again whenever the screen returns, as
        // long as login data with a non-empty user id exists.
        if(loginData != null && !TextUtils.isEmpty(loginData.getUserId())){
            MgrTenjin.getInstance().setCustomerUserId(loginData.getUserId()); // 发布到当前用户的tenjin
        }
    }
    @Override
    protected int layoutInit() {
        return R.layout.activity_main;
    }

    private void initTabView() {
        llHome = findViewById(R.id.id_tab_home);
        llHome.setOnClickListener(this);
        llCreate = findViewById(R.id.id_tab_create);
        llCreate.setOnClickListener(this);
        llAi = findViewById(R.id.id_tab_ai);
        llAi.setOnClickListener(this);
        llMy = findViewById(R.id.id_tab_my);
        llMy.setOnClickListener(this);

        ivHome = findViewById(R.id.tab_iv_home);
        ivCreate = findViewById(R.id.tab_iv_create);
        ivAi = findViewById(R.id.tab_iv_ai);
        ivMy = findViewById(R.id.tab_iv_my);

        tvHome = findViewById(R.id.text_home);
        tvCreate = findViewById(R.id.text_create);
        tvAi = findViewById(R.id.text_ai);
        tvMy = findViewById(R.id.text_my);

        // Home starts highlighted, matching page 0, which ViewPager2 shows first.
        ivHome.setSelected(true);
        tvHome.setSelected(true);

        ivCurrent = ivHome;
        tvCurrent = tvHome;
    }

    private void initPager() {
        viewPager = findViewById(R.id.id_viewpager);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The order fixes the page positions as 0 home, 1 create, 2 AI and 3 my; the position
        // cases and the tab-id cases in changeTab rely on these indices.
        fragments.add(HomeFragment.newInstance(""));
        fragments.add(CreateFragment.newInstance(""));
        fragments.add(AiFragment.newInstance(""));
        fragments.add(MyFragment.newInstance(""));
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(
                getSupportFragmentManager(), getLifecycle(), fragments);

        viewPager.setAdapter(myFragmentPagerAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Page changes from swipes and from setCurrentItem both come through here, so the
                // tab bar follows whatever page is shown.
                changeTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    // Page positions (0-3) update the tab state; tab view ids switch the page, which reports back via onPageSelected
    private void changeTab(int position) {
        // Only page positions clear the old highlight; a tab id just moves the pager, and the
        // resulting onPageSelected call comes back here with a position that does the clearing.
        if (position >= 0 && position <= 3) {
            ivCurrent.setSelected(false);
            tvCurrent.setSelected(false);
        }
        switch (position) {
            case 0:
                ivHome.setSelected(true);
                tvHome.setSelected(true);
                ivCurrent = ivHome;
                tvCurrent = tvHome;
                // Each page case sets its own title from resources, so the title changes together
                // with the highlighted tab.
                setTitle(getResources().getString(R.string.menu_home));
                // Home is the only page that passes false for the back image; the other three
                // pages pass true.
                setBackImg(false);
                break;
            case 1:
                ivCreate.setSelected(true);
                tvCreate.setSelected(true);
                ivCurrent = ivCreate;
                tvCurrent = tvCreate;
                setTitle(getResources().getString(R.string.menu_create));
                setBackImg(true);
                break;
            case 2:
                ivAi.setSelected(true);
                tvAi.setSelected(true);
                ivCurrent = ivAi;
                tvCurrent = tvAi;
                setTitle(getResources().getString(R.string.menu_ai));
                setBackImg(true);
                break;
            case 3:
                ivMy.setSelected(true);
                tvMy.setSelected(true);
                ivCurrent = ivMy;
                tvCurrent = tvMy;
                setTitle(getResources().getString(R.string.menu_my));
                setBackImg(true);
                break;
            // Worked path: tapping the AI tab calls viewClick with R.id.id_tab_ai, this case calls
            // setCurrentItem(2), and onPageSelected then calls changeTab(2), which highlights the
            // AI icon and label and sets its title.
            case R.id.id_tab_ai:
                viewPager.setCurrentItem(2);
                break;
            case R.id.id_tab_create:
                viewPager.setCurrentItem(1);
                break;
            case R.id.id_tab_home:
                viewPager.setCurrentItem(0);
                break;
            case R.id.id_tab_my:
                viewPager.setCurrentItem(3);
                break;
        }
    }

    /**
     * 获取用户等级列表
     */
    private void requestMemberLevelList() {

        MgrRequest.getInstance().requestMemberLevelList(false, new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {

            }

            @Override
            public void onFail(Object obj) {

            }
        });
    }

    /**
     * 获取板块基础数据
     */
    private void requestGetPlateDataBy(int plateType) {

        // Called once per plate type from fillData, for the create and AI plates.
        MgrRequest.getInstance().requestGetPlateDataBy(plateType,false, new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
            }

            @Override
            public void onFail(Object obj) {

            }
        });
    }

    private void requestGetConversationDataBy(int conversationType,String plateId) {

        // Passes the plate id along with the conversation type; from fillData these are the home
        // plate type and the home plate id.
        MgrRequest.getInstance().requestGetConversationDataBy(conversationType,plateId,false, new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
            }

            @Override
            public void onFail(Object obj) {

            }
        });
    }



    private void requestSaveForm() {

        Map<String, Object> carInfo = new HashMap<>();
        carInfo.put("token", MgrData.getInstance().getToken());
        carInfo.put("retTitle", "测试反馈标题");
        carInfo.put("retContent", "测试反馈内容");
        carInfo.put("email", "tester@mail.example");

        MgrRequest.getInstance().requestSaveForm(carInfo,false, new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {

            }

            @Override
            public void onFail(Object obj) {

            }
        });
    }

    /**
     * 获取页面内容
     */
    private void requestGetPageContentList() {
        ArrayList<Integer> pageKey = new ArrayList<>();
        pageKey.add(1);
        pageKey.add(2);
        pageKey.add(3);


        MgrRequest.getInstance().requestGetPageContentList(pageKey,false, new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {



            }

            @Override
            public void onFail(Object obj) {

            }
        });
    }

    // 获取是否快过期
    private void requestGetMemberIsExpire() {

        MgrRequest.getInstance().requestGetMemberIsExpire(false, new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {

                // A null result is ignored; otherwise it is cast to MemberIsExpireBean, and a
                // failed cast is caught and printed, so no dialog appears.
                if (obj != null) {
                    try{
                        MemberIsExpireBean bean = (MemberIsExpireBean) obj;
                        // A true flag opens the recharge tip dialog; false only logs the value.
                        if (bean.isData()) {
                            new DlgRechargeTip(mContext, true).show();
                        }
                        MgrLog.d(TAG, "会员是否快过期 : " + bean.isData());
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFail(Object obj) {
            }
        });
    }


    // 会员快过期的消息通知
    private void requestGetMessageList() {

        MgrRequest.getInstance().requestGetMessageList(false, new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                // Only a successful message list fetch refreshes the notice image; a failure
                // leaves it as it was.
                refreshNoticeImg();
            }

            @Override
            public void onFail(Object obj) {
            }
        });
    }

    private void requestGetAcyivityData() {
        // The activity data is requested only while MgrData holds none, so repeated fillData calls
        // skip the request while data is present.
        if (MgrData.getInstance().getmActivityData() == null) {
            MgrRequest.getInstance().requestGetAcyivityData(false, new RequestCallback() {
                @Override
                public void onSuccess(Object obj) {
                }

                @Override
                public void onFail(Object obj) {
                }
            });
        }

    }
}

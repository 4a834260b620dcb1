/*
 * Shows a three-page guide with a tip text and three indicator dots, moves to the next page every
 * 2000 ms in a loop, and leads on to the app through one button. init wires the pager, finds the
 * views, starts the auto-advance loop and asks for the member level list. fillData stores a map
 * from head image file names to drawables in MgrData and asks for the level list again. Swipes and
 * timer steps both reach changeTab through the pager callback, which sets the tip text and the
 * dot. The button opens MainActivity or LoginActivity depending on whether stored login data
 * carries an API token.
 */
package com.pritenor.brgpt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.base.BaseActivity;
import com.pritenor.brgpt.bean.LoginBean;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.mgr.MgrRequest;
import com.pritenor.brgpt.net.RequestCallback;
import com.pritenor.brgpt.ui.adapter.ViewPagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class GuideActivity extends BaseActivity {

    ImageView mIvPoint1;
    ImageView mIvPoint2;
    ImageView mIvPoint3;
    TextView mTvInfo;
    Button mBtn;
    ViewPager2 viewPager;

    /**
     * One tip string per guide page; its length of 3 sets both the index range changeTab accepts
     * and the point where the auto-advance in delaychangeTab wraps back to the first page.
     */
    private int[] guideTips = new int[]{R.string.tip_guide_1, R.string.tip_guide_2, R.string.tip_guide_3};

    /**
     * Drives the auto-advance loop; onDestroy sets it to null, and that null check is the only
     * thing that stops the loop from posting again.
     */
    private Handler handler = new Handler();

    @Override
    protected void viewClick(View v) {

    }

    @Override
    protected int layoutInit() {
        return R.layout.activity_guide;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initPager();
        initUI();
        delaychangeTab();
        // Both this and fillData ask for the member level list, this one tagged with the current
        // language; both callbacks are empty, so the guide screen does not react to either result.
        requestGetMemberLevelList();
    }

    @Override
    protected void fillData() {
        initUserHeadInfo();
        MgrRequest.getInstance().requestMemberLevelList(false, new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
            }

            @Override
            public void onFail(Object obj) {

            }
        });
    }

    private void initUserHeadInfo() {
        int[] heads = new int[]{R.mipmap.head_0,R.mipmap.head_1,R.mipmap.head_2,R.mipmap.head_3,R.mipmap.head_4,R.mipmap.head_5
        ,R.mipmap.head_6,R.mipmap.head_7,R.mipmap.head_8,R.mipmap.head_9,R.mipmap.head_10
        ,R.mipmap.head_11,R.mipmap.head_12}; // 这里要保证两个数组顺序一致
        String[] headsName = new String[] {"0.png","1.png","2.png","3.jpg","4.jpg","5.jpg","6.jpg","7.jpg","8.jpg","9.jpg","10.jpg"
        ,"11.jpg","12.jpg"};
        Map<String,Integer> mapHead = new HashMap<>();

        // The loop runs over heads.length, so headsName needs at least as many entries, for
        // example key "3.jpg" is paired with R.mipmap.head_3 at index 3.
        for(int i=0;i<heads.length;i++){
            mapHead.put(headsName[i],heads[i]);
        }

        MgrData.getInstance().setMapHead(mapHead); // 把数据存放到全局管理
    }

    private void initUI() {
        mIvPoint1 = findViewById(R.id.iv_lgv_point_1);
        mIvPoint2 = findViewById(R.id.iv_lgv_point_2);
        mIvPoint3 = findViewById(R.id.iv_lgv_point_3);
        mTvInfo = findViewById(R.id.tv_lgv_info);
        mBtn = findViewById(R.id.enter);
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginBean.LoginData loginData = MgrData.getInstance().getLoginData();
                // Login data that is present and has a non-empty API token opens MainActivity; no
                // data, or a null or empty token, opens LoginActivity instead.
                if(loginData != null && !TextUtils.isEmpty(loginData.getApiToken())) { // 已登录
                    mContext.startActivity(new Intent(mContext, MainActivity.class));
                }else{
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }

    private void initPager() {
        viewPager =  findViewById(R.id.vp_ag);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                changeTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Expects a position below guideTips.length because it indexes guideTips directly; all three
     * dots are cleared first, so for positions 0 to 2 exactly one dot ends up selected.
     */
    private void changeTab(int position) {
        mIvPoint1.setSelected(false);
        mIvPoint2.setSelected(false);
        mIvPoint3.setSelected(false);
        mTvInfo.setText(guideTips[position]);

        switch (position) {
            case 0:
                mIvPoint1.setSelected(true);
                break;
            case 1:
                mIvPoint2.setSelected(true);
                break;
            case 2:
                mIvPoint3.setSelected(true);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler = null;
    }

    /**
     * Each run advances the page by one and wraps, so from page 2 the next value 3 reaches
     * guideTips.length and resets to 0; the timer runs on its own, so a manual swipe does not
     * restart the 2000 ms wait.
     */
    public void delaychangeTab() {
        try {
            if (handler != null) {
                handler.postDelayed((new Runnable() {
                    @Override
                    public void run() {
                        // Scheduling the next run before moving the page keeps the cycle going;
                        // once onDestroy has cleared handler, this call posts nothing and the
                        // chain ends.
                        delaychangeTab();
                        if (viewPager != null) {
                            int current = viewPager.getCurrentItem();
                            current++;
                            if (current >= guideTips.length) {
                                current = 0;
                            }
                            viewPager.setCurrentItem(current);
                        }
                    }
                }), 2000);
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void requestGetMemberLevelList() {
        String countryType = MgrData.getInstance().getLanguage(); // 先获取当前语言

        MgrRequest.getInstance().requestGetMemberLevelList(countryType,false, new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {

            }

            @Override
            public void onFail(Object obj) {

            }
        });
    }
}

/*
 * Base for screens: onCreate sets the layout from layoutInit, wires a shared header (title, back,
 * notice and user icons) in init, then calls fillData, so subclasses supply the layout, the data
 * filling and, through viewClick, clicks on non-header views. Across the lifecycle each screen
 * stores itself in MgrData.mCurrentActivity, hands itself to MgrActivity in onResume, onPause and
 * onDestroy, and refreshes the notice icon and the Tenjin SDK on every resume. A
 * CompositeSubscription collects Rx subscriptions added through addSubscription, and a broadcast
 * receiver lets a closeAll broadcast finish the screen; onDestroy releases both. Helpers cover
 * fragment switching, toasts, header visibility and the privacy check.
 */
package com.pritenor.brgpt.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.mgr.MgrActivity;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.mgr.MgrDialog;
import com.pritenor.brgpt.mgr.MgrTenjin;
import com.pritenor.brgpt.ui.ModifyUserInfoActivity;
import com.pritenor.brgpt.ui.NoticeActivity;
import com.pritenor.brgpt.ui.dlg.DlgAccountDisableTip;
import com.pritenor.brgpt.ui.dlg.DlgPrivacy;
import com.pritenor.brgpt.utils.DataUtil;
import com.pritenor.brgpt.utils.MgrLog;
import com.pritenor.brgpt.utils.MgrToast;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Activity基类
 */
public abstract class BaseActivity extends RxActivity implements View.OnClickListener {

    /**
     * Static, so one value is shared by every activity; it names whichever screen last reached the
     * end of its onCreate.
     */
    protected static String TAG = BaseActivity.class.getSimpleName();

    // 退出时间
    private long exitTime = 0;
    // activity的实体
    protected Activity mContext = null;
    // 广播接收器
    private MyReceiver mMyReceiver = null;
    // 保存状态
    protected Bundle saveInstanceState;
    // 判断是否被重启
    private boolean isRestart = true;

    /**
     * Per instance despite the prefix; it is null until onCreate, so addSubscription may only be
     * called after onCreate.
     */
    private CompositeSubscription sCompositeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MgrLog.d("Activity-Life", TAG + "--- onCreate ---");

        // 创建消息订阅容器
        if (sCompositeSubscription == null || sCompositeSubscription.isUnsubscribed()) {
            // A fresh container is needed once unsubscribed, because an unsubscribed
            // CompositeSubscription unsubscribes anything added later at once.
            sCompositeSubscription = new CompositeSubscription();
        }

        // 隐藏软键盘
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // 当前activity
        MgrData.mCurrentActivity = this;
        // Set before init and fillData so subclass code in them can use it.
        mContext = this;
        // Stored before init receives it; the layout is set next, before init, because init finds
        // the header views by id and those lookups return null without content.
        saveInstanceState = savedInstanceState;
        // 初始化布局
        setContentView(layoutInit());
        // 初始化业务
        init(saveInstanceState);
        // 填充数据
        fillData();
        // Assigned only after init and fillData, so logs written with TAG during those calls, and
        // the onCreate log above, still carry the previous screen's name.
        TAG = getClass().getSimpleName();
        //★★★初始化广播接收器
        mMyReceiver = new BaseActivity.MyReceiver();
        //★★★★★★★注册广播★★★★★★
        IntentFilter intentFilter = new IntentFilter("net.cocos.game.BRODCAST");
        // Registered on every create and unregistered in onDestroy; a broadcast with closeAll
        // equal to 1 finishes every live activity built on this base. Only senders holding the
        // app's signature permission reach it.
        registerReceiver(mMyReceiver, intentFilter, getPackageName() + ".permission.CLOSE_ALL", null);

    }

    /**
     * Hides the status bar through the window fullscreen flag; only subclasses call it.
     */
    protected void setFullScreen() {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Returns the layout resource given to setContentView in onCreate, before init runs.
     */
    protected abstract int layoutInit();

    /**
     * Called once at the end of onCreate, after init has wired the header views.
     */
    protected abstract void fillData();

    /**
     * Receives clicks on any view using this activity as listener whose id is not the back, notice
     * or user header id.
     */
    protected abstract void viewClick(View v);

    /**
     * activity启动后
     */
    @Override
    protected void onStart() {
        super.onStart();
        MgrLog.d("Activity-Life", TAG + "--- onStart ---");

        // 当前activity
        MgrData.mCurrentActivity = this;
        // Set again on each start so MgrData.mCurrentActivity points at this screen again when
        // returning from another activity.
        mContext = this;
    }

    /**
     * activity 恢复
     */
    @Override
    protected void onResume() {
        super.onResume();
        MgrLog.d("Activity-Life", TAG + "--- onResume ---");
        // Paired with pushActivity in onPause, so MgrActivity is told of this screen on every
        // resume and pause.
        MgrActivity.getInstance().popActivity(this);
        // 返回键集合最开始的activity的退出处理
        if (this.getClass().getSimpleName().equals("LoginActivity")
                || this.getClass().getSimpleName().equals("MainActivity")) {
            // Only for screens whose simple class name is LoginActivity or MainActivity, the
            // activity MgrActivity reports as first goes to destoryActivity; the match is on the
            // name string, so renaming those classes changes this.
            MgrActivity.getInstance().destoryActivity(
                    MgrActivity.getInstance().firstActivity());
        }

        // Runs on every resume so the icon reflects unread notices that changed while the screen
        // was in the background.
        refreshNoticeImg();
        // initSDK is called on every resume of every screen; the App Open event is sent only from
        // GuideActivity.
        MgrTenjin.getInstance().initSDK(this);
        if (this.getClass().getSimpleName().equals("GuideActivity")) {
            MgrTenjin.getInstance().eventWithName("App Open");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MgrLog.d("Activity-Life", TAG + "--- onPause ---");
        MgrActivity.getInstance().pushActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        MgrLog.d("Activity-Life", TAG + "--- onStop ---");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MgrLog.d("Activity-Life", TAG + "--- onDestroy ---");

        // 解绑消息事件
        if (sCompositeSubscription != null) {
            MgrLog.d(TAG, "base activity unscbscribe");

            // Stops every subscription added through addSubscription so its callbacks no longer
            // reach this destroyed screen.
            sCompositeSubscription.unsubscribe();
        }
        // 解绑广播接收器
        if (mMyReceiver != null) {
            // Matches the registration in onCreate; nulling the field keeps a repeat call from
            // unregistering twice, which throws IllegalArgumentException.
            this.unregisterReceiver(mMyReceiver);
            mMyReceiver = null;
        }
        // 结束当前activity销毁
        MgrActivity.getInstance().destoryActivity(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 重新启动全新activity
     */
    public void clearAllAndJump(Class<?> zClass) {
        // isRestart starts true and is cleared after the first jump, so only the first call on
        // this instance starts zClass; later calls do nothing.
        if (isRestart) {
            // 清空所有activity
            MgrActivity.getInstance().popAllActivity();
            // 跳转到新的activity
            Intent intent = new Intent(this, zClass);
            // CLEAR_TOP removes activities above an existing zClass instance in the task; this
            // screen is then finished too.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
            isRestart = false;
            this.finish();
        }
    }

    /**
     * 判断是否为主activity
     */
    private boolean isMainActivity() {
        return this.getClass().getSimpleName().equals("MainActivity");
    }

    /**
     * 初始化布局
     */
    protected void init(Bundle savedInstanceState) {

        // 标题
        tvTitle = findViewById(R.id.tv_head_title);

        // 返回
        LinearLayout rl_back = findViewById(R.id.rl_head_back);
        IvBack = findViewById(R.id.iv_head_back);
        // Subclasses overriding init must call super.init to keep the header wired; the null
        // checks let layouts without a header, or without some of its views, pass through.
        if (rl_back != null) {
            rl_back.setOnClickListener(this);
        }

        // 通知
        IvNotice = findViewById(R.id.iv_head_notice);
        if (IvNotice != null) {
            IvNotice.setOnClickListener(this);
        }

        // 个人信息
        IvHeadUser = findViewById(R.id.iv_head_user);
        if (IvHeadUser != null) {
            IvHeadUser.setOnClickListener(this);
        }

        // 头部布局
        rlHeadRoot = findViewById(R.id.ll_head_root);
    }

    /**
     * 控件点击事件
     */
    @Override
    public void onClick(View v) {

        // Header ids are handled here; every other id falls through to viewClick.
        int id = v.getId();
        if (id == R.id.rl_head_back) {
            // 返回部分
            if (!this.getClass().getSimpleName().equals("MainActivity")) {
                // On MainActivity the header back does nothing; elsewhere the backClick hook runs
                // first, then onBackClick, which finishes the screen unless overridden.
                backClick();
                onBackClick(v);
            }
        } else if (id == R.id.iv_head_notice) {
            // 消息通知
            if (!this.getClass().getSimpleName().equals("NoticeActivity")) {
                // Not opened from NoticeActivity itself, which would stack a second copy.
                Intent intent = new Intent(mContext, NoticeActivity.class);
                startActivity(intent);
            }
        } else if (id == R.id.iv_head_user) {
            // 用户信息
            if (DataUtil.userIsDisable()) {
                // A disabled account gets the tip dialog instead of the profile screen.
                new DlgAccountDisableTip(mContext).show();
            } else {
                Intent goUserInfo = new Intent(mContext,
                        ModifyUserInfoActivity.class);
                startActivity(goUserInfo);
            }
        } else {
            viewClick(v);
        }

    }

    // 标题
    private TextView tvTitle;


    /**
     * 设置标题
     *
     * @param title 标题文字
     */
    protected void setTitle(String title) {
        // A String argument resolves to this overload rather than Activity.setTitle(CharSequence);
        // a null or empty title is ignored and the current text stays.
        MgrLog.d("----- setTitle:" + title);

        if (!TextUtils.isEmpty(title)) {
            if (tvTitle != null) {
                tvTitle.setText(title);
            } else {
                // Reached when the layout has no tv_head_title or when called before init has run.
                MgrLog.e("tvTitle is null!");
            }
        }
    }

    // 设置返回键样式
    private ImageView IvBack;

    protected void setBackImg(boolean backVisible) {
        if (IvBack != null) {
            // true shows the back arrow, false the menu icon; without an iv_head_back view nothing
            // changes.
            if (backVisible) {
                IvBack.setImageResource(R.mipmap.back);
            } else {
                IvBack.setImageResource(R.mipmap.icon_menu);
            }
        }
    }

    // 头部通知图标
    private ImageView IvNotice;

    protected void refreshNoticeImg() {
        if (IvNotice != null) {
            // notice_on while MgrData reports unread notices, notice otherwise.
            if (MgrData.getInstance().isHasUnReadNotice()) {
                IvNotice.setImageResource(R.mipmap.notice_on);
            } else {
                IvNotice.setImageResource(R.mipmap.notice);
            }
        }
    }

    /**
     * 状态栏样式设置为透明
     */

    public void setTitleBarTransparent() {
        // Both system bars become translucent, so content can draw behind them.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    /**
     * 判断是否为测试版本
     */
    public boolean isDebugable() {
        try {
            ApplicationInfo info = this.getApplicationInfo();
            // Tests the debuggable bit of the application flags; any exception yields false.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 显示toast
     *
     * @param msg 提示文字
     */
    protected void showToast(final String msg) {
        try {
            // Exceptions from MgrToast are printed and swallowed, so a failed toast never reaches
            // the caller.
            MgrToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private ImageView IvHeadUser;
    private RelativeLayout rlHeadRoot;

    /**
     * Inner, non-static class, so finish() acts on the enclosing activity; each activity registers
     * its own instance.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing closeAll extra reads as 0 and is ignored; only the value 1 finishes.
            if (intent.getIntExtra("closeAll", 0) == 1) {
                finish();
            }
        }
    }


    /**
     * 获取保存的数据信息
     */
    public Bundle getSaveInstanceState() {
        // Null on a first launch; otherwise the Bundle passed to onCreate on recreation.
        return saveInstanceState;
    }

    /**
     * 获取尺寸资源的像素值
     */
    public float getDimen(int id) {
        // The result is already in pixels for the current density, e.g. a 10dp dimension gives
        // 30.0 on a 3x screen.
        return getResources().getDimension(id);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled, key repeats from a held key go to super;
        // finish runs before backClick here, the reverse of the header button's order, and true
        // consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            backClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Empty hook called from both the back key and the header back button.
     */
    protected void backClick() {

    }

    /**
     * fragment切换
     *
     * @param from      待影藏的fragment
     * @param to        待显示的fragment
     * @param fm        管理类
     * @param container 显示容器
     */
    protected static void switchFragment(Fragment from, Fragment to, FragmentManager fm, int container) {
        // Returns without a transaction for a missing manager, a non-positive container id or
        // identical fragments; a null target commits an empty transaction and leaves from visible.
        if (null == fm || container <= 0 || from == to)
            return;
        FragmentTransaction transaction = fm.beginTransaction();
        if (to != null) {
            if (from != null) {
                transaction.hide(from);
            }
            if (!to.isAdded()) {
                // The first switch to a fragment adds it, tagged with its simple class name; later
                // ones only show it, e.g. A to B hides A and adds B, then B to A hides B and shows
                // A without recreating it.
                transaction.add(container, to, to.getClass().getSimpleName());
            } else {
                transaction.show(to);
            }
        }
        // commit is asynchronous and throws IllegalStateException if the activity state has
        // already been saved.
        transaction.commit();
    }

    /**
     * 添加消息订阅
     */
    public void addSubscription(Subscription subscription) {
        MgrLog.d(TAG, "add subscription");
        // Released with the rest in onDestroy; added after that, it is unsubscribed at once.
        this.sCompositeSubscription.add(subscription);
    }

    public void showLoginTipDialog(String msg) {
        // Confirm dialog with the common tip title, the given message and sure/cancel labels; both
        // listeners have empty bodies, so this class takes no action on either button.
        MgrDialog.showConfirmDialog(BaseActivity.this,
                getResources().getString(R.string.tip_dialog_common),
                msg, getResources().getString(R.string.btn_sure), getResources().getString(R.string.btn_cancel),
                new MgrDialog.ConfirmDialogListener() {
                    @Override
                    public void onClick() {

                    }
                }, new MgrDialog.ConfirmDialogListener() {
                    @Override
                    public void onClick() {

                    }
                });
    }

    public void onBackClick(View v) {
        // Default for the header back button; subclasses override it to change or stop closing the
        // screen.
        this.finish();
    }

    /**
     * 隐藏头部通知图标
     */
    protected void hideIvNotice() {
        if (IvNotice != null) {
            // GONE also frees the icon's space in the header row.
            IvNotice.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏头部用户图标
     */
    protected void hideIvHeadUser() {
        if (IvHeadUser != null) {
            IvHeadUser.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏整个头布局
     */
    protected void hideHeadView() {
        if (rlHeadRoot != null) {
            // Hides the whole header, title and icons included.
            rlHeadRoot.setVisibility(View.GONE);
        }
    }


    /**
     * 检测隐私政策
     */
    public void checkPrivacy() {
        if (!MgrData.getInstance().isAgreePrivacy()) {
            // Shown only while the user has not agreed; each such call opens a new dialog.
            new DlgPrivacy(mContext).show();
        }
    }
}

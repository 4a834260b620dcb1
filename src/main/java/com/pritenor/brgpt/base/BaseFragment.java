/*
 * Base for fragments: onCreateView inflates layoutInit once, runs viewInit then bindEvent, and
 * returns that same view on later calls. Each fragment registers with EventBus in onCreate and
 * unregisters in onDestroy, and String events, including a sticky one delivered at registration,
 * reach messageEvent on the main thread. switchFragment hides one fragment and adds or shows
 * another in a container.
 */
package com.pritenor.brgpt.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pritenor.brgpt.utils.MgrLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有Fragment的基类
 */
public abstract class BaseFragment extends RxFragment {
    protected Context ctx;
    /**
     * Static and shared by all fragments; onCreate overwrites it, so onAttach logs still show the
     * previous fragment's name.
     */
    protected static String TAG = BaseFragment.class.getSimpleName();

    protected Bundle bundle;

    /**
     * The framework uses this constructor when it recreates a fragment, so ctx and bundle are null
     * then.
     */
    public BaseFragment() {
    }

    protected BaseFragment(Context ctx, Bundle bundle) {
        this.ctx = ctx;
        this.bundle = bundle;
    }
    /**
     * fragment生命周期依赖于Activity
     */
    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        MgrLog.d(TAG, "Fragment-Life-onAttach");

    }

    /**
     * 创建fragment，可以做一些初始化工作
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = this.getClass().getSimpleName();
        MgrLog.d(TAG, "Fragment-Life-onCreate");

        // Guarded because EventBus throws on a second registration; a sticky String is delivered
        // right here, before onCreateView has built any views.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 绘制fragment界面
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflanter, ViewGroup container,
                             Bundle savedInstanceState) {
        MgrLog.d(TAG, "Fragment-Life-onCreateView");

        // rootView outlives view destruction, so inflation, viewInit and bindEvent run once per
        // fragment instance.
        if (rootView == null) {
            rootView = inflanter.inflate(layoutInit(), container, false);
            viewInit(rootView);
            bindEvent();
        }
        // A view can have only one parent; detaching it from the old container prevents the
        // IllegalStateException the new one would throw on attach.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        MgrLog.d(TAG, "Fragment-Life-onStart");
    }

    @Override
    public void onPause() {
        super.onPause();
        MgrLog.d(TAG, "Fragment-Life-onPause");
    }

    //显示状态发生变化时调用（展示/隐藏）
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        MgrLog.d(TAG, "Fragment-Life-onHiddenChanged");
    }

    /**
     * fragment销毁时执行
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MgrLog.d(TAG, "Fragment-Life-onDestroy");
        // 解绑消息事件
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistering here, not when the view goes, keeps events arriving while the fragment
            // is hidden or detached.
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     *
     * @param message 接收消息事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        // Every String event comes through this one method, so messageEvent must tell messages
        // apart by their text.
        messageEvent(message);
    }

    protected abstract void messageEvent(String msg);

    /**
     * 初始化布局
     */
    protected abstract int layoutInit();

    /**
     * view初始化
     */
    protected void viewInit(View view) {

    }

    /**
     * 控件点击
     */
    protected abstract void bindEvent();

    public abstract void showFragment();

    /**
     * 切换fragment
     *
     * @param from      待影藏的fragment
     * @param to        待显示的fragment
     * @param fm        管理类
     * @param container 显示容器
     */
    protected static void switchFragment(Fragment from, Fragment to, FragmentManager fm, int container) {
        // Same rules as BaseActivity.switchFragment: no-op for a missing manager, non-positive
        // container or identical fragments, add with the simple class name as tag on first use,
        // show afterwards.
        if (null == fm || container <= 0 || from == to)
            return;
        FragmentTransaction transaction = fm.beginTransaction();
        if (to != null) {
            if (from != null) {
                transaction.hide(from);
            }
            if (!to.isAdded()) {
                transaction.add(container, to, to.getClass().getSimpleName());
            } else {
                transaction.show(to);
            }
        }
        transaction.commit();
    }

    /**
     * 点击返回时
     */
    protected boolean onBackPressed() {
        return true;
    }
}

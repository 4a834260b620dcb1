/*
 * Shows the account screen where a signed-in user can open the service or privacy page, sign out,
 * cancel membership, or view a cancellation notice. Each clickable view is registered in initUI
 * and handled in viewClick by its id. Google sign-in is set up in init and checked again on each
 * onStart. Sign-out and cancellation each send a request through MgrRequest and, only on success,
 * log out of the platform, clear stored user data and restart at LoginActivity. A failed request
 * is ignored and the screen stays open.
 */
package com.pritenor.brgpt.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.application.MyApplication;
import com.pritenor.brgpt.base.BaseActivity;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.mgr.MgrGoogleLogin;
import com.pritenor.brgpt.mgr.MgrRequest;
import com.pritenor.brgpt.net.RequestCallback;
import com.pritenor.brgpt.ui.dlg.DlgAgreement;

import java.util.HashMap;
import java.util.Map;

public class QuitActivity extends BaseActivity {

    /**
     * Holds this activity so it can be passed as the context for Google SDK setup.
     */
    private Activity mContext;

    @Override
    protected int layoutInit() {
        return R.layout.activity_quit;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Assigned before initGoogleSDK is called, so the SDK receives this activity rather than
        // null.
        mContext = this;
        // viewClick only receives clicks from views registered here, so a new button needs a
        // listener in initUI as well as a case below.
        initUI();
        MgrGoogleLogin.getInstance().initGoogleSDK(mContext);
    }

    @Override
    protected void fillData() {
        setTitle(getResources().getString(R.string.quite_title));
        hideIvHeadUser();
        hideIvNotice();

    }

    @Override
    protected void viewClick(View view) {
        // Each case matches a view registered in initUI; any other id falls to default and does
        // nothing.
        switch (view.getId()) {

            case R.id.tv_aq_service: {
                // Both legal entries open the same WebViewActivity and differ only in the "title"
                // and "web_url" extras.
                Intent intent = new Intent(this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.text_login_service));
                bundle.putString("web_url", "https://legal.example//docs/service.html");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case R.id.tv_aq_privacy: {
                Intent intent = new Intent(this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.text_login_protocal));
                bundle.putString("web_url", "https://legal.example//docs/privacy.html");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case R.id.btn_aq_unsubscribe: {
                requestUnsubscribe();
                break;
            }
            case R.id.btn_aq_login_out: {
                requestLoginOut();
                break;
            }
            case R.id.tv_aq_unsubscribe_attention: {
                showDlgAgreement();
                break;
            }
            default:
                break;
        }
    }

    private void initUI() {
        findViewById(R.id.tv_aq_service).setOnClickListener(this);
        findViewById(R.id.tv_aq_privacy).setOnClickListener(this);
        findViewById(R.id.btn_aq_unsubscribe).setOnClickListener(this);
        findViewById(R.id.btn_aq_login_out).setOnClickListener(this);
        findViewById(R.id.tv_aq_unsubscribe_attention).setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from the web pages, so the sign-in state is
        // checked each time the screen becomes visible.
        MgrGoogleLogin.getInstance().checkLogin(this);
    }

    private void requestLoginOut() {
        // On failure the user stays on this screen with no message, and nothing is cleared.
        MgrRequest.getInstance().requestLoginOff(true, new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                // Sign-out passes false here while cancellation passes true, so the two paths
                // differ only in this platform logout flag; local data is cleared afterwards and
                // the back stack is replaced by the login screen.
                MyApplication.getInstance().checkAndLoginOutPlatfrom(false);
                MgrData.getInstance().clearUserAllData();
                // 跳转到登录
                clearAllAndJump(LoginActivity.class);
            }

            @Override
            public void onFail(Object pbean) {

            }
        });
    }

    private void requestUnsubscribe() {
        // The cancellation request always sends an empty cancelReason together with the stored
        // token.
        Map<String, String> param = new HashMap<>();
        param.put("cancelReason", "");
        param.put("token", MgrData.getInstance().getToken());

        MgrRequest.getInstance().requestSaveMemberCancel(param, new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                // 解除绑定账号和用户
                MyApplication.getInstance().checkAndLoginOutPlatfrom(true);
                MgrData.getInstance().clearUserAllData();
                // 跳转到登录
                clearAllAndJump(LoginActivity.class);
            }

            @Override
            public void onFail(Object msg) {
            }
        });
    }

    /**
     * A new dialog is built on each tap of the notice text.
     */
    private void showDlgAgreement() {
        new DlgAgreement(this).show();
    }
}

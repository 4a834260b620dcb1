/*
 * Reads the Google Play install referrer once per installation, gated by a boolean that
 * PrefrenceHelper stores under GET_GOOGLE_INSTALL_REFERRER. initGoogleInstall opens an
 * InstallReferrerClient connection. When setup reports OK, the callback reads the referrer
 * details, logs them and closes the connection. The referrer values are only logged; they are not
 * stored or returned.
 */
package com.pritenor.brgpt.mgr;

import android.app.Activity;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.pritenor.brgpt.utils.MgrLog;

public class MgrGoogleInstall {
    private static final String TAG = "MgrGoogleInstall";
    private static MgrGoogleInstall mInstance = null;

    public MgrGoogleInstall(){
    }

    public static MgrGoogleInstall getInstance(){
        if(mInstance == null){
            mInstance = new MgrGoogleInstall();
        }
        return mInstance;
    }

    /**
     * Holds the client between initGoogleInstall and the asynchronous setup callback, so that
     * getInstallInfo and endConnection can reach it. It is null until the first connection
     * attempt.
     */
    InstallReferrerClient referrerClient;

    public void initGoogleInstall(Activity activity){
        // 防止每次 APP 安装期间调用 API 超过 1 次。
        if(!hasCallAPI()){
            referrerClient = InstallReferrerClient.newBuilder(activity).build();
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // Response codes other than these three match no case and produce no log. Only
                    // the OK branch ends the connection.
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            // 连接建立。
                            MgrLog.d(TAG,"连接已建立。");
                            // The details are read before endConnection because the client can
                            // only be queried while it is connected.
                            getInstallInfo();
                            endConnection();
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                            // API 在当前的 Play 商店应用中不可用。
                            MgrLog.d(TAG,"API 在当前的 Play 商店应用中不可用。");
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                            // 无法建立连接。
                            MgrLog.d(TAG,"无法建立连接。");
                            break;
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    // 尝试在下一个请求时重新启动连接 Google Play 通过调用 startConnection() 方法。
                    MgrLog.d(TAG,"尝试在下一个请求时重新启动连接 Google Play 通过调用 startConnection() 方法。");
                }
            });
            // The flag is set as soon as the connection starts, before any callback reports. An
            // unsupported or unavailable service therefore still counts as the single call and is
            // not retried on later launches.
            setHasCallAPI(true);
        }else{
            MgrLog.i(TAG,"您已经在安装完成后首次执行期间仅调用过 API 一次。");
        }
    }

    /**
     * The click and install-begin times are in seconds. A RemoteException is rethrown unchecked,
     * so it propagates out of the setup callback.
     */
    private void getInstallInfo() {
        try {
            if(referrerClient != null){
                ReferrerDetails response = referrerClient.getInstallReferrer();
                String referrerUrl = response.getInstallReferrer();
                long referrerClickTime = response.getReferrerClickTimestampSeconds();
                long appInstallTime = response.getInstallBeginTimestampSeconds();
                boolean instantExperienceLaunched = response.getGooglePlayInstantParam();
                MgrLog.d(TAG,"referrerUrl:"+referrerUrl);
                MgrLog.d(TAG,"referrerClickTime:"+referrerClickTime);
                MgrLog.d(TAG,"appInstallTime:"+appInstallTime);
                MgrLog.d(TAG,"instantExperienceLaunched:"+instantExperienceLaunched);

            }
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }



    private void endConnection(){
        if (referrerClient != null){
            referrerClient.endConnection();
        }
    }

    /**
     * The same key is written by setHasCallAPI.
     */
    private boolean hasCallAPI(){
        boolean result = PrefrenceHelper.getInstance().getSharedValueBoolean("GET_GOOGLE_INSTALL_REFERRER");
        MgrLog.d(TAG,"hasCallAPI:" + result);
        return result;
    }

    private void setHasCallAPI(boolean result){
        PrefrenceHelper.getInstance().addSharedValueBoolean("GET_GOOGLE_INSTALL_REFERRER",result);
        MgrLog.d(TAG,"setHasCallAPI:" + result);
    }
}

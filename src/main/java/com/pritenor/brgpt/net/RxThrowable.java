/*
 * Base RxJava error consumer that closes the progress dialog, logs the error and maps its kind to
 * user feedback. A Fault with code 500 or 404, a ConnectException or an ErrnoException toasts a
 * service error. A 401 HttpException opens a confirm dialog with the tip_dialog_login_2 text.
 * Timeouts and CompositeException toast one network-check text, and other SocketExceptions toast
 * another. A separate check then toasts when no network is available, so one error may give two
 * toasts. Any Exception raised while handling is caught and printed.
 */
package com.pritenor.brgpt.net;

import android.system.ErrnoException;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.mgr.MgrDialog;
import com.pritenor.brgpt.utils.MgrDialogProgress;
import com.pritenor.brgpt.utils.MgrLog;
import com.pritenor.brgpt.utils.MgrToast;
import com.pritenor.brgpt.utils.PhoneUtil;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * The type parameter is named Throwable, so inside this class that name means the parameter, not
 * java.lang.Throwable; the instanceof checks are what sort the incoming value.
 */
public abstract class RxThrowable<Throwable> implements Consumer<Throwable> {

    private final String TAG = "RxThrowable";

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Branches that read MgrData.mCurrentActivity without a null check throw
        // NullPointerException when no activity is set; the catch below takes it, which also skips
        // the final network check.
        try {
            MgrDialogProgress.dismiss();
            MgrLog.e(TAG, TAG + "---Throwable:" + throwable);

            if (throwable instanceof Fault) {
                int code = ((Fault) throwable).getErrorCode();
                // Fault codes other than 500 and 404 get no toast, only the log line above and the
                // network check below.
                if (code == 500) {
                    String msg = MgrData.mCurrentActivity.getResources().getString(R.string.service_error);
                    MgrToast.show( msg);
                    MgrLog.d(TAG, msg);
                } else if (code == 404) {
                    String msg = MgrData.mCurrentActivity.getResources().getString(R.string.service_error);
                    MgrToast.show( msg);
                    MgrLog.d(TAG, msg);
                }
            } else if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                String message = httpException.response().message();
                // Only status 401 with a current activity leads to UI; any other HTTP status is
                // just logged.
                int code = httpException.response().code();
                MgrLog.d(TAG, throwable.toString());

                if(code == 401&&MgrData.mCurrentActivity!=null){

                    MgrLog.e(TAG, "HttpException---message:" + message + "MgrData.mCurrentActivity:" + MgrData.mCurrentActivity);

                    MgrDialog.showConfirmDialog(MgrData.mCurrentActivity, MgrData.mCurrentActivity.getResources().getString(R.string.tip_dialog_common),
                            MgrData.mCurrentActivity.getResources().getString(R.string.tip_dialog_login_2),
                            MgrData.mCurrentActivity.getResources().getString(R.string.btn_sure),
                            MgrData.mCurrentActivity.getResources().getString(R.string.btn_cancel),
                            new MgrDialog.ConfirmDialogListener() {
                                @Override
                                public void onClick() {

                                }
                            },
                            new MgrDialog.ConfirmDialogListener() {
                                @Override
                                public void onClick() {
                                }
                            });

                }
            }else if(throwable instanceof SocketTimeoutException){
                String msg = MgrData.mCurrentActivity.getResources().getString(R.string.tip_check_net_status_2);
                MgrToast.show( msg);
                MgrLog.d(TAG, throwable.toString());
            } else if(throwable instanceof CompositeException){
                String msg = MgrData.mCurrentActivity.getResources().getString(R.string.tip_check_net_status_2);
                MgrToast.show( msg);
                MgrLog.d(TAG, throwable.toString());
            }else if (throwable instanceof ConnectException||throwable instanceof ErrnoException) {
                if(MgrData.mCurrentActivity!=null){
                    String msg = MgrData.mCurrentActivity.getResources().getString(R.string.service_error);
                    MgrToast.show( msg);
                    MgrLog.d(TAG, throwable.toString());
                }
            } else if (throwable instanceof SocketException) {
                if(MgrData.mCurrentActivity!=null){
                    String msg = MgrData.mCurrentActivity.getResources().getString(R.string.tip_check_net_status_1);
                    MgrToast.show( msg);
                    MgrLog.d(TAG, throwable.toString());
                }
            }

            // Runs after every branch, including types none of them match, so an offline device
            // gets this toast even when a branch above already showed one.
            if(!PhoneUtil.isNetworkAvailable()&&MgrData.mCurrentActivity!=null){
                String msg = MgrData.mCurrentActivity.getResources().getString(R.string.tip_check_net_status_1);
                MgrToast.show( msg);
                MgrLog.d(TAG, msg);
            }
        } catch (Exception e) {
            // Exceptions thrown while showing feedback end here and are not passed back to the
            // RxJava chain.
            e.printStackTrace();
        }
    }
}

/*
 * Base RxJava consumer for API responses: it closes the progress dialog, then reads the result as
 * a BaseBean. A null result toasts a service error when an activity is set. A Tag other than
 * MsgCode.SUCCESS toasts the server's message. It declares no abstract method and does nothing
 * further on success.
 */
package com.pritenor.brgpt.net;

import android.text.TextUtils;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.base.BaseBean;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.utils.MgrDialogProgress;
import com.pritenor.brgpt.utils.MgrLog;
import com.pritenor.brgpt.utils.MgrToast;

import io.reactivex.functions.Consumer;

public abstract class RxSuccess<T> implements Consumer<T> {

    private boolean showToast = true;

    public RxSuccess() {
    }

    public RxSuccess(boolean showToast) {
        this.showToast = showToast;
    }

    @Override
    public void accept(T t) throws Exception {
        MgrDialogProgress.dismiss();

        // The cast throws ClassCastException for a T that is not a BaseBean, so T must be a
        // BaseBean type.
        BaseBean bean = (BaseBean) t;
        if (bean == null) {
            if (MgrData.mCurrentActivity != null) {
                MgrToast.show(MgrData.mCurrentActivity.getResources().getString(R.string.service_error));
            }
            MgrLog.d("RxSuccess", "response is null!");
            return;
        }

        if ((bean.Tag != MsgCode.SUCCESS)) {
            String msg = bean.Message;
            // A false showToast from the constructor only silences the toast; the log line below
            // still runs.
            if (!TextUtils.isEmpty(msg) && showToast) {
                MgrToast.show( msg);
            }
            MgrLog.d("RxSuccess", msg + ",Description:" + bean.Description);
        }
    }
}

/*
 * Keeps one shared ProgressDialog for the app and rebuilds it whenever a different Context is
 * passed in, holding that Context only weakly. showProgress or getDialog must run before
 * setMessage or isShowing, because those two use the dialog directly.
 */
package com.pritenor.brgpt.utils;

import android.app.ProgressDialog;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * 进度窗口工具类
 */
public class MgrDialogProgress {

    private static ProgressDialog progress;
    private static WeakReference<Context> contextReference = null;



    public static void showProgress(Context context, String text) {
        showProgress(context);
        setMessage(text);
    }

    public static void setMessage(String text){
        progress.setMessage(text);
    }


    public static void showProgress(Context context) {
        try {
            // Reused only for the same Context instance; any other context, or one already
            // collected, builds a new dialog.
            if (contextReference == null || contextReference.get() != context) {
                contextReference = new WeakReference<>(context);
                progress = new ProgressDialog(contextReference.get());
            }
            // Touches outside the dialog do not close it, but the back key still can.
            progress.setCanceledOnTouchOutside(false);

            if (!progress.isShowing()) {
                progress.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void dismiss() {
        if (progress != null && progress.isShowing())
            progress.dismiss();
    }

    public static boolean isShowing(){
        return progress.isShowing();
    }

    /**
     * Prepares the shared dialog with msg but does not show it; the caller shows it.
     */
    public static ProgressDialog getDialog(Context context,String msg){


        if (contextReference == null || contextReference.get() != context) {
            contextReference = new WeakReference<>(context);
            progress = new ProgressDialog(contextReference.get());
        }


        progress.setMessage(msg);
        return progress;
    }


}

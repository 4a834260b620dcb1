/*
 * Builds toasts from a custom layout with an optional icon, centred vertically, and offers static
 * show helpers that use the application context. Each show call creates a fresh toast and stores
 * it in mToast, replacing the previous reference without cancelling that toast.
 */
package com.pritenor.brgpt.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.application.MyApplication;

/**
 * 气泡提示窗口
 */
public class MgrToast extends Toast {

    private static Toast mToast;

    public MgrToast(Context context) {
        super(context);
    }

    public static Toast makeText(Context context, int iconId, CharSequence text, int duration) {
        Toast result = new Toast(context);

        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the view is handed to the toast rather than added to
        // a view hierarchy.
        View v = inflate.inflate(R.layout.toast, null);
        ImageView icon = v.findViewById(R.id.ImageView);
        TextView tv = v.findViewById(R.id.message);

        // An iconId of 0 hides the icon entirely, so only the text shows.
        if (iconId != 0) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(iconId);
        } else {
            icon.setVisibility(View.GONE);
        }
        tv.setText(text);

        result.setView(v);

        result.setGravity(Gravity.CENTER_VERTICAL, 0, 0); //垂直居中
        result.setDuration(duration);
        return result;
    }

    /**
     * 显示短时常
     */
    public static void show(final String msg) {
        // This overload does nothing when the application context is not set; the other overloads
        // skip that check.
        if(MyApplication.getContextObj()!=null){
            mToast = makeText(MyApplication.getContextObj(), 0, msg, 100);
            mToast.show();
        }
    }

    /**
     * 按指定时长显示
     * @param showTime 显示时长
     */
    public static void show(final String msg, final int showTime) {
        mToast = makeText(MyApplication.getContextObj(), 0, msg, showTime);
        mToast.show();
    }

    /**
     * 显示短时常
     * @param imgSrc 图标资源
     */
    public static void show(final String msg, int imgSrc,int type) {
        mToast = makeText(MyApplication.getContextObj(), imgSrc, msg, 100);
        mToast.show();
    }
}

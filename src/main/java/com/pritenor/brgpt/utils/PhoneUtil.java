/*
 * Small device helpers built on system services: network state, clipboard copy with vibration and
 * toast feedback, installed-package lookup, and opening this app's store page.
 */
package com.pritenor.brgpt.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机基本功能工具类
 */
public class PhoneUtil {

    public static boolean isNetworkAvailable(){

        boolean ret = false;

        try {
            ConnectivityManager connectivity = (ConnectivityManager) MyApplication.getContextObj()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {

                NetworkInfo activeNetInfo = connectivity.getActiveNetworkInfo();

                // The result is true only when there is an active network that reports connected
                // and its state is CONNECTED; no service, no active network or any exception
                // leaves false.
                boolean isConnected = activeNetInfo != null ? activeNetInfo.isConnected() : false;

                if (activeNetInfo != null && isConnected) {
                    if (activeNetInfo.getState() == NetworkInfo.State.CONNECTED) {
                        //网络已连接
                        ret = true;
                    }
                } else {
                    //网络已经断开
                    ret = false;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return ret;
    }

    public static void copyContentToClipboard(String content,Context ctx) {
        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", content);
        cm.setPrimaryClip(mClipData);


        // The copy is confirmed by a 100 ms vibration and the copied-text toast from MgrToast.
        vibrate(ctx, 100);
        MgrToast.show(ctx.getString(R.string.tip_has_copy));
    }

    public static void vibrate(Context ctx, long ms) {
        Vibrator vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrating needs the VIBRATE permission in the manifest.
        vibrator.vibrate(ms);
    }

    public static boolean hasInstalledPackage(Context ctx,String pkgName){
        final PackageManager packageManager = ctx.getPackageManager();
        // Flags of 0 request only basic package info; every name is collected and then matched
        // with equals, so the check is exact and case-sensitive.
        List<PackageInfo> pInfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                String tmp = pInfo.get(i).packageName;
                pName.add(tmp);
            }
        }
        return pName.contains(pkgName);
    }



    public static void jumpToGooglePlay(Activity ctx){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // First targets the Google Play app by package name so the market URI opens there
        // directly.
        intent.setData(Uri.parse("market://details?id=" + ctx.getPackageName()));
        intent.setPackage("com.android.vending");
        if(intent.resolveActivity(ctx.getPackageManager()) != null){
            //可以接收
            ctx.startActivity(intent);
        }else{
            //没有应用市场，通过浏览器跳转出去
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + ctx.getPackageName()));
            // When nothing resolves, the same intent gets the web URL and is started only if
            // something resolves it; otherwise the method returns without doing anything.
            if(intent.resolveActivity(ctx.getPackageManager()) != null){
                //有浏览器
                ctx.startActivity(intent);
            }
        }
    }
}

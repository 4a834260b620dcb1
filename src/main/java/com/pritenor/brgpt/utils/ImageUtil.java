/*
 * Loads images into ImageViews through Glide with a fallback drawable, prepares an app-private
 * directory for image files, and checks the storage write permission. CROPIMAGEROOT is set only by
 * initImageCacheDir, so that call must come first.
 */
package com.pritenor.brgpt.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pritenor.brgpt.R;
import com.pritenor.brgpt.application.MyApplication;

import java.io.File;

/**
 * 图片处理工具类
 */
public class ImageUtil {


    private static final int DEFAULT_IMG_ID = R.mipmap.icon_default;

    private static String CROPIMAGEROOT;

    private static File mPictureFile;

    /**
     * 参数：
     * @param context
     * @param iv_icon：图片控件对象
     * @param url：图片地址 有头像地址 或  本地的文件路径（例如裁剪后的）
     * 	*/

    public static void  loadImage(Context context, ImageView iv_icon,String url) {
        try {
            // An empty url sets the default drawable at once and skips Glide.
            if (TextUtils.isEmpty(url)) {
                if(iv_icon!=null) iv_icon.setImageResource(R.mipmap.icon_default);
                return;
            }

            // The error drawable shows when loading fails; any exception thrown while building the
            // request is caught and only printed.
            Glide.with(context).
                    load(url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存头像
                    .error(R.mipmap.icon_default)//添加当图片nulll的时候显示
                    .fitCenter()
                    .into(iv_icon);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void  loadImage(Context context, ImageView iv_icon,String url,int defaultId) {
        try {
            if (TextUtils.isEmpty(url)) {
                if(iv_icon!=null) iv_icon.setImageResource(defaultId);
                return;
            }

            // Same as the other overload, except the given resource is also shown as a placeholder
            // while loading.
            Glide.with(context).
                    load(url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存头像
                    .placeholder(defaultId)
                    .error(defaultId)//添加当图片nulll的时候显示
                    .fitCenter()
                    .into(iv_icon);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 拍摄图片请求码 */
    public static final int REQUEST_CAMERA_IMAGE = 1;
    /* 选择图片请求码 */
    public static final int REQUEST_PICTURE_CHOOSE = 2;

    public static void initImageCacheDir(){
        try {
            // Absolute path under the app's internal files directory, ending in a separator so
            // file names can be appended directly.
            CROPIMAGEROOT = MyApplication.getContextObj().getFilesDir().getAbsolutePath() + "/brgpt/";
            File fileDir = new File(CROPIMAGEROOT);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean checkPermission(Activity ctx){
        String[] needPermissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // Returns false when the permission is missing and asks for it with request code 101; the
        // answer arrives in the activity's onRequestPermissionsResult, so the caller has to try
        // again after that.
        if(ctx.checkSelfPermission(needPermissions[0]) != PackageManager.PERMISSION_GRANTED){
            ctx.requestPermissions(needPermissions, 101);
            return false;
        }
        return true;
    }

    public static Uri imageUri;

    public static void startUCrop(Uri uri, Activity ctx) {
    }

}

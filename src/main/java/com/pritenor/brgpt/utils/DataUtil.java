/*
 * Static helpers for splitting strings, formatting and rounding doubles, parsing server timestamps
 * in a fixed UTC+8 zone and turning them into a remaining percentage or elapsed-time text, plus
 * checks on the member data held by MgrData. The time helpers share parseServerTime, so input it
 * cannot parse makes them fall back to 0 or an empty string.
 */
package com.pritenor.brgpt.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.bean.MemberInfoBean;
import com.pritenor.brgpt.common.Constant;
import com.pritenor.brgpt.mgr.MgrData;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * DataType处理工具类
 */
public class DataUtil {
    private final static String TAG = "DataUtil";


    /**
     * expression is a regular expression passed to String.split; null or empty input gives an
     * empty array rather than null.
     */
    public static String[] SplitStringBy(final String sourStr ,String expression) {
        if (!TextUtils.isEmpty(sourStr)) {
            return sourStr.split(expression);
        } else {
            return new String[]{};
        }
    }

    public static String FloatFormat1(final double d) {
        // Up to two decimals with trailing zeros dropped, so 3.0 gives "3" and 3.456 gives "3.46";
        // the decimal separator follows the default locale.
        return new DecimalFormat("#.##").format(d);
    }

    public static Date parseServerTime(final String dateTime, String sdf) {
        String localSdf = sdf;
        if (localSdf == null || localSdf.isEmpty()) {
            localSdf = "yyyy-MM-dd HH:mm:ss"; //默认
        }
        SimpleDateFormat format = new SimpleDateFormat(localSdf, Locale.CHINESE);
        // Server times are read as UTC+8 whatever the device zone is, so the returned Date is an
        // absolute instant.
        format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        Date date = null;
        try {
            // Unparseable or null input is caught here and the method returns null, which
            // GetExpration and translateDate both check.
            date = format.parse(dateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return date;
    }

    public static Calendar plusDay(int num, String newDate) {

        Calendar ca = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            // Unlike parseServerTime, this reads only a date in the device's default zone; a parse
            // failure returns null.
            Date d = sdf.parse(newDate);
            // Calendar.add carries across month and year ends, so adding 1 to the last day of a
            // year gives the first day of the next.
            ca = Calendar.getInstance();
            //设置时间为指定的时间
            ca.setTime(d);
            //增加num天
            ca.add(Calendar.DAY_OF_YEAR, num);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ca;
    }

    public static Calendar plusDayByDate(int num, Date d) {
        //java.util.Date --> java.util.Calendar
        Calendar ca = Calendar.getInstance();
        //设置时间为指定的时间
        ca.setTime(d);
        //增加num天
        ca.add(Calendar.DAY_OF_YEAR, num);
        return ca;
    }

    /**
     * Returns the share of the start-to-end span still left, as a whole percent from 0 to 100.
     */
    public static int GetExpration(final String startTime, final String endTime) {

        if (TextUtils.isEmpty(startTime)) {
            MgrLog.e(TAG, "startTime is null !");
            return 0;
        }
        if (TextUtils.isEmpty(endTime)) {
            MgrLog.e(TAG, "expireTime is null !");
            return 0;
        }
        Date stime = parseServerTime(startTime, null);
        Date etime = parseServerTime(endTime, null);

        if (stime == null) {
            MgrLog.e(TAG, "startTime is null !");
            return 0;
        }
        if (etime == null) {
            MgrLog.e(TAG, "expireTime is null !");
            return 0;
        }

        Date now = new Date();

        // Past the end gives 0 and before the start gives 100; both are checked before dividing,
        // so a zero-length span never reaches the division.
        if (now.getTime() >= etime.getTime()) {
            return 0;
        }

        if (now.getTime() <= stime.getTime()) {
            return 100;
        }

        long origin_time_ms = (etime.getTime() - stime.getTime()) / 1000; //秒
        double time_unit = origin_time_ms / 100.0;
        long cur_time_ms = (etime.getTime() - now.getTime()) / 1000;
        // Seconds left divided by one percent of the span, truncated: for a 100-second span with
        // 25 seconds gone, the unit is 1.0 and 75 seconds left gives 75.
        int cur_per = (int) (cur_time_ms / time_unit);

        return cur_per;
    }

    public static String translateDate(Context context, final String dateTime) {

        Date stime = parseServerTime(dateTime, null);
        Date now = new Date();
        if (stime == null) {
            MgrLog.e(TAG, "startTime is null !");
            return "";
        }
        String ret_str;
        long diffTime = now.getTime() - stime.getTime();
        // Picks the largest whole unit: a gap of 90 minutes fails the day test, and 5,400,000 /
        // 3,600,000 truncates to 1 hour; a time in the future gives a negative gap and falls
        // through to the just-now text.
        if (diffTime >= 24 * 60 * 60 * 1000) {
            ret_str = String.format(context.getString(R.string.notice_item_time), (int) (diffTime / (24 * 60 * 60 * 1000)) + context.getString(R.string.notice_item_time_day));
        } else if (diffTime >= 60 * 60 * 1000) {
            ret_str = String.format(context.getString(R.string.notice_item_time), (int) (diffTime / (60 * 60 * 1000)) + context.getString(R.string.notice_item_time_hour));
        } else if (diffTime >= 60 * 1000) {
            ret_str = String.format(context.getString(R.string.notice_item_time), (int) (diffTime / (60 * 1000)) + context.getString(R.string.notice_item_time_minute));
        } else {
            ret_str = context.getString(R.string.notice_item_time_just_now);
        }

        return ret_str;
    }


    /**
     * 按指定舍入模式进行浮点数的位数控制
     * @param v 需要进行精确的数
     * @param scale 位数
     * @param roundingMode 模式
     * @return 精确后的结果
     */
    public static double round(double v,int scale,int roundingMode){
        // Rounding acts on the exact binary value of v, not on its printed decimal, unlike sum and
        // sub, which go through Double.toString.
        BigDecimal bigDecimal = new BigDecimal(v);
        bigDecimal = bigDecimal.setScale(scale, roundingMode);
        return bigDecimal.doubleValue();
    }

    /**
     * 保留2位
     */
    public static double round2(double v){
        // Half-up at two places, so 1.236 gives 1.24.
        return round(v, 2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 功能：double的求和   精确计算
     */
    public static double sum(double value1, double value2) {
        // Double.toString gives the shortest decimal for each value, so 0.1 plus 0.2 yields 0.3
        // rather than the plain double sum 0.30000000000000004.
        BigDecimal bd1=new BigDecimal(Double.toString(value1));
        BigDecimal bd2=new BigDecimal(Double.toString(value2));
        return bd1.add(bd2).doubleValue();
    }

    /**
     * 功能：double的差       精确计算
     */
    public static double sub(double value1, double value2) {
        // Same decimal conversion as sum, so 0.3 minus 0.1 gives 0.2.
        BigDecimal bd1=new BigDecimal(Double.toString(value1));
        BigDecimal bd2=new BigDecimal(Double.toString(value2));
        return bd1.subtract(bd2).doubleValue();
    }

    /**
     * Logs, for each signing certificate of the named package, the Base64 of its SHA-1 digest
     * ("SHA" is the standard alias); nothing is returned, output shows only while MgrLog.isDebug
     * is set, and lookup failures only print a stack trace.
     */
    public static void getHASHkey(Context context, String PackageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    PackageName,
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());

                MgrLog.d("---getHASHkey:", Base64.getEncoder().encodeToString(messageDigest.digest()));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the first parameter entry whose id equals gptId has a giveTimes above zero or
     * exactly -1; no member info, no entries or no matching id leave the count at 0 and give
     * false.
     */
    public static boolean hasChatCount(String gptId){
        int leftChatCounts = 0;
        MemberInfoBean.MemberInfoData memberInfo = MgrData.getInstance().getmMemberInfo();
        if(memberInfo != null && memberInfo.getAiParamSet() != null && memberInfo.getAiParamSet().size()>0){
            int size = memberInfo.getAiParamSet().size();
            for (int i = 0; i < size; i++) {
                MemberInfoBean.ParamData paramData = memberInfo.getAiParamSet().get(i);
                if(paramData!=null && paramData.getId().equals(gptId)){
                    leftChatCounts = paramData.getGiveTimes();
                    break;
                }
            }
        }
        MgrLog.d(TAG,"---getChatCounts-gptId:"+gptId+",leftChatCounts:"+leftChatCounts);
        return leftChatCounts > 0 || leftChatCounts == -1;
    }

    public static boolean userIsDisable(){
        MemberInfoBean.MemberInfoData memberInfo = MgrData.getInstance().getmMemberInfo();
        // With no member info loaded, the user is treated as not disabled.
        boolean isDisable = memberInfo != null && memberInfo.getMemberStatus() == Constant.USER_ACCOUNT_IS_DISABLE;
        MgrLog.d(TAG,"--userIsDisable:"+isDisable);
        return isDisable;
    }

    public static String getImgUrl(String url){
        return url;
    }
}

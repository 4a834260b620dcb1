/*
 * Finds the device's local IPv4 address as text. Over mobile data it scans the network interfaces,
 * over Wi-Fi it converts the address WifiManager reports, and otherwise it returns an empty
 * string.
 */
package com.pritenor.brgpt.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 本地IP 工具类
 */
public class NetUtil {

    private final static String TAG = "NetUtil";

    public static String getlocalIpAdress(Context activity) {

        String local_ip = "";
        ConnectivityManager conMan = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        //移动数据
        boolean isMobi = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();

        boolean isWifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();

        // Mobile data is checked first, so when both links are up the interface scan is used
        // rather than the Wi-Fi address.
        if(isMobi){
            local_ip = NetUtil.getIpV4();
            MgrLog.d(TAG,"IpV4:"+local_ip );

        }else if(isWifi){
            WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            local_ip  = NetUtil.initToIp(ipAddress);
            MgrLog.d(TAG,"wifi:"+local_ip);
        }else{
            local_ip = "";
        }

        return local_ip;
    }



    private static String getIpV4(){
        String ipResult = "";
        try {
            for (Enumeration<NetworkInterface> n = NetworkInterface
                    .getNetworkInterfaces(); n.hasMoreElements();) {
                NetworkInterface networkInterface = n.nextElement();
                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();

                // Every non-loopback IPv4 address overwrites ipResult, so the last one found
                // across all interfaces is returned; an empty string means none was found or the
                // scan threw.
                for (Enumeration<InetAddress> m = inetAddresses; m.hasMoreElements();) {
                    InetAddress ip = m.nextElement();
                    String ipStr = ip.getHostAddress();
                    if (!ip.isLoopbackAddress()) {
                        if (ip instanceof Inet4Address) {
                            ipResult = ipStr;
                        }
                    }
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
        return ipResult;
    }


    /**
     * 将十进制转换成 ip
     */
    public static String initToIp(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        // Masking after the shift drops the sign bits that an arithmetic shift copies in when the
        // top octet is 128 or more.
        sb.append((ipInt >> 24) & 0xFF);

        return sb.toString();
    }
}

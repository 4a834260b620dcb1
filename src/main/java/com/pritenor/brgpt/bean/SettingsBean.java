/*
 * Carries one SettingsData record on top of BaseBean: a flat set of int and String fields read and
 * written through get/set pairs with no logic. Every value comes back as it was set, and fields
 * never set stay at 0 or null.
 */
package com.pritenor.brgpt.bean;

import com.pritenor.brgpt.base.BaseBean;

import java.io.Serializable;

/**
 * 获取系统设置 数据
 */
public class SettingsBean extends BaseBean {

    /**
     * A single record rather than a list; it is null until setData runs, so callers must check
     * before reading its fields.
     */
    private SettingsData Data;

    public SettingsData getData() {
        return Data;
    }

    public void setData(SettingsData Data) {
        this.Data = Data;
    }

    // 定义静态内部类，不需要再创建单独的类文件
    public static class SettingsData  implements Serializable {

        /**
         * Being static nested, the class serializes without an enclosing SettingsBean. Adv and the
         * other ints default to 0, so a record lacking them reads the same as one explicitly set
         * to 0.
         */
        private int Adv;
        private int ExpireDay;
        private int VisitorLogin;
        private int DisplayBefore;
        private String CreativeMasterImg;
        private String AIAssistantImg;
        private int SaveDay;
        private int Activity;
        private String VersionName;
        /**
         * VersionCode is a String, so comparing it with an int needs parsing first, which throws
         * NumberFormatException on text that is not a valid integer.
         */
        private String VersionCode;
        private String ApkFile;
        private int SoftEdition;

        public int getVisitorLogin() {
            return VisitorLogin;
        }

        public void setVisitorLogin(int visitorLogin) {
            VisitorLogin = visitorLogin;
        }

        public int getAdv() {
            return Adv;
        }

        public void setAdv(int adv) {
            Adv = adv;
        }

        public int getSaveDay() {
            return SaveDay;
        }

        public void setSaveDay(int saveDay) {
            SaveDay = saveDay;
        }

        public int getActivity() {
            return Activity;
        }

        public void setActivity(int activity) {
            Activity = activity;
        }

        public int getDisplayBefore() {
            return DisplayBefore;
        }

        public void setDisplayBefore(int displayBefore) {
            DisplayBefore = displayBefore;
        }

        public int getExpireDay() {
            return ExpireDay;
        }

        public void setExpireDay(int expireDay) {
            ExpireDay = expireDay;
        }

        public int getSoftEdition() {
            return SoftEdition;
        }

        public void setSoftEdition(int softEdition) {
            SoftEdition = softEdition;
        }

        public String getCreativeMasterImg() {
            return CreativeMasterImg;
        }

        public void setCreativeMasterImg(String creativeMasterImg) {
            CreativeMasterImg = creativeMasterImg;
        }

        public String getAIAssistantImg() {
            return AIAssistantImg;
        }

        public void setAIAssistantImg(String AIAssistantImg) {
            this.AIAssistantImg = AIAssistantImg;
        }

        public String getVersionName() {
            return VersionName;
        }

        /**
         * Parameter names match the fields, so this. is required in setVersionName, setVersionCode
         * and setApkFile; dropping it would leave the field untouched.
         */
        public void setVersionName(String VersionName) {
            this.VersionName = VersionName;
        }

        public String getVersionCode() {
            return VersionCode;
        }

        public void setVersionCode(String VersionCode) {
            this.VersionCode = VersionCode;
        }

        public String getApkFile() {
            return ApkFile;
        }

        public void setApkFile(String ApkFile) {
            this.ApkFile = ApkFile;
        }
    }
}

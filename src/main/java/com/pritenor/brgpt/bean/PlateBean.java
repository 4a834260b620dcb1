/*
 * Wraps a list of PlateData records on top of BaseBean. Each record bundles text, image, numeric
 * and identifier fields behind plain get/set pairs, with no checks or conversions. A caller sees
 * exactly what was last set, or null and 0 for anything never set. The outer bean and the nested
 * record work only as containers: values enter through setters and leave through getters, and
 * nothing here orders or filters the list.
 */
package com.pritenor.brgpt.bean;

import com.pritenor.brgpt.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class PlateBean extends BaseBean {
    /**
     * Stays null until setData runs; the getter returns this same reference, so changes to the
     * returned list reach the bean, and a null check is needed before iterating.
     */
    private List<PlateData> Data;

    public List<PlateData> getData() {
        return Data;
    }

    public void setData(List<PlateData> data) {
        Data = data;
    }

    /**
     * Static nested class, so it needs no enclosing PlateBean instance to be created or
     * serialized; every field is a String or int, which Java serialization handles directly.
     */
    public static class PlateData implements Serializable {
        private String DefaultContent;
        private String Img;
        private String WithInImg;
        /**
         * IsNeedPay is an int rather than a boolean, so any value, not just 0 or 1, can be stored;
         * it reads 0 when never set.
         */
        private int IsNeedPay;
        private String KeywordContent;
        private String Name;
        private String LangCountryType;
        /**
         * Sort and the other int fields below default to 0 when never set, so a record missing
         * them cannot be told apart from one explicitly set to 0.
         */
        private int Sort;
        private int Status;
        private int DisplayBeforeNum;
        private int HistoryMesNum;
        private int PlateType;
        private String DefaultEntry;
        private int Limitation;
        private String CueWord;
        private String GPTModule;
        private int GiveTimes;
        private String AiparamId;
        private String CreativeMasterImg;
        private String AIAssistantImg;
        private String Id;
        private String Token;

        public String getToken() {
            return Token;
        }

        public void setToken(String token) {
            Token = token;
        }

        public String getDefaultContent() {
            return DefaultContent;
        }

        public void setDefaultContent(String defaultContent) {
            DefaultContent = defaultContent;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String img) {
            Img = img;
        }

        public String getWithInImg() {
            return WithInImg;
        }

        public void setWithInImg(String withInImg) {
            WithInImg = withInImg;
        }

        public int getIsNeedPay() {
            return IsNeedPay;
        }

        public void setIsNeedPay(int isNeedPay) {
            IsNeedPay = isNeedPay;
        }

        public String getKeywordContent() {
            return KeywordContent;
        }

        public void setKeywordContent(String keywordContent) {
            KeywordContent = keywordContent;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getLangCountryType() {
            return LangCountryType;
        }

        public void setLangCountryType(String langCountryType) {
            LangCountryType = langCountryType;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int sort) {
            Sort = sort;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public int getDisplayBeforeNum() {
            return DisplayBeforeNum;
        }

        public void setDisplayBeforeNum(int displayBeforeNum) {
            DisplayBeforeNum = displayBeforeNum;
        }

        public int getHistoryMesNum() {
            return HistoryMesNum;
        }

        public void setHistoryMesNum(int historyMesNum) {
            HistoryMesNum = historyMesNum;
        }

        public int getPlateType() {
            return PlateType;
        }

        public void setPlateType(int plateType) {
            PlateType = plateType;
        }

        public String getDefaultEntry() {
            return DefaultEntry;
        }

        public void setDefaultEntry(String defaultEntry) {
            DefaultEntry = defaultEntry;
        }

        public int getLimitation() {
            return Limitation;
        }

        public void setLimitation(int limitation) {
            Limitation = limitation;
        }

        public String getCueWord() {
            return CueWord;
        }

        public void setCueWord(String cueWord) {
            CueWord = cueWord;
        }

        public String getGPTModule() {
            return GPTModule;
        }

        /**
         * The parameter shares the field's name, so this.GPTModule is required; without it the
         * parameter would be assigned to itself and the field would stay null.
         */
        public void setGPTModule(String GPTModule) {
            this.GPTModule = GPTModule;
        }

        public int getGiveTimes() {
            return GiveTimes;
        }

        public void setGiveTimes(int giveTimes) {
            GiveTimes = giveTimes;
        }

        public String getAiparamId() {
            return AiparamId;
        }

        public void setAiparamId(String aiparamId) {
            AiparamId = aiparamId;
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

        /**
         * Same shadowing as setGPTModule: this. targets the field rather than the AIAssistantImg
         * parameter.
         */
        public void setAIAssistantImg(String AIAssistantImg) {
            this.AIAssistantImg = AIAssistantImg;
        }

        public String getId() {
            return Id;
        }

        /**
         * this.Id points at the field, because the capital-I parameter hides it within this
         * method.
         */
        public void setId(String Id) {
            this.Id = Id;
        }
    }
}

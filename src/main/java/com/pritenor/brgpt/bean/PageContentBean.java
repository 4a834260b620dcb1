/*
 * Carries a list of PageContentData entries in Data, each a piece of news-style content with a
 * title, body, thumbnail, author, sort key, date, type and audit fields. The list is returned by
 * reference and stays null until set. The entries are plain value holders with no sorting or
 * formatting.
 */
package com.pritenor.brgpt.bean;

import com.pritenor.brgpt.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class PageContentBean extends BaseBean {

    private List<PageContentData> Data;

    public List<PageContentData> getData() {
        return Data;
    }

    public void setData(List<PageContentData> Data) {
        this.Data = Data;
    }

    public static class PageContentData implements Serializable {

        private String NewsTitle;
        /**
         * The body is stored as given; any markup it contains is neither parsed nor escaped here.
         */
        private String NewsContent;
        private String ThumbImage;
        private String NewsAuthor;
        /**
         * An int sort key, 0 when absent. This class never sorts by it, so callers that need order
         * sort the list themselves, for example with
         * Comparator.comparingInt(PageContentData::getNewsSort).
         */
        private int NewsSort;
        private String NewsDate;
        /**
         * An int type code with default 0; no mapping of codes is defined here.
         */
        private int NewsType;
        /**
         * The version is kept as text, not as a number, so it is never compared numerically here.
         */
        private String BaseVersion;
        private String BaseModifyTime;
        /**
         * The modifier id is a long but the creator id below is a String, so the two cannot be
         * compared directly without conversion.
         */
        private long BaseModifierId;
        private String BaseCreateTime;
        /**
         * A String here, while the other beans' records hold BaseCreatorId as a long, so code
         * copying values between them must convert.
         */
        private String BaseCreatorId;
        private String Id;
        private String Token;

        public String getNewsTitle() {
            return NewsTitle;
        }

        public void setNewsTitle(String NewsTitle) {
            this.NewsTitle = NewsTitle;
        }

        public String getNewsContent() {
            return NewsContent;
        }

        public void setNewsContent(String NewsContent) {
            this.NewsContent = NewsContent;
        }

        public String getThumbImage() {
            return ThumbImage;
        }

        public void setThumbImage(String ThumbImage) {
            this.ThumbImage = ThumbImage;
        }

        public String getNewsAuthor() {
            return NewsAuthor;
        }

        public void setNewsAuthor(String NewsAuthor) {
            this.NewsAuthor = NewsAuthor;
        }

        public int getNewsSort() {
            return NewsSort;
        }

        public void setNewsSort(int NewsSort) {
            this.NewsSort = NewsSort;
        }

        public String getNewsDate() {
            return NewsDate;
        }

        public void setNewsDate(String NewsDate) {
            this.NewsDate = NewsDate;
        }

        public int getNewsType() {
            return NewsType;
        }

        public void setNewsType(int NewsType) {
            this.NewsType = NewsType;
        }

        public String getBaseVersion() {
            return BaseVersion;
        }

        public void setBaseVersion(String BaseVersion) {
            this.BaseVersion = BaseVersion;
        }

        public String getBaseModifyTime() {
            return BaseModifyTime;
        }

        public void setBaseModifyTime(String BaseModifyTime) {
            this.BaseModifyTime = BaseModifyTime;
        }

        public long getBaseModifierId() {
            return BaseModifierId;
        }

        public void setBaseModifierId(long BaseModifierId) {
            this.BaseModifierId = BaseModifierId;
        }

        public String getBaseCreateTime() {
            return BaseCreateTime;
        }

        public void setBaseCreateTime(String BaseCreateTime) {
            this.BaseCreateTime = BaseCreateTime;
        }

        public String getBaseCreatorId() {
            return BaseCreatorId;
        }

        public void setBaseCreatorId(String BaseCreatorId) {
            this.BaseCreatorId = BaseCreatorId;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getToken() {
            return Token;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }
    }
}

/*
 * Carries a list of NoticeData messages in Data, each with a title, content, date, level id, Id,
 * Token and a read flag. Data is returned by reference and is null until set. The records only
 * hold values.
 */
package com.pritenor.brgpt.bean;

import com.pritenor.brgpt.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class NoticeBean extends BaseBean {

    private List<NoticeData> Data;

    public List<NoticeData> getData() {
        return Data;
    }

    public void setData(List<NoticeData> Data) {
        this.Data = Data;
    }

    /**
     * Serializable on its own, so a single message can be serialized apart from the list wrapper.
     */
    public static class NoticeData implements Serializable {

        private String MessageTitle;
        private String MessageContent;
        /**
         * The date is kept as raw text. Sorting by it needs parsing, because string order matches
         * time order only for fixed-width, year-first formats.
         */
        private String MessageDate;
        private String MemberLevelId;
        private String Id;
        private String Token;
        /**
         * An int rather than a boolean, defaulting to 0 when absent; only the caller decides which
         * values count as read.
         */
        private int IsRead;

        public String getMessageTitle() {
            return MessageTitle;
        }

        public void setMessageTitle(String MessageTitle) {
            this.MessageTitle = MessageTitle;
        }

        public String getMessageContent() {
            return MessageContent;
        }

        public void setMessageContent(String MessageContent) {
            this.MessageContent = MessageContent;
        }

        public String getMessageDate() {
            return MessageDate;
        }

        public void setMessageDate(String MessageDate) {
            this.MessageDate = MessageDate;
        }

        public String getMemberLevelId() {
            return MemberLevelId;
        }

        public void setMemberLevelId(String MemberLevelId) {
            this.MemberLevelId = MemberLevelId;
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

        public int getIsRead() {
            return IsRead;
        }

        public void setIsRead(int IsRead) {
            this.IsRead = IsRead;
        }
    }
}

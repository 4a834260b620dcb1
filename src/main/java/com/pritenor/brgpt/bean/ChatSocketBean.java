package com.pritenor.brgpt.bean;

import com.pritenor.brgpt.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * One message of the chat socket: Tag and Message from BaseBean, and in Data one streamed chunk
 * of the answer with the Id the chunks of one answer share.
 */
public class ChatSocketBean extends BaseBean {

    /**
     * The getters return fields as parsed, so any of them is null when the JSON lacks that key;
     * check Data, Choices and Delta before reading deeper.
     */
    private ChatSocketData Data;

    public ChatSocketData getData() {
        return Data;
    }

    public static class ChatSocketData implements Serializable {
        private String Id;
        /**
         * Each element's Delta holds one piece of the streamed answer text.
         */
        private List<ChoicesData> Choices;

        public String getId() {
            return Id;
        }

        public List<ChoicesData> getChoices() {
            return Choices;
        }
    }

    public static class ChoicesData implements Serializable {
        private DeltaData Delta;

        public DeltaData getDelta() {
            return Delta;
        }
    }

    /**
     * A Role with no Content starts an answer, Content with no Role continues it, and neither
     * ends it.
     */
    public static class DeltaData implements Serializable {
        /**
         * Null on every chunk but the first of an answer.
         */
        private String Role;
        private String Content;

        public String getRole() {
            return Role;
        }

        public String getContent() {
            return Content;
        }
    }
}

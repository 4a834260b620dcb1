/*
 * Holds either a question-and-answer pair or a chat message, with listType recording which of the
 * two the constructor filled in. The first constructor builds a question entry and leaves every
 * chat field at Java's default; the second copies a ChatData field by field into a chat entry; the
 * third builds a fresh chat entry with the same starting values that ChatData's constructor uses.
 * After construction the setters change fields freely, listType included, and nothing keeps the
 * kind and the filled fields in step.
 */
package com.pritenor.brgpt.bean;

import com.pritenor.brgpt.net.ApiConfig;

public class HomeQuestionAndChatData {

    /**
     * Values for listType: 1 for a question-and-answer entry, 2 for a chat entry, 3 for an empty
     * chat entry; no constructor picks 3, so it can only be set through setListType.
     */
    public static final int LIST_TYPE_QUESTION = 1;
    public static final int LIST_TYPE_CHAT = 2;
    public static final int LIST_TYPE_CHAT_EMPTY = 3;

    /**
     * Set by every constructor, so it is never 0 unless setListType(0) is called.
     */
    private int listType;

    /**
     * Left at 0 by the question constructor; the two chat constructors set it from their headId
     * argument.
     */
    private int headId;

    private String question;
    private String answer;

    private String AiparamId;
    private int CompletionTokens;
    private String MemberId;
    private String MemberName;
    private String MessageContent;
    private String MessageDate;
    private String ParentId;
    private String PlateId;
    private String PlateName;
    private int PromptTokens;
    private String Token;
    private int TotalTokens;
    private String UserRole;
    private int IsDefaultMsg;
    private String GPTModule;
    private String Id;

    /**
     * Only question, answer and listType are set; chat fields stay null or 0, so
     * getMessageContent() on this entry returns null and getHeadId() returns 0.
     */
    public HomeQuestionAndChatData(String question, String answer) {
        this.question = question;
        this.answer = answer;
        this.listType = LIST_TYPE_QUESTION;
    }

    /**
     * Reads each value through data's getters, so a null data throws NullPointerException on the
     * first call. headId comes from the parameter, not data.getHeadId(), so new
     * HomeQuestionAndChatData(d, 5) has headId 5 even when d holds 2. String references are
     * copied, and question and answer stay null.
     */
    public HomeQuestionAndChatData(ChatData data, int headId) {
        this.AiparamId = data.getAiparamId();
        this.CompletionTokens = data.getCompletionTokens();
        this.MemberId = data.getMemberId();
        this.MemberName = data.getMemberName();
        this.MessageContent = data.getMessageContent();
        this.MessageDate = data.getMessageDate();
        this.ParentId = data.getParentId();
        this.PlateId = data.getPlateId();
        this.PromptTokens = data.getPromptTokens();
        this.TotalTokens = data.getTotalTokens();
        this.UserRole = data.getUserRole();
        this.IsDefaultMsg  =data.getIsDefaultMsg();
        this.GPTModule = data.getGPTModule();
        this.PlateName = data.getPlateName();
        this.Id = data.getId();
        this.Token = data.getToken();
        this.listType = LIST_TYPE_CHAT;
        this.headId = headId;
    }

    /**
     * Sets the same starting values as ChatData's constructor, including the AiparamId "" and
     * CompletionTokens 0 that ChatData gets from field initializers, so an entry built here
     * matches one built from a fresh ChatData with the same arguments.
     */
    public HomeQuestionAndChatData(String memberId, String memberName, String messageContent, String messageDate, String plateId, String userRole, int headId) {
        this.AiparamId = "";
        this.CompletionTokens = 0;
        this.MemberId = memberId;
        this.MemberName = memberName;
        this.MessageContent = messageContent;
        this.MessageDate = messageDate;
        this.ParentId = null;
        this.PlateId = plateId;
        this.PromptTokens = 0;
        this.TotalTokens = 0;
        this.UserRole = userRole;
        this.IsDefaultMsg = ApiConfig.MSG_TYPE_DEFAULT;
        this.GPTModule = null;
        this.PlateName = null;
        // Id is "" while Token, GPTModule and PlateName are null, so a test for an unset value
        // must suit each field.
        this.Id = "";
        this.Token = null;
        this.listType = LIST_TYPE_CHAT;
        this.headId = headId;
    }

    public String getAiparamId() {
        return AiparamId;
    }

    public void setAiparamId(String aiparamId) {
        AiparamId = aiparamId;
    }

    public int getCompletionTokens() {
        return CompletionTokens;
    }

    public void setCompletionTokens(int completionTokens) {
        CompletionTokens = completionTokens;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    public String getMessageContent() {
        return MessageContent;
    }

    public void setMessageContent(String messageContent) {
        MessageContent = messageContent;
    }

    public String getMessageDate() {
        return MessageDate;
    }

    public void setMessageDate(String messageDate) {
        MessageDate = messageDate;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    public String getPlateId() {
        return PlateId;
    }

    public void setPlateId(String plateId) {
        PlateId = plateId;
    }

    public int getPromptTokens() {
        return PromptTokens;
    }

    public void setPromptTokens(int promptTokens) {
        PromptTokens = promptTokens;
    }

    public int getTotalTokens() {
        return TotalTokens;
    }

    public void setTotalTokens(int totalTokens) {
        TotalTokens = totalTokens;
    }

    public String getUserRole() {
        return UserRole;
    }

    public void setUserRole(String userRole) {
        UserRole = userRole;
    }

    public int getIsDefaultMsg() {
        return IsDefaultMsg;
    }

    public void setIsDefaultMsg(int isDefaultMsg) {
        IsDefaultMsg = isDefaultMsg;
    }

    public String getGPTModule() {
        return GPTModule;
    }

    public void setGPTModule(String GPTModule) {
        this.GPTModule = GPTModule;
    }

    public String getPlateName() {
        return PlateName;
    }

    public void setPlateName(String plateName) {
        PlateName = plateName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getListType() {
        return listType;
    }

    /**
     * Changing listType neither clears nor fills any other field, so switching a chat entry to
     * LIST_TYPE_QUESTION leaves question and answer null.
     */
    public void setListType(int listType) {
        this.listType = listType;
    }

    public int getHeadId() {
        return headId;
    }

    public void setHeadId(int headId) {
        this.headId = headId;
    }
}

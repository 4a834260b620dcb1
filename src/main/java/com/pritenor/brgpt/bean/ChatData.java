/*
 * Holds one chat message with its sender, plate, role and token counts, and is serializable so an
 * instance can be passed along as a whole. The single constructor fills the sender, text, date,
 * plate id, role and head values and resets the remaining fields to a fixed starting state. The
 * setters then overwrite fields one by one as more becomes known. No method validates or derives
 * anything, so each getter returns exactly the last value stored.
 */
package com.pritenor.brgpt.bean;

import com.pritenor.brgpt.net.ApiConfig;

import java.io.Serializable;

public class ChatData implements Serializable {
    /**
     * Only AiparamId and CompletionTokens get field initializers; the constructor leaves both
     * alone, so a new instance starts with an empty string and 0 here.
     */
    private String AiparamId = "";
    private int CompletionTokens = 0;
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
     * Lower-case unlike the other fields and passed in by the constructor; as an int it can never
     * be null.
     */
    private int headId;

    /**
     * Declaring this constructor means Java generates no no-arg one, so every new ChatData must
     * supply all seven values; for example new ChatData(m, n, "hi", d, p, r, 2) yields ParentId
     * null, PromptTokens 0, TotalTokens 0, Id "" and headId 2.
     */
    public ChatData(String memberId, String memberName, String messageContent, String messageDate, String plateId, String userRole, int headId) {
        MemberId = memberId;
        MemberName = memberName;
        MessageContent = messageContent;
        MessageDate = messageDate;
        // Null rather than empty, so code reading ParentId must handle null.
        ParentId = null;
        PlateId = plateId;
        PromptTokens = 0;
        TotalTokens = 0;
        UserRole = userRole;
        // The constant's value is copied into this int when the object is built, so an existing
        // instance keeps it until setIsDefaultMsg is called.
        IsDefaultMsg = ApiConfig.MSG_TYPE_DEFAULT;
        GPTModule = null;
        PlateName = null;
        // Id starts as an empty string while Token, GPTModule and PlateName start as null, so the
        // test for an unset value differs by field.
        Id = "";
        Token = null;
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

    public int getHeadId() {
        return headId;
    }

    public void setHeadId(int headId) {
        this.headId = headId;
    }


}

/*
 * Stand-in for the Facebook SDK's AccessToken (com.facebook): the token of the current login,
 * kept in memory. The stand-in's tokens do not expire.
 */
package com.facebook;

public class AccessToken {

    private static AccessToken currentAccessToken;

    private final String token;
    private final String applicationId;
    private final String userId;

    public AccessToken(String token, String applicationId, String userId) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public boolean isExpired() {
        return false;
    }

    @Override
    public String toString() {
        return "AccessToken{token=" + token + ", applicationId=" + applicationId + ", userId=" + userId + "}";
    }
}

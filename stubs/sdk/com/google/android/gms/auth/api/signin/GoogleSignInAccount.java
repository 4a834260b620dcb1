/*
 * Stand-in for Google sign-in's GoogleSignInAccount (com.google.android.gms.auth.api.signin): the
 * account read from the sign-in result's extras (see GoogleSignIn).
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {

    private final String id;
    private final String email;
    private final String displayName;
    private final Uri photoUrl;

    GoogleSignInAccount(String id, String email, String displayName, Uri photoUrl) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * The sign-in result carries no given name, so this is null.
     */
    public String getGivenName() {
        return null;
    }

    /**
     * The sign-in result carries no family name, so this is null.
     */
    public String getFamilyName() {
        return null;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public String toString() {
        return "GoogleSignInAccount{id=" + id + ", email=" + email + ", displayName=" + displayName
                + ", photoUrl=" + photoUrl + "}";
    }
}

/*
 * Stand-in for Google sign-in's GoogleSignInClient (com.google.android.gms.auth.api.signin).
 * Signing out and revoking access both forget the signed-in account and complete at once.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.ACTION_SIGN_IN);
    }

    public Task<Void> signOut() {
        GoogleSignIn.lastAccount = null;
        return new Task<>(null, null);
    }

    public Task<Void> revokeAccess() {
        GoogleSignIn.lastAccount = null;
        return new Task<>(null, null);
    }
}

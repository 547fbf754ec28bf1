// Stand-in for the Facebook SDK's LoginManager (Facebook login is a sign-in service not served here).
// logIn plays the Facebook login screen: the account signed in to Facebook on this device is the one
// whose access token the system property facebook.token holds (README; the shop stand-in ties
// fb-token-zeynep to a customer). The screen's answer comes back the way the real one does, as an
// activity result of the calling fragment under the login request code, which the app hands to its
// CallbackManager; there it completes the login with that token (or cancels when no account is signed in).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

public class LoginManager {
    static final String EXTRA_TOKEN = "com.facebook.login.token";

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.LOGIN_REQUEST_CODE,
                (resultCode, data) -> onLoginResult(resultCode, data, callback));
    }

    public void logIn(Fragment fragment, Collection<String> permissions) {
        startLogin(fragment, permissions);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        startLogin(fragment, permissions);
    }

    private void startLogin(final Fragment fragment, Collection<String> permissions) {
        final Intent data = new Intent();
        final String token = System.getProperty("facebook.token");
        final int resultCode;
        if (token == null || token.isEmpty()) {
            resultCode = Activity.RESULT_CANCELED;
        } else {
            resultCode = Activity.RESULT_OK;
            data.putExtra(EXTRA_TOKEN, token);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment.isAdded()) {
                fragment.onActivityResult(CallbackManagerImpl.LOGIN_REQUEST_CODE, resultCode, data);
            }
        });
    }

    private boolean onLoginResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (callback == null) {
            return true;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra(EXTRA_TOKEN) != null) {
            AccessToken accessToken = new AccessToken(data.getStringExtra(EXTRA_TOKEN));
            AccessToken.setCurrentAccessToken(accessToken);
            callback.onSuccess(new LoginResult(accessToken));
        } else {
            callback.onCancel();
        }
        return true;
    }
}

// Stand-in for play-services-recaptcha's Recaptcha.getClient (not served; a sign-in protection service):
// a local client that answers every execute with a fresh token, made on this device, for the handle's
// package and the action. The server it is sent to decides what a token is worth.
package com.google.android.gms.recaptcha;

import android.content.Context;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;

import recaptcha.RecaptchaClient;

public final class Recaptcha {
    private static final SecureRandom random = new SecureRandom();

    private Recaptcha() {
    }

    public static RecaptchaClient getClient(Context context) {
        final String packageName = context != null ? context.getPackageName() : "";
        return new RecaptchaClient() {
            @Override
            public Task<RecaptchaHandle> initialize() {
                // The app initialises without a site key, so the handle carries none.
                return Tasks.forResult(new RecaptchaHandle("", packageName, new ArrayList<>()));
            }

            @Override
            public Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action) {
                // A handle that is still null (init not finished) is tolerated: the token is made for
                // this client's package.
                String pkg = handle != null ? handle.getClientPackageName() : packageName;
                byte[] nonce = new byte[24];
                random.nextBytes(nonce);
                String payload = pkg + "|" + action.getActionName() + "|" + System.currentTimeMillis() + "|"
                        + Base64.encodeToString(nonce, Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING);
                String token = Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8),
                        Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING);
                return Tasks.forResult(new RecaptchaResultData(token));
            }

            @Override
            public Task<Boolean> close(RecaptchaHandle handle) {
                return Tasks.forResult(handle != null);
            }
        };
    }
}

// Stand-in for the Facebook SDK's AccessToken (Facebook login is not served here): the token of the
// signed-in Facebook account, kept as the current one after a login until logOut.
package com.facebook;

public final class AccessToken {
    private static AccessToken current;

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }
}

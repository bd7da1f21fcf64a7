package com.ixnolor.android.data.model.domain;

/**
 * The outcome of a single sign-on deep link: a token and a username, or an error message.
 */
public class AuthResult {

    private String token;
    private String username;
    private String error;

    /**
     * With an error, token and username stay null; with a token and username, the error stays
     * null.
     */
    public AuthResult(String error) {
        this.error = error;
    }

    public AuthResult(String token, String username) {
        this.token = token;
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }
}

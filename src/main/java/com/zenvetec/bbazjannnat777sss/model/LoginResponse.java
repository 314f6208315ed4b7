package com.zenvetec.bbazjannnat777sss.model;

/**
 * Reply of the login call (token is the session token) and of the deposit report.
 */
public class LoginResponse {
    private boolean status;
    private String message;
    private String token;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }
}

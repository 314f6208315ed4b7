package com.zenvetec.bbazjannnat777sss.model;

/**
 * Reply of the registration call (token is the session token), of the support contact call
 * (message is the WhatsApp number without +91, token the number to call) and of the withdraw
 * request.
 */
public class RegistrationResponse {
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

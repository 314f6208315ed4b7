package com.zenvetec.bbazjannnat777sss.model;

/**
 * Reply of the update, password reset and notification switch calls.
 */
public class UpdateResponse {
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}

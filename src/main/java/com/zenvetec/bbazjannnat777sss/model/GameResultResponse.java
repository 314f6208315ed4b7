/*
 * Bid reply holder; status stays false and message null when the reply leaves them out.
 */
package com.zenvetec.bbazjannnat777sss.model;

/**
 * Reply of a bid.
 */
public class GameResultResponse {
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}

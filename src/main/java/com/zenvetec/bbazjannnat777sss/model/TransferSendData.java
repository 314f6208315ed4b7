/*
 * Carries the five string values of a support contact request, set once in the constructor and
 * never changed; amount is kept as text, not as a number.
 */
package com.zenvetec.bbazjannnat777sss.model;

/**
 * Request body of the support contact call.
 */
public class TransferSendData {
    private final String token;
    private final String username;
    private final String app;
    private final String mobile;
    private final String amount;

    public TransferSendData(String token, String username, String app, String mobile, String amount) {
        this.token = token;
        this.username = username;
        this.app = app;
        this.mobile = mobile;
        this.amount = amount;
    }
}

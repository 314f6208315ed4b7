/*
 * Fixed request body whose seven final String fields are set once by the constructor and never
 * read back here.
 */
package com.zenvetec.bbazjannnat777sss.model;

/**
 * Request body of the withdraw request, the deposit report and the withdraw statement.
 */
public class MembershipSendData {
    private final String token;
    private final String username;
    private final String amount;
    private final String method;
    private final String transaction_id;
    private final String app;
    private final String type;

    /**
     * Arguments map by position; all are String, so swapping amount and transaction_id compiles
     * silently.
     */
    public MembershipSendData(String token, String username, String amount, String method, String transaction_id, String app, String type) {
        this.token = token;
        this.username = username;
        this.amount = amount;
        this.method = method;
        this.transaction_id = transaction_id;
        this.app = app;
        this.type = type;
    }
}

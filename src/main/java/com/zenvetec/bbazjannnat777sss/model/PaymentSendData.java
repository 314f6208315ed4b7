/*
 * Fixed history request whose eleven final String fields are set once by the constructor and never
 * read back here.
 */
package com.zenvetec.bbazjannnat777sss.model;

/**
 * Request body of the history calls: type names the list, session, result and game filter it.
 */
public class PaymentSendData {
    private final String token;
    private final String username;
    private final String amount;
    private final String method;
    private final String transaction_id;
    private final String app;
    private final String remark;
    private final String type;
    private final String session;
    private final String result;
    private final String game;

    /**
     * Arguments map by position onto the same-named fields; all are String, so swapping session
     * and result, or type and remark, still compiles and sends the wrong filter.
     */
    public PaymentSendData(String token, String username, String amount, String method, String transaction_id, String app, String remark, String type, String session, String result, String game) {
        this.token = token;
        this.username = username;
        this.amount = amount;
        this.method = method;
        this.transaction_id = transaction_id;
        this.app = app;
        this.remark = remark;
        this.type = type;
        this.session = session;
        this.result = result;
        this.game = game;
    }
}

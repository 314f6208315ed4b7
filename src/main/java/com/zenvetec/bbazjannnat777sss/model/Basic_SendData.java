package com.zenvetec.bbazjannnat777sss.model;

/**
 * Request body of the dashboard, payment settings, notification switch and AI statistics calls;
 * type picks the list or the switch.
 */
public class Basic_SendData {
    private final String username;
    private final String token;
    private final String app;
    private final String type;

    public Basic_SendData(String username, String token, String app, String type) {
        this.username = username;
        this.token = token;
        this.app = app;
        this.type = type;
    }
}

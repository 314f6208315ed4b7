/*
 * Carries the eight string values of a registration request. Each is set once in the constructor,
 * in parameter order, and never changed; there are no getters, so the values live only in the
 * fields.
 */
package com.zenvetec.bbazjannnat777sss.model;

/**
 * Request body of the registration call; fcm_token is the device's push token.
 */
public class Registration_SendData {
    private final String name;
    private final String mobile;
    private final String confirmation;
    private final String password;
    private final String admin;
    private final String app;
    private final String code;
    private final String fcm_token;

    /**
     * Stores each argument exactly as given, with no null, empty or format check.
     */
    public Registration_SendData(String name, String mobile, String confirmation, String password, String admin, String app, String code, String fcm_token) {
        this.name = name;
        this.mobile = mobile;
        this.confirmation = confirmation;
        this.password = password;
        this.admin = admin;
        this.app = app;
        this.code = code;
        this.fcm_token = fcm_token;
    }
}

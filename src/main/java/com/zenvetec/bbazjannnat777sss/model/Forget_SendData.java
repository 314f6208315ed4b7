package com.zenvetec.bbazjannnat777sss.model;

/**
 * Request body of the password reset: step "0" sends only the mobile, step "1" the new password
 * and the code too.
 */
public class Forget_SendData {
    private final String password;
    private final String mobile;
    private final String code;
    private final String app;

    public Forget_SendData(String password, String mobile, String code, String app) {
        this.password = password;
        this.mobile = mobile;
        this.code = code;
        this.app = app;
    }
}

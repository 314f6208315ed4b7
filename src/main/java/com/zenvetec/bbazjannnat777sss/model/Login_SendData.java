/*
 * Fixed login body: the constructor sets all three fields once, and with no getters nothing here
 * reads them back.
 */
package com.zenvetec.bbazjannnat777sss.model;

/**
 * Request body of the login call.
 */
public class Login_SendData {
    private final String mobile;
    private final String password;
    private final String app;

    public Login_SendData(String mobile, String password, String app) {
        this.mobile = mobile;
        this.password = password;
        this.app = app;
    }
}

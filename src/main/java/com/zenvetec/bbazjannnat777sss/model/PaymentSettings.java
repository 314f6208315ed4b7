/*
 * Holds three flags from a server reply: whether the call succeeded, and whether each of two
 * deposit methods is offered.
 */
package com.zenvetec.bbazjannnat777sss.model;

/**
 * Which deposit methods the server offers.
 */
public class PaymentSettings {
    private boolean success;
    private boolean easyUpi;
    private boolean gateway;

    public boolean isSuccess() {
        return success;
    }

    public boolean isEasyUpi() {
        return easyUpi;
    }

    public boolean isGateway() {
        return gateway;
    }
}

package com.zenvetec.bbazjannnat777sss.model;

import java.util.List;

/**
 * Reply of the history, passbook and withdraw statement calls.
 */
public class PaymentResponse {
    private boolean status;
    private String message;
    private List<PaymentResponseData> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<PaymentResponseData> getData() {
        return data;
    }
}

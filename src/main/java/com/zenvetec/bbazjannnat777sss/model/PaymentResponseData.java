package com.zenvetec.bbazjannnat777sss.model;

/**
 * One history row: type is "paid" or "received", mode "withdraw" or "deposit", status "success",
 * "pending" or another; bamount and aamount are the balance before and after.
 */
public class PaymentResponseData {
    private String remark;
    private String date;
    private String time;
    private String bamount;
    private String aamount;
    private String type;
    private String amount;
    private String mode;
    private String status;

    public String getRemark() {
        return remark;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getBamount() {
        return bamount;
    }

    public String getAamount() {
        return aamount;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getMode() {
        return mode;
    }

    public String getStatus() {
        return status;
    }
}

package com.zenvetec.bbazjannnat777sss.model;

/**
 * The deposit account of the dashboard reply: ahn holder name, upi the UPI id, an the merchant
 * code.
 */
public class DashboardPayment {
    private String ahn;
    private String upi;
    private String an;

    public String getAhn() {
        return ahn;
    }

    public String getUpi() {
        return upi;
    }

    public String getAn() {
        return an;
    }
}

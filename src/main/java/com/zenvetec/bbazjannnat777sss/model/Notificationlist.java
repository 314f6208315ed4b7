package com.zenvetec.bbazjannnat777sss.model;

/**
 * One notice of the dashboard reply; remark2 is HTML.
 */
public class Notificationlist {
    private String ntitle;
    private String ndesc;
    private String remark2;

    public String getNtitle() {
        return ntitle;
    }

    public String getNdesc() {
        return ndesc;
    }

    public String getRemark2() {
        return remark2;
    }
}

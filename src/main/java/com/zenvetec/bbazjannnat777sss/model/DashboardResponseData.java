package com.zenvetec.bbazjannnat777sss.model;

/**
 * Limits and times of the dashboard reply: mbt/mabt minimum and maximum bid, wot/wct withdraw open
 * and close time, mw/maw withdraw, md/mad deposit and mt/mat transfer minimum and maximum.
 */
public class DashboardResponseData {
    private String mbt;
    private String mabt;
    private String wot;
    private String wct;
    private String mw;
    private String maw;
    private String md;
    private String mad;
    private String mt;
    private String mat;

    public String getMbt() {
        return mbt;
    }

    public String getMabt() {
        return mabt;
    }

    public String getWot() {
        return wot;
    }

    public String getWct() {
        return wct;
    }

    public String getMw() {
        return mw;
    }

    public String getMaw() {
        return maw;
    }

    public String getMd() {
        return md;
    }

    public String getMad() {
        return mad;
    }

    public String getMt() {
        return mt;
    }

    public String getMat() {
        return mat;
    }
}

/*
 * Holds the dashboard reply as plain fields read through getters; nothing in the class assigns
 * them, so absent objects stay null and an absent status reads false. Every scalar apart from
 * status is a String, even wallet and the rates, so callers parse them before arithmetic. The list
 * getters return the held list, not a copy, so a caller that edits one changes this reply.
 */
package com.zenvetec.bbazjannnat777sss.model;

import java.util.List;

/**
 * Reply of the dashboard call: the market lists, wallet, contacts, game rates (digit1.., panna1..,
 * sangam1.., star1..) and the other settings the app saves.
 */
public class DashboardResponse {
    private boolean status;
    private String message;
    /**
     * Three market lists of the same DashboardGame type, each returned unchanged by its own
     * getter.
     */
    private List<DashboardGame> game;
    private List<DashboardGame> game2;
    private List<DashboardGame> game3;
    /**
     * Wallet figures arrive as text; parse before comparing or adding, and expect null when
     * absent.
     */
    private String wbalance;
    private String wterms;
    private String wallet;
    private String name;
    private String whatsapp;
    private String call;
    private String call2;
    private String countervalue;
    private String account;
    private String usercall;
    private String video1;
    private String video2;
    private String video3;
    private String video4;
    private String yvideo;
    private String paytm;
    /**
     * Limits and times come as a list of DashboardResponseData, so callers pick an element and
     * must allow for an empty or null list.
     */
    private List<DashboardResponseData> data;
    /**
     * Rates come in pairs named n and nn (digit1 with digit11, panna1 with panna11, sangam1 with
     * sangam11, star1 with star11), each a String.
     */
    private String digit1;
    private String digit2;
    private String digit11;
    private String digit22;
    private String panna1;
    private String panna11;
    private String panna2;
    private String panna22;
    private String panna3;
    private String panna33;
    private String sangam1;
    private String sangam2;
    private String sangam11;
    private String sangam22;
    private String digit3;
    private String digit4;
    private String digit5;
    private String digit33;
    private String digit44;
    private String digit55;
    private String star1;
    private String star11;
    private String star2;
    private String star22;
    private String star3;
    private String star33;
    private String star4;
    private String star44;
    /**
     * Text settings saved as they arrive; null means the reply left them out.
     */
    private String htp;
    private String notification1;
    private String notification2;
    private String extra1;
    private String extra2;
    private String email;
    private String telegram;
    private String useremail;
    private String notifications;
    private String notification123;
    /**
     * Deposit accounts as DashboardPayment entries; the list may be null or empty.
     */
    private List<DashboardPayment> payment;
    /**
     * A String, so any comparison of versions is up to the caller.
     */
    private String versions;
    private List<Notificationlist> notificationss;

    /**
     * A primitive, so a reply without status reads as false rather than null.
     */
    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the held list itself, or null if the reply had no game list.
     */
    public List<DashboardGame> getGame() {
        return game;
    }

    public List<DashboardGame> getGame2() {
        return game2;
    }

    public List<DashboardGame> getGame3() {
        return game3;
    }

    public String getWbalance() {
        return wbalance;
    }

    public String getWterms() {
        return wterms;
    }

    public String getWallet() {
        return wallet;
    }

    public String getName() {
        return name;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public String getCall() {
        return call;
    }

    public String getCall2() {
        return call2;
    }

    public String getCountervalue() {
        return countervalue;
    }

    public String getAccount() {
        return account;
    }

    public String getUsercall() {
        return usercall;
    }

    public String getVideo1() {
        return video1;
    }

    public String getVideo2() {
        return video2;
    }

    public String getVideo3() {
        return video3;
    }

    public String getVideo4() {
        return video4;
    }

    public String getYvideo() {
        return yvideo;
    }

    public String getPaytm() {
        return paytm;
    }

    /**
     * The same list object as held; callers index into it for the limits.
     */
    public List<DashboardResponseData> getData() {
        return data;
    }

    public String getDigit1() {
        return digit1;
    }

    public String getDigit2() {
        return digit2;
    }

    public String getDigit11() {
        return digit11;
    }

    public String getDigit22() {
        return digit22;
    }

    public String getPanna1() {
        return panna1;
    }

    public String getPanna11() {
        return panna11;
    }

    public String getPanna2() {
        return panna2;
    }

    public String getPanna22() {
        return panna22;
    }

    public String getPanna3() {
        return panna3;
    }

    public String getPanna33() {
        return panna33;
    }

    public String getSangam1() {
        return sangam1;
    }

    public String getSangam2() {
        return sangam2;
    }

    public String getSangam11() {
        return sangam11;
    }

    public String getSangam22() {
        return sangam22;
    }

    public String getDigit3() {
        return digit3;
    }

    public String getDigit4() {
        return digit4;
    }

    public String getDigit5() {
        return digit5;
    }

    public String getDigit33() {
        return digit33;
    }

    public String getDigit44() {
        return digit44;
    }

    public String getDigit55() {
        return digit55;
    }

    public String getStar1() {
        return star1;
    }

    public String getStar11() {
        return star11;
    }

    public String getStar2() {
        return star2;
    }

    public String getStar22() {
        return star22;
    }

    public String getStar3() {
        return star3;
    }

    public String getStar33() {
        return star33;
    }

    public String getStar4() {
        return star4;
    }

    public String getStar44() {
        return star44;
    }

    public String getHtp() {
        return htp;
    }

    public String getNotification1() {
        return notification1;
    }

    public String getNotification2() {
        return notification2;
    }

    public String getExtra1() {
        return extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public String getEmail() {
        return email;
    }

    public String getTelegram() {
        return telegram;
    }

    public String getUseremail() {
        return useremail;
    }

    public String getNotifications() {
        return notifications;
    }

    public String getNotification123() {
        return notification123;
    }

    /**
     * Returns the held payment list; callers check for null or empty before reading an account.
     */
    public List<DashboardPayment> getPayment() {
        return payment;
    }

    public String getVersions() {
        return versions;
    }

    /**
     * Returns the held notices list, or null when the reply has none.
     */
    public List<Notificationlist> getNotificationss() {
        return notificationss;
    }
}

package com.zenvetec.bbazjannnat777sss.model;

/**
 * One market: open_time and close_time are HH:mm[:ss] (Asia/Kolkata), time1 and time2 the shown
 * times, market_status "0" when closed.
 */
public class DashboardGame {
    private String game_name;
    private String result;
    private String time1;
    private String time2;
    private String market_status;
    private String open_time;
    private String close_time;

    public String getGame_name() {
        return game_name;
    }

    public String getResult() {
        return result;
    }

    public String getTime1() {
        return time1;
    }

    public String getTime2() {
        return time2;
    }

    public String getMarket_status() {
        return market_status;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getClose_time() {
        return close_time;
    }
}

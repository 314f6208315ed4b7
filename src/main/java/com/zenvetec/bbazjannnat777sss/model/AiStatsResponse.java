/*
 * No field is assigned in the class: without a reply value, status reads false and the other
 * getters return null, so getMarkets() needs a null check.
 */
package com.zenvetec.bbazjannnat777sss.model;

import java.util.List;

/**
 * Reply of the AI statistics call; today is yyyy-MM-dd.
 */
public class AiStatsResponse {
    private boolean status;
    private String message;
    private String today;
    private List<AiMarketStat> markets;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getToday() {
        return today;
    }

    public List<AiMarketStat> getMarkets() {
        return markets;
    }
}

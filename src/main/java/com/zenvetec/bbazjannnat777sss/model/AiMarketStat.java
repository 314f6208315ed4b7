package com.zenvetec.bbazjannnat777sss.model;

import java.util.List;

/**
 * The predicted sets of one market for the day.
 */
public class AiMarketStat {
    private String gameName;
    private String today;
    private List<AiLinkedSet> sets;

    public String getGameName() {
        return gameName;
    }

    public String getToday() {
        return today;
    }

    public List<AiLinkedSet> getSets() {
        return sets;
    }
}

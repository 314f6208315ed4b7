/*
 * Immutable record of one support call history entry whose constructor replaces nulls, so every
 * getter returns non-null text.
 */
package com.zenvetec.bbazjannnat777sss.model;

public class SupportCallHistoryItem {
    private final String title;
    private final String detail;
    private final String time;
    private final String direction;

    /**
     * A null title becomes "Voice call" and a null direction becomes "outgoing", while a null
     * detail or time becomes an empty string.
     */
    public SupportCallHistoryItem(String title, String detail, String time, String direction) {
        this.title = title == null ? "Voice call" : title;
        this.detail = detail == null ? "" : detail;
        this.time = time == null ? "" : time;
        this.direction = direction == null ? "outgoing" : direction;
    }

    public String getDetail() {
        return detail;
    }

    public String getDirection() {
        return direction;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }
}

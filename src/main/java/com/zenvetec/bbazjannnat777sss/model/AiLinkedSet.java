/*
 * Nothing in the class assigns the three fields, so each getter returns null unless a deserializer
 * writes them.
 */
package com.zenvetec.bbazjannnat777sss.model;

/**
 * One predicted digit, jodi and panna.
 */
public class AiLinkedSet {
    private String digit;
    private String jodi;
    private String panna;

    public String getDigit() {
        return digit;
    }

    public String getJodi() {
        return jodi;
    }

    public String getPanna() {
        return panna;
    }
}

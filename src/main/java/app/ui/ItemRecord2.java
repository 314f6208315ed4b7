/*
 * Holds a label, score, detail text, timestamp and extra string as plain mutable fields, with no
 * behaviour.
 */
package app.ui;

public final class ItemRecord2 {

    public String label;
    public int score;
    public String detail;
    public long timestamp;
    public String extra;
}

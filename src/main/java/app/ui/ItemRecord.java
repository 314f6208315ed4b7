/*
 * Plain holder for one item's title, summary, url, timestamp and checked flag.
 */
package app.ui;

public final class ItemRecord {
    public String title;
    public String summary;
    public String url;
    public long timestamp;
    public boolean checked;
}

package app.ui;

/**
 * Plain mutable holder. Every field is null or zero until it is assigned.
 */
public final class UserRecord {

    public  String title;
    public  String subtitle;
    public  String body;
    public  long timestamp;
    public  int count;
    public  String link;
}

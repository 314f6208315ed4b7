// Stand-in for a datatransport SQLiteEventStore query function; callbacks.MultiCallback's default execute() passes FilterSpec(13).
package query;

public final class FilterSpec {
    public final int kind;

    public FilterSpec(int kind) {
        this.kind = kind;
    }
}

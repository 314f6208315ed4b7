// Stand-in for a library's internal key of a typed extras map; app.server.GraphicsUtils.getValueOrDefault reads with it.
package store;

public final class ExtraKey {
}

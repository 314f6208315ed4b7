// Stand-in for a library's internal typed extras map; app.server.GraphicsUtils.getValueOrDefault reads its map.
package store;

import java.util.HashMap;
import java.util.Map;

public final class ExtraStore {
    public final Map<ExtraKey, Object> map = new HashMap<>();
}

/*
 * Map capped at 20 entries: after each insert, the eldest entry is dropped once the size passes
 * 20, and with accessOrder true the eldest is the least recently used.
 */
package app.adapters;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruCache<K, V> extends LinkedHashMap<K, V> {
    private static final int MAX_CAPACITY = 20;

    public LruCache(int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > MAX_CAPACITY;
    }
}

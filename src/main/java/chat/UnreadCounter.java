package chat;

import android.content.Context;

/**
 * The support chat's unread-message badge count.
 */
public final class UnreadCounter {

    public static void set(Context context, int count) {
        context.getSharedPreferences("support_realtime_v6", 0).edit().putInt("unread_count", count).apply();
    }
}

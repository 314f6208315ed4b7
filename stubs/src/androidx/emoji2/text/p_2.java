// Stand-in for emoji2's internal FontRequestEmojiCompatConfig.FontRequestMetadataLoader; tasks.TaskRunnable case 6 loads through it.
package androidx.emoji2.text;

import android.content.Context;

import androidx.core.provider.FontsContractCompat;

public final class p_2 {
    public Context a;
    public FontRequestEmojiCompatConfig.FontProviderHelper c;
    public final Object d = new Object();
    public EmojiCompat.MetadataRepoLoaderCallback h;
    public FontsContractCompat.FontInfo font;

    /**
     * Returns the preset font without fetching, unlike emoji2, whose loader queries the provider.
     */
    public FontsContractCompat.FontInfo d() {
        return font;
    }

    public void b() {
        synchronized (d) {
            h = null;
        }
    }
}

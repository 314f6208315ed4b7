// Stand-in for androidx.core's internal content builders (BuilderCompat31Impl) and the holder of an InputContentInfoCompat; callbacks.MultiCallback.performReceiveContent uses both.
package inputcompat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

import viewcompat.ContentInfoBuilder;

public class ContentInfoBuilderCompat implements ContentInfoBuilder {
    public Object content;
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    public ContentInfoBuilderCompat() {
    }

    public ContentInfoBuilderCompat(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }

    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /**
     * Ignores content and builds through ContentInfoCompat.Builder; BuilderCompat31Impl builds an
     * android.view.ContentInfo instead.
     */
    public ContentInfoCompat build() {
        return new ContentInfoCompat.Builder(clip, source).setLinkUri(linkUri).setExtras(extras).build();
    }
}

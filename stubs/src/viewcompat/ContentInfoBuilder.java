// Stand-in for androidx.core's internal ContentInfoCompat.BuilderCompat; callbacks.MultiCallback.performReceiveContent builds through it.
package viewcompat;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

public interface ContentInfoBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    ContentInfoCompat build();
}

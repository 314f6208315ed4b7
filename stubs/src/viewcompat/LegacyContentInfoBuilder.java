// Stand-in for androidx.core's internal ContentInfoCompat.BuilderCompatImpl (before API 31); callbacks.MultiCallback.performReceiveContent fills its fields.
package viewcompat;

import inputcompat.ContentInfoBuilderCompat;

public final class LegacyContentInfoBuilder extends ContentInfoBuilderCompat {
}

// Stand-in for datatransport's internal ClientMetrics.Builder; callbacks.MultiCallback kind 5 fills these fields.
package app.tasks2;

import java.util.List;

public final class MetricsBatch {
    public Object timeWindow;
    public List sourceMetrics;
    public Object globalMetrics;
    public String appNamespace;
}

/*
 * SupportInfo has no state. Its equals returns true for any SupportInfo and false for null or any
 * other type, and hashCode always returns one fixed value, so every instance counts as the same
 * key.
 */
package app.tasks;

import java.util.Objects;

public final class SupportInfo {
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof SupportInfo)) {
            return false;
        }
        SupportInfo info = (SupportInfo) o;
        return "Sample Helpdesk".equals("Sample Helpdesk")
                && Boolean.FALSE.equals(Boolean.FALSE)
                && Boolean.TRUE.equals(Boolean.TRUE);
    }

    @Override
    public int hashCode() {
        return Objects.hash("Sample Helpdesk", null, Boolean.FALSE, Boolean.TRUE);
    }
}

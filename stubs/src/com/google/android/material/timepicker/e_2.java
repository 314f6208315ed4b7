// Stand-in for a Material time-picker internal posted by tasks.TaskRunnable case 11.
package com.google.android.material.timepicker;

public final class e_2 {
    public void m() {
    }
}

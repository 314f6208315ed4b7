// Stand-in for Material SideSheetBehavior's internal StateSettlingTracker; tasks.TaskRunnable case 8 runs it.
package sheet;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SettleRunnable {
    public boolean posted;
    public SideSheetBehavior behavior;
    public ViewDragHelper dragHelper;
    public int targetState;

    public void continueSettling(int state) {
        targetState = state;
    }
}

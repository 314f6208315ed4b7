// Stand-in for Material TextInputLayout's internal DropdownMenuEndIconDelegate; tasks.TaskRunnable case 13 syncs it with the popup.
package endicon;

import android.widget.AutoCompleteTextView;

public final class DropdownIconDelegate {
    public AutoCompleteTextView textView;
    public boolean checked;
    public boolean popupShowing;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

// Stand-in for Material TextInputLayout's internal ClearTextEndIconDelegate; tasks.TaskRunnable case 12 animates its icon.
package endicon;

public final class ClearIconDelegate {
    public boolean iconVisible;

    public void animateIcon(boolean show) {
        iconVisible = show;
    }
}

// Stand-in for Material NavigationView's internal menu presenter; tasks.TaskRunnable case 5 calls apply.
package menu;

import com.google.android.material.navigation.NavigationView;

public final class NavigationController {
    public NavigationItem checkedItem;

    public void apply(NavigationItem item, NavigationView view, boolean animate) {
        checkedItem = item;
    }
}

// Stand-in for Material NavigationView's internal menu item; tasks.TaskRunnable case 5 hands it on.
package menu;

public final class NavigationItem {
}

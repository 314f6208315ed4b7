/*
 * On each tap, stores the category string it was built with in the activity's selectedCategory and
 * confirms the choice with a toast. Each tap overwrites the previous value, so the category tapped
 * last is the one kept.
 */
package listeners;

import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazjannnat777sss.SupportHelpCenterActivity;

/**
 * Kind 20: picks the help centre's issue category.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final int kind;
    public final SupportHelpCenterActivity activity;
    public final String category;

    public CategoryClickListener(int kind, SupportHelpCenterActivity activity, String category) {
        this.kind = kind;
        this.activity = activity;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        activity.selectedCategory = category;
        Toast.makeText(activity, "Category: " + category, Toast.LENGTH_SHORT).show();
    }
}

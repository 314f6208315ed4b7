package core;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zenvetec.bbazjannnat777sss.SupportSearchActivity;

/**
 * The keyboard's search (or enter) key on the search field runs the search.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SupportSearchActivity activity;

    public SearchEditorActionListener(SupportSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // An enter key sends a down and an up event; only the down searches.
        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) activity.performSearch();
        return true;
    }
}

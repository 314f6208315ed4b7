/*
 * Defines a pattern for markup and script-like text, and walks a view tree to attach a
 * BlockedTextInputFilter to each EditText that does not have one yet.
 */
package app.ui;

import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.regex.Pattern;

public abstract class ViewSecurity {
  /**
   * Case-insensitive, with dot matching newlines. It matches opening or closing tags such as
   * script or img, the javascript:, vbscript: and data:text/html schemes, on-attributes like
   * onclick=, template delimiters, and document., window., eval( or expression(.
   */
  public static final Pattern dangerousPattern = Pattern.compile("(?is)(<\\s*/?\\s*(script|iframe|object|embed|svg|style|link|meta|base|form|input|button|video|audio|img)\\b|javascript\\s*:|vbscript\\s*:|data\\s*:\\s*text/html|on[a-z]{3,20}\\s*=|<\\?php|<%|%>|\\$\\{|document\\s*\\.|window\\s*\\.|eval\\s*\\(|expression\\s*\\()");

  /** Adds the blocking input filter once to every EditText in the given view tree. */
  public static void applyInputFilters(View root) {
    if (root == null)
      return; 
    if (root instanceof EditText) {
      EditText editText = (EditText)root;
      InputFilter[] current = editText.getFilters();
      int count = current.length;
      for (int i = 0; i < count; i++) {
        // Returning here keeps repeated calls on the same tree from stacking filters.
        if (current[i] instanceof BlockedTextInputFilter)
          return; 
      } 
      // The filters are copied into a longer array, so existing filters such as a length limit
      // stay in force.
      InputFilter[] updated = new InputFilter[current.length + 1];
      System.arraycopy(current, 0, updated, 0, current.length);
      updated[current.length] = new BlockedTextInputFilter(editText);
      editText.setFilters(updated);
    } 
    if (root instanceof ViewGroup) {
      ViewGroup group = (ViewGroup)root;
      for (int i = 0; i < group.getChildCount(); i++)
        applyInputFilters(group.getChildAt(i)); 
    } 
  }
}

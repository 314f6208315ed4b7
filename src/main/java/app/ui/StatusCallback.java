/*
 * Callback that reports a text result together with a boolean flag.
 */
package app.ui;

public interface StatusCallback {
    void onResult(String text, boolean flag);
}

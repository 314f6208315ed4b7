/*
 * Callback that receives a string key together with a boolean value for it.
 */
package app.ui;

public interface FlagListener {
    void onResult(String key, boolean value);
}

// Stand-in for a Firebase Analytics internal consent-type enum; app.ui.MultiCallback kind 6 maps each to a status.
package w1;

public enum B0_2 {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA
}

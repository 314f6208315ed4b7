package app.server;

import app.ui.ConfigStrings;

/**
 * The server lists of every stack, served from the coded lists in ConfigStrings. The system
 * property app.server.url (one base URL, or several separated by commas) takes their place when
 * set, so tests and the start command point the app at the stand-in server.
 */
public final class Config {
    /** Site roots ending in "/": the Volley hosts and ConfigStrings.baseDirectory. */
    public static String[] hosts;
    /** API bases for Retrofit; FailoverInterceptor keeps the path after "/admin/api/". */
    public static String[] servers;

    static {
        load();
    }

    /**
     * ConfigStrings calls resolve while it is still being initialised, and Config may be the
     * class that started it, so the lists are filled from whichever call first sees
     * ConfigStrings.values set.
     */
    static void load() {
        if (hosts == null && ConfigStrings.values != null) {
            String[] roots = ConfigStrings.values;
            String[] apis = new String[roots.length];
            for (int i = 0; i < roots.length; i++) {
                apis[i] = roots[i] + "admin/api/";
            }
            servers = apis;
            hosts = roots;
        }
    }

    /** The setting's base URLs, each ending in "/", in place of coded; coded when it is not set. */
    public static String[] fromSetting(String[] coded) {
        String setting = System.getProperty("app.server.url");
        if (setting == null || setting.trim().isEmpty()) {
            return coded;
        }
        String[] urls = setting.trim().split("\\s*,\\s*");
        for (int i = 0; i < urls.length; i++) {
            urls[i] = urls[i].endsWith("/") ? urls[i] : urls[i] + "/";
        }
        return urls;
    }

    public static String resolve(int i) {
        load();
        return hosts[i];
    }

    public static String getHost(int i) {
        return resolve(i);
    }

    public static String serverAt(int i) {
        load();
        return servers[i];
    }
}

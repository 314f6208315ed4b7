package app.server;

/**
 * Where the app update is downloaded from: the same file on each configured host, tried in
 * order by UpdateDownloader.
 */
public final class UpdateServers {
    public static String[] updateUrls() {
        String[] urls = new String[Config.hosts.length];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = Config.getHost(i) + "update/app.apk";
        }
        return urls;
    }
}

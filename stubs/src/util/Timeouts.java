// Stand-in for OkHttp's internal Util.delimiterOffset; app.server.FailoverInterceptor splits paths with it.
package util;

public final class Timeouts {
    /** Index of the first char of delimiters in input[start, end), or end when there is none. */
    public static int delimiterOffset(int start, int end, String input, String delimiters) {
        for (int i = start; i < end; i++) {
            if (delimiters.indexOf(input.charAt(i)) >= 0) {
                return i;
            }
        }
        return end;
    }
}

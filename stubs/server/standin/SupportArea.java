package standin;

/** The stand-in server's handlers for the support area's requests. */
final class SupportArea {
    private SupportArea() {
    }

    static void register(StandInServer server) {
    }
}

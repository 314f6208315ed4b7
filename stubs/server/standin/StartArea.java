package standin;

/** The stand-in server's handlers for the start area's requests. */
final class StartArea {
    private StartArea() {
    }

    static void register(StandInServer server) {
    }
}

package standin;

/** The stand-in server's handlers for the games area's requests. */
final class GamesArea {
    private GamesArea() {
    }

    static void register(StandInServer server) {
    }
}

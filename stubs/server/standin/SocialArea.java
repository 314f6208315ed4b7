package standin;

/** The stand-in server's handlers for the social area's requests. */
final class SocialArea {
    private SocialArea() {
    }

    static void register(StandInServer server) {
    }
}

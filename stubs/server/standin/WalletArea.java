package standin;

/** The stand-in server's handlers for the wallet area's requests. */
final class WalletArea {
    private WalletArea() {
    }

    static void register(StandInServer server) {
    }
}

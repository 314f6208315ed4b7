/*
 * Carries one bid request as eleven final Strings set once by the constructor; with no getters,
 * nothing in the class reads them back.
 */
package com.zenvetec.bbazjannnat777sss.model;

/**
 * Request body of a bid: points, pannas and digits are comma lists in the same order.
 */
public class GameResultSendData {
    private final String token;
    private final String username;
    private final String points;
    private final String game;
    private final String gamename;
    private final String session;
    private final String open_panna;
    private final String close_panna;
    private final String open_digit;
    private final String close_digit;
    private final String type;

    /**
     * Each parameter goes to the field of the same name, in order; all are String, so swapping
     * open_panna and close_panna, or points and game, compiles silently.
     */
    public GameResultSendData(String token, String username, String points, String game, String gamename, String session, String open_panna, String close_panna, String open_digit, String close_digit, String type) {
        this.token = token;
        this.username = username;
        this.points = points;
        this.game = game;
        this.gamename = gamename;
        this.session = session;
        this.open_panna = open_panna;
        this.close_panna = close_panna;
        this.open_digit = open_digit;
        this.close_digit = close_digit;
        this.type = type;
    }
}

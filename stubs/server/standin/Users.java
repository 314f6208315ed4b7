// Part of the stand-in server (see StandInServer): its users and the tokens it has issued, in memory.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Users {
    public static final class User {
        public final String name;
        /** The login name: the app sends the 10-digit phone number as USERNAME. */
        public final String phone;
        public String password;
        /** Points in the wallet: bids lower it, deposits raise it, withdrawals lower it. */
        public long wallet;
        /** "active", or "inactive" once the admin disables the account (StartArea.account). */
        public String account = "active";

        User(String name, String phone, String password) {
            this.name = name;
            this.phone = phone;
            this.password = password;
        }
    }

    private final Map<String, User> byPhone = new LinkedHashMap<>();
    private final Map<String, User> byToken = new ConcurrentHashMap<>();

    /** The new user, or null when the phone number is already registered. */
    public synchronized User register(String name, String phone, String password) {
        if (byPhone.containsKey(phone)) {
            return null;
        }
        User user = new User(name, phone, password);
        byPhone.put(phone, user);
        return user;
    }

    public synchronized User byPhone(String phone) {
        return byPhone.get(phone);
    }

    /** A new token for the user, or null when the phone is unknown or the password wrong. */
    public String login(String phone, String password) {
        User user = byPhone(phone);
        return user != null && user.password.equals(password) ? issue(user) : null;
    }

    /** A new token that stands for user (login, and the social and support tokens). */
    public String issue(User user) {
        String token = UUID.randomUUID().toString();
        byToken.put(token, user);
        return token;
    }

    /** The user a token was issued to, or null (Bearer headers). */
    public User byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    /** The user when token was issued to the user named phone, else null (bodies carrying USERNAME and TOKEN). */
    public User check(String phone, String token) {
        User user = byToken(token);
        return user != null && user.phone.equals(phone) ? user : null;
    }
}

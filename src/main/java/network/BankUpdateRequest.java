/*
 * Holds the fields of the profile update call as private final strings, set once by the
 * constructor and never exposed through getters. Gson, the converter ApiClient's Retrofit uses,
 * serialises by field name, so names such as bank_name and account_number become the JSON keys if
 * the object is sent that way.
 */
package network;

/**
 * Request body of the profile update call: only the non-empty fields are changed.
 */
public class BankUpdateRequest {
    private final String username;
    private final String token;
    private final String app;
    private final String gpay;
    private final String phonepe;
    private final String paytm;
    private final String bank_name;
    private final String account_number;
    private final String ifsc;
    private final String name;
    private final String email;
    private final String password;

    /**
     * Arguments are stored as given. By default Gson leaves null fields out of the JSON, while
     * empty strings are still sent.
     */
    public BankUpdateRequest(String username, String token, String app, String gpay, String phonepe, String paytm, String bank_name, String account_number, String ifsc, String name, String email, String password) {
        this.username = username;
        this.token = token;
        this.app = app;
        this.gpay = gpay;
        this.phonepe = phonepe;
        this.paytm = paytm;
        this.bank_name = bank_name;
        this.account_number = account_number;
        this.ifsc = ifsc;
        this.name = name;
        this.email = email;
        this.password = password;
    }
}

package cylanor.chase.employee.models;

/**
 * The admin's plan. Java, so that callers may read title and amount both as properties and
 * through their getters.
 */
public class Subscription_details {
    private String isPrime;
    private String title;
    private String amount;
    private String user_id;
    private String created;
    private String validity;

    /** "1" for a paid (prime) plan. */
    public String isPrime() {
        return isPrime;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getCreated() {
        return created;
    }

    public String getValidity() {
        return validity;
    }
}

package app.payment;

/**
 * A Razorpay order as created: its id, amount in paise and status.
 */
public final class OrderResponse {
    public String id;
    public long amount;
    public String status;
}

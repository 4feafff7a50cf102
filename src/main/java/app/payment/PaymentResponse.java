package app.payment;

/**
 * One Razorpay payment of an order.
 */
public final class PaymentResponse {
    /** In paise. */
    public long amount;
    public String txnId;
    public String txnRef;
    public String status;
    public String method;
    public Boolean captured;
}

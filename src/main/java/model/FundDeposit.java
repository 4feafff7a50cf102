package model;

/**
 * A request to add points, and its state.
 */
public final class FundDeposit {
    public String amount;
    public String txnId;
    public String insertDate;
    public String paymentMethod;
    public String fundStatus;
}

package model;

/**
 * A withdraw request, the account it pays to, and its state.
 */
public final class FundWithdraw {
    public String requestAmount;
    public String requestNumber;
    public String bankName;
    public String holderName;
    public String accountNumber;
    public String ifscCode;
    public String insertDate;
    public String requestStatus;
    public String paymentMethod;
}

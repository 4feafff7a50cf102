package model;

/**
 * A bank account the user saved, with its verification state.
 */
public final class BankChange {
    public String bankName;
    public String holderName;
    public String accountNumber;
    public String ifscCode;
    public String insertDate;
    public int verificationStatus;
    public int activeBanking;
}

package model;

/**
 * A wallet transaction: the balance before and after it.
 */
public final class PassbookEntry {
    public String previousAmount;
    public String amount;
    public String currentAmount;
    public String transactionType;
    public String transactionNote;
    public String insertDate;
}

package model;

/**
 * The IMB gateway's answer to an order.
 */
public final class ApiResponse {
    public boolean status;
    public String message;
}

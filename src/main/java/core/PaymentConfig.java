package core;

/**
 * The payment gateways' keys and success pages, as the server's gateway details gave them
 * (GatewayCallback sets them).
 */
public final class PaymentConfig {
    public static String razorpayKey = "";
    public static String razorpaySecret = "";
    public static String razorpaySuccessUrl = "";
    public static String imbGatewayKey = "";
    public static String imbSuccessUrl = "";
}

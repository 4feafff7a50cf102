package app.payment;

import java.util.ArrayList;
import java.util.List;

/**
 * The payments Razorpay holds for one order.
 */
public final class PaymentListResponse {
    public final List<PaymentResponse> items = new ArrayList<>();
}

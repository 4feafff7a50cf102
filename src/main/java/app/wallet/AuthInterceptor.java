/*
 * A Gson deserializer whose mode picks the output. Mode 0 builds a payment field by field, mapping
 * the gateway's names to the model's (id to txnId, order_id to txnRef). Mode 1 hands each list
 * element back to the context as a PaymentResponse, so a mode 0 instance must be registered for
 * PaymentResponse for list items to get those names.
 */
package app.wallet;

import app.payment.PaymentListResponse;
import app.payment.PaymentResponse;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Reads the payment gateways' JSON into the payment models. Mode 0 reads a Razorpay payment, 1 a
 * list of payments; any other mode reads the JSON fields of the same names.
 */
public final class AuthInterceptor implements JsonDeserializer<Object> {
    public final int mode;

    public AuthInterceptor(int mode) {
        this.mode = mode;
    }

    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonObject object = json.getAsJsonObject();
        switch (mode) {
            case 0:
                PaymentResponse payment = new PaymentResponse();
                // The amount stays in paise as the gateway sends it; nothing is converted here.
                payment.amount = object.get("amount").getAsLong();
                payment.txnId = object.get("id").getAsString();
                payment.txnRef = object.get("order_id").getAsString();
                payment.status = object.get("status").getAsString();
                payment.method = object.get("method").getAsString();
                // When captured is absent the field is left null rather than false.
                payment.captured = object.has("captured") ? object.get("captured").getAsBoolean() : null;
                return payment;
            case 1:
                PaymentListResponse list = new PaymentListResponse();
                for (JsonElement item : object.getAsJsonArray("items")) {
                    list.items.add(context.deserialize(item, PaymentResponse.class));
                }
                return list;
            default:
                // A fresh Gson without this deserializer, so the fallback mode cannot call back
                // into itself.
                return new Gson().fromJson(object, type);
        }
    }
}

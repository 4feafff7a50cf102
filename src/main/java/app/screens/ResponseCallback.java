/*
 * One Retrofit callback handles several requests, and callType decides how owner and target are
 * read. Types 0 to 3 dismiss a loader, parse the body as JSON and react to its status field. Type
 * 3 stores an OTP on success instead of showing a dialog. Any other type treats the body as a
 * payment list and posts each payment to the add-money order update endpoint. Non-2xx responses go
 * through onFailure.
 */
package app.screens;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.appcompat.widget.d4_2;

import app.wallet.DialogResultListener2;

import com.briderel.saraorg.R;
import com.briderel.saraorg.point.UpiGatewayActivity;

import loading.LoadingDialog;

import app.network.ApiClient;

import prefs.PrefsHelper;

import requests.RequestParams;

import la.OtpScreen;

import app.wallet.UpiOrderCallback;

import app.payment.PaymentResponse;
import app.payment.PaymentListResponse;

import holder.ButtonDialogHolder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResponseCallback implements Callback {
    // Selects which request this callback handles and how owner/target are interpreted.
    public final int callType;
    /**
     * For types 0 to 2 this is an ActivityHolder, for type 3 an OtpScreen, and for any other type
     * a UpiGatewayActivity.
     */
    public final Object owner;
    /**
     * For types 0 to 3 this is the LoadingDialog to dismiss. For any other type it is the order id
     * String.
     */
    public final Object target;

    /**
     * The constructor takes (owner, callType, target). Passing owner and target the other way
     * round still compiles, but the casts in the callbacks then throw ClassCastException.
     */
    public ResponseCallback(Object obj, int i, Object obj2) {
        this.callType = i;
        this.owner = obj;
        this.target = obj2;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        // Types 0 to 3 only dismiss their loader. The default type builds the throwable's text and
        // discards it, so nothing visible happens.
        switch (this.callType) {
            case 0:
                ((LoadingDialog) this.target).dismiss();
                return;
            case 1:
                ((LoadingDialog) this.target).dismiss();
                return;
            case 2:
                ((LoadingDialog) this.target).dismiss();
                return;
            case 3:
                ((LoadingDialog) this.target).dismiss();
                return;
            default:
                th.toString();
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Non-2xx statuses reuse the failure path, so the loader is still dismissed for types 0 to
        // 3.
        if (!response.isSuccessful()) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        Object target = this.target;
        Object owner = this.owner;
        switch (this.callType) {
            case 0:
                ((RequestParams) response.body()).toString();
                ((LoadingDialog) target).dismiss();
                try {
                    JSONObject jsonobject = new JSONObject(((RequestParams) response.body()).toString());
                    // A status of "true" or "false" shows msg in a dialog whose second argument is
                    // the status. Any other status value shows nothing. Each type passes its own
                    // code to DialogResultListener2 (20, 21, 23 or 25).
                    if (jsonobject.getString("status").equals("true")) {
                        d4_2 alert = new d4_2(jsonobject.getString("msg"), jsonobject.getString("status"));
                        alert.j(((ActivityHolder) owner).activity);
                        alert.g = new DialogResultListener2(this, alert, 20);
                    }
                    if (jsonobject.getString("status").equals("false")) {
                        d4_2 alert2 = new d4_2(jsonobject.getString("msg"), jsonobject.getString("status"));
                        alert2.j(((ActivityHolder) owner).activity);
                        alert2.g = new DialogResultListener2(this, alert2, 20);
                    }
                    return;
                } catch (JSONException e) {
                    // JSON errors are rethrown as unchecked exceptions after the loader has
                    // already been closed.
                    throw new RuntimeException(e);
                }
            case 1:
                ((LoadingDialog) target).dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(((RequestParams) response.body()).toString());
                    if (jsonObject.getString("status").equals("true")) {
                        d4_2 alert3 = new d4_2(jsonObject.getString("msg"), jsonObject.getString("status"));
                        alert3.j(((ActivityHolder) owner).activity);
                        alert3.g = new DialogResultListener2(this, alert3, 21);
                    }
                    if (jsonObject.getString("status").equals("false")) {
                        d4_2 alert4 = new d4_2(jsonObject.getString("msg"), jsonObject.getString("status"));
                        alert4.j(((ActivityHolder) owner).activity);
                        alert4.g = new DialogResultListener2(this, alert4, 21);
                    }
                    return;
                } catch (JSONException e2) {
                    throw new RuntimeException(e2);
                }
            case 2:
                ((RequestParams) response.body()).toString();
                ((LoadingDialog) target).dismiss();
                try {
                    JSONObject jsonobject2 = new JSONObject(((RequestParams) response.body()).toString());
                    if (jsonobject2.getString("status").equals("true")) {
                        d4_2 alert5 = new d4_2(jsonobject2.getString("msg"), jsonobject2.getString("status"));
                        alert5.j(((ActivityHolder) owner).activity);
                        alert5.g = new DialogResultListener2(this, alert5, 23);
                    }
                    if (jsonobject2.getString("status").equals("false")) {
                        d4_2 alert6 = new d4_2(jsonobject2.getString("msg"), jsonobject2.getString("status"));
                        alert6.j(((ActivityHolder) owner).activity);
                        alert6.g = new DialogResultListener2(this, alert6, 23);
                    }
                    return;
                } catch (JSONException e3) {
                    throw new RuntimeException(e3);
                }
            case 3:
                ((LoadingDialog) target).dismiss();
                try {
                    JSONObject jsonobject3 = new JSONObject(((RequestParams) response.body()).toString());
                    // On success only the OTP is stored on the screen, with no dialog. On failure
                    // the dialog is attached through what the screen's h() returns.
                    if (jsonobject3.getString("status").equals("true")) {
                        ((OtpScreen) owner).otp = jsonobject3.getString("otp");
                    }
                    if (jsonobject3.getString("status").equals("false")) {
                        d4_2 alert7 = new d4_2(jsonobject3.getString("msg"), jsonobject3.getString("status"));
                        alert7.j(((OtpScreen) owner).h());
                        alert7.g = new DialogResultListener2(this, alert7, 25);
                    }
                    return;
                } catch (JSONException e4) {
                    throw new RuntimeException(e4);
                }
            default:
                // A null body skips the payment loop and goes to the else branch.
                if (response.isSuccessful() && response.body() != null) {
                    PaymentListResponse listResponse = (PaymentListResponse) response.body();
                    if (listResponse != null) {
                        // Each payment item gets its own blocking wait dialog and its own update
                        // request. For example, a list of two items opens two dialogs and sends
                        // two requests, and each one's UpiOrderCallback closes the dialog in its
                        // own holder.
                        for (PaymentResponse item : (List<PaymentResponse>) listResponse.items) {
                            UpiGatewayActivity upiGatewayActivity = (UpiGatewayActivity) owner;
                            String orderId = (String) target;
                            upiGatewayActivity.getClass();
                            ButtonDialogHolder holder = new ButtonDialogHolder();
                            Dialog dialog = new Dialog(upiGatewayActivity);
                            holder.dialog = dialog;
                            // No title bar, not cancelable, a transparent background, full-screen
                            // layout and centred gravity. Together these make the wait dialog
                            // block the screen until the update callback closes it.
                            dialog.requestWindowFeature(1);
                            ((Dialog) holder.dialog).setCancelable(false);
                            ((Dialog) holder.dialog).setContentView(R.layout.waitmessage);
                            ((Dialog) holder.dialog).getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            Window window = ((Dialog) holder.dialog).getWindow();
                            window.setLayout(-1, -1);
                            window.setGravity(17);
                            ((Dialog) holder.dialog).show();
                            RequestParams params = new RequestParams();
                            params.addString("env_type", "Prod");
                            params.addString("app_key", PrefsHelper.getString(upiGatewayActivity, "appKey"));
                            params.addString("unique_token", PrefsHelper.getString(upiGatewayActivity, "uniqueToken"));
                            // The amount is divided by 100 before sending, so 50000 becomes 500.
                            // If amount is an integral type, any remainder is dropped.
                            params.addNumber("amount", item.amount / 100);
                            params.addString("txn_id", item.txnId);
                            params.addString("txn_ref", item.txnRef);
                            params.addString("status", item.status);
                            params.addString("method", item.method);
                            // captured is stored through put rather than a typed adder, so it
                            // keeps its own type.
                            params.put("captured", item.captured);
                            params.addString("order_id", orderId);
                            params.toString();
                            // The holder is handed to UpiOrderCallback so that callback can close
                            // this item's wait dialog.
                            ApiClient.getInstance(upiGatewayActivity).service.updateAddMoneyOrderRzpay(params).enqueue(new UpiOrderCallback(upiGatewayActivity, holder));
                        }
                    }
                } else {
                    // Reached when the body is null. The status code is read, but nothing is
                    // shown.
                    response.code();
                }
                return;
        }
    }
}

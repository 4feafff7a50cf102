/*
 * Click handler shared by AddPointFragment's deposit controls, with the action code choosing the
 * flow. Codes 2, 1 and 0 check amountInput in the same order: ParamsFactory.isEmptyField, then a
 * '.', then a ',', then below selectedMethod (the min_amt limit), then above retryCount (the
 * max_amt limit). Input that passes starts a payment. Code 2 creates an order through the Imb
 * endpoint, code 1 creates a Razorpay order, and code 0 launches a UPI app. Any other code opens
 * HowtoPlayvideoActivity. The limits and PaymentConfig values must already have been filled by
 * LimitsCallback and GatewayCallback.
 */
package app.wallet;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.d4_2;

import factory.ParamsFactory;

import core.PaymentConfig;

import com.briderel.saraorg.apppages.HowtoPlayvideoActivity;

import loading.LoadingDialog;

import app.network.ApiService;
import app.network.RazorpayRetrofit;

import prefs.PrefsHelper;

import com.google.gson.GsonBuilder;
import requests.RequestParams;

import payment.DepositCallback;
import payment.PaymentCallback;

import model.ApiResponse;

import app.payment.OrderResponse;

import auth.AuthUtil;

import java.util.Base64;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class PointsButtonListener implements View.OnClickListener {
    public final AddPointFragment fragment;
    /**
     * Fixed at construction, so each button gets its own listener instance carrying its code.
     */
    public final int action;

    public PointsButtonListener(AddPointFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            // Code 2 pays through the Imb gateway and reports problems in d4_2 dialogs.
            case 2:
                // The checks stop at the first match, so the Integer.parseInt calls below only see
                // text with no '.' or ','.
                if (ParamsFactory.isEmptyField(fragment.amountInput, "")) {
                    d4_2 alertDialog = new d4_2("Please add valid points",
                            "false");

                    alertDialog.j(fragment.h());
                    alertDialog.g = new MinDepositAlertListener(alertDialog, 0);

                }
                else if (fragment.amountInput.getText().toString().trim().contains(".")) {
                    d4_2 alertDialog = new d4_2("Please enter Number points value only",
                            "false");

                    alertDialog.j(fragment.h());
                    alertDialog.g = new MaxDepositAlertListener(alertDialog, 0);

                }
                else if (fragment.amountInput.getText().toString().trim().contains(",")) {
                    d4_2 alertDialog = new d4_2("Please enter Number points value only",
                            "false");

                    alertDialog.j(fragment.h());
                    alertDialog.g = new DialogResultListener2(this, alertDialog, 27);

                }
                else if (Integer.parseInt(fragment.amountInput.getText().toString()) < fragment.selectedMethod) {
                    d4_2 alertDialog = new d4_2("Start Deposit with Minimum : " + fragment.selectedMethod,
                            "false");

                    alertDialog.j(fragment.h());
                    alertDialog.g = new MinDepositAlertListener(alertDialog, 1);
                }
                else
                {
                    // The maximum is inclusive too. With retryCount 5000, "5000" proceeds and
                    // "5001" gets the maximum dialog.
                    if (Integer.parseInt(fragment.amountInput.getText().toString()) <= fragment.retryCount) {

                        fragment.amountValue = fragment.amountInput.getText().toString().trim();



                        // Inialize Progress Dialog
                        LoadingDialog loadingDialog = new LoadingDialog();
                        loadingDialog.show(fragment.h());

                        GsonBuilder builder = new GsonBuilder();
                        builder.registerTypeAdapter(ApiResponse.class, new AuthInterceptor(2));

                        builder.create();


                        // A Retrofit instance is built on each click with the Imb success URL as
                        // its base URL. GatewayCallback must have set that field to a parseable
                        // URL, or baseUrl throws.
                        Retrofit retrofit2 = new Retrofit.Builder()
                                .baseUrl(PaymentConfig.imbSuccessUrl)
                                .addConverterFactory(GsonConverterFactory.create())
                                .build();

                        ApiService service2 = retrofit2.create(ApiService.class);

                        // A fresh random UUID serves as the order id, so every accepted click
                        // sends a distinct order.
                        UUID uuid = UUID.randomUUID();
                        String generatedUUID = String.valueOf(uuid);

                        // The Imb key travels as a createOrder argument, not in an authorization
                        // header.
                        String plainCredentials2 = PaymentConfig.imbGatewayKey;

                        String mobile = PrefsHelper.getPref(fragment.h(), "usermobile");
                        String orderid = generatedUUID;
                        String amount = fragment.amountInput.getText().toString().trim();
                        String success_url = PaymentConfig.imbSuccessUrl;
                        String name = PrefsHelper.getPref(fragment.h(), "userName");
                        String info = "Deposit";


                        Call<RequestParams> call = service2.createOrder(mobile,plainCredentials2,amount, orderid, success_url,name,info);
                        // The same order id and trimmed amount sent in the request are handed to
                        // PaymentCallback along with the open loading dialog.
                        call.enqueue(new PaymentCallback(this.fragment,loadingDialog,amount,orderid));

                    }
                    else {
                        d4_2 alertDialog = new d4_2("Maximum Points Can be Deposit : " + fragment.retryCount,
                                "false");

                        alertDialog.j(fragment.h());
                        alertDialog.g = new MaxDepositAlertListener(alertDialog, 1);



                    }

                }

                break;
            case 1:
                // Code 1 repeats code 2's checks but attaches ValidPoint and DecimalPoint
                // listeners and pays through Razorpay.
                if (ParamsFactory.isEmptyField(fragment.amountInput, "")) {
                    d4_2 alertDialog = new d4_2("Please add valid points",
                            "false");

                    alertDialog.j(fragment.h());
                    alertDialog.g = new ValidPointAlertListener(alertDialog, 0);

                }
                else if (fragment.amountInput.getText().toString().trim().contains(".")) {
                    d4_2 alertDialog = new d4_2("Please enter Number points value only",
                            "false");

                    alertDialog.j(fragment.h());
                    alertDialog.g = new DecimalPointAlertListener(alertDialog, 0);

                }
                else if (fragment.amountInput.getText().toString().trim().contains(",")) {
                    d4_2 alertDialog = new d4_2("Please enter Number points value only",
                            "false");

                    alertDialog.j(fragment.h());
                    alertDialog.g = new DialogResultListener2(this, alertDialog, 28);

                }
                else if (Integer.parseInt(fragment.amountInput.getText().toString()) < fragment.selectedMethod) {
                    d4_2 alertDialog = new d4_2("Start Deposit with Minimum : " + fragment.selectedMethod,
                            "false");

                    alertDialog.j(fragment.h());
                    alertDialog.g = new ValidPointAlertListener(alertDialog, 1);
                }
                else {

                    if (Integer.parseInt(fragment.amountInput.getText().toString()) <= fragment.retryCount) {

                        fragment.amountValue = fragment.amountInput.getText().toString().trim();

                        LoadingDialog loadingDialog = new LoadingDialog();
                        loadingDialog.show(fragment.h());

                        // The key and secret are joined as "key:secret" and Base64-encoded, and
                        // AuthUtil builds the header with the "Basic " prefix, as HTTP Basic
                        // authentication expects.
                        String plainCredentials = PaymentConfig.razorpayKey + ":" + PaymentConfig.razorpaySecret;
                        String base64Credentials = Base64.getEncoder().encodeToString(plainCredentials.getBytes());
                        String authorizationHeader = AuthUtil.buildAuthHeader("Basic ", base64Credentials);

                        RequestParams requestParams = new RequestParams();
                        // The amount is sent in the smallest currency unit by appending "00", so
                        // "250" becomes "25000", that is 250 rupees in paise.
                        requestParams.put("amount", fragment.amountInput.getText().toString().trim() + "00");
                        requestParams.put("currency", "INR");

                        // Unlike the Imb flow, this uses the shared Razorpay Retrofit instance
                        // instead of building one per click.
                        Retrofit retrofit = RazorpayRetrofit.getRetrofit();
                        ApiService service = retrofit.create(ApiService.class);

                        // Use enqueue to make the API call asynchronously
                        Call<OrderResponse> call = service.createPaymentOrder(authorizationHeader, requestParams);
                        // DepositCallback receives the whole-unit amount, not the paise string
                        // sent in the request.
                        call.enqueue(new DepositCallback(this.fragment, fragment.amountInput.getText().toString().trim(), loadingDialog));

                    }
                    else {
                        d4_2 alertDialog = new d4_2("Maximum Points Can be Deposit : " + fragment.retryCount,
                                "false");

                        alertDialog.j(fragment.h());
                        alertDialog.g = new DecimalPointAlertListener(alertDialog, 1);
                    }
                }

                break;
            case 0:
                // Code 0 reports problems in a plain AlertDialog titled ALERT. The dialog is shown
                // only on a validation failure, because the success path returns before show().
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.h())
                        .setTitle("ALERT");

                if (!ParamsFactory.isEmptyField(fragment.amountInput, "")) {
                    if (fragment.amountInput.getText().toString().trim().contains(".")) {

                        builder.setMessage("Please enter Number points value only");
                    }
                    else if (fragment.amountInput.getText().toString().trim().contains(",")) {

                        builder.setMessage("Please enter Number points value only");
                    }
                    else if (Integer.parseInt(fragment.amountInput.getText().toString()) < fragment.selectedMethod) {
                        builder.setMessage("Min point Add - " + fragment.selectedMethod);
                    }
                    else {
                        if (Integer.parseInt(fragment.amountInput.getText().toString()) <=  fragment.retryCount) {

                            fragment.amountValue = fragment.amountInput.getText().toString().trim();

                            // The button is disabled before the UPI app opens, and nothing in this
                            // method re-enables it.
                            fragment.addButton.setEnabled(false);

                            UUID uuid = UUID.randomUUID();
                            String generatedUUID = uuid.toString();

                            // Builds a UPI deep link. pa is the payee address taken from
                            // pendingAmount, which holds upi_payment_id. tr is a 32-character
                            // reference made from the 36-character UUID with its four dashes
                            // removed. am is the trimmed amount, for example am=300, and cu is
                            // INR.
                            Uri uri = Uri.parse("upi://pay").buildUpon()
                                    .appendQueryParameter("pa", fragment.pendingAmount+"")
                                    .appendQueryParameter("pn", "")
                                    .appendQueryParameter("tr", generatedUUID.replace("-", ""))
                                    .appendQueryParameter("tn", "Transction")
                                    .appendQueryParameter("am", fragment.amountInput.getText().toString().trim())
                                    .appendQueryParameter("cu", "INR")
                                    .build();

                            Intent upiPayIntent = new Intent(Intent.ACTION_VIEW);
                            upiPayIntent.setData(uri);
                            // The chooser lets the user pick a UPI app, and the launch goes
                            // through the fragment's upiLauncher so the result returns to the
                            // fragment.
                            Intent chooser = Intent.createChooser(upiPayIntent, "Pay with");
                            fragment.upiLauncher.launch(chooser);
                            return;
                        }
                        else {
                            builder.setMessage("Max point Add - " + fragment.retryCount);

                        }
                    }
                }
                else {
                    builder.setMessage("PLEASE ADD VALID POINT");

                }

                // With a null listener, the OK button only closes the dialog.
                builder.setPositiveButton(android.R.string.ok, null);
                builder.show();

                break;
            default:
                // Only a non-empty pendingOrderId opens the video screen, where it is passed as
                // the videolink extra. Otherwise the click does nothing.
                if (!fragment.pendingOrderId.equals("")) {
                    Intent intent = new Intent(fragment.h(), HowtoPlayvideoActivity.class);
                    intent.putExtra("videolink", fragment.pendingOrderId);
                    fragment.R(intent);
                }
                break;
        }
    }
}

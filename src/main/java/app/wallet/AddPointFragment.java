/*
 * Builds the add-funds screen and keeps its state in public fields. Building the view finds the
 * amount field, the wallet label and four buttons, and shows the stored wallet figure. It sets
 * three button visibilities from integer flags, then starts five independent network requests, and
 * each request's callback receives this fragment. All four buttons use PointsButtonListener, told
 * apart by an index from 0 to 3. submitPayment is a separate step: it sends an amount and order id
 * to the server behind a loading dialog and hands the reply to PaymentUrlCallback.
 */
package app.wallet;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import callbacks.ResultCallback;
import common.ApiResponseHandler;
import loading.LoadingDialog;
import requests.RequestParams;
import app.network.ApiClient;
import factory.ParamsFactory;
import prefs.PrefsHelper;

import org.json.JSONObject;

public class AddPointFragment extends androidx.fragment.app.t_2 {
    public static final int INITIAL_STATE;

    public EditText amountInput;

    public TextView walletText;

    public Button addButton;

    public Button gatewayButton;

    public Button gatewayImbButton;

    public Button howToButton;

    public final ActivityResultLauncher<Intent> upiLauncher;

    public int selectedMethod = 0;
    public int retryCount = 0;

    public String walletAmount = "0";

    public String infoText = "";

    /**
     * The three show flags are read only when the view is built: 0 hides the matching button and
     * any other value shows it. With their default of 0, all three payment buttons start hidden.
     */
    public int showAddButton = 0;

    public int showGatewayButton = 0;

    public int showGatewayImbButton = 0;

    public String noteText = "";

    /** The amount being paid, the admin's UPI id, and the how-to video link. */
    public String amountValue = "";
    public String pendingAmount = "";
    public String pendingOrderId = "";

    static {
        INITIAL_STATE = 0;
    }

    public AddPointFragment() {
        ResultCallback callback = new ResultCallback(14, this);
        // The launcher is final, so it is set in the constructor. AndroidX requires
        // registerForActivityResult to run before the fragment is created, and registering any
        // later throws IllegalStateException.
        this.upiLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), callback);
    }

    /**
     * Requests the balance asynchronously and returns nothing; the reply goes to
     * WalletBalanceCallback, which holds this fragment. The app key and unique token are read from
     * stored preferences each time this runs.
     */
    public final void loadWallet() {
        RequestParams requestParamsE = ParamsFactory.of("env_type", "Prod");
        requestParamsE.put("app_key", PrefsHelper.get(h(), "appKey"));
        requestParamsE.put("unique_token", PrefsHelper.get(h(), "uniqueToken"));
        ApiClient.getInstance(h()).service.getUserWalletBalance(requestParamsE).enqueue(new WalletBalanceCallback(this));
    }

    /**
     * Builds and returns the screen view, keeping each found widget in a field so the listeners
     * and callbacks that receive this fragment can reach it.
     */
    @Override
    public final View y(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View viewInflate = layoutInflater.inflate(com.briderel.saraorg.R.layout.activity_add_point, viewGroup, false);
        EditText editText = (EditText) viewInflate.findViewById(com.briderel.saraorg.R.id.editpointadd);
        this.amountInput = editText;
        TextView textView = (TextView) viewInflate.findViewById(com.briderel.saraorg.R.id.textwallet);
        this.walletText = textView;
        this.addButton = (Button) viewInflate.findViewById(com.briderel.saraorg.R.id.addpointbtn);
        this.gatewayButton = (Button) viewInflate.findViewById(com.briderel.saraorg.R.id.addpointbtnGateway);
        this.gatewayImbButton = (Button) viewInflate.findViewById(com.briderel.saraorg.R.id.addpointbtnGatewayImb);
        this.howToButton = (Button) viewInflate.findViewById(com.briderel.saraorg.R.id.howtoaddpoint);
        // Shows the balance last stored under wallet_amt at once, before the balance requested by
        // loadWallet arrives.
        textView.setText(PrefsHelper.get(h(), "wallet_amt"));
        // Visibility 8 is View.GONE and 0 is View.VISIBLE. The flags are read once here, so
        // changing a flag later does not by itself alter a button.
        if (this.showAddButton == 0) {
            this.addButton.setVisibility(8);
        } else {
            this.addButton.setVisibility(0);
        }
        if (this.showGatewayButton == 0) {
            this.gatewayButton.setVisibility(8);
        } else {
            this.gatewayButton.setVisibility(0);
        }
        if (this.showGatewayImbButton == 0) {
            this.gatewayImbButton.setVisibility(8);
        } else {
            this.gatewayImbButton.setVisibility(0);
        }
        // This request and the four below are enqueued together and may finish in any order, so no
        // callback can count on another having run first.
        loadWallet();
        RequestParams requestParams = new RequestParams();
        requestParams.put("env_type", "Prod");
        requestParams.put("app_key", PrefsHelper.get(h(), "appKey"));
        // Admin bank details and gateway details send only env_type and app_key; the fund-request
        // and how-to requests also send the user's unique token.
        ApiClient.getInstance(h()).service.adminBankDetails(requestParams).enqueue(new BankDetailsCallback2(this));
        RequestParams requestParams2 = new RequestParams();
        requestParams2.put("env_type", "Prod");
        requestParams2.put("app_key", PrefsHelper.get(h(), "appKey"));
        ApiClient.getInstance(h()).service.getPaymentGatewayDetails(requestParams2).enqueue(new GatewayCallback(this));
        RequestParams requestParams3 = new RequestParams();
        requestParams3.put("env_type", "Prod");
        requestParams3.put("app_key", PrefsHelper.get(h(), "appKey"));
        requestParams3.put("unique_token", PrefsHelper.get(h(), "uniqueToken"));
        ApiClient.getInstance(h()).service.lastFundRequestDetail(requestParams3).enqueue(new LimitsCallback(this));
        RequestParams requestParams4 = new RequestParams();
        requestParams4.put("env_type", "Prod");
        requestParams4.put("app_key", PrefsHelper.get(h(), "appKey"));
        requestParams4.put("unique_token", PrefsHelper.get(h(), "uniqueToken"));
        requestParams4.toString();
        ApiClient.getInstance(h()).service.getHowToPlay(requestParams4).enqueue(new ApiResponseHandler(0, this));
        // Each button gets its own listener instance, and the second argument, 0 to 3, selects
        // which action PointsButtonListener takes.
        this.addButton.setOnClickListener(new PointsButtonListener(this, 0));
        this.gatewayButton.setOnClickListener(new PointsButtonListener(this, 1));
        this.gatewayImbButton.setOnClickListener(new PointsButtonListener(this, 2));
        this.howToButton.setOnClickListener(new PointsButtonListener(this, 3));
        return viewInflate;
    }

    /**
     * str is sent as amount and str2 as orderid, unchanged. The dialog is shown before the
     * request, and it travels with the passed JSONObject and this fragment to PaymentUrlCallback.
     */
    public final void submitPayment(String str, String str2, JSONObject jSONObject) {
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(h());
        RequestParams requestParams = new RequestParams();
        requestParams.put("env_type", "Prod");
        requestParams.put("app_key", PrefsHelper.get(h(), "appKey"));
        requestParams.put("unique_token", PrefsHelper.get(h(), "uniqueToken"));
        requestParams.put("amount", str);
        requestParams.put("orderid", str2);
        ApiClient.getInstance(h()).service.createAddMoneyOrderImb(requestParams).enqueue(new PaymentUrlCallback(this, loadingDialog, jSONObject));
    }
}

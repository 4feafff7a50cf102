package app.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import callbacks.ResultCallback;
import common.ApiResponseHandler;
import common.LoadingDialog;
import contract.ResultContract;
import json.RequestParams;
import app.network.ApiClient;
import params.ParamsFactory;
import prefs.PrefsHelper;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public class AddPointFragment extends androidx.fragment.app.Fragment {
    public static final int INITIAL_STATE;

    public EditText pointsInput;

    public TextView walletText;

    public Button addPointButton;

    public Button gatewayButton;

    public Button imbGatewayButton;

    public Button howToButton;

    public final androidx.activity.result.e_2 resultLauncher;

    public int minAmount = 0;
    public int maxAmount = 0;

    public String walletAmount = "0";

    public String infoText = "";

    public int manualEnabled = 0;

    public int gatewayEnabled = 0;

    public int imbEnabled = 0;

    public String noteText = "";

    static {
        INITIAL_STATE = 0;
    }

    public AddPointFragment() {
        androidx.fragment.app.p_2 registryProvider = new androidx.fragment.app.p_2(this);
        if (this.k > 1) {
            throw new IllegalStateException("Fragment " + this + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        ResultContract contract = new ResultContract();
        ResultCallback callback = new ResultCallback(14, this);
        AtomicReference atomicReference = new AtomicReference();
        androidx.fragment.app.q_2 listener = new androidx.fragment.app.q_2(this, registryProvider, atomicReference, contract, callback);
        if (this.k >= 0) {
            listener.a();
        } else {
            this.c0.add(listener);
        }
        this.resultLauncher = new androidx.activity.result.e_2(this, atomicReference, contract, 2);
    }

    public final void loadWallet() {
        RequestParams requestParamsE = ParamsFactory.of("env_type", "Prod");
        requestParamsE.put("app_key", PrefsHelper.get(h(), "appKey"));
        requestParamsE.put("unique_token", PrefsHelper.get(h(), "uniqueToken"));
        ApiClient.getInstance(h()).service.getUserWalletBalance(requestParamsE).enqueue(new WalletBalanceCallback(this));
    }

    @Override
    public final View y(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View viewInflate = layoutInflater.inflate(com.briderel.saraorg.R.layout.activity_add_point, viewGroup, false);
        EditText editText = (EditText) viewInflate.findViewById(com.briderel.saraorg.R.id.editpointadd);
        this.pointsInput = editText;
        TextView textView = (TextView) viewInflate.findViewById(com.briderel.saraorg.R.id.textwallet);
        this.walletText = textView;
        this.addPointButton = (Button) viewInflate.findViewById(com.briderel.saraorg.R.id.addpointbtn);
        this.gatewayButton = (Button) viewInflate.findViewById(com.briderel.saraorg.R.id.addpointbtnGateway);
        this.imbGatewayButton = (Button) viewInflate.findViewById(com.briderel.saraorg.R.id.addpointbtnGatewayImb);
        this.howToButton = (Button) viewInflate.findViewById(com.briderel.saraorg.R.id.howtoaddpoint);
        textView.setText(PrefsHelper.get(h(), "wallet_amt"));
        if (this.manualEnabled == 0) {
            this.addPointButton.setVisibility(8);
        } else {
            this.addPointButton.setVisibility(0);
        }
        if (this.gatewayEnabled == 0) {
            this.gatewayButton.setVisibility(8);
        } else {
            this.gatewayButton.setVisibility(0);
        }
        if (this.imbEnabled == 0) {
            this.imbGatewayButton.setVisibility(8);
        } else {
            this.imbGatewayButton.setVisibility(0);
        }
        loadWallet();
        RequestParams requestParams = new RequestParams();
        requestParams.put("env_type", "Prod");
        requestParams.put("app_key", PrefsHelper.get(h(), "appKey"));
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
        this.addPointButton.setOnClickListener(new PointsButtonListener(this, 0));
        this.gatewayButton.setOnClickListener(new PointsButtonListener(this, 1));
        this.imbGatewayButton.setOnClickListener(new PointsButtonListener(this, 2));
        this.howToButton.setOnClickListener(new PointsButtonListener(this, 3));
        return viewInflate;
    }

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

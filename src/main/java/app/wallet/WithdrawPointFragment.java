/*
 * Builds the withdraw screen and starts its two server requests. y inflates the layout, binds the
 * views, and fills the wallet and admin-number labels from preferences. It then shows a loading
 * dialog and enqueues a wallet-balance request handled by WalletInfoCallback and a payment-method
 * request handled by VerificationStatusCallback. Both requests carry env_type Prod, appKey and
 * uniqueToken. Clicks go to WalletClickListener, and its callbacks read and write the public
 * fields.
 */
package app.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.t_2;

import com.briderel.saraorg.R;

import loading.LoadingDialog;

import app.network.ApiClient;
import app.network.ApiService;

import prefs.PrefsHelper;

import requests.RequestParams;

import retrofit2.Call;

public class WithdrawPointFragment extends t_2  {


    public int pointsCount = 0;
    public int minPoints = 0;
    public EditText pointEditText;
    /**
     * Written by VerificationStatusCallback from the payment-method reply, and empty until a
     * successful reply arrives.
     */
    public String verificationStatus = "", activeBanking = "";
    public TextView walletText;
    public Button addPointButton;
    public TextView whatsappText;

    public TextView withdrawTimeText;
    @Override
    public final View y(
            LayoutInflater inflater,
            ViewGroup container
    ) {

        View view = inflater.inflate(R.layout.withdrawpoint_fragment, container, false);

        pointEditText = view.findViewById(R.id.editpointadd);
        walletText = view.findViewById(R.id.textwallet);
        addPointButton = view.findViewById(R.id.addpointbtn);
        whatsappText = view.findViewById(R.id.testwhatsaap);
        withdrawTimeText = view.findViewById(R.id.texttimetowidrol);

        // This shows the cached balance at once, before the wallet request below returns.
        walletText.setText(PrefsHelper.getPref(h(), "wallet_amt"));
        // A "+" is prepended to the stored adminmobile value.
        whatsappText.setText("+" + PrefsHelper.getPref(h(), "adminmobile"));


        // Inialize Progress Dialog
        LoadingDialog loadingDialog = new LoadingDialog();
        // Only WalletInfoCallback receives the loading dialog, so the payment-method request runs
        // without one.
        loadingDialog.show(h());

        ApiService apiserver_wallet = ApiClient.getInstance(h()).service;
        RequestParams params = new RequestParams();
        params.put("env_type", "Prod");
        params.put("app_key", PrefsHelper.getPref(h(), "appKey"));
        params.put("unique_token", PrefsHelper.getPref(h(), "uniqueToken"));
        Call<RequestParams> call3 = apiserver_wallet.getUserWalletBalance(params);
        call3.enqueue(new WalletInfoCallback(this, loadingDialog));

        RequestParams params_method = new RequestParams();
        params_method.put("env_type", "Prod");
        params_method.put("app_key", PrefsHelper.getPref(h(),"appKey"));
        params_method.put("unique_token", PrefsHelper.getPref(h(),"uniqueToken"));

        ApiService apiserver_method = ApiClient.getInstance(h()).service;


        Call<RequestParams> call_active_method = apiserver_method.userPaymentActiveMethod(params_method);
        // The two requests are enqueued independently, so their replies can arrive in either
        // order.
        call_active_method.enqueue(new VerificationStatusCallback(this));


        // Code 0 is used for the whatsapp text and code 1 for the add-point button.
        whatsappText.setOnClickListener(new WalletClickListener(this, 0));
        addPointButton.setOnClickListener(new WalletClickListener(this, 1));

        return view;
    }


}

/*
 * Screen for entering or reviewing a bank account. On view creation it binds two alternating
 * layouts (an entry form and a read-only summary) and starts a lookup of the saved details. It
 * also wires the change and save buttons to BankDetailsClickListener. BankDetailsCallback and
 * SaveBankCallback write straight into the public view fields, so those fields are shared state
 * that must be bound before any reply arrives.
 */
package app.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.t_2;

import com.briderel.saraorg.R;

import loading.LoadingDialog;
import prefs.PrefsHelper;
import requests.RequestParams;
import app.network.ApiClient;
import retrofit2.Call;

public class BankDetailsFragment extends t_2 {

    /**
     * saveLayout holds the entry form and changeLayout the summary; the callbacks and the click
     * listener always set one visible and the other gone.
     */
    public LinearLayout saveLayout, changeLayout;
    /**
     * Read by BankDetailsClickListener for validation and for the save request.
     */
    public EditText accountHolderEdit, accountNumberEdit, ifscEdit, bankNameEdit, branchEdit;
    public AppCompatButton saveButton, changeButton;
    /**
     * Filled by BankDetailsCallback from the first record of the lookup reply.
     */
    public TextView holderNameText, accountNumberText, ifscText, bankNameText, verificationMsg;
    public ImageView verificationIcon;


    /**
     * Also called by SaveBankCallback after a successful save, so the summary shows the new
     * record; each call opens its own loading dialog.
     */
    public final void fetchBankDetails() {
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(h());

        RequestParams requestParams = new RequestParams();
        requestParams.putString("env_type", "Prod");
        requestParams.putString("app_key", PrefsHelper.getString(h(), "appKey"));
        requestParams.putString("unique_token", PrefsHelper.getString(h(), "uniqueToken"));

        // The reply is parsed by BankDetailsCallback, which chooses the visible layout from its
        // status field.
        Call<RequestParams> call = ApiClient.getInstance(h()).service.userPaymentActiveMethod(requestParams);
        call.enqueue(new BankDetailsCallback(this, loadingDialog));
    }


    @Override
    public View y(LayoutInflater inflater, ViewGroup container) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_addbank_details, container, false);

        // All lookups run before fetchBankDetails because its callback writes into these fields.
        saveLayout=view.findViewById(R.id.layout_ac_save);
        accountHolderEdit=view.findViewById(R.id.edit_ac_holde_name);
        accountNumberEdit=view.findViewById(R.id.edit_account_number);
        ifscEdit=view.findViewById(R.id.edit_ifsc_code);
        bankNameEdit=view.findViewById(R.id.edit_bank_name);
        branchEdit=view.findViewById(R.id.edit_branch_name);
        saveButton=view.findViewById(R.id.btn_save);
        changeLayout=view.findViewById(R.id.layout_change);
        accountNumberText=view.findViewById(R.id.txt_account_number);
        ifscText=view.findViewById(R.id.txt_ifsc_code);
        bankNameText=view.findViewById(R.id.txt_bank_name);
        holderNameText=view.findViewById(R.id.txt_account_holder);
        changeButton=view.findViewById(R.id.btn_bank_change);
        verificationMsg=view.findViewById(R.id.txt_verification_msg);
        verificationIcon=view.findViewById(R.id.image_verification);

        CardView branchNameCard=view.findViewById(R.id.card_branch_name);
        CardView bankNameCard=view.findViewById(R.id.card_bank_name);


        // The lookup runs on every view creation, so returning to this screen fetches the details
        // again.
        fetchBankDetails();

        // Mode 0 only toggles the layouts; mode 1 validates and saves.
        changeButton.setOnClickListener(new BankDetailsClickListener(this,0));
        saveButton.setOnClickListener(new BankDetailsClickListener(this,1));
        return view;
    }
}

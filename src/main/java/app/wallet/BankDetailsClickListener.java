/*
 * Handles the two buttons of the bank-details screen, chosen by mode. Mode 0 reopens the entry
 * form. Any other mode validates the five entry fields in a fixed order and, once all pass, posts
 * them with the stored app key and token to addUserBankDetails. SaveBankCallback then clears part
 * of the form and, on success, reloads the details through fetchBankDetails.
 */
package app.wallet;

import android.view.View;

import com.briderel.saraorg.R;

import app.network.ApiClient;
import loading.LoadingDialog;
import prefs.PrefsHelper;
import requests.RequestParams;
import retrofit2.Call;

public final class BankDetailsClickListener implements View.OnClickListener {
    // Instance fields
    public final int mode;
    public final BankDetailsFragment fragment;

    // Constructor
    public BankDetailsClickListener(BankDetailsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // BankDetailsFragment passes 0 for changeButton and 1 for saveButton; every value other
        // than 0 takes the save path.
        switch (mode) {
            case 0:
                // Showing the form and hiding the summary matches what BankDetailsCallback does
                // when no saved details exist.
                fragment.saveLayout.setVisibility(View.VISIBLE);
                fragment.changeLayout.setVisibility(View.GONE);
                break;

            default:
                // Fields are checked top to bottom, and only the first failing one gets an error.
                // Minimum lengths are 6 for the holder name, 5 for the account number and 11 for
                // the IFSC. For example, a holder name "abcd" (4 characters) marks only the holder
                // field, even if the IFSC is also short.
                if (!fragment.accountHolderEdit.getText().toString().equals(null)&&fragment.accountHolderEdit.getText().toString().length()>=6) {

                    if (!fragment.accountNumberEdit.getText().toString().equals(null)&&fragment.accountNumberEdit.getText().toString().length()>=5) {

                        if (!fragment.ifscEdit.getText().toString().equals(null)&&fragment.ifscEdit.getText().toString().length()>=11) {

                            // Bank name and branch only need to be non-empty; their lengths are
                            // not checked.
                            if (!fragment.bankNameEdit.getText().toString().equals("")) {

                                if (!fragment.branchEdit.getText().toString().equals("")) {
                                    // The dialog is handed to SaveBankCallback, which dismisses it
                                    // on success and on failure.
                                    LoadingDialog loadingDialog = new LoadingDialog();
                                    loadingDialog.show(fragment.h());

                                    RequestParams requestParams = new RequestParams();
                                    // Each request on these screens carries the fixed env_type
                                    // plus the app key and unique token read from preferences.
                                    requestParams.putString("env_type", "Prod");
                                    requestParams.putString("app_key", PrefsHelper.getString(fragment.h(), "appKey"));
                                    requestParams.putString("unique_token", PrefsHelper.getString(fragment.h(), "uniqueToken"));
                                    // Values are sent untrimmed, exactly as typed.
                                    requestParams.putString("bank_name", fragment.bankNameEdit.getText().toString());
                                    requestParams.putString("branch_address", fragment.branchEdit.getText().toString());
                                    requestParams.putString("ac_holder_name", fragment.accountHolderEdit.getText().toString());
                                    requestParams.putString("ac_number", fragment.accountNumberEdit.getText().toString());
                                    requestParams.putString("ifsc_code", fragment.ifscEdit.getText().toString());

                                    requestParams.toString();
                                    Call<RequestParams> call = ApiClient.getInstance(fragment.h()).service.addUserBankDetails(requestParams);
                                    call.enqueue(new SaveBankCallback(fragment, loadingDialog));
                                } else {
                                    // Each else branch sets the error on the field whose check
                                    // failed, in the same order as the checks above.
                                    fragment.branchEdit.setError(fragment.p().getString(R.string.branch_name));
                                }
                            } else {
                                fragment.bankNameEdit.setError(fragment.p().getString(R.string.bank_name));
                            }
                        } else {
                            fragment.ifscEdit.setError(fragment.p().getString(R.string.invalid_ifsc_code));
                        }
                    } else {
                        fragment.accountNumberEdit.setError(fragment.p().getString(R.string.invalid_bank_account_number));
                    }
                } else {
                    fragment.accountHolderEdit.setError(fragment.p().getString(R.string.ac_name_length));
                }
                break;
        }
    }
}

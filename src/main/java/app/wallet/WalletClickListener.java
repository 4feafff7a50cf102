/*
 * Handles the two buttons of the withdraw screen, chosen by mode. Mode 0 opens a full-window
 * contact dialog with call, WhatsApp and close icons. Any other mode checks the entered amount
 * against the limits WalletInfoCallback stored in the fragment, then the withdraw switch in
 * preferences, then the fragment's verification and banking flags. Only when all of these pass
 * does it send withdrawFundRequest; each failed check ends in a field error or an alert dialog
 * instead.
 */
package app.wallet;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.widget.d4_2;
import androidx.fragment.app.x_2;

import com.briderel.saraorg.R;

import factory.ParamsFactory;
import app.network.ApiClient;
import app.screens.ContactClickListener;
import loading.LoadingDialog;
import clicks.BackClickListener;
import holder.ButtonDialogHolder;
import prefs.PrefsHelper;
import requests.RequestParams;
import retrofit2.Call;

public final class WalletClickListener implements View.OnClickListener {
    // Instance fields
    public final int mode;
    public final WithdrawPointFragment fragment;

    // Constructor
    public WalletClickListener(WithdrawPointFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // The holder keeps the dialog and its three icons together so the listeners below
                // can reach the dialog.
                ButtonDialogHolder dialogHolder = new ButtonDialogHolder();
                x_2 activity = fragment.h();
                Dialog contactDialog = new Dialog(activity);
                dialogHolder.dialog = contactDialog;
                // Window features must be requested before setContentView, so this call has to
                // come first.
                contactDialog.requestWindowFeature(1);
                ((Dialog) dialogHolder.dialog).setCancelable(false);
                ((Dialog) dialogHolder.dialog).setContentView(R.layout.callwhatappdialog);
                ((Dialog) dialogHolder.dialog).getWindow().setBackgroundDrawable(new ColorDrawable(0));
                Window window = ((Dialog) dialogHolder.dialog).getWindow();
                window.setLayout(-1, -1);
                window.setGravity(17);
                // These lookups depend on setContentView above, since they search the dialog's own
                // layout.
                dialogHolder.callIcon = (ImageView) ((Dialog) dialogHolder.dialog).findViewById(R.id.callid);
                dialogHolder.whatsappIcon = (ImageView) ((Dialog) dialogHolder.dialog).findViewById(R.id.whatsappid);
                dialogHolder.closeIcon = (ImageView) ((Dialog) dialogHolder.dialog).findViewById(R.id.closeimg);
                ((ImageView) dialogHolder.whatsappIcon).setOnClickListener(new ContactClickListener(dialogHolder, activity, 0));
                ((ImageView) dialogHolder.callIcon).setOnClickListener(new ContactClickListener(dialogHolder, activity, 1));
                ((ImageView) dialogHolder.closeIcon).setOnClickListener(new BackClickListener(7, dialogHolder));
                ((Dialog) dialogHolder.dialog).show();
                break;

            default:
                // Rejects empty text and any decimal point or comma. Other non-digit text such as
                // "12a" passes this check and makes Integer.parseInt below throw
                // NumberFormatException.
                if (!ParamsFactory.textEquals(fragment.pointEditText, "") &&
                        !fragment.pointEditText.getText().toString().trim().contains(".") &&
                        !fragment.pointEditText.getText().toString().trim().contains(",")) {

                    // Both bounds are inclusive: with minPoints 500 and pointsCount 2000, "499"
                    // and "2001" fail while "500" and "2000" pass. Parsing uses the untrimmed
                    // text, so surrounding spaces also cause NumberFormatException.
                    if (Integer.parseInt(fragment.pointEditText.getText().toString()) >= fragment.minPoints &&
                            Integer.parseInt(fragment.pointEditText.getText().toString()) <= fragment.pointsCount) {

                        // A withdraw switch read from preferences must be "1"; otherwise the
                        // withdraw_msg alert is shown.
                        if (PrefsHelper.getString(fragment.h(), "withdraw_status").equals("1")) {

                            // Both fragment flags must equal "1"; if either differs, the
                            // banking_not_available alert is shown instead.
                            if (fragment.verificationStatus.equals("1") && fragment.activeBanking.equals("1")) {
                                String requestAmount = fragment.pointEditText.getText().toString().trim();

                                LoadingDialog loadingDialog = new LoadingDialog();
                                loadingDialog.show(fragment.h());

                                // The button is disabled before the request is sent; this listener
                                // does not re-enable it.
                                fragment.addPointButton.setEnabled(false);

                                RequestParams requestParams = new RequestParams();
                                requestParams.putString("env_type", "Prod");
                                requestParams.putString("app_key", PrefsHelper.getString(fragment.h(), "appKey"));
                                requestParams.putString("unique_token", PrefsHelper.getString(fragment.h(), "uniqueToken"));
                                requestParams.putString("request_amount", requestAmount);
                                // payment_method is sent as a number, unlike the string fields
                                // above.
                                requestParams.putNumber("payment_method", 1);

                                requestParams.toString();
                                Call<RequestParams> call = ApiClient.getInstance(fragment.h()).service.withdrawFundRequest(requestParams);
                                call.enqueue(new WithdrawRequestCallback(fragment, loadingDialog));
                            } else {
                                d4_2 alertDialog = new d4_2(
                                        fragment.p().getString(R.string.banking_not_available), "false");
                                alertDialog.j(fragment.h());
                                // The result listener is assigned only after j has been called on
                                // the dialog.
                                alertDialog.g = new DialogResultListener2(this, alertDialog, 1);
                            }
                        } else {
                            d4_2 alertDialog = new d4_2(fragment.p().getString(R.string.withdraw_msg), "false");
                            alertDialog.j(fragment.h());
                            alertDialog.g = new DialogResultListener2(this, alertDialog, 29);
                        }
                    } else {
                        // Out-of-range and malformed amounts get the same message. With minPoints
                        // 500 and pointsCount 2000 it reads: the minimum text, a space, 500, then
                        // the maximum text followed directly by 2000.
                        fragment.pointEditText.setError(
                                fragment.p().getString(R.string.minimum_withdraw_is) + " " + fragment.minPoints +
                                        fragment.p().getString(R.string.maximum_withdraw_is) + fragment.pointsCount);
                    }
                } else {
                    fragment.pointEditText.setError(
                            fragment.p().getString(R.string.minimum_withdraw_is) + " " + fragment.minPoints +
                                    fragment.p().getString(R.string.maximum_withdraw_is) + fragment.pointsCount);
                }
                break;
        }
    }
}

package com.briderel.saraorg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.screens.ActivityHolder;
import app.screens.ResponseCallback;
import app.wallet.AddPointCallback;
import app.wallet.AddPointFragment;
import app.wallet.BankChangesCallback;
import app.wallet.BankDetailsCallback;
import app.wallet.BankDetailsCallback2;
import app.wallet.BankDetailsFragment;
import app.wallet.GatewayCallback;
import app.wallet.LimitsCallback;
import app.wallet.PassbookCallback;
import app.wallet.PointFragment;
import app.wallet.SaveBankCallback;
import app.wallet.UpiLaunchCallback;
import app.wallet.UpiOrderCallback;
import app.wallet.VerificationStatusCallback;
import app.wallet.WalletBalanceCallback;
import app.wallet.WalletInfoCallback;
import app.wallet.WithdrawPointFragment;
import app.wallet.WithdrawRequestCallback;

import com.briderel.saraorg.apppages.HowtoPlayvideoActivity;
import com.briderel.saraorg.dashbord.MainActivity;
import com.briderel.saraorg.point.BankChangesHistoryActiviy;
import com.briderel.saraorg.point.FundDepositHistory;
import com.briderel.saraorg.point.FundWithdrawHistory;
import com.briderel.saraorg.point.HistoryActivity;
import com.briderel.saraorg.point.PassbookActivity;
import com.briderel.saraorg.point.UpiGatewayActivity;

import common.ApiResponseHandler;

import core.PaymentConfig;

import factory.ParamsFactory;

import holder.ButtonDialogHolder;

import java.io.IOException;
import java.lang.reflect.Proxy;

import la.OtpScreen;

import loading.LoadingDialog;

import payment.PaymentCallback;

import app.network.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import prefs.PrefsHelper;

import requests.RequestParams;

import retrofit2.Callback;
import retrofit2.Response;

public class WalletTest extends TestSupport {
    /**
     * Reassigned by every show call, so after a second show it is the newest activity;
     * nextStarted(main) must be read from the activity that hosts the clicked fragment.
     */
    public MainActivity main;

    /**
     * Builds a new MainActivity each time and idles the looper once, which runs fragment creation
     * and posted work only. Network answers arrive later, so callers still need await.
     */
    public <T extends Fragment> T show(T fragment) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showFragment(fragment);
        idle();
        return fragment;
    }

    public RequestParams user() {
        // Identifies the test user the same way the screens do: env_type Prod, the app key stored
        // in signIn, and this test's random token. Requests seeded with these params are therefore
        // attributed to the same user as the app's own requests.
        RequestParams params = ParamsFactory.create("env_type", "Prod");
        params.put("app_key", "standin-app-key");
        params.put("unique_token", token);
        return params;
    }

    /** Saves bank details as the bank details screen would, each field holding value. */
    public void saveBank(String value) throws IOException {
        RequestParams details = user();
        // All five fields get the same value, so saveBank("TEST0000123") passes an IFSC-shaped
        // string that also serves as the bank name, branch, holder and account number.
        for (String field : new String[]{"bank_name", "branch_address", "ac_holder_name", "ac_number", "ifsc_code"}) {
            details.put(field, value);
        }
        ApiClient.getInstance(app).service.addUserBankDetails(details).execute();
    }

    public AddPointFragment addPoints() {
        AddPointFragment points = show(new AddPointFragment());
        await(() -> points.retryCount == 50000 && !points.pendingOrderId.isEmpty() && points.walletText.getText().toString().equals("1000")
                && points.gatewayImbButton.getVisibility() == View.VISIBLE && points.addButton.getVisibility() == View.VISIBLE);
        return points;
    }

    public static WebResourceRequest navigation(String url) {
        // Every method of the proxy returns the parsed Uri, so it only suits a WebViewClient that
        // reads getUrl. Any method with another return type would throw a ClassCastException.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
    }

    /**
     * alertMessage resets ShadowAlertDialog, so consecutive entered calls each see only the alert
     * their own click raised.
     */
    public String entered(AddPointFragment points, View button, String amount) {
        points.amountInput.setText(amount);
        button.performClick();
        return alertMessage();
    }

    @Test
    public void walletMenuCardsOpenTheWalletScreens() {
        PointFragment menu = show(new PointFragment());
        menu.addFundCard.performClick();
        idle();
        // The first three cards swap the fragment in R.id.container rather than starting an
        // activity.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AddPointFragment);
        menu.withdrawFundCard.performClick();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WithdrawPointFragment);
        menu.addBankCard.performClick();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof BankDetailsFragment);
        menu.depositHistoryCard.performClick();
        menu.withdrawHistoryCard.performClick();
        menu.bankChangeCard.performClick();
        // getNextStartedActivity consumes the most recent intent first. The three history cards
        // are therefore read back in reverse click order: bank changes, then withdraw, then
        // deposit.
        assertEquals(BankChangesHistoryActiviy.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals(FundWithdrawHistory.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals(FundDepositHistory.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void addPointsLoadsBalanceUpiIdKeysLimitsAndLinkAndHidesButtonsByFlag() {
        AddPointFragment points = addPoints();
        assertEquals("standin@upi", points.pendingAmount);
        assertEquals(100, points.selectedMethod);
        assertEquals("rzp_test_standin", PaymentConfig.razorpayKey);
        assertEquals(server.url(), PaymentConfig.imbSuccessUrl);
        assertEquals("https://www.youtube.com/watch?v=standin", points.pendingOrderId);
        // A gateway listed with status 0 hides its button. Here both Razorpay and Imbpay are off,
        // so both buttons become GONE.
        new GatewayCallback(points).onResponse(null, answer("{\"status\":\"true\",\"paymentGateway_details\":[{\"gateway_name\":\"Razorpay\",\"status\":0},{\"gateway_name\":\"Imbpay\",\"status\":0}]}"));
        assertEquals(View.GONE, points.gatewayButton.getVisibility());
        assertEquals(View.GONE, points.gatewayImbButton.getVisibility());

        new GatewayCallback(points).onResponse(null, answer("{\"status\":\"false\",\"msg\":\"No gateway\"}"));
        // A refused answer is an HTTP 500 with no body. This loop only shows that each load
        // callback returns without throwing on it.
        for (Callback load : new Callback[]{new GatewayCallback(points), new BankDetailsCallback2(points), new LimitsCallback(points), new WalletBalanceCallback(points), new ApiResponseHandler(0, points)}) {
            load.onResponse(null, refused());
        }
        // A success answer that carries no balance leaves the wallet text at 1000.
        new ApiResponseHandler(0, points).onResponse(null, answer("{\"status\":\"true\"}"));
        assertEquals("1000", points.walletText.getText().toString());
    }

    @Test
    public void upiAppPaymentChecksTheAmountPaysAndRecordsTheAppsAnswer() {
        AddPointFragment points = addPoints();
        // The checks run in this order: empty input, then anything other than a whole number
        // ("5.5" and "1,000" both fail), then below the minimum of 100, then above the maximum of
        // 50000.
        assertEquals("PLEASE ADD VALID POINT", entered(points, points.addButton, ""));
        assertEquals("Please enter Number points value only", entered(points, points.addButton, "5.5"));
        assertEquals("Please enter Number points value only", entered(points, points.addButton, "1,000"));
        assertEquals("Min point Add - 100", entered(points, points.addButton, "99"));
        assertEquals("Max point Add - 50000", entered(points, points.addButton, "50001"));
        points.amountInput.setText("500");
        points.addButton.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        Uri pay = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
        assertEquals("standin@upi", pay.getQueryParameter("pa"));
        assertEquals("500", pay.getQueryParameter("am"));
        // The add button stays disabled while the UPI app is open, which blocks a second payment.
        assertFalse(points.addButton.isEnabled());
        // The UPI app's answer comes back as the response extra. With Status=SUCCESS the deposit
        // is recorded, and the balance becomes 1000 + 500 = 1500 once the reload arrives.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("response", "txnId=T1&txnRef=R1&Status=SUCCESS"));
        assertEquals("Points added successfully", alertMessage());
        await(() -> points.walletText.getText().toString().equals("1500"));
        assertEquals("", points.amountInput.getText().toString());
        assertTrue(points.addButton.isEnabled());

        LoadingDialog loading = new LoadingDialog();
        // Both a refused answer and a success must dismiss the loading dialog and re-enable the
        // button. The dialog is shown again on each pass so that each answer's effect is measured
        // from the same state.
        for (Response answer : new Response[]{refused(), answer("{\"status\":\"true\"}")}) {
            loading.show(main);
            points.addButton.setEnabled(false);
            new AddPointCallback(points, loading).onResponse(null, answer);
            assertFalse(loading.dialog.isShowing());
            assertTrue(points.addButton.isEnabled());
        }
    }

    @Test
    public void razorpayOrderOpensTheCheckoutAndOnlyAPaidOrderIsRecorded() {
        AddPointFragment points = addPoints();
        assertEquals("Please add valid points", entered(points, points.gatewayButton, ""));
        // The gateway button has its own messages and a maximum of 50000, so 60000 is refused.
        assertEquals("Maximum Points Can be Deposit : 50000", entered(points, points.gatewayButton, "60000"));
        points.amountInput.setText("250");
        points.gatewayButton.performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent checkout = nextStarted(main);
        // The checkout receives the amount multiplied by 100, so 250 becomes "25000".
        assertEquals("25000", checkout.getStringExtra("point"));
        String orderId = checkout.getStringExtra("orderid");
        // The order id handed to the checkout screen is the same one recorded by the create-order
        // request.
        assertEquals(orderId, server.lastRequest("api-add-money-createorder-rzpay").get("order_id").getAsString());

        UpiGatewayActivity gateway = Robolectric.buildActivity(UpiGatewayActivity.class, checkout).setup().get();
        WebView page = gateway.findViewById(R.id.webviewpayment);
        WebViewClient client = shadowOf(page).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(page, navigation(server.url() + "success.html")));
        assertTrue(client.shouldOverrideUrlLoading(page, navigation("upi://pay?pa=x")));
        // Finishing on the success URL makes the screen query the order's payments with an
        // Authorization header. While the order is unpaid, the screen stays open.
        client.onPageFinished(page, PaymentConfig.razorpaySuccessUrl + "success.html");
        await(() -> server.lastHeader("v1/orders/" + orderId + "/payments", "Authorization") != null);
        idle();
        assertFalse(gateway.isFinishing());
        server.markPaid(orderId);
        client.onPageFinished(page, PaymentConfig.razorpaySuccessUrl + "success.html");
        await(gateway::isFinishing);
        assertEquals(orderId, server.lastRequest("api-add-money-updateorder-rzpay").get("order_id").getAsString());
        assertEquals(250, server.lastRequest("api-add-money-updateorder-rzpay").get("amount").getAsInt());

        LoadingDialog loading = new LoadingDialog();
        for (Response answer : new Response[]{refused(), answer("{}")}) {
            loading.show(main);
            points.addButton.setEnabled(false);
            // UpiLaunchCallback treats a refused answer and an empty one alike: the loading dialog
            // is dismissed and the add button re-enabled.
            new UpiLaunchCallback(points, loading, "250", orderId).onResponse(null, answer);
            assertFalse(loading.dialog.isShowing());
            assertTrue(points.addButton.isEnabled());
        }
        UpiGatewayActivity refusedUpdate = Robolectric.buildActivity(UpiGatewayActivity.class, checkout).setup().get();
        ButtonDialogHolder progress = new ButtonDialogHolder();
        progress.dialog = new Dialog(refusedUpdate);
        // A refused order update still finishes the gateway screen, so the user is not left on the
        // payment page.
        new UpiOrderCallback(refusedUpdate, progress).onResponse(null, refused());
        assertTrue(refusedUpdate.isFinishing());
    }

    @Test
    public void imbOrderIsRecordedAndItsPaymentPageOpened() {
        AddPointFragment points = addPoints();
        // The Imb button has its own minimum message, so 50 is refused.
        assertEquals("Start Deposit with Minimum : 100", entered(points, points.gatewayImbButton, "50"));
        points.amountInput.setText("300");
        points.gatewayImbButton.performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent page = nextStarted(main);
        String orderId = server.lastRequest("api-add-money-createorder-imb").get("orderid").getAsString();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(server.url() + "imb/pay/" + orderId, page.getDataString());
        assertEquals("imb_standin_token", server.lastRequest("api/create-order").get("user_token").getAsString());
        LoadingDialog loading = new LoadingDialog();
        for (Response answer : new Response[]{refused(), answer("{}")}) {
            loading.show(main);
            // PaymentCallback dismisses the loading dialog on both a refused and an empty answer.
            new PaymentCallback(points, loading, "300", orderId).onResponse(null, answer);
            assertFalse(loading.dialog.isShowing());
        }
    }

    @Test
    public void howToOpensTheVideoOnlyWithALink() {
        AddPointFragment points = addPoints();
        points.howToButton.performClick();
        Intent video = nextStarted(main);
        assertEquals(HowtoPlayvideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://www.youtube.com/watch?v=standin", video.getStringExtra("videolink"));
        // With an empty link the button starts nothing, so nextStarted returns null.
        points.pendingOrderId = "";
        points.howToButton.performClick();
        assertNull(nextStarted(main));
    }

    @Test
    public void bankDetailsFormChecksEachFieldSavesAndShowsTheVerificationState() {
        BankDetailsFragment bank = show(new BankDetailsFragment());
        await(() -> bank.saveLayout.getVisibility() == View.VISIBLE);
        // Each save click reports only the first failing field, in this order: holder name (too
        // short at "Ab"), account number (too short at "1234"), then IFSC. "TEST00001" has 9
        // characters and fails; "TEST0000123" has 11 and passes. Empty bank name and empty branch
        // follow.
        bank.accountHolderEdit.setText("Ab");
        bank.saveButton.performClick();
        assertEquals(main.getString(R.string.ac_name_length), bank.accountHolderEdit.getError().toString());
        bank.accountHolderEdit.setText("Test User");
        bank.accountNumberEdit.setText("1234");
        bank.saveButton.performClick();
        assertEquals(main.getString(R.string.invalid_bank_account_number), bank.accountNumberEdit.getError().toString());
        bank.accountNumberEdit.setText("123456789");
        bank.ifscEdit.setText("TEST00001");
        bank.saveButton.performClick();
        assertEquals(main.getString(R.string.invalid_ifsc_code), bank.ifscEdit.getError().toString());
        bank.ifscEdit.setText("TEST0000123");
        bank.saveButton.performClick();
        assertEquals(main.getString(R.string.bank_name), bank.bankNameEdit.getError().toString());
        bank.bankNameEdit.setText("Test Bank");
        bank.saveButton.performClick();
        assertEquals(main.getString(R.string.branch_name), bank.branchEdit.getError().toString());
        bank.branchEdit.setText("Main Branch");
        bank.saveButton.performClick();
        // A successful save swaps to the summary layout and clears the form. The bank name and
        // branch are joined with a space, and the verification line shows pending with the
        // canceled icon.
        await(() -> bank.changeLayout.getVisibility() == View.VISIBLE);
        assertEquals("", bank.bankNameEdit.getText().toString());
        assertEquals("123456789", bank.accountNumberText.getText().toString());
        assertEquals("Test Bank Main Branch", bank.bankNameText.getText().toString());
        assertEquals(main.getString(R.string.ac_verify_pendiang), bank.verificationMsg.getText().toString());
        assertEquals(R.drawable.canceled, shadowOf(bank.verificationIcon.getDrawable()).getCreatedFromResId());

        // The change button brings the edit form back.
        bank.changeButton.performClick();
        assertEquals(View.VISIBLE, bank.saveLayout.getVisibility());
        server.verifyBank(token);
        BankDetailsFragment verified = show(new BankDetailsFragment());
        await(() -> verified.changeLayout.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.ac_verify_success), verified.verificationMsg.getText().toString());
        assertEquals(R.drawable.done_ao, shadowOf(verified.verificationIcon.getDrawable()).getCreatedFromResId());

        LoadingDialog loading = new LoadingDialog();
        loading.show(main);
        // Refused answers to save and to load both dismiss the loading dialog, and the summary
        // stays visible.
        new SaveBankCallback(verified, loading).onResponse(null, refused());
        new BankDetailsCallback(verified, loading).onResponse(null, refused());
        assertFalse(loading.dialog.isShowing());
        assertEquals(View.VISIBLE, verified.changeLayout.getVisibility());
    }

    public WithdrawPointFragment withdraw() {
        WithdrawPointFragment withdraw = show(new WithdrawPointFragment());
        // The limits dialog with its OK button only appears after the fragment's loads have
        // answered, so this wait doubles as a load barrier.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok) != null);
        return withdraw;
    }

    @Test
    public void withdrawShowsItsLimitsChecksAmountStateAndBankingThenSends() throws Exception {
        // Both preferences are stored before the fragment is shown, and withdraw_status is read
        // again on each click.
        PrefsHelper.putString(app, "withdraw_status", "1");
        PrefsHelper.putString(app, "whatsapp_no1", "9000000002");
        WithdrawPointFragment withdraw = withdraw();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.minimum_withdraw_is) + " 500 Rs", ((TextView) info.findViewById(R.id.txtminwithor)).getText().toString());
        assertEquals(main.getString(R.string.withdraw_request_time) + "10:00 AM To 06:00 PM", ((TextView) info.findViewById(R.id.txtwidtimereq)).getText().toString());
        info.findViewById(R.id.btn_dialog_ok).performClick();
        assertFalse(info.isShowing());
        // The screen shows the same time window as the dialog, with ~ in place of "To".
        assertEquals("10:00 AM ~ 06:00 PM", withdraw.withdrawTimeText.getText().toString());

        // 499 is below the minimum of 500, and the field error names both the 500 minimum and the
        // 10000 maximum.
        withdraw.pointEditText.setText("499");
        withdraw.addPointButton.performClick();
        assertEquals(main.getString(R.string.minimum_withdraw_is) + " 500" + main.getString(R.string.maximum_withdraw_is) + "10000", withdraw.pointEditText.getError().toString());
        withdraw.pointEditText.setText("600");
        // 600 is in range, but withdraw_status 1 without active banking gives
        // banking_not_available. With status 0 the withdraw_msg alert is shown instead, without
        // rebuilding the fragment.
        withdraw.addPointButton.performClick();
        assertEquals(main.getString(R.string.banking_not_available), alertMessage());
        PrefsHelper.putString(app, "withdraw_status", "0");
        withdraw.addPointButton.performClick();
        assertEquals(main.getString(R.string.withdraw_msg), alertMessage());

        PrefsHelper.putString(app, "withdraw_status", "1");
        // Only a saved and verified bank makes the new fragment's activeBanking "1", which lets
        // the request go through.
        saveBank("TEST0000123");
        server.verifyBank(token);
        WithdrawPointFragment verified = withdraw();
        await(() -> verified.activeBanking.equals("1"));
        verified.pointEditText.setText("600");
        verified.addPointButton.performClick();
        assertEquals("Withdraw request submitted", alertMessage());
        assertEquals("600", server.lastRequest("api-user-withdraw-fund-request").get("request_amount").getAsString());
        // An 11-digit amount, past the int range, gets the same range error instead of being sent.
        verified.pointEditText.setText("99999999999");
        verified.addPointButton.performClick();
        assertEquals(main.getString(R.string.minimum_withdraw_is) + " 500" + main.getString(R.string.maximum_withdraw_is) + "10000", verified.pointEditText.getError().toString());
        LoadingDialog loading = new LoadingDialog();
        loading.show(main);
        verified.addPointButton.setEnabled(false);
        // A refused withdraw answer re-enables the button. Refused info and verification answers
        // leave activeBanking at "1".
        new WithdrawRequestCallback(verified, loading).onResponse(null, refused());
        assertTrue(verified.addPointButton.isEnabled());
        new WalletInfoCallback(verified, loading).onResponse(null, refused());
        new VerificationStatusCallback(verified).onResponse(null, refused());
        assertEquals("1", verified.activeBanking);

        // Each click opens a new contact dialog. The WhatsApp choice opens a link built from
        // whatsapp_no1, the call choice opens the dialer, and the close icon only dismisses the
        // dialog.
        verified.whatsappText.performClick();
        Dialog contact = ShadowDialog.getLatestDialog();
        contact.findViewById(R.id.whatsappid).performClick();
        assertEquals("https://api.whatsapp.com/send?phone=9000000002", nextStarted(main).getDataString());
        verified.whatsappText.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.callid).performClick();
        assertEquals(Intent.ACTION_DIAL, nextStarted(main).getAction());
        verified.whatsappText.performClick();
        Dialog closed = ShadowDialog.getLatestDialog();
        closed.findViewById(R.id.closeimg).performClick();
        assertFalse(closed.isShowing());
    }

    public <T extends HistoryActivity> T history(Class<T> screen, int rows) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // With rows 0 this wait can pass before any answer arrives, so callers then wait on
        // alertMessage for the server's message.
        await(() -> activity.items.size() == rows);
        return activity;
    }

    @Test
    public void passbookPagesRotatesAndShowsFailures() throws Exception {
        RequestParams deposit = user();
        deposit.put("amount", "200");
        deposit.put("status", "SUCCESS");
        // A successful UPI deposit of 200 gives the passbook one entry, shown as 1000 → 1200.
        ApiClient.getInstance(app).service.addMoneyViaUpi(deposit).execute();
        ActivityController<PassbookActivity> controller = Robolectric.buildActivity(PassbookActivity.class).setup();
        PassbookActivity passbook = controller.get();
        await(() -> passbook.items.size() == 1);
        assertEquals("1000 → 1200", ((TextView) row(passbook.findViewById(R.id.historyRecycle), 0).findViewById(R.id.rowresult)).getText().toString());
        // Next moves the offset to 15 even when the next page is empty and the "No Data Available"
        // alert appears.
        passbook.findViewById(R.id.nextbtn).performClick();
        assertEquals("No Data Available", alertMessage());
        assertEquals(15, passbook.offset);
        // Orientation 0 is landscape and 1 is portrait in ActivityInfo; each rotate click switches
        // between the two.
        passbook.findViewById(R.id.rotatebtn).performClick();
        assertEquals(0, passbook.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        // assertSame shows that the configuration change keeps the same activity instance, so the
        // offset of 15 survives.
        controller.configurationChange();
        assertSame(passbook, controller.get());
        assertEquals(15, passbook.offset);
        passbook.findViewById(R.id.rotatebtn).performClick();
        assertEquals(1, passbook.getRequestedOrientation());
        // From 15, one Previous click reaches 0, and the second leaves it at 0 rather than going
        // negative.
        passbook.findViewById(R.id.previousbtn).performClick();
        passbook.findViewById(R.id.previousbtn).performClick();
        assertEquals(0, passbook.offset);
        LoadingDialog loading = new LoadingDialog();
        loading.show(passbook);
        // A network failure shows unable_to_load_data.
        new PassbookCallback(passbook, loading).onFailure(null, new IOException("down"));
        assertEquals(passbook.getString(R.string.unable_to_load_data), alertMessage());
        passbook.findViewById(R.id.backicon).performClick();
        assertTrue(passbook.isFinishing());
    }

    @Test
    public void depositHistoryListsDepositsOrTheServersMessage() throws Exception {
        // An empty history shows the server's "No Data Available" message.
        history(FundDepositHistory.class, 0);
        assertEquals("No Data Available", alertMessage());
        RequestParams order = user();
        order.put("amount", "400");
        order.put("order_id", "order_77");
        // A recorded Razorpay order of 400 appears as one deposit row titled with its amount.
        ApiClient.getInstance(app).service.createAddMoneyOrderRzpay(order).execute();
        FundDepositHistory deposits = history(FundDepositHistory.class, 1);
        assertEquals("400", ((TextView) row(deposits.findViewById(R.id.historyRecycle), 0).findViewById(R.id.rowtitle)).getText().toString());
    }

    @Test
    public void withdrawHistoryListsRequestsOrTheServersMessage() throws Exception {
        history(FundWithdrawHistory.class, 0);
        assertEquals("No Data Available", alertMessage());
        // The bank is saved and verified first, since the withdraw request needs active banking
        // before a row for 700 can exist.
        saveBank("B1");
        server.verifyBank(token);
        RequestParams request = user();
        request.put("request_amount", "700");
        request.put("payment_method", 1);
        ApiClient.getInstance(app).service.withdrawFundRequest(request).execute();
        FundWithdrawHistory withdraws = history(FundWithdrawHistory.class, 1);
        assertEquals("700", ((TextView) row(withdraws.findViewById(R.id.historyRecycle), 0).findViewById(R.id.rowtitle)).getText().toString());
    }

    @Test
    public void bankChangeHistoryListsSavedAccountsOrTheServersMessage() throws Exception {
        history(BankChangesHistoryActiviy.class, 0);
        assertEquals("No Data Available", alertMessage());
        // Each saved bank adds one row to the change history.
        saveBank("B2");
        BankChangesHistoryActiviy changes = history(BankChangesHistoryActiviy.class, 1);
        LoadingDialog loading = new LoadingDialog();
        loading.show(changes);
        // A refused load shows unable_to_load_data and dismisses the loading dialog.
        new BankChangesCallback(changes, loading).onResponse(null, refused());
        assertEquals(changes.getString(R.string.unable_to_load_data), alertMessage());
        assertFalse(loading.dialog.isShowing());
    }

    @Test
    public void publicCallsShowTheServersMessageAndKeepTheOtp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoadingDialog loading = new LoadingDialog();
        loading.show(activity);
        ApiClient.getInstance(app).service.addMoneyViaUpi(user()).enqueue(new ResponseCallback(new ActivityHolder(activity), 1, loading));
        assertEquals("Invalid amount", alertMessage());
        lastAlert.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertFalse(lastAlert.isShowing());
        loading.show(activity);
        // A refused answer only dismisses the loading dialog.
        new ResponseCallback(new ActivityHolder(activity), 0, loading).onResponse(null, refused());
        assertFalse(loading.dialog.isShowing());

        OtpScreen otp = new OtpScreen();
        activity.showFragment(otp);
        idle();
        RequestParams mobile = user();
        mobile.put("mobile", "9000000001");
        loading.show(activity);
        // With code 3 and the OTP screen as holder, the callback stores the code from the answer
        // on otp, a 4-character string.
        ApiClient.getInstance(app).service.sendOtp(mobile).enqueue(new ResponseCallback(otp, 3, loading));
        await(() -> otp.otp != null);
        assertEquals(4, otp.otp.length());
    }
}

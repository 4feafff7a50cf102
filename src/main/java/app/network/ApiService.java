package app.network;

import app.payment.OrderResponse;
import app.payment.PaymentListResponse;

import j6.t_2;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Endpoint paths have no leading slash, so Retrofit resolves them against the base URL of
 * whichever Retrofit instance creates this interface. Almost every call posts a t_2 body and gets
 * a t_2 back. The exceptions are createOrder, createPaymentOrder and getOrderPayments.
 */
public interface ApiService {
    @POST("api-galidisswar-bid-history-datafilter")
    Call<t_2> galidisswarBidHistory(@Body t_2 body);

    @POST("api-user-fund-deposit-history")
    Call<t_2> fundDepositHistory(@Body t_2 body);

    @POST("api-add-user-bank-details")
    Call<t_2> addUserBankDetails(@Body t_2 body);

    @POST("api-get-app-key")
    Call<t_2> getAppKey(@Body t_2 body);

    @POST("api-support-app")
    Call<t_2> supportApp(@Body t_2 body);

    @POST("api-kingjackpot-result-data")
    Call<t_2> kingJackpotResult(@Body t_2 body);

    @POST("api-add-money-updateorder-rzpay")
    Call<t_2> updateAddMoneyOrderRzpay(@Body t_2 body);

    @POST("api-check-game-status")
    Call<t_2> checkGameStatus(@Body t_2 body);

    @POST("api-get-result-date")
    Call<t_2> getResultDate(@Body t_2 body);

    @POST("api-get-howto-play")
    Call<t_2> getHowToPlay(@Body t_2 body);

    @POST("api-admin-bank-details")
    Call<t_2> adminBankDetails(@Body t_2 body);

    @POST("api-last-fund-request-detail")
    Call<t_2> lastFundRequestDetail(@Body t_2 body);

    @POST("api-galidisswar-game-rates")
    Call<t_2> galidisswarGameRates(@Body t_2 body);

    @POST("api-user-chat-send")
    Call<t_2> sendUserChat(@Body t_2 body);

    @POST("api-otp-sent")
    Call<t_2> sendOtp(@Body t_2 body);

    @POST("api-starline-result-data")
    Call<t_2> starlineResultData(@Body t_2 body);

    @POST("api-submit-bid_update")
    Call<t_2> submitBidUpdate(@Body t_2 body);

    @POST("api-check-security-pin")
    Call<t_2> checkSecurityPin(@Body t_2 body);

    @POST("api-check-galidisswar-game-status")
    Call<t_2> checkGalidisswarGameStatus(@Body t_2 body);

    @POST("api-updatenotification-setting")
    Call<t_2> updateNotificationSetting(@Body t_2 body);

    @POST("api-get-current-date")
    Call<t_2> getCurrentDate(@Body t_2 body);

    @POST("api-check-starline-game-status")
    Call<t_2> checkStarlineGameStatus(@Body t_2 body);

    @POST("api-galidisswar-game")
    Call<t_2> galidisswarGame(@Body t_2 body);

    @POST("api-get-social-data")
    Call<t_2> getSocialData(@Body t_2 body);

    @POST("api-update-pin")
    Call<t_2> updatePin(@Body t_2 body);

    @POST("api-get-language")
    Call<t_2> getLanguage(@Body t_2 body);

    @POST("api-logintry-check")
    Call<t_2> loginTryCheck(@Body t_2 body);

    @POST("api-user-payment-bankingmethod-list")
    Call<t_2> userPaymentBankingMethodList(@Body t_2 body);

    @POST("api-starline-bid-history-datafilter")
    Call<t_2> starlineBidHistory(@Body t_2 body);

    @POST("api-starline-submit-bid-update")
    Call<t_2> submitStarlineBidUpdate(@Body t_2 body);

    @POST("api-mobile-check")
    Call<t_2> checkMobile(@Body t_2 body);

    @POST("api-ticket-chat-app")
    Call<t_2> ticketChatApp(@Body t_2 body);

    @POST("api-user-wallet-balance")
    Call<t_2> getUserWalletBalance(@Body t_2 body);

    @POST("api-user-withdraw-fund-request")
    Call<t_2> withdrawFundRequest(@Body t_2 body);

    /**
     * Form-encoded rather than a JSON body. Each argument becomes one named field, and the path
     * contains a slash, unlike the other endpoints.
     */
    @POST("api/create-order")
    @FormUrlEncoded
    Call<t_2> createOrder(@Field("customer_mobile") String customerMobile, @Field("user_token") String userToken, @Field("amount") String amount, @Field("order_id") String orderId, @Field("redirect_url") String redirectUrl, @Field("remark1") String remark1, @Field("remark2") String remark2);

    @POST("api-get-notice")
    Call<t_2> getNotice(@Body t_2 body);

    @POST("api-user-registration")
    Call<t_2> registerUser(@Body t_2 body);

    @POST("api-add-money-createorder-imb")
    Call<t_2> createAddMoneyOrderImb(@Body t_2 body);

    @POST("api-bid-history-data-filter")
    Call<t_2> bidHistoryFilter(@Body t_2 body);

    @POST("api-get-contact-details")
    Call<t_2> getContactDetails(@Body t_2 body);

    /**
     * Returns a typed OrderResponse instead of t_2. The Authorization value is supplied by the
     * caller on each call.
     */
    @POST("v1/orders")
    Call<OrderResponse> createPaymentOrder(@Header("Authorization") String authorization, @Body t_2 body);

    @POST("api-paymentgatewy-details")
    Call<t_2> getPaymentGatewayDetails(@Body t_2 body);

    @POST("api-starline-game-rates")
    Call<t_2> starlineGameRates(@Body t_2 body);

    @POST("api-add-money-via-upi")
    Call<t_2> addMoneyViaUpi(@Body t_2 body);

    @POST("api-user-withdraw-transaction-history")
    Call<t_2> withdrawTransactionHistory(@Body t_2 body);

    @POST("api-user-chat-app")
    Call<t_2> userChatApp(@Body t_2 body);

    @POST("api-user-payment-activemethod")
    Call<t_2> userPaymentActiveMethod(@Body t_2 body);

    @POST("api-check-userid-register")
    Call<t_2> checkUserIdRegister(@Body t_2 body);

    @POST("api-create-ticket-chat")
    Call<t_2> createTicketChat(@Body t_2 body);

    /**
     * Posts to the same path as starlineGameRates, so both methods reach the same endpoint and
     * return the same result type.
     */
    @POST("api-starline-game-rates")
    Call<t_2> getStarlineRates(@Body t_2 body);

    @POST("api-galidisswar-submit-bid-update")
    Call<t_2> submitGalidisswarBidUpdate(@Body t_2 body);

    @POST("api-get-videos")
    Call<t_2> getVideos(@Body t_2 body);

    @POST("api-get-dashboard-data")
    Call<t_2> getDashboardData(@Body t_2 body);

    @POST("api-recover-account")
    Call<t_2> recoverAccount(@Body t_2 body);

    @POST("api-starline-game")
    Call<t_2> starlineGame(@Body t_2 body);

    @POST("api-wallet-transaction-history-filter")
    Call<t_2> walletTransactionHistoryFilter(@Body t_2 body);

    @POST("api-game-rates")
    Call<t_2> getGameRates(@Body t_2 body);

    /**
     * GET with no body; orderId is substituted into the {id} segment of the path.
     */
    @GET("v1/orders/{id}/payments")
    Call<PaymentListResponse> getOrderPayments(@Header("Authorization") String authorization, @Path("id") String orderId);

    @POST("api-add-money-createorder-rzpay")
    Call<t_2> createAddMoneyOrderRzpay(@Body t_2 body);
}

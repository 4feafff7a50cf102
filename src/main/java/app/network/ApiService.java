/*
 * Maps each server endpoint to a Retrofit method. Calling a method only builds a Call, which does
 * nothing until the caller runs execute or enqueue, and a Call can run only once unless it is
 * cloned. All the generic endpoints share one RequestParams shape, so adding or renaming a field
 * there changes what each of them sends and reads. The default Gson that ApiClient uses skips null
 * fields, so fields left unset are not sent.
 */
package app.network;

import app.payment.OrderResponse;
import app.payment.PaymentListResponse;

import requests.RequestParams;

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
 * (t_2 is the release build's name of RequestParams.)
 */
public interface ApiService {
    /**
     * There are three bid-history endpoints: this one, starlineBidHistory and bidHistoryFilter.
     * They share the RequestParams shape, so calling the wrong method still sends a well-formed
     * request, but to another endpoint.
     */
    @POST("api-galidisswar-bid-history-datafilter")
    Call<RequestParams> galidisswarBidHistory(@Body RequestParams body);

    @POST("api-user-fund-deposit-history")
    Call<RequestParams> fundDepositHistory(@Body RequestParams body);

    @POST("api-add-user-bank-details")
    Call<RequestParams> addUserBankDetails(@Body RequestParams body);

    @POST("api-get-app-key")
    Call<RequestParams> getAppKey(@Body RequestParams body);

    @POST("api-support-app")
    Call<RequestParams> supportApp(@Body RequestParams body);

    @POST("api-kingjackpot-result-data")
    Call<RequestParams> kingJackpotResult(@Body RequestParams body);

    /**
     * Paired with createAddMoneyOrderRzpay at the end of this interface, whose path differs only
     * in createorder versus updateorder.
     */
    @POST("api-add-money-updateorder-rzpay")
    Call<RequestParams> updateAddMoneyOrderRzpay(@Body RequestParams body);

    /**
     * Game status is checked through three separate paths: this one and the variants behind
     * checkGalidisswarGameStatus and checkStarlineGameStatus.
     */
    @POST("api-check-game-status")
    Call<RequestParams> checkGameStatus(@Body RequestParams body);

    @POST("api-get-result-date")
    Call<RequestParams> getResultDate(@Body RequestParams body);

    @POST("api-get-howto-play")
    Call<RequestParams> getHowToPlay(@Body RequestParams body);

    @POST("api-admin-bank-details")
    Call<RequestParams> adminBankDetails(@Body RequestParams body);

    @POST("api-last-fund-request-detail")
    Call<RequestParams> lastFundRequestDetail(@Body RequestParams body);

    @POST("api-galidisswar-game-rates")
    Call<RequestParams> galidisswarGameRates(@Body RequestParams body);

    @POST("api-user-chat-send")
    Call<RequestParams> sendUserChat(@Body RequestParams body);

    @POST("api-otp-sent")
    Call<RequestParams> sendOtp(@Body RequestParams body);

    @POST("api-starline-result-data")
    Call<RequestParams> starlineResultData(@Body RequestParams body);

    /**
     * This path mixes an underscore with hyphens, unlike the other submit paths. Retrofit sends it
     * as written, so it must match the server character for character.
     */
    @POST("api-submit-bid_update")
    Call<RequestParams> submitBidUpdate(@Body RequestParams body);

    @POST("api-check-security-pin")
    Call<RequestParams> checkSecurityPin(@Body RequestParams body);

    @POST("api-check-galidisswar-game-status")
    Call<RequestParams> checkGalidisswarGameStatus(@Body RequestParams body);

    @POST("api-updatenotification-setting")
    Call<RequestParams> updateNotificationSetting(@Body RequestParams body);

    @POST("api-get-current-date")
    Call<RequestParams> getCurrentDate(@Body RequestParams body);

    @POST("api-check-starline-game-status")
    Call<RequestParams> checkStarlineGameStatus(@Body RequestParams body);

    @POST("api-galidisswar-game")
    Call<RequestParams> galidisswarGame(@Body RequestParams body);

    @POST("api-get-social-data")
    Call<RequestParams> getSocialData(@Body RequestParams body);

    @POST("api-update-pin")
    Call<RequestParams> updatePin(@Body RequestParams body);

    @POST("api-get-language")
    Call<RequestParams> getLanguage(@Body RequestParams body);

    @POST("api-logintry-check")
    Call<RequestParams> loginTryCheck(@Body RequestParams body);

    @POST("api-user-payment-bankingmethod-list")
    Call<RequestParams> userPaymentBankingMethodList(@Body RequestParams body);

    @POST("api-starline-bid-history-datafilter")
    Call<RequestParams> starlineBidHistory(@Body RequestParams body);

    @POST("api-starline-submit-bid-update")
    Call<RequestParams> submitStarlineBidUpdate(@Body RequestParams body);

    @POST("api-mobile-check")
    Call<RequestParams> checkMobile(@Body RequestParams body);

    @POST("api-ticket-chat-app")
    Call<RequestParams> ticketChatApp(@Body RequestParams body);

    @POST("api-user-wallet-balance")
    Call<RequestParams> getUserWalletBalance(@Body RequestParams body);

    @POST("api-user-withdraw-fund-request")
    Call<RequestParams> withdrawFundRequest(@Body RequestParams body);

    /**
     * Unlike the JSON calls, the seven arguments go out as a form-encoded body, and Retrofit
     * leaves out any field whose value is null. The reply is still parsed into RequestParams. The
     * path contains a slash, so it resolves to a nested path under the base URL.
     */
    @POST("api/create-order")
    @FormUrlEncoded
    Call<RequestParams> createOrder(@Field("customer_mobile") String customerMobile, @Field("user_token") String userToken, @Field("amount") String amount, @Field("order_id") String orderId, @Field("redirect_url") String redirectUrl, @Field("remark1") String remark1, @Field("remark2") String remark2);

    @POST("api-get-notice")
    Call<RequestParams> getNotice(@Body RequestParams body);

    @POST("api-user-registration")
    Call<RequestParams> registerUser(@Body RequestParams body);

    /**
     * One of several add-money routes, next to the rzpay create and update pair and
     * addMoneyViaUpi, each with its own path.
     */
    @POST("api-add-money-createorder-imb")
    Call<RequestParams> createAddMoneyOrderImb(@Body RequestParams body);

    @POST("api-bid-history-data-filter")
    Call<RequestParams> bidHistoryFilter(@Body RequestParams body);

    @POST("api-get-contact-details")
    Call<RequestParams> getContactDetails(@Body RequestParams body);

    /**
     * The Authorization value is passed on each call, and Retrofit drops the header when that
     * value is null. The reply is parsed as OrderResponse, for which RazorpayRetrofit registers
     * its own type adapter, so the result depends on which Retrofit instance created this
     * interface.
     */
    @POST("v1/orders")
    Call<OrderResponse> createPaymentOrder(@Header("Authorization") String authorization, @Body RequestParams body);

    @POST("api-paymentgatewy-details")
    Call<RequestParams> getPaymentGatewayDetails(@Body RequestParams body);

    /**
     * getStarlineRates further down posts to this same path with the same types, so the two
     * methods send identical requests.
     */
    @POST("api-starline-game-rates")
    Call<RequestParams> starlineGameRates(@Body RequestParams body);

    @POST("api-add-money-via-upi")
    Call<RequestParams> addMoneyViaUpi(@Body RequestParams body);

    @POST("api-user-withdraw-transaction-history")
    Call<RequestParams> withdrawTransactionHistory(@Body RequestParams body);

    @POST("api-user-chat-app")
    Call<RequestParams> userChatApp(@Body RequestParams body);

    @POST("api-user-payment-activemethod")
    Call<RequestParams> userPaymentActiveMethod(@Body RequestParams body);

    @POST("api-check-userid-register")
    Call<RequestParams> checkUserIdRegister(@Body RequestParams body);

    @POST("api-create-ticket-chat")
    Call<RequestParams> createTicketChat(@Body RequestParams body);

    @POST("api-starline-game-rates")
    Call<RequestParams> getStarlineRates(@Body RequestParams body);

    @POST("api-galidisswar-submit-bid-update")
    Call<RequestParams> submitGalidisswarBidUpdate(@Body RequestParams body);

    @POST("api-get-videos")
    Call<RequestParams> getVideos(@Body RequestParams body);

    @POST("api-get-dashboard-data")
    Call<RequestParams> getDashboardData(@Body RequestParams body);

    @POST("api-recover-account")
    Call<RequestParams> recoverAccount(@Body RequestParams body);

    @POST("api-starline-game")
    Call<RequestParams> starlineGame(@Body RequestParams body);

    @POST("api-wallet-transaction-history-filter")
    Call<RequestParams> walletTransactionHistoryFilter(@Body RequestParams body);

    @POST("api-game-rates")
    Call<RequestParams> getGameRates(@Body RequestParams body);

    /**
     * Retrofit URL-encodes the id into its path segment, so reserved characters cannot change the
     * route. A null id makes Retrofit throw when the call is built.
     */
    @GET("v1/orders/{id}/payments")
    Call<PaymentListResponse> getOrderPayments(@Header("Authorization") String authorization, @Path("id") String orderId);

    @POST("api-add-money-createorder-rzpay")
    Call<RequestParams> createAddMoneyOrderRzpay(@Body RequestParams body);
}

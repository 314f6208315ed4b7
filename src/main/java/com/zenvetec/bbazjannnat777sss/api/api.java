package com.zenvetec.bbazjannnat777sss.api;

import com.zenvetec.bbazjannnat777sss.model.AiStatsResponse;
import com.zenvetec.bbazjannnat777sss.model.Basic_SendData;
import com.zenvetec.bbazjannnat777sss.model.DashboardResponse;
import com.zenvetec.bbazjannnat777sss.model.Forget_SendData;
import com.zenvetec.bbazjannnat777sss.model.GameResultResponse;
import com.zenvetec.bbazjannnat777sss.model.GameResultSendData;
import com.zenvetec.bbazjannnat777sss.model.LoginResponse;
import com.zenvetec.bbazjannnat777sss.model.Login_SendData;
import com.zenvetec.bbazjannnat777sss.model.MembershipSendData;
import com.zenvetec.bbazjannnat777sss.model.PaymentResponse;
import com.zenvetec.bbazjannnat777sss.model.PaymentSendData;
import com.zenvetec.bbazjannnat777sss.model.PaymentSettings;
import com.zenvetec.bbazjannnat777sss.model.RegistrationResponse;
import com.zenvetec.bbazjannnat777sss.model.Registration_SendData;
import com.zenvetec.bbazjannnat777sss.model.TransferSendData;
import com.zenvetec.bbazjannnat777sss.model.UpdateResponse;

import network.BankUpdateRequest;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app server's Retrofit interface. Every call posts its model as a JSON body; the paths are
 * relative to the configured base URL (app.server.Config), which ends in "admin/api/".
 */
public interface api {

    // The support contact: message = WhatsApp number without +91, token = phone number to call.
    @POST("whatsapp")
    Call<RegistrationResponse> WHATSAPP(@Body TransferSendData body);

    @POST("login")
    Call<LoginResponse> LOGIN_RESPONSE_CALL(@Body Login_SendData body);

    // Step "0" (only the mobile) sends a code; step "1" checks the code and sets the new password.
    @POST("forget")
    Call<UpdateResponse> FORGET_RESPONSE_CALL(@Body Forget_SendData body);

    @POST("register")
    Call<RegistrationResponse> REGISTRATION_RESPONSE_CALL(@Body Registration_SendData body);

    // Password, profile name and email, payment handles and bank details: only non-empty fields change.
    @POST("update")
    Call<UpdateResponse> UPDATE(@Body BankUpdateRequest body);

    // type "" is the main market list, "ZENVETECStarline" and "ZENVETECDisawar" the other lists.
    @POST("dashboard")
    Call<DashboardResponse> Dashboard(@Body Basic_SendData body);

    @POST("payment_settings")
    Call<PaymentSettings> PAYMENT_SETTINGS(@Body Basic_SendData body);

    // type is "<key>=<1|0>" for one notification switch.
    @POST("notification")
    Call<UpdateResponse> NOTIFICATION(@Body Basic_SendData body);

    @POST("ai_stats")
    Call<AiStatsResponse> AI_STATS(@Body Basic_SendData body);

    @POST("bids")
    Call<GameResultResponse> GAMESS(@Body GameResultSendData body);

    @POST("gali_bids")
    Call<GameResultResponse> GAMES_GALI(@Body GameResultSendData body);

    // Bid history (type bid, sbid, gbid) filtered by session, result and game.
    @POST("bid_history")
    Call<PaymentResponse> Filter_RESPONSE_CALL(@Body PaymentSendData body);

    // Passbook and payment history (type "", winning, swinning, deposit, withdraw).
    @POST("transactions")
    Call<PaymentResponse> PAYMENTT_RESPONSE_CALL(@Body PaymentSendData body);

    @POST("withdraw_statement")
    Call<PaymentResponse> PAYMENT_RESPONSE_CALL(@Body MembershipSendData body);

    @POST("withdraw")
    Call<RegistrationResponse> SubscribeMembership(@Body MembershipSendData body);

    @POST("add_fund")
    Call<LoginResponse> ADD_FUND(@Body MembershipSendData body);
}

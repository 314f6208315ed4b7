/*
 * Runs the password-reset form. onCreate binds the fields to public members and hands the login
 * text and both buttons to ButtonClickListener with codes 0, 1 and 2. It also fetches the support
 * contact through the WHATSAPP request. submitForgetRequest sends the reset request with the phone
 * number, and for send types other than "0" also the OTP and username, passing the send type to
 * ScreenRequestCallback with code 21.
 */
package com.zenvetec.bbazjannnat777sss;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;

import com.google.android.gms.internal.vision.ScreenRequestCallback;
import com.google.android.material.textfield.TextInputEditText;
import com.zenvetec.bbazjannnat777sss.api.api;
import com.zenvetec.bbazjannnat777sss.model.Forget_SendData;
import com.zenvetec.bbazjannnat777sss.model.TransferSendData;

import app.bidding.callback.ResponseDispatcher;

import app.ui.ButtonClickListener;
import app.ui.WindowInsetsPadder;

import network.ApiClient;

public class Mainforget extends AppCompatActivity {
    
    public static final int DEFAULT_FLAG = 0;

    public RelativeLayout headerCard, loadingOverlay;
    public TextView titleText;

    public TextInputEditText num, otp, username, EditCode;

    public AppCompatButton verifyBtn, resendBtn;
    public TextView loginText;
    // WhatsApp help; ResponseDispatcher 11 wires it once the support number arrives.
    public View actionButton;

    public RelativeLayout v;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main_forget);

        View main = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(main, new WindowInsetsPadder(12));

        headerCard = findViewById(R.id.header);
        v = findViewById(R.id.container);
        username = findViewById(R.id.username);
        titleText = findViewById(R.id.title_text);
        loadingOverlay = findViewById(R.id.loading_overlay);
        otp = findViewById(R.id.otp);
        EditCode = findViewById(R.id.code);
        num = findViewById(R.id.number);
        loginText = findViewById(R.id.txtlogin);
        verifyBtn = findViewById(R.id.submit);
        resendBtn = findViewById(R.id.resend);
        actionButton = findViewById(R.id.actionButton);

        // These three views are not null-checked, so the layout must contain txtlogin, submit and
        // resend or onCreate throws.
        loginText.setOnClickListener(new ButtonClickListener(this,0));
        verifyBtn.setOnClickListener(new ButtonClickListener(this,1));
        resendBtn.setOnClickListener(new ButtonClickListener(this,2));

        // Only the app id is set; ResponseDispatcher code 11 receives the answer with this
        // activity.
        ApiClient.getClient().create(api.class).WHATSAPP(new TransferSendData("", "", getString(R.string.app_id), "", "")).enqueue(new ResponseDispatcher(11,this));

    }

    /**
     * Reads and trims the fields at call time, so the latest input is sent; SEND_TYPE also travels
     * on to the callback.
     */
    public void submitForgetRequest(final String SEND_TYPE){
        api clientInterface = ApiClient.getClient().create(api.class);
        String number = num.getText().toString().trim();

        // Send type "0" only sends the number, any other type sends all fields
        ("0".equals(SEND_TYPE)
                ? clientInterface.FORGET_RESPONSE_CALL(new Forget_SendData("", number, "", getString(R.string.app_id)))
                : clientInterface.FORGET_RESPONSE_CALL(new Forget_SendData(otp.getText().toString().trim(), number, username.getText().toString().trim(),  getString(R.string.app_id))))
                .enqueue(new ScreenRequestCallback( this,  SEND_TYPE, 21, false));

    }
}

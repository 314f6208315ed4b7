/*
 * Sets up the change-password screen with edge-to-edge insets handling on the main view. It keeps
 * the password field, confirmation field and submit button in public fields, then hands the back
 * image and the submit button to PasswordClickListener with modes 0 and 1.
 */
package com.zenvetec.bbazjannnat777sss;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.ui.WindowInsetsPadder;
import app.ui.PasswordClickListener;

public class Password extends AppCompatActivity {

    public static final int defaultFlag = 0;

    /**
     * These fields are assigned in onCreate and stay null until it runs.
     */
    public RelativeLayout relativeLayout;
    public EditText passEdit;
    public EditText confirmPassEdit;
    public Button submitBtn;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.change_password);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new WindowInsetsPadder(15));

        relativeLayout = findViewById(R.id.cp);
        passEdit = findViewById(R.id.phone);
        confirmPassEdit = findViewById(R.id.editTextPhone2);
        submitBtn = findViewById(R.id.button2);

        ImageView backImage = findViewById(R.id.back);

        backImage.setOnClickListener(new PasswordClickListener(this, 0));

        submitBtn.setOnClickListener(new PasswordClickListener(this, 1));

    }

}

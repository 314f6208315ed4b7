package com.zenvetec.bbazjannnat777sss;

import androidx.appcompat.app.AppCompatActivity;

public class doublepanna extends AppCompatActivity {
}

package com.zenvetec.bbazjannnat777sss;

import androidx.appcompat.app.AppCompatActivity;

public class spdptp2 extends AppCompatActivity {
}

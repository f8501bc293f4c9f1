package com.oblalix.mobileApp.activity;

import android.support.v7.app.AppCompatActivity;

public class OTPActivity extends AppCompatActivity {
}

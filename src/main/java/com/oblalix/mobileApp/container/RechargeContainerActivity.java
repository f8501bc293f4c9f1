package com.oblalix.mobileApp.container;

import android.support.v7.app.AppCompatActivity;

import org.json.JSONArray;

public class RechargeContainerActivity extends AppCompatActivity {

    public JSONArray jsonArrayoperator;
}

package com.oblalix.mobileApp.Fragments;

import android.support.v4.app.Fragment;

public class Prepaid_payment_recharge_fragment extends Fragment {
}

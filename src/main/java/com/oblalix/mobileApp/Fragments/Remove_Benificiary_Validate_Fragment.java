package com.oblalix.mobileApp.Fragments;

import android.support.v4.app.Fragment;

public class Remove_Benificiary_Validate_Fragment extends Fragment {
}

package com.oblalix.mobileApp.Fragments;

import android.support.v4.app.Fragment;

public class ReportsFragmants extends Fragment {
}

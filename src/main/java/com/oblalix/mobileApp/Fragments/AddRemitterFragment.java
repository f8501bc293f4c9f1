package com.oblalix.mobileApp.Fragments;

import android.support.v4.app.Fragment;

public class AddRemitterFragment extends Fragment {
}

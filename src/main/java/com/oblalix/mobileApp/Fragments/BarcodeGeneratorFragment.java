/*
 * Shows the signed-in user's own QR code and scans another user's code to start a payment. The
 * code holds a JSON object built from prefs, with outlet name, first and last name, and the mobile
 * number under the key "username". A scan opens Container_Activity on the pay-money screen with
 * the raw scanned text.
 */
package com.oblalix.mobileApp.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.activity.AnyOrientationCaptureActivity;
import com.oblalix.mobileApp.activity.MyApplication;
import com.oblalix.mobileApp.container.Container_Activity;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the user's own QR code (the "user_data" JSON that PayMoneyFragment reads), and scans
 * another's to pay that user.
 */
public class BarcodeGeneratorFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_barcode, container, false);
        Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(getString(R.string.my_qr_code));
        MyApplication myApplication = MyApplication.getInstance();
        try {
            // Each getFromPrefs value is put under the key the pay screen reads. Note that
            // "username" carries the stored mobile number.
            String userData = new JSONObject().put("outletname", myApplication.getFromPrefs("outlet_name"))
                    .put("firstname", myApplication.getFromPrefs("first_name")).put("lastname", myApplication.getFromPrefs("last_name"))
                    .put("username", myApplication.getFromPrefs("mobile_no")).toString();
            ((ImageView) view.findViewById(R.id.image_view_qr)).setImageBitmap(new BarcodeEncoder().encodeBitmap(userData, BarcodeFormat.QR_CODE, 480, 480));
        } catch (JSONException | WriterException e) {
            // If building the JSON or encoding fails, the image view stays empty, but the name
            // line and scan button still work.
            e.printStackTrace();
        }
        ((TextView) view.findViewById(R.id.text_view_user)).setText(myApplication.getFromPrefs("first_name") + " (" + myApplication.getFromPrefs("mobile_no") + ")");
        view.findViewById(R.id.btn_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the ZXing scanner from the support fragment, so the result comes back to
                // this fragment's onActivityResult. Rotation is free and there is no beep.
                IntentIntegrator.forSupportFragment(BarcodeGeneratorFragment.this).setCaptureActivity(AnyOrientationCaptureActivity.class)
                        .setOrientationLocked(false).setBeepEnabled(false).initiateScan();
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes that are not the scanner's. Contents
        // are null when the scan is cancelled.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            // Passes the scanned string unparsed as "user_data". Whatever text the code held
            // reaches the pay screen as is.
            startActivity(new Intent(getActivity(), Container_Activity.class).putExtra("frag_transfer", "pay_money_fragment")
                    .putExtra("user_data", result.getContents()));
        } else {
            // Results that are not scans, or cancelled scans, go to the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}

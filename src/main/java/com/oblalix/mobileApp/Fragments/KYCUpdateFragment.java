/*
 * Submits KYC details: the typed Aadhaar and PAN numbers, plus any of three document images the
 * user picked. Each picker button starts a GET_CONTENT request whose request code is the button's
 * index. onActivityResult reads the chosen image, Base64-encodes it and keeps it in pictures under
 * the matching document key. Submit copies pictures into the request along with the two numbers
 * and, on a "SUCCESS" statuscode, stores the numbers the server returns in its kyc object.
 */
package com.oblalix.mobileApp.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.activity.MyApplication;
import com.oblalix.mobileApp.model.Kyc;
import com.oblalix.mobileApp.utils.Apiclass;
import com.oblalix.mobileApp.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the Aadhaar and PAN numbers, with the document pictures picked, to Apiclass.UPDATE_KYC, and
 * shows what was last stored.
 */
public class KYCUpdateFragment extends Fragment {

    /**
     * BUTTONS and DOCUMENTS are parallel, and the index doubles as the activity request code:
     * request 1 comes from btn_aadhaar_back and is stored under "aadhaarfilepathback".
     */
    private static final int[] BUTTONS = {R.id.btn_aadhaar_front, R.id.btn_aadhaar_back, R.id.btn_pan_card};
    private static final String[] DOCUMENTS = {"aadhaarfilepathfront", "aadhaarfilepathback", "pancardfilepath"};

    /**
     * Kept as a field so that onActivityResult can find the picker buttons.
     */
    private View view;
    /**
     * Maps a document key to its Base64 image; a document that was not picked is simply absent
     * from the request.
     */
    private final Map<String, String> pictures = new HashMap<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_kyc, container, false);
        final MyApplication myApplication = MyApplication.getInstance();
        final EditText aadhaar = view.findViewById(R.id.edit_text_aadhar_no);
        final EditText pan = view.findViewById(R.id.edit_text_pan);
        aadhaar.setText(myApplication.getFromPrefs("aadhaarnumber"));
        pan.setText(myApplication.getFromPrefs("pancard"));
        for (int i = 0; i < BUTTONS.length; i++) {
            // A final copy of i, because the anonymous listener cannot capture the changing loop
            // variable.
            final int request = i;
            view.findViewById(BUTTONS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), request);
                }
            });
        }
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Aadhaar number must be exactly 12 characters after trimming; the PAN number
                // is not checked.
                if (aadhaar.getText().toString().trim().length() != 12) {
                    aadhaar.setError(getString(R.string.enter_valid_aadhaar_no));
                    return;
                }
                // A copy, so the posted map can take the two numbers without changing pictures.
                Map<String, String> params = new HashMap<>(pictures);
                params.put("aadhaarnumber", aadhaar.getText().toString().trim());
                params.put("pancard", pan.getText().toString().trim());
                Utils.post(getActivity(), Apiclass.UPDATE_KYC, params, new Utils.Answer() {
                    @Override
                    public void onAnswer(String response) throws JSONException {
                        JSONObject answer = new JSONObject(response);
                        if (answer.getString("statuscode").equals("SUCCESS")) {
                            Kyc kyc = new Gson().fromJson(answer.getJSONObject("kyc").toString(), Kyc.class);
                            // Stores the server's kyc values, not the typed ones.
                            myApplication.saveIntoPrefs("aadhaarnumber", kyc.getAadhaarnumber());
                            myApplication.saveIntoPrefs("pancard", kyc.getPancard());
                        }
                        Utils.showDialog(getActivity(), answer.getString("status"));
                    }
                });
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, empty results and request codes outside 0 to 2 are ignored, since such
        // codes index no button.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null || requestCode >= BUTTONS.length) {
            return;
        }
        try (InputStream in = Objects.requireNonNull(getActivity()).getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; each pass appends up
            // to 8192 bytes.
            for (int n; (n = Objects.requireNonNull(in).read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            // NO_WRAP keeps the Base64 text on a single line; picking again for the same button
            // replaces the earlier image.
            pictures.put(DOCUMENTS[requestCode], Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
            Button button = view.findViewById(BUTTONS[requestCode]);
            // The button label is rewritten through R.string.picked, with the button's current
            // text as the argument.
            button.setText(getString(R.string.picked, button.getText()));
        } catch (IOException e) {
            // try-with-resources has closed the stream before this runs, and nothing is stored for
            // a failed read.
            Utils.showDialog(getActivity(), getString(R.string.something_went_wrong));
        }
    }
}

/*
 * Lists the remitter's beneficiaries and handles deleting them. load() posts the stored mobile
 * number to Apiclass.REMITTER_DETAILS, saves the answer's beneficiary array in preferences and
 * shows it through IMPSBenificiaryAdapter. The adapter is given this fragment so that its rows can
 * call showDialog. showDialog asks for confirmation and posts the delete request; on success it
 * opens Container_Activity on the "benificiary_delete_validate" screen to finish the removal.
 */
package com.oblalix.mobileApp.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblalix.mobileApp.Adapter.IMPSBenificiaryAdapter;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.activity.IMPSMainActivity;
import com.oblalix.mobileApp.activity.MyApplication;
import com.oblalix.mobileApp.container.Container_Activity;
import com.oblalix.mobileApp.model.BeneficiaryModel;
import com.oblalix.mobileApp.utils.Apiclass;
import com.oblalix.mobileApp.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The remitter's beneficiaries, fetched again each time the screen shows; a delete is confirmed,
 * then finished with an OTP.
 */
public class IMPSbenifeciary extends ListScreenFragment {

    @Override
    protected String title() {
        return getString(R.string.money_transfer);
    }

    @Override
    protected void load() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", MyApplication.getInstance().getFromPrefs("mobile"));
        Utils.post(getActivity(), Apiclass.REMITTER_DETAILS, params, new Utils.Answer() {
            @Override
            public void onAnswer(String response) throws JSONException {
                // Unlike rows(), this expects an object holding data.beneficiary; a missing key
                // raises JSONException.
                String beneficiaries = new JSONObject(response).getJSONObject("data").getJSONArray("beneficiary").toString();
                // The raw JSON array is saved under "beneficiary" before it is parsed, so the
                // stored copy matches what is shown.
                MyApplication.getInstance().saveIntoPrefs("beneficiary", beneficiaries);
                List<BeneficiaryModel> list = new Gson().fromJson(beneficiaries, new TypeToken<List<BeneficiaryModel>>() {}.getType());
                show(new IMPSBenificiaryAdapter(getActivity(), list, IMPSbenifeciary.this));
            }
        });
    }

    /**
     * id is the beneficiary id sent for deletion; mobile is only passed on to the next screen.
     */
    public void showDialog(final String id, final String mobile) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.attention_dialog);
        ((TextView) dialog.findViewById(R.id.text_view_message)).setText(R.string.delete_beneficiary);
        dialog.findViewById(R.id.button_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the dialog closes whatever the request's outcome.
                dialog.dismiss();
                Map<String, String> params = new HashMap<>();
                // The remitter id comes from IMPSMainActivity's static field, so that activity
                // must have set it before a delete.
                params.put("remitterid", IMPSMainActivity.remitter_id);
                params.put("beneficiaryid", id);
                Utils.post(getActivity(), Apiclass.REMOVE_BENEFICIARY_BASEURL, params, new Utils.Answer() {
                    @Override
                    public void onAnswer(String response) throws JSONException {
                        JSONObject answer = new JSONObject(response);
                        // The status is toasted on both success and failure.
                        MyApplication.getInstance().showToast(answer.getString("status"));
                        if (answer.getString("statuscode").equals("SUCCESS")) {
                            Intent intent = new Intent(getActivity(), Container_Activity.class);
                            // The extras name the next screen and carry the beneficiary id and
                            // mobile it needs.
                            intent.putExtra("frag_transfer", "benificiary_delete_validate");
                            intent.putExtra("benificiary_id", id);
                            intent.putExtra("mobile", mobile);
                            startActivity(intent);
                        }
                    }
                });
            }
        });
        dialog.show();
    }
}

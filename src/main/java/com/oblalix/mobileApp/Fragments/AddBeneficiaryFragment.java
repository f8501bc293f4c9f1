/*
 * Collects a beneficiary's name, mobile, account, IFSC and bank, and posts the form to
 * Apiclass.BENEFICIARY_BASEURL under IMPSMainActivity.remitter_id. The bank field filters a bank
 * list fetched from Apiclass.BANK_LIST by case-insensitive substring match on bank name. Tapping a
 * listed bank copies its name into that field, which filters again. On a SUCCESS answer, the
 * entered values and the returned beneficiary id go to Container_Activity's "fragmentImpsActivate"
 * screen, and the name and account fields are cleared.
 */
package com.oblalix.mobileApp.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblalix.mobileApp.Adapter.IFSCBankListAdapter;
import com.oblalix.mobileApp.Models.IFSCCodeBankListModel;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.activity.IMPSMainActivity;
import com.oblalix.mobileApp.container.Container_Activity;
import com.oblalix.mobileApp.utils.Apiclass;
import com.oblalix.mobileApp.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Add tab of IMPSMainActivity: registers a beneficiary, its bank picked from the bank list, then
 * opens its activation.
 */
public class AddBeneficiaryFragment extends Fragment {

    private EditText edit_text_full_name, edit_text_mobile, edit_text_account, edit_text_ifsc, edit_text_bank;
    private RecyclerView recycler_view_bank;
    private IFSCBankListAdapter adapter;
    /**
     * Starts empty, so filtering before the bank list arrives finds nothing. It is replaced
     * wholesale when the list loads.
     */
    private ArrayList<IFSCCodeBankListModel> banks = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_beneficiary, container, false);
        edit_text_full_name = view.findViewById(R.id.edit_text_full_name);
        edit_text_mobile = view.findViewById(R.id.edit_text_mobile);
        edit_text_account = view.findViewById(R.id.edit_text_account);
        edit_text_ifsc = view.findViewById(R.id.edit_text_ifsc);
        edit_text_bank = view.findViewById(R.id.edit_text_bank);
        recycler_view_bank = view.findViewById(R.id.recycler_view_bank);
        recycler_view_bank.setLayoutManager(new LinearLayoutManager(getActivity()));
        edit_text_bank.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilt on every edit from the full banks list, so deleting characters widens
                // the result again, and an empty field matches every bank. Example: typing "nat"
                // keeps any bank whose name contains "Nat" or "nat".
                List<IFSCCodeBankListModel> found = new ArrayList<>();
                for (IFSCCodeBankListModel bank : banks) {
                    if (bank.getBank_name().toLowerCase().contains(s.toString().toLowerCase())) {
                        found.add(bank);
                    }
                }
                // The adapter exists only after getBanks has an answer, so typing before then
                // changes nothing.
                if (adapter != null) {
                    adapter.setFilter(found);
                }
            }
        });
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBeneficiary();
            }
        });
        // The bank list is fetched again each time the view is created.
        getBanks();
        return view;
    }

    private void getBanks() {
        Utils.post(getActivity(), Apiclass.BANK_LIST, new HashMap<String, String>(), new Utils.Answer() {
            @Override
            public void onAnswer(String response) throws JSONException {
                // The "data" array is parsed straight into bank models with Gson. A missing key
                // throws JSONException out of onAnswer.
                banks = new Gson().fromJson(new JSONObject(response).getJSONArray("data").toString(), new TypeToken<ArrayList<IFSCCodeBankListModel>>() {}.getType());
                // This anonymous subclass adds tap behaviour on top of IFSCBankListAdapter's own
                // binding. The super call must run first so the bank name TextView is filled
                // before it is read.
                adapter = new IFSCBankListAdapter(getActivity(), banks) {
                    @Override
                    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
                        super.onBindViewHolder(holder, position);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the name from the row's TextView rather than the model.
                                // Setting the text fires the watcher, so the list then narrows to
                                // the matching banks.
                                edit_text_bank.setText(((TextView) holder.itemView.findViewById(R.id.text_view_bank_name)).getText());
                            }
                        });
                    }
                };
                recycler_view_bank.setAdapter(adapter);
            }
        });
    }

    private void addBeneficiary() {
        final Map<String, String> params = new HashMap<>();
        // The remitter id comes from a static field of IMPSMainActivity rather than from this
        // fragment's arguments.
        params.put("remitterid", IMPSMainActivity.remitter_id);
        params.put("name", edit_text_full_name.getText().toString().trim());
        params.put("mobile", edit_text_mobile.getText().toString().trim());
        params.put("account", edit_text_account.getText().toString().trim());
        params.put("ifsc", edit_text_ifsc.getText().toString().trim());
        params.put("bank", edit_text_bank.getText().toString().trim());
        // Only the name is checked here; mobile, account, IFSC and bank go to the server as
        // entered, even when empty.
        if (params.get("name").isEmpty()) {
            edit_text_full_name.setError(getString(R.string.please_enter_name));
            return;
        }
        Utils.post(getActivity(), Apiclass.BENEFICIARY_BASEURL, params, new Utils.Answer() {
            @Override
            public void onAnswer(String response) throws JSONException {
                JSONObject answer = new JSONObject(response);
                // Any statuscode other than SUCCESS shows the server's status text and leaves the
                // form as it was.
                if (!answer.getString("statuscode").equals("SUCCESS")) {
                    Utils.showDialog(getActivity(), answer.getString("status"));
                    return;
                }
                Intent intent = new Intent(getActivity(), Container_Activity.class);
                intent.putExtra("frag_transfer", "fragmentImpsActivate");
                // Forwards the same trimmed values that were posted, read back from params so they
                // match exactly.
                for (String key : new String[]{"name", "mobile", "bank", "ifsc", "account"}) {
                    intent.putExtra(key, params.get(key));
                }
                // The new beneficiary's id is read from data.beneficiary.id; a different answer
                // shape throws JSONException before the screen opens.
                intent.putExtra("id", answer.getJSONObject("data").getJSONObject("beneficiary").getString("id"));
                startActivity(intent);
                // Only name and account are cleared; mobile, IFSC and bank stay filled.
                edit_text_full_name.setText("");
                edit_text_account.setText("");
            }
        });
    }
}

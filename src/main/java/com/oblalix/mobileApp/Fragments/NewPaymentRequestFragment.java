/*
 * Builds a balance request and posts it to Apiclass.PAYMENT_REQUEST. Creating the view starts two
 * separate posts, one for payment modes and one for bank accounts, and their answers fill the two
 * spinners. The submit button reads those lists by each spinner's selected position, so each list
 * must keep the order of the adapter built from it. On success only the amount is cleared, and the
 * backend's status is shown either way.
 */
package com.oblalix.mobileApp.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblalix.mobileApp.Adapter.PaymentModeAdapter;
import com.oblalix.mobileApp.Models.BankDetailsModel;
import com.oblalix.mobileApp.Models.PaymentModeModel;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.utils.Apiclass;
import com.oblalix.mobileApp.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the upline for balance: the amount, how and into which bank it was paid, and the wallet it
 * is for.
 */
public class NewPaymentRequestFragment extends Fragment {

    private View view;
    private Spinner spinner_payment_mode, spinner_bank;
    /**
     * This list is replaced whole by the payment-mode answer and stays empty until that answer
     * arrives, which makes send() refuse to post.
     */
    private List<PaymentModeModel> modes = new ArrayList<>();
    /**
     * Holds one label per bank, the name and then the account number with one space between them,
     * and that same text is later sent as the bank value.
     */
    private final List<String> banks = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_new_payment_request, container, false);
        spinner_payment_mode = view.findViewById(R.id.spinner_payment_mode);
        spinner_bank = view.findViewById(R.id.spinner_bank);
        // Both posts go out at once with no params and may answer in either order, since neither
        // one reads the other's result.
        Utils.post(getActivity(), Apiclass.PAYMENT_MODE, new HashMap<String, String>(), new Utils.Answer() {
            @Override
            public void onAnswer(String response) {
                modes = new Gson().fromJson(response, new TypeToken<List<PaymentModeModel>>() {}.getType());
                spinner_payment_mode.setAdapter(new PaymentModeAdapter(spinner_payment_mode.getContext(), modes));
            }
        });
        Utils.post(getActivity(), Apiclass.BANKS, new HashMap<String, String>(), new Utils.Answer() {
            @Override
            public void onAnswer(String response) {
                List<BankDetailsModel> list = new Gson().fromJson(response, new TypeToken<List<BankDetailsModel>>() {}.getType());
                for (BankDetailsModel bank : list) {
                    // For example, bank name SBI and account 1234 become the label "SBI 1234".
                    banks.add(bank.getBankname() + " " + bank.getAccountnumber());
                }
                // The adapter is built from banks, so each spinner position matches the label at
                // that index.
                spinner_bank.setAdapter(new ArrayAdapter<>(spinner_bank.getContext(), android.R.layout.simple_spinner_dropdown_item, banks));
            }
        });
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        return view;
    }

    private void send() {
        final EditText amount = view.findViewById(R.id.edit_text_amount);
        // An empty amount, or payment modes that have not loaded yet, stops here with the amount
        // error before modes is indexed below.
        if (amount.getText().toString().trim().isEmpty() || modes.isEmpty()) {
            amount.setError(getString(R.string.please_enter_amount));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("amt", amount.getText().toString().trim());
        // The spinner's position indexes modes directly, because its adapter was built from this
        // same list.
        params.put("paymentmodeid", modes.get(spinner_payment_mode.getSelectedItemPosition()).getId());
        // When no banks have loaded, an empty bank value is sent instead of indexing the empty
        // list.
        params.put("bank", banks.isEmpty() ? "" : banks.get(spinner_bank.getSelectedItemPosition()));
        params.put("paymentinfo", ((EditText) view.findViewById(R.id.edit_text_payment_info)).getText().toString().trim());
        // A ticked DMR box sends wallettype DMR, and an unticked one sends Main.
        params.put("wallettype", ((CheckBox) view.findViewById(R.id.check_dmr)).isChecked() ? "DMR" : "Main");
        Utils.post(getActivity(), Apiclass.PAYMENT_REQUEST, params, new Utils.Answer() {
            @Override
            public void onAnswer(String response) throws JSONException {
                JSONObject answer = new JSONObject(response);
                // Only a SUCCESS statuscode clears the amount, and the other inputs keep their
                // values. The status dialog appears in every case.
                if (answer.getString("statuscode").equals("SUCCESS")) {
                    amount.setText("");
                }
                Utils.showDialog(getActivity(), answer.getString("status"));
            }
        });
    }
}

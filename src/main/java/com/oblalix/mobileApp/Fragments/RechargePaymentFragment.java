/*
 * The shared payment screen for recharges and bills, driven by its arguments. The arguments set
 * the operator name and code, the number's hint and length, up to two extra fields, whether bill
 * fetch shows, and the maximum amount. onCreateView must run before anything else, because it sets
 * args, view and the widget fields that subclasses and the other methods read. Fetching a bill and
 * paying both check the number first, then build the same params from the number, the operator
 * code and the field values. Paying also checks the amount and adds it along with the app version.
 * Plan and offer screens return an amount through onActivityResult.
 */
package com.oblalix.mobileApp.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblalix.mobileApp.Adapter.ElectricityDropdownAdapter;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.activity.MyApplication;
import com.oblalix.mobileApp.container.Container_Activity;
import com.oblalix.mobileApp.model.ElectrictyFieldDropdownModel;
import com.oblalix.mobileApp.utils.Apiclass;
import com.oblalix.mobileApp.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The payment screen the recharge and bill fragments share: the operator's number, the extra
 * fields its arguments ask for, bill fetch, the amount, and the payment through Apiclass.RECHARGE.
 */
public class RechargePaymentFragment extends Fragment {

    protected View view;
    /**
     * Set from getArguments() when the view is created, and null until then.
     */
    protected Bundle args;
    protected MyApplication myApplication;
    protected EditText edit_text_mobile, edit_text_amount;
    protected Button button_plans, button_offers;
    protected Spinner spinner_package;
    protected TextView text_view_info;
    private LinearLayout layout_fields;
    /**
     * Each of these is null when its field is hidden, an EditText for a text field, or a Spinner
     * whose tag holds its options.
     */
    private View field1, field2;
    /**
     * Stays empty if the package lookup fails, and is then sent empty with each payment.
     */
    private String version = "";

    /** The screen's title; the screens that serve several services take it from "title". */
    protected String title() {
        return args.getString("title");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recharge_payment, container, false);
        args = Objects.requireNonNull(getArguments());
        myApplication = MyApplication.getInstance();
        Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(title());
        try {
            // The versionName is read by the fixed package name and sent with every payment.
            version = getActivity().getPackageManager().getPackageInfo("com.oblalix.mobileApp", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        edit_text_mobile = view.findViewById(R.id.edit_text_mobile);
        edit_text_amount = view.findViewById(R.id.edit_text_amount);
        button_plans = view.findViewById(R.id.button_plans);
        button_offers = view.findViewById(R.id.button_offers);
        spinner_package = view.findViewById(R.id.spinner_package);
        text_view_info = view.findViewById(R.id.text_view_info);
        layout_fields = view.findViewById(R.id.layout_fields);
        ((TextView) view.findViewById(R.id.text_view_operator)).setText(args.getString("op_name"));
        if (args.getString("mn_label") != null) {
            edit_text_mobile.setHint(args.getString("mn_label"));
        }
        if (args.getString("max_length") != null) {
            // A max_length of "10", for example, limits the number to 10 characters.
            edit_text_mobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(args.getString("max_length")))});
        }
        // Fields are added in this order, so field1's label and input sit above field2's.
        field1 = addField(args.getString("show_field1"), args.getString("type_field1"), args.getString("field1_label"), args.getString("constant_field1"));
        field2 = addField(args.getString("show_field2"), args.getString("type_field2"), args.getString("field2_label"), args.getString("constant_field2"));
        Button button_fetch_bill = view.findViewById(R.id.button_fetch_bill);
        // Bill fetch shows only when enable_fetch_bill is exactly "true".
        button_fetch_bill.setVisibility("true".equals(args.getString("enable_fetch_bill")) ? View.VISIBLE : View.GONE);
        button_fetch_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (numberGiven()) {
                    fetchBill();
                }
            }
        });
        view.findViewById(R.id.button_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is checked only after the number passes, so only one error shows at a
                // time.
                if (numberGiven() && amountValid()) {
                    recharge();
                }
            }
        });
        return view;
    }

    /** A labelled text field, or a dropdown when its type is "dropdown", if show is "true". */
    private View addField(String show, String type, String label, String content) {
        // Any show value other than exactly "true", null included, adds nothing and returns null,
        // which value() reads as an empty string.
        if (!"true".equals(show)) {
            return null;
        }
        TextView textView = new TextView(getActivity());
        textView.setText(label);
        layout_fields.addView(textView);
        if ("dropdown".equalsIgnoreCase(type)) {
            // For a dropdown, the constant text is parsed as the JSON list of its options.
            List<ElectrictyFieldDropdownModel> options = new Gson().fromJson(content, new TypeToken<List<ElectrictyFieldDropdownModel>>() {}.getType());
            Spinner spinner = new Spinner(getActivity());
            spinner.setAdapter(new ElectricityDropdownAdapter(getActivity(), options));
            // Storing the options as the tag lets value() map the selected position back to its
            // option.
            spinner.setTag(options);
            layout_fields.addView(spinner);
            return spinner;
        }
        EditText editText = new EditText(getActivity());
        editText.setHint(label);
        // For a text field, the constant fills the box as a starting value that the user can edit.
        editText.setText(content);
        if ("number".equalsIgnoreCase(type)) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        layout_fields.addView(editText);
        return editText;
    }

    @SuppressWarnings("unchecked")
    private String value(View field) {
        if (field instanceof Spinner) {
            Spinner spinner = (Spinner) field;
            // A dropdown's value is the name of the option at the selected position.
            return ((List<ElectrictyFieldDropdownModel>) spinner.getTag()).get(spinner.getSelectedItemPosition()).getName();
        }
        // A null field gives "" so that the params still carry the key.
        return field == null ? "" : ((EditText) field).getText().toString().trim();
    }

    protected String field1() {
        return value(field1);
    }

    protected boolean numberGiven() {
        if (TextUtils.isEmpty(edit_text_mobile.getText().toString().trim())) {
            edit_text_mobile.setError(getString(R.string.please_enter_mobile_no));
            return false;
        }
        return true;
    }

    private boolean amountValid() {
        String amount = edit_text_amount.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            edit_text_amount.setError(getString(R.string.please_enter_amount));
            return false;
        }
        String max = args.getString("max_amount");
        // With max_amount "5000", an amount of "5000" passes and "5000.5" is refused. Without a
        // max, any non-empty amount passes.
        if (max != null && Double.parseDouble(amount) > Double.parseDouble(max)) {
            edit_text_amount.setError(getString(R.string.amount_above_max, max));
            return false;
        }
        return true;
    }

    /** Opens a plan or offer screen for the amount it returns. */
    protected void openForAmount(String key) {
        Intent intent = new Intent(getActivity(), Container_Activity.class);
        // frag_transfer names the screen that Container_Activity opens. The operator and mobile
        // extras match the keys the offer screen reads.
        intent.putExtra("frag_transfer", key);
        intent.putExtra("operator", args.getString("op_name"));
        intent.putExtra("mobile", edit_text_mobile.getText().toString().trim());
        // The result arrives in onActivityResult, which fills the amount from any OK result that
        // carries data.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent leaves the amount unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            edit_text_amount.setText(data.getStringExtra("result"));
        }
    }

    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("mn", edit_text_mobile.getText().toString().trim());
        // op is the operator code, not the operator name shown on screen.
        params.put("op", args.getString("op_code"));
        params.put("field1", field1());
        params.put("field2", value(field2));
        return params;
    }

    private void fetchBill() {
        Utils.post(getActivity(), Apiclass.VIEW_BILL, params(), new Utils.Answer() {
            @Override
            public void onAnswer(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                // On SUCCESS, the name and due date go to the info line and the bill amount fills
                // the amount box, which can still be edited before paying.
                if (jsonObject.getString("statuscode").equals("SUCCESS")) {
                    text_view_info.setText(getString(R.string.bill_details, jsonObject.getString("name"), jsonObject.getString("duedate")));
                    edit_text_amount.setText(jsonObject.getString("billamount"));
                } else {
                    Utils.showDialog(getActivity(), jsonObject.getString("status"));
                }
            }
        });
    }

    private void recharge() {
        Map<String, String> params = params();
        params.put("amt", edit_text_amount.getText().toString().trim());
        params.put("version", version);
        Utils.post(getActivity(), Apiclass.RECHARGE, params, new Utils.Answer() {
            @Override
            public void onAnswer(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                // The balance is saved before the status is checked, so it is updated on every
                // answer that carries one.
                myApplication.saveIntoPrefs("balance", jsonObject.getString("balance"));
                String status = jsonObject.getString("status");
                // SUCCESS shows the success icon, PENDING or FREQUENT shows the pending icon, and
                // any other status shows the failure icon.
                int image = status.equals("SUCCESS") ? R.drawable.ic_success
                        : status.equals("PENDING") || status.equals("FREQUENT") ? R.drawable.ic_pending : R.drawable.ic_fail;
                // Only a full success clears the inputs, so a pending or failed payment stays
                // typed in for another try.
                if (status.equals("SUCCESS")) {
                    edit_text_mobile.setText("");
                    edit_text_amount.setText("");
                }
                Utils.showDynamicSuccessErrorDialog(getActivity(), status, jsonObject.getString("remark"), image);
            }
        });
    }
}

package com.oblalix.mobileApp.Fragments;

import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.utils.Apiclass;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The transactions of the status the hosting PendingFragment stands for (pending, refund or
 * failed), from the main wallet or, once its DMR label is tapped, from the DMR wallet.
 */
public class TransactionsFragment extends RechargeHistory {

    @Override
    protected String title() {
        return null;
    }

    @Override
    protected void load() {
        PendingFragment pending = (PendingFragment) Objects.requireNonNull(getActivity()).getSupportFragmentManager().findFragmentById(R.id.frame_container);
        Map<String, String> params = new HashMap<>();
        params.put("status", pending.title.equals(getString(R.string.refund_transactions)) ? "REFUND"
                : pending.title.equals(getString(R.string.failed_transactions)) ? "FAILED" : "PENDING");
        if (pending.tv_main.getCurrentTextColor() == getResources().getColor(R.color.grey)) {
            String rs = getString(R.string.Rs);
            fetch(Apiclass.DMR_HISTORY, params, "{providername} A/c {mn}", rs + " {amt}  {status}", "{timestamp}");
        } else {
            list(Apiclass.Transaction, params);
        }
    }
}

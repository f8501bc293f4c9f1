/*
 * Fetches today's report for the main wallet, then the report for the DMR wallet, and shows both
 * as rows of one ReportAdapter list. The two posts run one after the other: the first answer
 * starts the second through report(), and both answers go into the same list, so the main wallet
 * row comes first.
 */
package com.oblalix.mobileApp.Fragments;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.oblalix.mobileApp.Adapter.ReportAdapter;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.activity.MyApplication;
import com.oblalix.mobileApp.utils.Apiclass;
import com.oblalix.mobileApp.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Today's totals by status, of the main wallet and then of the DMR wallet.
 */
public class TodayReport_fragment extends ListScreenFragment {

    @Override
    protected String title() {
        return null;
    }

    @Override
    protected void load() {
        report(Apiclass.TODAYREPORT, "mainwalletname", new ArrayList<JsonObject>());
    }

    /**
     * Posts to url with no parameters and parses the answer as one JSON object. It tags that
     * object with the wallet's display name, read from preferences under the given key, and
     * appends it to the shared list.
     */
    private void report(final String url, final String wallet, final List<JsonObject> reports) {
        Utils.post(getActivity(), url, new HashMap<String, String>(), new Utils.Answer() {
            @Override
            public void onAnswer(String response) {
                JsonObject report = new Gson().fromJson(response, JsonObject.class);
                report.addProperty("wallet", MyApplication.getInstance().getFromPrefs(wallet));
                reports.add(report);
                // Only the first answer continues the chain; the return keeps the main row from
                // being shown alone before the DMR row arrives.
                if (url.equals(Apiclass.TODAYREPORT)) {
                    report(Apiclass.TODAYREPORTDMR, "dmrwalletname", reports);
                    return;
                }
                String rs = getString(R.string.Rs);
                // {wallet} refers to the property added to each row above.
                show(new ReportAdapter(getActivity(), reports, "{wallet}", "SUCCESS {successcount}: " + rs + " {success}",
                        "FAILED {failedcount}: " + rs + " {failed}", "PENDING {pendingcount}: " + rs + " {pending}",
                        "REFUND {refundcount}: " + rs + " {refund}"));
            }
        });
    }
}

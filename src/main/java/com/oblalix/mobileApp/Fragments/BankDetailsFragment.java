/*
 * Shows the user's bank accounts, fetched through Retrofit, with a search box in the options menu
 * that filters them. onCreateView sets the title, finds the list view, and calls getBanks with the
 * API token and "json". Retrofit converts the reply to an ArrayList of BankDetailsModel, which
 * replaces bankDetailsList and gets a new adapter. The search listener filters that list on five
 * text fields and hands the matches to the adapter.
 */
package com.oblalix.mobileApp.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.oblalix.mobileApp.Adapter.BankDetailsAdapter;
import com.oblalix.mobileApp.Models.BankDetailsModel;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.RetrofitClass.RetroClient;
import com.oblalix.mobileApp.activity.MyApplication;
import com.oblalix.mobileApp.container.Container_Activity;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankDetailsFragment extends Fragment {

    private View view;
    private MyApplication myApplication;
    private ProgressDialog dialog;
    private RecyclerView recycler_view_bank_details;
    private BankDetailsAdapter bank_details_adapter;
    private LinearLayoutManager layoutManager_bank_details;
    /**
     * Replaced wholesale by each successful reply's body, not cleared and refilled. Search reads
     * whatever list it currently holds.
     */
    ArrayList<BankDetailsModel> bankDetailsList = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bank_details, container, false);
        setHasOptionsMenu(true);
        myApplication = MyApplication.getInstance();
        Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(getString(R.string.bank_details));
        initView();
        getBankDetails();
        return view;
    }

    private void getBankDetails() {
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please Wait..");
        dialog.setCancelable(false);
        dialog.show();
        // enqueue runs the call in the background, and Retrofit on Android delivers both callbacks
        // on the main thread.
        RetroClient.getApiService().getBanks
                (myApplication.getFromPrefs("apiToken"),
                        "json").enqueue(new Callback<ArrayList<BankDetailsModel>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<BankDetailsModel>> call, @NonNull Response<ArrayList<BankDetailsModel>> response) {
                dialog.dismiss();
                // A non-2xx reply only closes the dialog. The list and screen keep their previous
                // state, with no message.
                if (response.isSuccessful()) {
                    bankDetailsList = response.body();
                    // An empty result shows a toast and attaches no adapter. So a non-empty list
                    // always means an adapter was set, which the search listener depends on.
                    if (bankDetailsList.size() > 0) {
                        layoutManager_bank_details = new LinearLayoutManager(getActivity());
                        bank_details_adapter = new BankDetailsAdapter(getActivity(), bankDetailsList);
                        recycler_view_bank_details.setLayoutManager(layoutManager_bank_details);
                        recycler_view_bank_details.setAdapter(bank_details_adapter);
                    }else {
                        myApplication.showToast(myApplication.getString(R.string.no_data_found));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<BankDetailsModel>> call, @NonNull Throwable t) {
                // Called for network or conversion errors, not for non-2xx replies, which arrive
                // in onResponse.
                dialog.dismiss();
                myApplication.showToast(myApplication.getString(R.string.something_went_wrong));
            }
        });
    }

    private void initView() {
        recycler_view_bank_details = view.findViewById(R.id.recycler_view_bank_details);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        inflater.inflate(R.menu.search_option_menu, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = new SearchView(Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).getThemedContext());
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        MenuItemCompat.setActionView(item, searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {
                // Only a non-empty list is filtered. Because of the check in onResponse,
                // bank_details_adapter is set whenever this passes.
                if (bankDetailsList != null && bankDetailsList.size() > 0) {
                    final String text = newText.toLowerCase();
                    ArrayList<BankDetailsModel> filteredList = new ArrayList<>();
                    for (BankDetailsModel m : bankDetailsList) {
                        final String bank_name = m.getBankname().toLowerCase();
                        final String branch_name = m.getBranchname().toLowerCase();
                        final String account_number = m.getAccountnumber().toLowerCase();
                        final String account_name = m.getAccountname().toLowerCase();
                        final String ifsc = m.getIfsc().toLowerCase();
                        // Matches by substring on the lowercased fields. For example, the query
                        // "sbin" keeps an account whose IFSC is "SBIN0001234". An empty query
                        // keeps every row.
                        if (bank_name.contains(text) || branch_name.contains(text)
                                || account_number.contains(text) || account_name.contains(text)
                                || ifsc.contains(text)) {
                            filteredList.add(m);
                        }
                    }
                    // The filtered list is a new object, so bankDetailsList keeps all rows and
                    // clearing the query restores them.
                    bank_details_adapter.setFilter(filteredList);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting does nothing extra, since filtering already runs on each change to
                // the text.
                return false;
            }
        });
    }
}

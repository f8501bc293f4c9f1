package com.oblalix.mobileApp.Fragments;

/**
 * Recharges a data card, or pays a broadband or insurance bill, as the "title" argument says.
 */
public class DataCardRechargeFragment extends RechargePaymentFragment {
}

package com.oblalix.mobileApp.Fragments;

/**
 * Pays a gas, landline or water bill, as the "title" argument says.
 */
public class GasPaymentRechargeFragment extends RechargePaymentFragment {
}

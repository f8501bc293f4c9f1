package com.oblalix.mobileApp.Models;

/**
 * A row of the last ten transactions: the same fields as a downline transaction.
 */
public class LastTransactionModel extends DownlineTransactionHistoryModel {
}

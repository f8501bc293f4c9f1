/*
 * Builds the full endpoint URLs the app calls by joining DOMAIN with fixed path fragments, all at
 * once when the class is first loaded. Most endpoints hang off BaseUrl, a second group off
 * IMPS_BaseUrl, and the rest are joined to DOMAIN directly; callers only read the static fields.
 * Because these joins run as static initializers in textual order, each base has to be declared
 * above the fields that use it. DOMAIN is read from the system property only at that moment, so
 * setting the property afterwards has no effect.
 */
package com.oblalix.mobileApp.utils;

public class Apiclass {
    /**
     * The backend's domain: the system property "oblalix.domain", or the live site when it is unset.
     */
    public static final String DOMAIN = System.getProperty("oblalix.domain", "https://www.rechargeportal.example/");
    /**
     * RECHARGE_BASEURL and MONEY_TRANSFER_BASEURL use this constant, while BaseUrl repeats the
     * same path inline, so editing this constant alone leaves BaseUrl and every URL built from it
     * unchanged.
     */
    public static final String BASE_URL_SECOND = "ws/mobile/v5/";
     /**
      * The fields below copy the joined string when the class loads, so reassigning BaseUrl later
      * changes none of the URLs already built from it.
      */
     private static String BaseUrl= DOMAIN + "ws/mobile/v5/";
    /**
     * Base for the ipaydmr endpoints built further down, such as REMITTER_DETAILS, ADD_REMITTER
     * and BANK_LIST.
     */
    private static String IMPS_BaseUrl = DOMAIN + "/ws/ipaydmr/";
    /**
     * Not final and so can be reassigned, but ImageBaseUrl on the next line has already been
     * joined from its first value and keeps it.
     */
    public static  String Image_Base_Url = DOMAIN;
    /**
     * Prefix for operator images; callers append an image path to it.
     */
    public static  String ImageBaseUrl = Image_Base_Url + "opimages/";
    public static String Login = BaseUrl + "login";
    public static String Login_Otp = BaseUrl + "loginotp";
    public static String JIO_PHONE_OTP = BaseUrl + "jiophonerequestotp";
    public static String VERIFY_JIO_PHONE_OTP = BaseUrl + "jiophonevalidateotp";
    /**
     * BANK_DETAILS and BANKS both resolve to BaseUrl + "banks", and FORGOT_PASSOWRD and
     * SEND_PASSWORD both to BaseUrl + "forgot", so changing one of a pair leaves the other as it
     * was.
     */
    public static String BANK_DETAILS = BaseUrl + "banks";
    public static String CASH_BACK = BaseUrl + "getwinnersdata";
    public static String GET_USER_DETAILS = BaseUrl + "getnamebyusername";
    public static String Transaction = BaseUrl + "transactions";
    public static String Complaint = BaseUrl + "complaint";
    public static String CALL_ME = BaseUrl + "callme";
    public static String TODAYREPORT = BaseUrl + "todaysreport";
    public static String TODAYREPORTDMR = BaseUrl + "todaysreportdmr";
    public static String GET_SETTINGS = BaseUrl + "getsettings";
    public static String UPDATE_PROFILE = BaseUrl + "updateprofile";
    public static String UPDATE_PASSWORD = BaseUrl + "change";
    public static String ADD_BALANCE = BaseUrl + "addbalance";
    public static String ADD_BALANCE_QR_CODE = BaseUrl + "addbalanceqrcode";
    public static String REVERSE_BALANCE = BaseUrl + "reversebalance";
    public static String All_PAYMENT_REQUEST = BaseUrl + "mypaymentrequests";
    public static String RECHARGE = BaseUrl + "recharge";
    public static String OPERATORS = BaseUrl + "operators";
    public static String BANKS = BaseUrl + "banks";
    public static String DMR_HISTORY = BaseUrl + "transactionsdmr";
    public static String GET_USERS_LIST = BaseUrl + "users";
    public static String PAYMENT_MODE = BaseUrl + "paymentmodes";
    public static String PAYMENT_REQUEST = BaseUrl + "paymentrequest";
    /**
     * OPERATOR_SELECTION and VIEW_BILL skip the v5 path and are joined to DOMAIN directly.
     */
    public static String OPERATOR_SELECTION = DOMAIN + "apiservice.asmx/GetOperator";
    public static String TRANSACTION_SEARCH = BaseUrl + "transearch";
    public static String DELETE_PAYMENT_REQUEST = BaseUrl + "paymentrequestdelete";
    public static String UPDATE_PAYMENT_REQUEST = BaseUrl + "updatepaymentrequeststatus";
    public static String FUND_RECEIVED_STATEMENT = BaseUrl + "fundreceivedstatement";
    public static String WALLET_TO_STATEMENT = BaseUrl + "walletransferstatement";
    public static String FUND_RECEIVED_STATEMENT_DMR = BaseUrl + "fundreceivedstatementdmr";
    public static String SEND_FEEDBACK = BaseUrl + "feedback";
    public static String NOTIFICATION = BaseUrl + "notifications";
    public static String CLEAR_NOTIFICATION = BaseUrl + "clearnotifications";
    public static String RECHARGE_COMMISION = BaseUrl + "commission";
    public static String USER_PAYMENT_REQUEST = BaseUrl + "paymentrequests";
    public static String DOWNLINE_TRANSACTION_SEARCH = BaseUrl + "getdownlinetransactions";
    public static String GET_DOWNLINE_USERS = BaseUrl + "getdownlineusers";
    public static String VIEW_BILL = DOMAIN + "ws/viewbill";
    public static String FORGOT_PASSOWRD = BaseUrl + "forgot";
    public static String REGISTRATION = BaseUrl + "register";
    public static String GET_PACKAGE = BaseUrl + "packages";
    public static String ADD_USER = BaseUrl + "createuser";
    public static String SEND_PASSWORD = BaseUrl + "forgot";
    public static String LAST_TEN_TRANSACTIONS = BaseUrl + "getlasttentxns";
    public static String GET_SLIDER_IMAGES = BaseUrl + "getsliderimages";
    public static String QUE_RECHARGES = BaseUrl + "getqrecharges";
    public static String UPDATE_KYC = BaseUrl + "updatekyc";
    /**
     * These use IMPS_BaseUrl, while several ipaydmr URLs lower down write the path out after
     * DOMAIN, so moving that service means editing both forms.
     */
    public static String REMITTER_DETAILS = IMPS_BaseUrl + "remitter_details";
    public static String ADD_REMITTER = IMPS_BaseUrl + "remitter";
    public static String BANK_LIST = IMPS_BaseUrl + "bank_details";
    public static String DTH_CONNECTION = DOMAIN + "/ws/dthcon/getplans";
    public static String TRANSACTION_HISTORY = IMPS_BaseUrl + "gethistoryipaydmr";
    public static String I_PAY_DMR_HISTORY  = BaseUrl + "getipaydmrhistory";
    public static String Browse_BaseUrl = DOMAIN + "ws/plans/";
    /**
     * BASE_URL, MOBILE_BASE_URL, DTH_BASE_URL and CUSTOMER_INFO_BASEURL end in an open token query
     * parameter, so callers append the token value straight on, e.g. BASE_URL + token; the
     * parameter name is sent with the case written here, which differs between them.
     */
    public static String BASE_URL = DOMAIN + "/ws/plans/roffer?apiToken=";
    public static String MOBILE_BASE_URL = DOMAIN + "/ws/plans/simple?apiToken=";
    public static String DTH_BASE_URL =   Browse_BaseUrl + "dthplans?apitoken=";
    public static String CUSTOMER_INFO_BASEURL = Browse_BaseUrl + "dthcustomerinfo?apitoken=";
    public static String REMOVE_BENEFICIARY_BASEURL = Apiclass.DOMAIN + "ws/ipaydmr/beneficiary_remove";
    /**
     * Differs from RECHARGE only in the case of its last segment, and both are kept as separate
     * fields.
     */
    public static String RECHARGE_BASEURL = Apiclass.DOMAIN +  Apiclass.BASE_URL_SECOND +   "Recharge";
    public static String BENEFICIARY_BASEURL = Apiclass.DOMAIN +  "ws/ipaydmr/beneficiary_register";
    public static String MONEY_TRANSFER_BASEURL = Apiclass.DOMAIN +  Apiclass.BASE_URL_SECOND +   "rechargeipay";
    public static String OTP_BENEFICIARY_BASEURL = Apiclass.DOMAIN +  "ws/ipaydmr/beneficiary_resend_otp";
    public static String VALIDATE_BENEFICIARY_BASEURL = Apiclass.DOMAIN +  "ws/ipaydmr/beneficiary_register_validate";
    public static String VALIDATE_REMITTER_BASEURL = Apiclass.DOMAIN +  "ws/ipaydmr/remitter_validate";
    /**
     * Built from IMPS_BaseUrl, whereas REMOVE_BENEFICIARY_BASEURL writes its ipaydmr path out
     * after DOMAIN.
     */
    public static String Beneficiary_remove_validate = IMPS_BaseUrl + "beneficiary_remove_validate";

}

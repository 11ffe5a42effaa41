/*
 * Holds the constants the networking code shares: the base URL, the endpoint path segments, the
 * password header and the keys of the result maps. ApiFunctions builds each request URL as MainUrl
 * plus one endpoint value. Its requests set HeaderName to HeaderValue through setHeader or
 * addHeader calls. It returns maps keyed by strings equal to ResponseCode and ResponseString.
 * Nothing here changes at run time, and MainUrl is fixed once, when the class first loads, from
 * the itp.api.url system property or its default.
 */
package com.obtezo.apifunctions;

public class Api {
    //Constants
    public static final int ResponseOk = 200;
    /**
     * Plain int constants; ApiFunctions.getNewHttpClient passes its own literals 100000 and 150000
     * to HttpConnectionParams, so changing these does not alter that client.
     */
    public static final int ConnectionTimeout = 10000;
    public static final int ConnectionSoTimeout = 15000;

    /**
     * These are map keys, not header names: ApiFunctions writes the literals "ResponseCode" and
     * "ResponseString", which equal these values, so renaming either side alone breaks lookups by
     * callers.
     */
    public static final String ResponseCode = "ResponseCode";
    public static final String ResponseString = "ResponseString";
    /**
     * Name of the request header that carries the API password, with HeaderValue as its value; the
     * OkHttp methods add it with addHeader and the Apache methods that send it use setHeader.
     */
    public static final String HeaderName = "X_ASCCPE_PASSWORD";
    public static final String HeaderValue = "YOUR_API_PASSWORD";

    /**
     * Endpoints are appended with no separator, so MainUrl must keep its trailing slash. For
     * example, MainUrl + userLogin gives ".../api12/login". The system property itp.api.url
     * overrides it (runs point it at stubs/server on this machine).
     */
    public static final String MainUrl = System.getProperty("itp.api.url", "https://api.example/ITP/api/web/v1/api12/");
    /**
     * A second base URL, built separately from MainUrl, so the itp.api.url property does not
     * change it; like MainUrl it ends in a slash.
     */
    public static final String ExtraUrl = "https://api.example/itpadvance/auth/apiweblogin/";

    /**
     * The only mixed-case value in this class, and a different segment from checkupdate further
     * down.
     */
    public static final String CheckForUpdates = "checkForUpdate";

    //Main
    public static final String userRegister = "profile";
    /**
     * Each value from here down is a path segment that ApiFunctions appends straight to MainUrl.
     * The Java name and the segment do not always match: userRegister just above posts to profile,
     * so search by value when tracing a request.
     */
    public static final String userLogin = "login";
    /**
     * forgetpass and forgotpassword, declared as forgotPassword further down, are two separate
     * segments.
     */
    public static final String forgetpass = "forgetpass";
    public static final String sync = "sync";
    public static final String dashboard = "dashboard";
    public static final String createclient = "createclient";
    public static final String restorearchiveemployee = "restorearchiveemployee";
    public static final String employeearchive = "employeearchive";
    public static final String employeelist = "employeelist";
    public static final String updateemployee = "updateemployee";
    public static final String deleteemployee = "deleteemployee";
    public static final String deletearchiveemployee = "deletearchiveemployee";
    public static final String deleteclient = "deleteclient";
    public static final String createemployee = "createemployee";
    public static final String listexpence = "listexpence";
    public static final String listadvance = "listadvance";
    public static final String updateexpadvance = "updateexpadvance";
    public static final String updateexpence = "updateexpence";
    public static final String deleteadvance = "deleteadvance";
    public static final String createpunchin = "createpunchin";
    public static final String editpunchin = "editpunchin";
    public static final String deletepunching = "deletepunching";
    public static final String editcompany = "editcompany";
    public static final String createsubjob = "createsubjob";
    public static final String updatesubjob = "updatesubjob";
    public static final String deleteclientinvoicehistory = "deleteclientinvoicehistory";
    public static final String getclientlist = "getclientlist";
    public static final String getlistofemployeesdata = "getlistofemployeesdata";
    public static final String getemployessreport = "getemployessreport";
    public static final String listleave = "listleave";
    public static final String getemployeemap = "getemployeemap";
    public static final String addleave = "addleave";
    public static final String updateleave = "updateleave";
    public static final String defaultremainleave = "defaultremainleave";
    public static final String deleteleave = "deleteleave";
    public static final String createsubjobpunching = "createsubjobpunching";
    public static final String getsubjobreportcalender = "getsubjobreportcalender";
    public static final String getsubjobpunching = "getsubjobpunching";
    public static final String getsubjoblist = "getsubjoblist";
    public static final String getgroupsubjoblist = "getgroupsubjoblist";
    public static final String updategroupsubjob = "updategroupsubjob";
    public static final String deletegroupsubjob = "deletegroupsubjob";
    public static final String updatesubjobpunching = "updatesubjobpunching";
    public static final String deletesubjob = "deletesubjob";
    public static final String deletesubjobpunching = "deletesubjobpunching";
    public static final String getlistofsubjobdata = "getlistofsubjobdata";
    public static final String enablesubjob = "enablesubjob";
    public static final String getpunchingdata = "getpunchingdata";
    public static final String settings = "settings";
    public static final String timezonelist = "timezonelist";
    public static final String printemployeereport = "printemployeereport";
    public static final String printcompanyreport = "printcompanyreport";
    public static final String getcompany = "getcompany";
    public static final String deleteexpence = "deleteexpence";
    public static final String faq = "faq";
    public static final String checksubscription = "checksubscription";
    /**
     * From here several names differ from their segments, e.g. addonBossPremiumSubscriptionList
     * sends to addonlist and premiumEMailRecipeintList to premiumrecipient.
     */
    public static final String addonBossPremiumSubscriptionList = "addonlist";
    public static final String premiumEMailRecipeintList = "premiumrecipient";
    public static final String deletepremiumEMailRecipeintList = "deletepremiumrecipient";
    public static final String addonPremiumEmailRecipientList = "addpremiumrecipient";
    public static final String addonBossPremiumprocesspayment = "addonprocesspayment";
    public static final String checkaddonSubscriptionActive = "checkaddonsubscription";
    public static final String subscriptiontry = "subscriptiontry";
    public static final String processpayment = "processpayment";
    public static final String checkalreadysubscribe = "checkalreadysubscribe";
    public static final String updatepremiumstatus = "updatepremiumstatus";
    public static final String changepassword = "changepassword";
    public static final String employeescount = "employeescount";
    public static final String addcomptime = "addcomptime";
    public static final String updatecomptime = "updatecomptime";
    public static final String generateinvoice = "generateinvoice";
    public static final String getlistofinvoicehistory = "getlistofinvoicehistory";
    public static final String punchingcalculation = "punchingcalculation";
    public static final String forgotPassword = "forgotpassword";
    public static final String gettrialreport = "gettrialreport";
    public static final String addpushnotification = "addpushnotification";
    public static final String getpushnotificationhistory = "getpushnotificationhistory";
    public static final String getpushnotificationlist = "getpushnotificationlist";
    public static final String deletepushnotification = "deletepushnotification";
    public static final String addmultiplelocation = "addmultiplelocation";
    public static final String defaultsetting = "defaultsetting";
    /**
     * sendPush maps to the all-lowercase segment sendpush; other camel-case names down here do
     * likewise, such as deviceRegister to deviceregister.
     */
    public static final String sendPush = "sendpush";
    public static final String changestatus = "changestatus";
    public static final String manageemployeefrompushgroup = "manageemployeefrompushgroup";
    public static final String deletegrouppushnotification = "deletegrouppushnotification";
    public static final String sendSupportEmail = "sendsupportemail";
    public static final String changepasscode = "changepasscode";
    public static final String generatepassword = "generatepassword";
    public static final String generatenewpassword = "generatenewpassword";
    public static final String subscriptioncancelrequest = "subscriptioncancelrequest";
    public static final String clearlogin = "clearlogin";
    public static final String restore = "restore";
    public static final String checkpassword = "checkpassword";
    public static final String checkupdate = "checkupdate";
    public static final String deviceRegister = "deviceregister";
    public static final String stickLogout = "sticklogout";
}

#!/usr/bin/env python3
"""Stand-in for the app's backend (https://www.rechargeportal.example/), which can't be had here.

A small working replacement: it keeps users, balances, operators, transactions and notifications
in memory, seeded from seed.json beside it, and answers every path the app calls from that state
and from the request. OTPs and passwords stand in for SMS: each message sent is printed and kept,
and GET /sms?to=<number> shows the last one sent to that number.

Usage: python3 server.py PORT
"""
import base64
import json
import os
import random
import sys
import uuid
from datetime import date, datetime, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json")) as f:
    STATE = json.load(f)
USERS = {u["uid"]: u for u in STATE["users"]}
TOKENS = {}
OTPS = {}
SMS = {}
PATHS = {}


def path(name, token=True):
    def register(fn):
        PATHS[name] = (fn, token)
        return fn
    return register


def sms(to, text):
    SMS[to] = text
    print(f"SMS to {to}: {text}", flush=True)


def otp_for(key, to):
    OTPS[key] = "%06d" % random.randint(0, 999999)
    sms(to, f"Your OTP is {OTPS[key]}")


def failed(status):
    return {"statuscode": "FAILED", "status": status}


def money(value):
    return "%.2f" % value


def login_fields(u):
    mine = [t for t in STATE["transactions"] if t["uid"] == u["uid"]]
    def total(status):
        return money(sum(float(t["amt"]) for t in mine if t["status"] == status))
    last = mine[-1] if mine else {}
    done = sum(float(t["amt"]) for t in mine if t["status"] == "SUCCESS")
    fields = {k: u[k] for k in ("email", "firstname", "lastname", "dob", "role", "allowaddbalance", "allowreversebalance",
                                "allowrequestpayment", "downlinemasterdistpackage", "downlinedistributorpackage",
                                "downlineretailerpackage", "separatedmrbalance", "mainwalletname", "dmrwalletname",
                                "outletname", "saletarget")}
    fields.update(u["flags"])
    fields.update(balance=money(u["balance"]), dmrbalance=money(u["dmrbalance"]), lastlogin=u.get("lastlogin", ""),
                  lastactivity=u.get("lastlogin", ""), remainingtarget=money(max(0.0, float(u["saletarget"]) - done)),
                  totalsuccess=total("SUCCESS"), totalfailed=total("FAILED"), totalpending=total("PENDING"),
                  totalrefund=total("REFUND"), notices=STATE["notices"],
                  lastrecharge={k: last.get(k, "") for k in ("mn", "providername", "amt", "timestamp", "status")})
    return fields


def signed_in(u, statuscode="SUCCESS"):
    token = uuid.uuid4().hex
    TOKENS[token] = u["uid"]
    answer = {"statuscode": statuscode, "status": "Login successful", "apiToken": token}
    answer.update(login_fields(u))
    return answer


@path("/ws/mobile/v5/login", token=False)
def login(p, _):
    u = USERS.get(p.get("uid", ""))
    if u is None or u["password"] != p.get("pwd"):
        return failed("Invalid user id or password")
    if u.get("loginotp"):
        otp_for("login:" + u["uid"], u["uid"])
        answer = {"statuscode": "LOGINOTP", "status": "OTP sent to your mobile"}
        answer.update(login_fields(u))
        return answer
    return signed_in(u)


@path("/ws/mobile/v5/loginotp", token=False)
def login_otp(p, _):
    u = USERS.get(p.get("uid", ""))
    if u is None or u["password"] != p.get("pwd"):
        return failed("Invalid user id or password")
    if not p.get("otp") or OTPS.get("login:" + u["uid"]) != p.get("otp"):
        return failed("Invalid OTP")
    del OTPS["login:" + u["uid"]]
    return signed_in(u)


@path("/ws/mobile/v5/forgot", token=False)
def forgot(p, _):
    u = USERS.get(p.get("uid", ""))
    if u is None:
        return failed("User not found")
    sms(u["uid"], f"Your password is {u['password']}")
    return {"statuscode": "SUCCESS", "status": "Password sent to your registered mobile"}


@path("/ws/mobile/v5/register", token=False)
def register(p, _):
    mobile = p.get("mobile", "")
    if len(mobile) != 10 or not mobile.isdigit():
        return failed("Enter a valid 10 digit mobile number")
    if mobile in USERS:
        return failed("Mobile number already registered")
    if not p.get("name") or not p.get("outletname"):
        return failed("Name and outlet name are required")
    template = USERS["9000000006"]
    first, _, last = p["name"].partition(" ")
    password = uuid.uuid4().hex[:8]
    USERS[mobile] = dict(template, uid=mobile, password=password, firstname=first, lastname=last,
                         email=p.get("email", ""), outletname=p["outletname"], balance=0.0, dmrbalance=0.0,
                         parent="", flags=dict(template["flags"]))
    sms(mobile, f"Welcome! Your password is {password}")
    return {"statuscode": "SUCCESS", "status": "Registered. Your password is sent to your mobile"}


@path("/ws/mobile/v5/operators")
def operators(p, u):
    return STATE["operators"]


@path("/ws/mobile/v5/getsliderimages")
def slider(p, u):
    return [{"bannerurl": DOMAIN + b} for b in STATE["banners"]]


@path("/ws/mobile/v5/getlasttentxns")
def last_ten(p, u):
    return [t for t in STATE["transactions"] if t["uid"] == u["uid"]][-10:][::-1]


@path("/ws/mobile/v5/notifications")
def notifications(p, u):
    return [dict(n, id=str(i)) for i, n in enumerate(STATE["notifications"]) if n["uid"] == u["uid"]]


@path("/ws/mobile/v5/clearnotifications")
def clear_notifications(p, u):
    STATE["notifications"] = [n for n in STATE["notifications"] if n["uid"] != u["uid"]]
    return {"statuscode": "SUCCESS", "status": "Notifications cleared"}


def operator(code):
    return next((o for o in STATE["operators"] if o["providercode"] == code and o["isenabled"]), None)


def check_number(op, mn):
    if not mn.isdigit() or not op["mnlengthmin"] <= len(mn) <= op["mnlengthmax"]:
        return "%s must be %d to %d digits" % (op["mnlabel"], op["mnlengthmin"], op["mnlengthmax"])
    return None


@path("/ws/mobile/v5/recharge")
def recharge(p, u):
    op, mn = operator(p.get("op")), p.get("mn", "")
    try:
        amt = float(p.get("amt", ""))
    except ValueError:
        amt = 0.0
    if op is None:
        reason = "Invalid operator"
    elif op["providercode"] == "505" and OTPS.get("jio:" + mn) != "verified":
        reason = "Verify the OTP first"
    elif check_number(op, mn):
        reason = check_number(op, mn)
    elif not op["minamt"] <= amt <= op["maxamt"]:
        reason = "Amount must be between Rs. %d and Rs. %d" % (op["minamt"], op["maxamt"])
    elif amt > u["balance"]:
        reason = "Insufficient balance"
    else:
        reason = None
        u["balance"] -= amt
        OTPS.pop("jio:" + mn, None)
    status = "FAILED" if reason else "SUCCESS"
    if op is not None:
        STATE["transactions"].append({"uid": u["uid"], "mn": mn, "providername": op["providername"],
                                      "providertype": op["providertype"], "amt": money(amt), "status": status,
                                      "timestamp": datetime.now().strftime("%Y-%m-%d %H:%M:%S"),
                                      "field1": p.get("field1", ""), "field2": p.get("field2", "")})
    paid = " ".join([mn] + ["(%s)" % f for f in (p.get("field1"), p.get("field2")) if f])
    remark = reason or "Rs. %s paid to %s for %s" % (money(amt), op["providername"], paid)
    return {"status": status, "remark": remark, "balance": money(u["balance"])}


@path("/ws/viewbill")
def view_bill(p, u):
    op, mn = operator(p.get("op")), p.get("mn", "")
    if op is None or not op["enablefetchbill"]:
        return failed("Bill fetch is not available for this operator")
    if check_number(op, mn):
        return failed(check_number(op, mn))
    return {"statuscode": "SUCCESS", "status": "Bill fetched", "name": "Consumer " + mn[-4:],
            "billamount": money(100 + int(mn) % 900), "duedate": (date.today() + timedelta(days=15)).isoformat()}


@path("/ws/dthcon/getplans")
def dth_packages(p, u):
    return STATE["dth_packages"].get(p.get("op", ""), [])


@path("/ws/plans/simple")
def mobile_plans(p, u):
    records = {}
    for plan in STATE["mobile_plans"].get(p.get("operator", ""), []):
        if p.get("cricle") in plan.get("circles", [p.get("cricle")]):
            records.setdefault(plan["category"], []).append({k: plan[k] for k in ("amount", "detail", "validity")})
    return {"status": "SUCCESS", "records": records}


@path("/ws/plans/roffer")
def r_offers(p, u):
    mn = p.get("mobile", "")
    if len(mn) != 10 or not mn.isdigit():
        return {"status": "Enter a valid mobile number", "records": []}
    return {"status": "SUCCESS", "records": STATE["roffers"].get(p.get("operator", ""), [])}


@path("/ws/plans/dthplans")
def dth_plans(p, u):
    return {"status": "SUCCESS", "records": STATE["dth_plans"].get(p.get("operator", ""), {})}


@path("/ws/plans/dthcustomerinfo")
def dth_customer(p, u):
    op = next((o for o in STATE["operators"] if o["providername"] == p.get("operator") and o["providertype"] == "DTH"), None)
    mn = p.get("mn", "")
    if op is None or check_number(op, mn):
        return {"status": check_number(op, mn) if op else "Invalid operator"}
    plan = STATE["dth_plans"][op["providername"]]["Plan"][0]
    return {"status": "SUCCESS", "records": {"customername": "Subscriber " + mn[-4:], "planname": plan["plan_name"],
            "monthlyrecharge": plan["rs"]["1 MONTHS"],
            "nextrechargedate": (date.today() + timedelta(days=int(mn) % 28 + 1)).isoformat()}}


@path("/ws/mobile/v5/jiophonerequestotp")
def jio_otp(p, u):
    mn = p.get("mn", "")
    if len(mn) != 10 or not mn.isdigit():
        return failed("Enter a valid mobile number")
    otp_for("jio:" + mn, mn)
    return {"statuscode": "SUCCESS", "status": "OTP sent to " + mn}


@path("/ws/mobile/v5/jiophonevalidateotp")
def jio_validate(p, u):
    key = "jio:" + p.get("mn", "")
    if not p.get("otp") or OTPS.get(key) != p.get("otp"):
        return failed("Invalid OTP")
    OTPS[key] = "verified"
    return {"statuscode": "SUCCESS", "status": "OTP verified"}


REMITTERS = {r["mobile"]: r for r in STATE["remitters"]}


def remitter(p):
    return next((r for r in REMITTERS.values() if r["id"] == p.get("remitterid")), None)


def beneficiary(r, p):
    return next((b for b in r["beneficiaries"] if b["id"] == p.get("beneficiaryid")), None) if r else None


def done(status, **fields):
    return dict(fields, statuscode="SUCCESS", status=status)


@path("/ws/ipaydmr/remitter_details")
def remitter_details(p, u):
    r = REMITTERS.get(p.get("mobile", ""))
    if r is None or not r["verified"]:
        return {"statuscode": "RNF", "status": "Remitter not found"}
    limit = {"total": money(r["total"]), "consumed": money(r["consumed"]), "remaining": money(r["total"] - r["consumed"])}
    return done("Remitter found", data={"remitter": {k: r[k] for k in ("id", "name", "mobile", "pincode")},
                                        "remitter_limit": [{"limit": limit}], "beneficiary": r["beneficiaries"]})


@path("/ws/ipaydmr/remitter")
def add_remitter(p, u):
    mobile, name, pincode = p.get("mobile", ""), p.get("name", "").strip(), p.get("pincode", "")
    if len(mobile) != 10 or not mobile.isdigit() or not name or len(pincode) != 6 or not pincode.isdigit():
        return failed("Enter the name, a 10 digit mobile and a 6 digit pin code")
    if mobile in REMITTERS and REMITTERS[mobile]["verified"]:
        return failed("Remitter already registered")
    r = REMITTERS[mobile] = {"id": "R" + uuid.uuid4().hex[:6], "mobile": mobile, "name": name, "pincode": pincode,
                             "verified": False, "total": 25000.0, "consumed": 0.0, "beneficiaries": [], "transfers": []}
    otp_for("remitter:" + r["id"], mobile)
    return done("OTP sent to " + mobile, data={"remitter": {"id": r["id"]}})


def check_otp(key, p):
    if not p.get("otp") or OTPS.get(key) != p.get("otp"):
        return False
    del OTPS[key]
    return True


@path("/ws/ipaydmr/remitter_validate")
def validate_remitter(p, u):
    r = remitter(p)
    if r is None or not check_otp("remitter:" + r["id"], p):
        return failed("Invalid OTP")
    r["verified"] = True
    return done("Remitter verified")


@path("/ws/ipaydmr/bank_details")
def banks(p, u):
    return done("Banks", data=STATE["banks"])


@path("/ws/ipaydmr/beneficiary_register")
def add_beneficiary(p, u):
    r = remitter(p)
    fields = {k: p.get(k, "").strip() for k in ("name", "mobile", "bank", "ifsc", "account")}
    if r is None:
        return failed("Remitter not found")
    if not fields["name"] or not fields["bank"] or len(fields["ifsc"]) != 11 or not 9 <= len(fields["account"]) <= 18:
        return failed("Enter the name, bank, an 11 character IFSC and a 9 to 18 digit account number")
    b = dict(fields, id="B" + uuid.uuid4().hex[:6], status="0", ifsc=fields["ifsc"].upper())
    r["beneficiaries"].append(b)
    return done("Beneficiary added; activate it with an OTP", data={"beneficiary": {"id": b["id"]}})


@path("/ws/ipaydmr/beneficiary_resend_otp")
def beneficiary_otp(p, u):
    r = remitter(p)
    b = beneficiary(r, p)
    if b is None:
        return failed("Beneficiary not found")
    otp_for("beneficiary:" + b["id"], r["mobile"])
    return done("OTP sent to " + r["mobile"])


@path("/ws/ipaydmr/beneficiary_register_validate")
def validate_beneficiary(p, u):
    b = beneficiary(remitter(p), p)
    if b is None or not check_otp("beneficiary:" + b["id"], p):
        return failed("Invalid OTP")
    b["status"] = "1"
    return done("Beneficiary activated")


@path("/ws/ipaydmr/beneficiary_remove")
def remove_beneficiary(p, u):
    r = remitter(p)
    b = beneficiary(r, p)
    if b is None:
        return failed("Beneficiary not found")
    otp_for("remove:" + b["id"], r["mobile"])
    return done("OTP sent to " + r["mobile"] + " to confirm the removal")


@path("/ws/ipaydmr/beneficiary_remove_validate")
def validate_removal(p, u):
    r = remitter(p)
    b = beneficiary(r, p)
    if b is None or not check_otp("remove:" + b["id"], p):
        return failed("Invalid OTP")
    r["beneficiaries"].remove(b)
    return done("Beneficiary removed")


@path("/ws/mobile/v5/rechargeipay")
def money_transfer(p, u):
    r = remitter(p)
    b = beneficiary(r, p)
    try:
        amt = float(p.get("amt", ""))
    except ValueError:
        amt = 0.0
    if b is None or b["status"] != "1":
        reason = "Beneficiary is not active"
    elif not 100 <= amt <= 5000:
        reason = "Amount must be between Rs. 100 and Rs. 5000"
    elif amt > r["total"] - r["consumed"]:
        reason = "Amount is more than the remitter's remaining limit"
    elif amt > u["dmrbalance"]:
        reason = "Insufficient DMR balance"
    else:
        reason = None
        u["dmrbalance"] -= amt
        r["consumed"] += amt
        r["transfers"].append({"mn": b["account"], "providername": b["name"], "amt": money(amt), "status": "SUCCESS",
                               "timestamp": datetime.now().strftime("%Y-%m-%d %H:%M:%S"), "uid": u["uid"]})
    remark = reason or "Rs. %s sent to %s" % (money(amt), b["name"])
    answer = {"status": "FAILED" if reason else "SUCCESS", "remark": remark, "balance": money(u["dmrbalance"])}
    if r:
        answer.update(consumed=money(r["consumed"]), remaining=money(r["total"] - r["consumed"]))
    return answer


@path("/ws/ipaydmr/gethistoryipaydmr")
def dmr_transfers(p, u):
    r = REMITTERS.get(p.get("mobile", ""))
    return r["transfers"][::-1] if r else []


@path("/ws/mobile/v5/updateprofile")
def update_profile(p, u):
    fields = {k: p.get(k, "").strip() for k in ("firstname", "lastname", "email", "outletname")}
    if not fields["firstname"] or "@" not in fields["email"]:
        return failed("Enter the first name and a valid email")
    u.update(fields)
    return done("Profile updated")


@path("/ws/mobile/v5/updatekyc")
def update_kyc(p, u):
    aadhaar, pan = p.get("aadhaarnumber", ""), p.get("pancard", "").upper()
    if len(aadhaar) != 12 or not aadhaar.isdigit() or len(pan) != 10:
        return failed("Enter a 12 digit Aadhaar number and a 10 character PAN")
    kyc = u.setdefault("kyc", {})
    kyc.update(aadhaarnumber=aadhaar, pancard=pan)
    for name in ("aadhaarfilepathfront", "aadhaarfilepathback", "pancardfilepath"):
        if p.get(name):
            kyc[name] = "kyc/%s/%s-%d-bytes.jpg" % (u["uid"], name, len(base64.b64decode(p[name])))
    return done("KYC submitted for review", kyc=kyc)


@path("/ws/mobile/v5/change")
def change_password(p, u):
    if p.get("oldpassword") != u["password"]:
        return failed("Old password is wrong")
    if len(p.get("newpassword", "")) < 6:
        return failed("The new password needs at least 6 characters")
    u["password"] = p["newpassword"]
    return done("Password changed")


@path("/ws/mobile/v5/getsettings")
def settings(p, u):
    return done("Settings", data=STATE["settings"])


@path("/ws/mobile/v5/callme")
def call_me(p, u):
    STATE.setdefault("callbacks", []).append(u["uid"])
    return done("We will call you on %s shortly" % u["uid"])


@path("/ws/mobile/v5/feedback")
def feedback(p, u):
    if not p.get("message", "").strip():
        return failed("Write your feedback first")
    STATE.setdefault("feedback", []).append({"uid": u["uid"], "message": p["message"].strip()})
    return done("Thank you for your feedback (%d received)" % len(STATE["feedback"]))


def recharges(u, status=None):
    rows = []
    for i, t in enumerate(STATE["transactions"]):
        if t["uid"] == u["uid"] and status in (None, "", t["status"]):
            rows.append({"tranid": "T%05d" % (i + 1), "timestamp": t["timestamp"], "mn": t["mn"], "amt": t["amt"],
                         "opname": t["providername"], "summary": "%s %s" % (t["providertype"], t["mn"]),
                         "deduction": t["amt"] if t["status"] != "FAILED" else "0", "status": t["status"],
                         "isrefundrequest": bool(t.get("complaint"))})
    return rows[::-1]


def transfers(u, status=None):
    rows = [t for r in REMITTERS.values() for t in r["transfers"] if t["uid"] == u["uid"] and status in (None, "", t["status"])]
    return sorted(rows, key=lambda t: t["timestamp"], reverse=True)


@path("/ws/mobile/v5/transactions")
def transactions(p, u):
    return recharges(u, p.get("status"))


@path("/ws/mobile/v5/transactionsdmr")
def transactions_dmr(p, u):
    return transfers(u, p.get("status"))


@path("/ws/mobile/v5/transearch")
def search(p, u):
    return [t for t in recharges(u) if p.get("mn", "") and p["mn"] in t["mn"]]


@path("/ws/mobile/v5/complaint")
def complaint(p, u):
    i = int(p.get("tranid", "T0")[1:] or 0) - 1
    if not 0 <= i < len(STATE["transactions"]) or STATE["transactions"][i]["uid"] != u["uid"]:
        return failed("Transaction not found")
    STATE["transactions"][i]["complaint"] = p.get("message", "")
    return done("Complaint registered for " + p["tranid"])


def today(rows):
    report = {}
    for status in ("SUCCESS", "FAILED", "PENDING", "REFUND"):
        mine = [float(t["amt"]) for t in rows if t["status"] == status and t["timestamp"].startswith(date.today().isoformat())]
        report[status.lower()] = money(sum(mine))
        report[status.lower() + "count"] = str(len(mine))
    return report


@path("/ws/mobile/v5/todaysreport")
def todays_report(p, u):
    return today([t for t in STATE["transactions"] if t["uid"] == u["uid"]])


@path("/ws/mobile/v5/todaysreportdmr")
def todays_report_dmr(p, u):
    return today(transfers(u))


@path("/ws/mobile/v5/fundreceivedstatement")
def fund_received(p, u):
    return [f for f in STATE["fund_received"] if f["uid"] == u["uid"] and f["wallet"] == "main"][::-1]


@path("/ws/mobile/v5/fundreceivedstatementdmr")
def fund_received_dmr(p, u):
    return [f for f in STATE["fund_received"] if f["uid"] == u["uid"] and f["wallet"] == "dmr"][::-1]


@path("/ws/mobile/v5/walletransferstatement")
def wallet_transfers(p, u):
    return [w for w in STATE["wallet_transfers"] if w["uid"] == u["uid"]][::-1]


def downline(u):
    below = [v for v in USERS.values() if v.get("parent") == u["uid"]]
    return below + [w for v in below for w in downline(v)]


@path("/ws/mobile/v5/getdownlineusers")
def downline_users(p, u):
    return [{"uid": v["uid"], "name": "%s %s" % (v["firstname"], v["lastname"]), "role": v["role"]} for v in downline(u)]


@path("/ws/mobile/v5/getdownlinetransactions")
def downline_transactions(p, u):
    users = {v["uid"]: v for v in downline(u) if p.get("userid") in (None, "", v["uid"])}
    rows = []
    for i, t in enumerate(STATE["transactions"]):
        if t["uid"] in users:
            rows.append({"uname": users[t["uid"]]["firstname"] + " (" + t["uid"] + ")", "providername": t["providername"],
                         "providertype": t["providertype"], "mn": t["mn"], "amt": t["amt"], "amountcharged": t["amt"],
                         "status": t["status"], "optranid": "OP%05d" % (i + 1), "tranid": "T%05d" % (i + 1),
                         "reqid": "R%05d" % (i + 1), "timestamp": t["timestamp"].replace(" ", "T")})
    return rows[::-1]


@path("/ws/mobile/v5/getqrecharges")
def queued(p, u):
    return [q for q in STATE["queued"] if q["uid"] == u["uid"]]


@path("/ws/mobile/v5/commission")
def commission(p, u):
    return STATE["commissions"].get(u["role"], [])


@path("/ws/mobile/v5/getwinnersdata")
def winners(p, u):
    return STATE["winners"]


CREATES = {"SDealer": ["MDealer", "Dealer", "Vendor"], "MDealer": ["Dealer", "Vendor"], "Dealer": ["Vendor"], "Vendor": []}


def now():
    return datetime.now().strftime("%Y-%m-%d %H:%M:%S")


def amount(p):
    try:
        return float(p.get("amt", ""))
    except ValueError:
        return 0.0


def move(giver, taker, amt, remark, wallet="main"):
    key = "balance" if wallet == "main" else "dmrbalance"
    giver["balance"] -= amt
    taker[key] += amt
    STATE["fund_received"].append({"uid": taker["uid"], "wallet": wallet, "fromuser": giver["uid"], "amount": money(amt),
                                   "balance": money(taker[key]), "remark": remark, "timestamp": now()})
    STATE["wallet_transfers"].append({"uid": giver["uid"], "touser": taker["uid"], "amount": money(amt),
                                      "remark": remark, "timestamp": now()})


@path("/ws/mobile/v5/packages")
def packages(p, u):
    return STATE["packages"]


@path("/ws/mobile/v5/createuser")
def create_user(p, u):
    mobile, role = p.get("mobile", ""), p.get("role", "")
    if role not in CREATES[u["role"]]:
        return failed("You can't create a " + role)
    if len(mobile) != 10 or not mobile.isdigit() or not p.get("firstname") or not p.get("outletname"):
        return failed("Enter the name, outlet and a 10 digit mobile number")
    if mobile in USERS:
        return failed("Mobile number already registered")
    password = uuid.uuid4().hex[:8]
    USERS[mobile] = dict(USERS["9000000006"], uid=mobile, password=password, role=role, firstname=p["firstname"],
                         lastname=p.get("lastname", ""), email=p.get("email", ""), outletname=p["outletname"],
                         balance=0.0, dmrbalance=0.0, parent=u["uid"], package=p.get("packageid", ""),
                         flags=dict(USERS["9000000006"]["flags"]))
    sms(mobile, f"Welcome! Your password is {password}")
    return done("User created; the password is sent to " + mobile)


@path("/ws/mobile/v5/users")
def users(p, u):
    return [{"uid": v["uid"], "name": "%s %s" % (v["firstname"], v["lastname"]), "outletname": v["outletname"],
             "balance": money(v["balance"]), "dmrbalance": money(v["dmrbalance"])}
            for v in downline(u) if v["role"] == p.get("usertype")]


def downline_user(p, u):
    return next((v for v in downline(u) if v["uid"] == p.get("username")), None)


@path("/ws/mobile/v5/getnamebyusername")
def user_name(p, u):
    v = downline_user(p, u)
    if v is None:
        return failed("No such user in your team")
    return done("User found", name="%s %s (%s)" % (v["firstname"], v["lastname"], v["outletname"]), balance=money(v["balance"]))


def team_move(p, u, flag, giver_is_user):
    v, amt = downline_user(p, u), amount(p)
    if v is None or u[flag] != "true":
        return failed("No such user in your team")
    giver, taker = (u, v) if giver_is_user else (v, u)
    if amt <= 0 or amt > giver["balance"]:
        return failed("Insufficient balance" if giver_is_user else "The user's balance is too low")
    move(giver, taker, amt, p.get("remark") or ("Balance added" if giver_is_user else "Balance reversed"))
    status = ("Rs. %s added to %s" if giver_is_user else "Rs. %s taken back from %s") % (money(amt), v["uid"])
    return done(status, balance=money(u["balance"]))


@path("/ws/mobile/v5/addbalance")
def add_balance(p, u):
    return team_move(p, u, "allowaddbalance", True)


@path("/ws/mobile/v5/reversebalance")
def reverse_balance(p, u):
    return team_move(p, u, "allowreversebalance", False)


@path("/ws/mobile/v5/addbalanceqrcode")
def pay_by_qr(p, u):
    v, amt = USERS.get(p.get("uid", "")), amount(p)
    if v is None or v is u:
        return failed("No such user")
    if amt <= 0 or amt > u["balance"]:
        return failed("Insufficient balance")
    move(u, v, amt, p.get("paymentinfo") or "Paid by QR code")
    return done("Rs. %s paid to %s %s" % (money(amt), v["firstname"], v["lastname"]), balance=money(u["balance"]))


@path("/ws/mobile/v5/paymentmodes")
def payment_modes(p, u):
    return STATE["paymentmodes"]


@path("/ws/mobile/v5/banks")
def company_banks(p, u):
    return STATE["company_banks"]


@path("/ws/mobile/v5/paymentrequest")
def payment_request(p, u):
    mode = next((m for m in STATE["paymentmodes"] if m["id"] == p.get("paymentmodeid")), None)
    if mode is None or amount(p) <= 0:
        return failed("Enter the amount and the payment mode")
    prid = str(max([int(r["prid"]) for r in STATE["payment_requests"]] + [0]) + 1)
    STATE["payment_requests"].append({"prid": prid, "uid": u["uid"], "amt": money(amount(p)), "paymentmodeid": mode["id"],
                                      "paymentmode": mode["paymentmode"], "paymentinfo": p.get("paymentinfo", ""),
                                      "timestamp": now(), "type": "Credit", "wallettype": p.get("wallettype") or "Main",
                                      "status": "PENDING", "slip": ""})
    return done("Payment request %s sent" % prid)


@path("/ws/mobile/v5/mypaymentrequests")
def my_payment_requests(p, u):
    return [r for r in STATE["payment_requests"] if r["uid"] == u["uid"]][::-1]


@path("/ws/mobile/v5/paymentrequestdelete")
def delete_payment_request(p, u):
    r = next((r for r in STATE["payment_requests"] if r["prid"] == p.get("prid") and r["uid"] == u["uid"]), None)
    if r is None or r["status"] != "PENDING":
        return failed("Only your pending requests can be deleted")
    STATE["payment_requests"].remove(r)
    return done("Payment request deleted")


@path("/ws/mobile/v5/paymentrequests")
def team_payment_requests(p, u):
    return [dict(r, name="%s %s" % (USERS[r["uid"]]["firstname"], USERS[r["uid"]]["lastname"]))
            for r in STATE["payment_requests"] if USERS[r["uid"]].get("parent") == u["uid"] and r["status"] == "PENDING"]


@path("/ws/mobile/v5/updatepaymentrequeststatus")
def update_payment_request(p, u):
    r = next((r for r in STATE["payment_requests"] if r["prid"] == p.get("prid")), None)
    if r is None or USERS[r["uid"]].get("parent") != u["uid"] or r["status"] != "PENDING":
        return failed("No such pending request")
    if p.get("status") == "APPROVED":
        if float(r["amt"]) > u["balance"]:
            return failed("Insufficient balance")
        move(u, USERS[r["uid"]], float(r["amt"]), "Payment request " + r["prid"], r["wallettype"].lower())
    r["status"] = "APPROVED" if p.get("status") == "APPROVED" else "REJECTED"
    return done("Request %s %s" % (r["prid"], r["status"].lower()), balance=money(u["balance"]))


class Handler(BaseHTTPRequestHandler):
    def answer(self, code, body):
        data = json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def handle_request(self, params):
        url = urlparse(self.path)
        name = "/" + "/".join(part for part in url.path.split("/") if part)
        params.update({k: v[0] for k, v in parse_qs(url.query).items()})
        if name == "/sms":
            return self.answer(200, {"to": params.get("to", ""), "text": SMS.get(params.get("to", ""), "")})
        if name not in PATHS:
            return self.answer(404, failed("No such path"))
        fn, needs_token = PATHS[name]
        user = USERS.get(TOKENS.get(params.get("apiToken") or params.get("apitoken") or ""))
        if needs_token and user is None:
            return self.answer(200, failed("Invalid token"))
        self.answer(200, fn(params, user))

    def do_GET(self):
        self.handle_request({})

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode()
        self.handle_request({k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()})

    def log_message(self, fmt, *args):
        print("%s %s" % (self.command, self.path), flush=True)


if __name__ == "__main__":
    port = int(sys.argv[1])
    DOMAIN = f"http://127.0.0.1:{port}/"
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()

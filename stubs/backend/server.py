#!/usr/bin/env python3
# Stand-in for the app's backend (the real one is not available here).
# Start: python3 stubs/backend/server.py PORT  -> listens on 127.0.0.1:PORT.
# Data is loaded from seed.json beside this file and kept in memory; changes
# (passwords, calls, calling status) last until the process ends.
# The app's base URL is http://127.0.0.1:PORT/ and every call is
# POST /<endpoint> with a JSON body. The reply is always HTTP 200 with a JSON
# object (failures are told by the status word); unknown paths get a 404 JSON.
import json
import os
import secrets
import sys
import threading
from datetime import datetime, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "seed.json"), encoding="utf-8") as f:
    DB = json.load(f)
TOKENS = {}  # access_token -> user id
OTPS = {}  # mobile -> (otp, expiry); the stand-in sends no SMS and prints each OTP instead
LOCK = threading.Lock()
FIELDS = ["id", "agreement_id", "customer_name", "customer_mobile_1", "customer_mobile_2",
          "customer_mobile_3", "guarantor_name", "guarantor_number", "service_branch",
          "mrhfl_region", "state", "calling_status"]
CALL_FIELDS = ["customer_number", "call_date", "call_time", "call_duration"]


def num(x, default=None):
    """int(str(x)), tolerating floats such as 5.0 or "5.0"."""
    try:
        return int(float(str(x).strip()))
    except (TypeError, ValueError):
        return default


def stamp(delta):
    return (datetime.now() + delta).strftime("%Y-%m-%d %H:%M:%S")


def find_user(key, value):
    return next((u for u in DB["users"] if str(u[key]) == str(value)), None)


def find_contract(cid):
    return next((c for c in DB["contracts"] if c["id"] == num(cid)), None)


def token_user(body):
    uid = TOKENS.get(str(body.get("access_token", "")))
    return find_user("id", uid) if uid is not None else None


def contracts_of(uid):
    return sorted((c for c in DB["contracts"] if c["cm_id"] == uid), key=lambda c: c["id"])


def may_access(user, contract):
    owner = find_user("id", contract["cm_id"])
    return contract["cm_id"] == user["id"] or (owner is not None and owner.get("reports_to") == user["id"])


def counts(uid):
    own = contracts_of(uid)
    called = sum(1 for c in own if c["calling_status"] == "called")
    return len(own), called, len(own) - called


def bad(status, message, **extra):
    return dict(status=status, message=message, **extra)


def check_version(body):
    if num(body.get("version"), 0) >= DB["min_version"]:
        return bad("true", "App version is up to date")
    return bad("false", "Please update the app to the latest version")


def userlogin(body):
    u = find_user("username", body.get("username", ""))
    if not u or u["password"] != str(body.get("password", "")):
        return bad("false", "Invalid username or password", status_code=401)
    token = secrets.token_hex(24)
    TOKENS[token] = u["id"]
    return bad("true", "Login successful", status_code=200, access_token=token,
               expires_at=stamp(timedelta(days=30)), user_type=u["user_type"],
               user_first_name=u["first_name"], user_name=u["username"])


def send_otp(body):
    mobile = str(body.get("mobile", ""))
    if not find_user("mobile", mobile):
        return bad("false", "Mobile number is not registered")
    otp = str(secrets.randbelow(900000) + 100000)
    OTPS[mobile] = (otp, datetime.now() + timedelta(minutes=10))
    print("SMS to %s: OTP %s" % (mobile, otp), flush=True)
    return bad("true", "OTP sent to " + mobile, mobile=mobile, expired_on=stamp(timedelta(minutes=10)))


def set_password(body):
    mobile = str(body.get("mobile", ""))
    u = find_user("mobile", mobile)
    if not u or not str(body.get("new_password", "")):
        return bad("false", "Mobile number is not registered" if not u else "New password is required")
    otp, expiry = OTPS.get(mobile, ("", datetime.min))
    if not otp or not secrets.compare_digest(str(body.get("otp", "")), otp) or datetime.now() > expiry:
        return bad("false", "The OTP is wrong or has expired")
    del OTPS[mobile]
    u["password"] = str(body["new_password"])
    return bad("true", "Password updated successfully")


def change_password(body):
    u = token_user(body)
    if not u:
        return bad("false", "Invalid access token", status_code=401)
    if u["password"] != str(body.get("old_password", "")):
        return bad("false", "Current password is wrong", status_code=400)
    if not str(body.get("new_password", "")):
        return bad("false", "New password is required", status_code=400)
    u["password"] = str(body["new_password"])
    return bad("true", "Password changed successfully", status_code=200)


def contracts_count(body):
    u = token_user(body)
    if not u:
        return bad("failure", "Invalid access token")
    total, called, not_called = counts(u["id"])
    return bad("success", "", data=[{"total": str(total), "Connected": str(called),
                                     "NotConnected": str(not_called)}])


def page_of(uid, body):
    where = body.get("custom_where") or []
    if isinstance(where, str):  # tolerate a JSON-encoded string
        try:
            where = json.loads(where)
        except ValueError:
            where = []
    rows = contracts_of(uid)
    for w in where if isinstance(where, list) else []:
        if isinstance(w, dict) and w.get("column") == "contracts.calling_status" and w.get("operator", "=") == "=":
            rows = [c for c in rows if c["calling_status"] == str(w.get("value", ""))]
    per_page = max(num(body.get("per_page"), 10), 1)
    page = max(num(body.get("page"), 1), 1)
    data = [{k: c.get(k, "") for k in FIELDS} for c in rows[(page - 1) * per_page: page * per_page]]
    return {"status": "success", "message": "", "current_page": page, "data": data}


def list_contracts(body):
    u = token_user(body)
    return page_of(u["id"], body) if u else bad("failure", "Invalid access token")


def cm_list_contracts(body):
    u = token_user(body)
    if not u:
        return bad("failure", "Invalid access token")
    cm = find_user("id", num(body.get("id")))
    if not cm or cm["user_type"] != "CM":
        return bad("failure", "CM not found")
    if cm["id"] != u["id"] and cm.get("reports_to") != u["id"]:
        return bad("failure", "This CM does not report to you")
    return page_of(cm["id"], body)


def cm_wise(body):
    u = token_user(body)
    if not u:
        return bad("false", "Invalid access token")
    if u["user_type"] != "Manager":
        return bad("false", "Only managers can see CM-wise contracts")
    data = []
    for cm in sorted((x for x in DB["users"] if x.get("reports_to") == u["id"]), key=lambda x: x["id"]):
        total, called, not_called = counts(cm["id"])
        data.append({"id": cm["id"], "cm_name": cm["first_name"], "reporting_to": u["first_name"],
                     "sapcode": cm["sapcode"], "contract_allocated": total,
                     "connected_contracts": str(called), "not_connected_contracts": str(not_called)})
    return bad("true", "", data=data)


def make_call(body):
    u = token_user(body)
    if not u:
        return bad("false", "Invalid access token", status_code="401")
    c = find_contract(body.get("contracts_id"))
    if not c or not may_access(u, c):
        return bad("false", "Contract not found", status_code="404")
    mobile = str(body.get("customer_mobile", "")).strip()
    if not mobile:
        return bad("false", "Customer mobile is required", status_code="400")
    now = datetime.now()
    DB["calls"].append({"contract_id": c["id"], "customer_number": mobile,
                        "call_date": now.strftime("%d-%m-%Y"), "call_time": now.strftime("%H:%M:%S"),
                        "call_duration": "00:00:00"})  # the stand-in places no real call
    c["calling_status"] = "called"
    return bad("true", "Call placed to " + mobile, status_code="200")


def calling_history(body):
    u = token_user(body)
    if not u:
        return bad("false", "Invalid access token")
    c = find_contract(body.get("contract_id"))
    if not c or not may_access(u, c):
        return bad("false", "Contract not found")
    calls = [{k: x[k] for k in CALL_FIELDS} for x in DB["calls"] if x["contract_id"] == c["id"]]
    return bad("true", "", data=calls)  # calls are stored in the order they were made


ROUTES = {
    "check-version": check_version, "userlogin": userlogin, "send-otp": send_otp,
    "set-password": set_password, "change-password": change_password,
    "contracts_count": contracts_count, "list_contracts": list_contracts,
    "cm-wise": cm_wise, "cm/list_contracts": cm_list_contracts,
    "make_call": make_call, "contract_calling_history": calling_history,
}


class Handler(BaseHTTPRequestHandler):
    def reply(self, code, obj):
        raw = json.dumps(obj).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    def do_POST(self):
        route = ROUTES.get(self.path.split("?")[0].strip("/"))
        length = num(self.headers.get("Content-Length"), 0)
        raw = self.rfile.read(length) if length > 0 else b""
        if not route:
            return self.reply(404, {"status": "false", "message": "Not found"})
        try:
            body = json.loads(raw.decode("utf-8") or "{}")
        except ValueError:
            body = {}
        with LOCK:
            result = route(body if isinstance(body, dict) else {})
        self.reply(200, result)

    def do_GET(self):
        self.reply(404, {"status": "false", "message": "Not found"})

    def log_message(self, *args):
        pass  # quiet


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("backend stand-in listening on 127.0.0.1:%d" % port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass

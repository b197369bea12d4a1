// Stands in for the company's read (抄表收费) server: login and tokens, versions, dictionaries,
// books, readings, amounts from the ladder prices, payments and the customer queries.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubserver.GasServer.*;

final class ReadApi {
    private static final String A = "/ShouFeiZJJ/api/AppApi/";
    private final GasServer s;
    private final JsonObject d;
    private int sid;

    private ReadApi(GasServer s) {
        this.s = s;
        this.d = s.seed;
    }

    static void register(GasServer s) {
        ReadApi r = new ReadApi(s);
        s.on("/GasSafeCheck/api/AppApi/CheckLogin", r::checkLogin);
        s.on(A + "CheckLogin", r::checkLogin);
        s.on("/work/api/UserApi/YQAPPGetToken", r::getToken);
        s.on("/work/api/UserApi/APPGetToken", r::getToken);
        s.on(A + "LogOut", r::logOut);
        s.on("/GasSafeCheck/api/AppApi/LogOut", r::logOut);
        s.on("/GasSafeCheck/api/AppApi/DownLoadAPK", q -> r.version(q, true));
        s.on(A + "downLoadAPK", q -> r.version(q, false));
        s.on("/apk/", r::apk);
        s.on(A + "getDictInfos", r::dict);
        s.on(A + "getMeterBooks", q -> r.books(q, "pb"));
        s.on(A + "getICCardMeterBooks", q -> r.books(q, "kb"));
        s.on(A + "getMeterInfos", q -> r.meterInfos(q, true));
        s.on(A + "getICCardMeterInfos", q -> r.meterInfos(q, false));
        s.on(A + "uploadMeterInfos", r::upload);
        s.on(A + "uploadICCardMeterInfos", r::upload);
        s.on(A + "calculation", q -> r.amount(q, false));
        s.on(A + "pay", q -> r.amount(q, true));
        s.on(A + "query", r::query);
        s.on(A + "meterReadingStat", r::stat);
        s.on("/GBOSS/HB_Sbzk/getSbzkListJson", r::sbzk);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private JsonObject passwordUser(Req r) {
        JsonObject u = s.findUser(r.param("UserName"));
        return u != null && str(u, "password").equals(r.param("Password")) ? u : null;
    }

    // ---- login ----

    private Resp checkLogin(Req r) {
        JsonObject u = passwordUser(r);
        if (u == null) return fail("用户名或密码错误");
        String bound = s.devices.get(str(u, "userName"));
        if (bound != null && !bound.equals(r.param("UID"))) return fail("该账号已在其他终端登录");
        return ok(new JsonObject());
    }

    private Resp getToken(Req r) {
        JsonObject u = passwordUser(r);
        JsonObject o = new JsonObject();
        o.addProperty("State", u != null);
        if (u == null) {
            o.addProperty("MessageText", "用户名或密码错误");
            return json(o);
        }
        s.devices.put(str(u, "userName"), r.param("UID"));
        JsonObject data = new JsonObject();
        data.addProperty("Token", s.issueToken(str(u, "userName")));
        data.addProperty("MingCheng", str(u, "name"));
        o.addProperty("JsonData", data.toString());
        o.addProperty("MessageText", "登录成功");
        return json(o);
    }

    private Resp logOut(Req r) {
        String name = r.param("UserName");
        if (r.param("UID").equals(s.devices.get(name))) s.devices.remove(name);
        return ok(new JsonObject());
    }

    // ---- versions ----

    private Resp version(Req r, boolean check) {
        JsonObject apk = d.getAsJsonObject("apk");
        String url = "http://" + r.host + "/apk/" + str(apk, "fileName");
        JsonObject o = new JsonObject();
        o.addProperty(check ? "version" : "appVersionName", str(apk, "versionName"));
        o.addProperty(check ? "version_code" : "appVersionCode", str(apk, "versionCode"));
        o.addProperty(check ? "download_url" : "appDownloadUrl", url);
        return ok(o);
    }

    private Resp apk(Req r) {
        JsonObject apk = d.getAsJsonObject("apk");
        if (!r.path.equals("/apk/" + str(apk, "fileName"))) return new Resp(404, "text/plain", "not found");
        // The body is a short text naming the version, not an installable Android package like the
        // one a real download serves, so an app that tries to install it will fail.
        byte[] bytes = ("APK " + str(apk, "versionName") + " " + str(apk, "versionCode")).getBytes(StandardCharsets.UTF_8);
        return new Resp(200, "application/vnd.android.package-archive", bytes);
    }

    // ---- dictionaries and books ----

    private Resp dict(Req r) {
        if (s.user(r) == null) return fail(BAD_TOKEN);
        JsonObject dicts = d.getAsJsonObject("dicts");
        String cat = r.param("catalogCode");
        return ok(dicts.has(cat) ? dicts.get(cat) : new JsonArray());
    }

    private Resp books(Req r, String type) {
        String user = s.user(r);
        if (user == null) return fail(BAD_TOKEN);
        JsonArray out = new JsonArray();
        List<String> mine = new ArrayList<>();
        for (JsonObject b : where(d.getAsJsonArray("books"), "userName", user)) {
            if (!str(b, "type").equals(type)) continue;
            mine.add(str(b, "code"));
            JsonObject o = new JsonObject();
            for (String k : new String[]{"code", "name", "cycle", "versionNumber"}) o.addProperty(k, str(b, k));
            o.addProperty("state", "normal");
            out.add(o);
        }
        JsonElement local = r.json().isJsonObject() ? r.json().getAsJsonObject().get("data") : null;
        if (local != null && local.isJsonArray()) {
            for (JsonElement e : local.getAsJsonArray()) {
                JsonObject l = e.getAsJsonObject();
                if (mine.contains(str(l, "code"))) continue;
                JsonObject gone = new JsonObject();
                gone.addProperty("code", str(l, "code"));
                gone.addProperty("versionNumber", str(l, "versionNumber"));
                gone.addProperty("state", "delete");
                out.add(gone);
            }
        }
        return ok(out);
    }

    private Resp meterInfos(Req r, boolean pb) {
        if (s.user(r) == null) return fail(BAD_TOKEN);
        JsonArray out = new JsonArray();
        for (JsonObject m : where(d.getAsJsonArray("meters"), "bookCode", r.param("bookCode"))) {
            JsonObject row = new JsonObject();
            row.add("customer", clean(first(d.getAsJsonArray("customers"), "code", str(m, "customerCode"))));
            JsonObject meter = clean(m);
            String state = str(m, "readMeterState");
            meter.addProperty("localStatus", state.equals("新建") || state.equals("已退回") ? "0" : "2");
            row.add("meter", meter);
            if (pb) row.add("ladder", clean(first(d.getAsJsonArray("ladders"), "meterCode", str(m, "code"))));
            out.add(row);
        }
        return ok(out);
    }

    /** A copy of a seed record without its query-only fields ("q"). */
    private static JsonObject clean(JsonObject o) {
        if (o == null) return null;
        JsonObject c = o.deepCopy();
        c.remove("q");
        return c;
    }

    // ---- readings and payments ----

    private Resp upload(Req r) {
        String user = s.user(r);
        if (user == null) return fail(BAD_TOKEN);
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(r.json().getAsJsonObject(), "data")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject m = first(d.getAsJsonArray("meters"), "code", str(row, "meterCode"));
            JsonObject res = new JsonObject();
            res.addProperty("customerCode", str(row, "customerCode"));
            res.addProperty("meterCode", str(row, "meterCode"));
            res.addProperty("readMeterCode", str(row, "readMeterCode"));
            res.addProperty("readMeterSid", str(row, "readMeterSid"));
            String state = m == null ? "" : str(m, "readMeterState");
            if (m == null || state.equals("已审核") || state.equals("已收费")) {
                res.addProperty("flag", "false");
                res.addProperty("MessageText", m == null ? "表具不存在" : "该抄表记录" + state + "，不允许进行修改！");
            } else if (num(row, "thisMeterReadNum") < num(m, "lastMeterReadNum")) {
                res.addProperty("flag", "false");
                res.addProperty("MessageText", "止度不能小于起度");
            } else {
                storeReading(user, m, row);
                res.addProperty("readMeterSid", str(m, "readMeterSid"));
                res.addProperty("flag", "true");
                res.addProperty("MessageText", "上传成功");
            }
            out.add(res);
        }
        return ok(out);
    }

    private void storeReading(String user, JsonObject m, JsonObject row) {
        if (str(m, "readMeterSid").isEmpty()) m.addProperty("readMeterSid", "RS" + (++sid));
        double last = num(m, "lastMeterReadNum"), now = num(row, "thisMeterReadNum");
        for (String k : new String[]{"thisMeterReadNum", "thisMeterYue", "thisMeterYul", "readMeterCase",
                "readMeterReason", "meterState", "bcdyy", "sealNo"}) {
            if (row.has(k)) m.add(k, row.get(k));
        }
        m.addProperty("dosage", round2(now - last));
        m.addProperty("readMeterState", "已提交");
        m.addProperty("readMeterDate", now().substring(0, 10));
        JsonObject c = first(d.getAsJsonArray("customers"), "code", str(m, "customerCode"));
        if (c != null) {
            if (row.has("mobile")) c.add("mobilePhone", row.get("mobile"));
            if (row.has("userReason")) c.add("userReason", row.get("userReason"));
        }
        JsonArray sc = records("HB_SC");
        sc.remove(first(sc, "SID", str(m, "readMeterSid")));
        JsonObject rec = new JsonObject();
        rec.addProperty("SID", str(m, "readMeterSid"));
        rec.addProperty("GS", str(m, "code"));
        rec.addProperty("QD", String.valueOf(last));
        rec.addProperty("ZD", String.valueOf(now));
        rec.addProperty("SL", String.valueOf(round2(now - last)));
        rec.addProperty("ZJ", String.valueOf(ladderMoney(str(m, "code"), now - last)));
        rec.addProperty("R1", now());
        rec.addProperty("BB", now > last ? "I" : "K");
        rec.addProperty("BCDYY", str(row, "bcdyy"));
        rec.addProperty("CBQK", str(row, "readMeterCase"));
        rec.addProperty("BJZT", str(row, "meterState"));
        rec.addProperty("STATE", "1");
        rec.addProperty("SHOPTID", user);
        rec.addProperty("SHDATE", "");
        rec.addProperty("BEIZHU", str(row, "readMeterReason"));
        sc.add(rec);
    }

    private JsonArray records(String type) {
        return arr(d.getAsJsonObject("records"), type);
    }

    /** Money for a dosage over the meter's ladder: each stage takes what it has left (stageNoUse). */
    private double ladderMoney(String meterCode, double dosage) {
        JsonObject l = first(d.getAsJsonArray("ladders"), "meterCode", meterCode);
        double money = 0, left = dosage;
        for (int i = 1; i <= 3 && l != null && left > 0; i++) {
            String room = str(l, "stageNoUse" + i);
            double take = i == 3 || room.isEmpty() ? left : Math.min(left, Double.parseDouble(room));
            money += take * num(l, "stagePrice" + i);
            left -= take;
        }
        return round2(money);
    }

    private Resp amount(Req r, boolean pay) {
        String user = s.user(r);
        if (user == null) return fail(BAD_TOKEN);
        JsonObject m = first(d.getAsJsonArray("meters"), "code", r.param("meterCode"));
        if (m == null) return fail("表具不存在");
        double stop, dosage;
        try {
            stop = Double.parseDouble(r.param("stopDegree"));
        } catch (NumberFormatException e) {
            return fail("止度格式不正确");
        }
        dosage = round2(stop - num(m, "lastMeterReadNum"));
        if (dosage < 0) return fail("止度不能小于起度");
        double money = ladderMoney(str(m, "code"), dosage);
        double due = Math.max(0, round2(money - num(m, "paidMoney")));
        double arrears = num(m, "arrears"), balance = num(m, "balance");
        double should = Math.max(0, round2(due + arrears - balance));
        double paid = 0;
        if (pay) {
            try {
                paid = Double.parseDouble(r.param("money"));
            } catch (NumberFormatException e) {
                return fail("收费金额格式不正确");
            }
            if (paid < should) return fail("收费金额不得少于应缴金额");
            double newBalance = round2(balance + paid - due - arrears);
            addPayment(user, m, r.param("payMethod"), should, paid, balance, newBalance);
            m.addProperty("paidMoney", money);
            m.addProperty("arrears", 0);
            m.addProperty("balance", newBalance);
            arrears = 0;
            balance = newBalance;
            should = 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("meterCode", str(m, "code"));
        o.addProperty("dosage", dosage);
        o.addProperty("money", money);
        o.addProperty("arrears", arrears);
        o.addProperty("balance", balance);
        o.addProperty("shouldPayMoney", String.valueOf(should));
        o.addProperty("realPayMoney", String.valueOf(paid));
        return ok(o);
    }

    private void addPayment(String user, JsonObject m, String method, double should, double paid, double before, double after) {
        JsonObject u = s.findUser(user);
        JsonObject rec = new JsonObject();
        rec.addProperty("GS", str(m, "code"));
        rec.addProperty("TYPE", "1");
        rec.addProperty("JFFS", method);
        rec.addProperty("SCYE", String.valueOf(before));
        rec.addProperty("BCSF", String.valueOf(should));
        rec.addProperty("BCJF", String.valueOf(paid));
        rec.addProperty("ZLJE", "0");
        rec.addProperty("BCYE", String.valueOf(after));
        rec.addProperty("JFRQ", now());
        rec.addProperty("ZS_OPTID", user);
        rec.addProperty("YYZD", str(u, "office"));
        records("HB_JFJL").add(rec);
    }

    // ---- queries ----

    private Resp query(Req r) {
        if (s.user(r) == null) return fail(BAD_TOKEN);
        String type = r.param("type"), a1 = r.param("arg1");
        switch (type) {
            case "HB_YONGHU":
                return ok(customers(a1, r.param("arg2"), r.param("arg3"), r.param("arg4")));
            case "HB_SBZKS":
                return ok(array(meterRows(where(d.getAsJsonArray("meters"), "customerCode", a1))));
            case "HB_SBZK_REPLACE":
                List<JsonObject> rows = where(records(type), "GS", a1);
                JsonObject o = new JsonObject();
                o.add("ReturnMsg", returnMsg(true, ""));
                o.addProperty("total", rows.size());
                o.add("rows", array(rows));
                o.addProperty("State", true);
                return ok(o);
            case "HB_OTHERSB":
                return ok(array(where(records(type), "YHBH", a1)));
            case "HB_ICCARD_BUFEI":
            case "HB_ICCARD_BUQI":
                return ok(array(where(records(type), "METER_CODE", a1)));
            case "HB_RNBTBQ":
            case "HB_YUE_TSF":
            case "HB_SC":
            case "HB_ICCARD_OPERATION":
            case "FP_DZ":
            case "HB_JFJL_TSF":
            case "HB_JFJL":
                return ok(array(where(records(type), "GS", a1)));
            default:
                return fail("不支持的查询类型：" + type);
        }
    }

    private JsonArray customers(String code, String name, String address, String steel) {
        JsonArray out = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("customers")) {
            JsonObject c = e.getAsJsonObject();
            boolean meterOk = steel.isEmpty();
            for (JsonObject m : where(d.getAsJsonArray("meters"), "customerCode", str(c, "code"))) {
                meterOk |= str(m.getAsJsonObject("q"), "GY").equals(steel) || str(m, "code").equals(steel);
            }
            if (!meterOk || !str(c, "code").contains(code) || !str(c, "name").contains(name)
                    || !str(c, "address").contains(address)) continue;
            JsonObject o = customerRow(c);
            o.addProperty("SID", str(c, "code"));
            o.addProperty("MP0", str(c, "address"));
            o.addProperty("LXDH", str(c, "linkPhone"));
            out.add(o);
        }
        return out;
    }

    private static JsonObject customerRow(JsonObject c) {
        JsonObject o = c.has("q") ? c.getAsJsonObject("q").deepCopy() : new JsonObject();
        o.addProperty("YHBH", str(c, "code"));
        o.addProperty("HM", str(c, "name"));
        o.addProperty("MP", str(c, "address"));
        o.addProperty("LXDH1", str(c, "mobilePhone"));
        return o;
    }

    private List<JsonObject> meterRows(List<JsonObject> meters) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : meters) {
            JsonObject o = customerRow(first(d.getAsJsonArray("customers"), "code", str(m, "customerCode")));
            if (m.has("q")) m.getAsJsonObject("q").entrySet().forEach(en -> o.add(en.getKey(), en.getValue()));
            o.addProperty("GS", str(m, "code"));
            o.addProperty("SEALNO", str(m, "sealNo"));
            o.addProperty("QD", num(m, "lastMeterReadNum"));
            o.addProperty("ZD", num(m, "thisMeterReadNum"));
            o.addProperty("TOTAL_AMOUNT", num(m, "totalAmount"));
            o.addProperty("TOTAL_MONEY", num(m, "totalMoney"));
            o.addProperty("THIS_MONEY", num(m, "thisMoney"));
            out.add(o);
        }
        return out;
    }

    static JsonObject returnMsg(boolean state, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("MessageText", text);
        o.addProperty("State", state);
        return o;
    }

    private Resp sbzk(Req r) {
        JsonObject o = new JsonObject();
        List<JsonObject> rows = s.user(r) == null ? new ArrayList<>()
                : meterRows(where(d.getAsJsonArray("meters"), "code", r.param("gs")));
        o.add("ReturnMsg", returnMsg(!rows.isEmpty(), s.user(r) == null ? BAD_TOKEN : rows.isEmpty() ? "未查询到表信息" : ""));
        o.addProperty("total", rows.size());
        o.add("rows", array(rows));
        return json(o);
    }

    private Resp stat(Req r) {
        String user = s.user(r);
        if (user == null) return fail(BAD_TOKEN);
        JsonArray out = new JsonArray();
        for (JsonObject b : where(d.getAsJsonArray("books"), "userName", user)) {
            int total = 0, read = 0, bill = 0;
            for (JsonObject m : where(d.getAsJsonArray("meters"), "bookCode", str(b, "code"))) {
                total++;
                String st = str(m, "readMeterState");
                if (st.equals("新建") || st.equals("已退回")) continue;
                read++;
                if (num(m, "dosage") > 0) bill++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("bookCode", str(b, "code"));
            o.addProperty("bookName", str(b, "name"));
            o.addProperty("totalMeterNum", String.valueOf(total));
            o.addProperty("alreadyMeterNum", String.valueOf(read));
            o.addProperty("noreadyMeterNum", String.valueOf(total - read));
            o.addProperty("readyMeterRate", rate(read, total));
            o.addProperty("billNum", String.valueOf(bill));
            o.addProperty("billRate", rate(bill, total));
            out.add(o);
        }
        return ok(out);
    }

    private static String rate(int n, int total) {
        return total == 0 ? "0.00%" : String.format("%.2f%%", n * 100.0 / total);
    }
}

// Stands in for the company's safety-check (安检) server and its work-order server: plans, check
// dictionaries, customer search, uploads of results and images, statistics pages, work orders.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import static stubserver.GasServer.*;

final class CheckApi {
    private static final String A = "/GasSafeCheck/api/AppApi/";
    private static final List<String> VISITED = Arrays.asList("10", "11", "12");
    private final GasServer s;
    private final JsonObject d;
    private final JsonArray uploads = new JsonArray(), files = new JsonArray(), orders = new JsonArray();
    private final Map<String, String> cids = new LinkedHashMap<>();

    private CheckApi(GasServer s) {
        this.s = s;
        this.d = s.seed;
    }

    static void register(GasServer s) {
        CheckApi c = new CheckApi(s);
        s.on(A + "GetPlan", c::plans);
        s.on(A + "GetPlanList", c::ruralPlans);
        s.on(A + "GetCheckItemList", r -> c.list(r, "checkItems"));
        s.on(A + "GetDictionary", r -> c.list(r, "checkDicts"));
        s.on(A + "GetAreaList", r -> c.list(r, "areas"));
        s.on(A + "GetFirePersons", r -> c.list(r, "firePersons"));
        s.on(A + "GetCustomerTypeSetting", r -> c.list(r, "contractTypes"));
        s.on(A + "GetCustomerTypeRuleList", r -> c.list(r, "customerTypeRules"));
        s.on(A + "GetContract", r -> c.list(r, "contract"));
        s.on(A + "GetCustomer", c::customers);
        s.on(A + "UploadPlanDetail", c::uploadDetail);
        s.on(A + "UploadAccessory", r -> c.files(r, false));
        s.on(A + "UploadMobileLogs", r -> c.files(r, true));
        s.on("/GasSafeCheck/BaseReport/APPAreaQueryStatistics", c::areaStat);
        s.on("/GasSafeCheck/BaseReport/APPRuralAreaQueryStatistics", c::ruralStat);
        s.on("/YZModules/CallCenter/Service/TableData_YQ.ashx", c::order);
        s.on("/YZSoft/forms/scripts/GT.ashx", c::cid);
        s.on("/", c::workflow);
    }

    private Resp list(Req r, String key) {
        return s.user(r) == null ? fail(BAD_TOKEN) : ok(d.get(key).deepCopy());
    }

    // ---- plans ----

    private Resp plans(Req r) {
        String user = s.user(r);
        if (user == null) return fail(BAD_TOKEN);
        List<String> codes = Arrays.asList(r.param("code").split(","));
        boolean rural = "1".equals(r.param("flag"));
        JsonArray out = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("plans")) {
            JsonObject p = e.getAsJsonObject();
            boolean pick = rural ? str(p, "area_flag").equals("1") && codes.contains(str(p, "code"))
                    : str(p, "area_flag").equals("0") && str(p.getAsJsonObject("q"), "inspector").equals(user)
                    && !codes.contains(str(p, "code"));
            if (pick) out.add(plan(p, true));
        }
        return ok(out);
    }

    private Resp ruralPlans(Req r) {
        if (s.user(r) == null) return fail(BAD_TOKEN);
        List<String> codes = Arrays.asList(r.param("code").split(","));
        JsonArray out = new JsonArray();
        for (JsonObject p : where(d.getAsJsonArray("plans"), "area_flag", "1")) {
            if (!codes.contains(str(p, "code"))) out.add(plan(p, false));
        }
        return ok(out);
    }

    private JsonObject plan(JsonObject p, boolean withDetails) {
        JsonObject o = p.deepCopy();
        o.remove("q");
        JsonArray details = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("plan_detail_list")) {
            details.add(detail(p, e.getAsJsonObject(), str(e.getAsJsonObject(), "code")));
        }
        o.addProperty("detail_count", String.valueOf(details.size()));
        o.add("plan_detail_list", withDetails ? details : new JsonArray());
        return o;
    }

    /** A PlanDetailBean: the stored detail with its plan's and its customer's fields. */
    private JsonObject detail(JsonObject plan, JsonObject det, String code) {
        JsonObject c = first(d.getAsJsonArray("checkCustomers"), "code", str(det, "customer_code"));
        JsonObject o = det.deepCopy();
        o.addProperty("code", code);
        o.addProperty("ApplicationId", "YQMQ");
        if (plan != null) {
            o.addProperty("plan_code", str(plan, "code"));
            o.addProperty("plan_name", str(plan, "name"));
            o.addProperty("plan_begin_datetime", str(plan, "begin_datetime"));
            o.addProperty("plan_end_datetime", str(plan, "end_datetime"));
            o.addProperty("plan_check_type_code", str(plan, "check_type_code"));
            o.addProperty("plan_check_type_name", str(plan, "check_type_name"));
            o.addProperty("plan_area_flag", str(plan, "area_flag"));
        }
        for (String k : new String[]{"name", "address", "area_part_code", "area_part_name", "area_last_code", "area_last_name",
                "area_block_code", "area_block_name", "area_unit_code", "area_unit_name", "doorplate", "last_check_datetime",
                "station_name", "type_code", "type_name"}) {
            o.add("customer_" + k, c.get(k));
        }
        o.add("latitude", c.get("latitude"));
        o.add("longitude", c.get("longitude"));
        JsonObject cus = c.deepCopy();
        cus.addProperty("plan_code", plan == null ? "" : str(plan, "code"));
        cus.addProperty("plan_detail_code", code);
        cus.addProperty("release_count", String.valueOf(released(str(c, "code"))));
        cus.addProperty("complete_count", String.valueOf(completed(str(c, "code"))));
        for (JsonElement m : arr(cus, "meter_list")) {
            m.getAsJsonObject().add("customer_code", c.get("code"));
            m.getAsJsonObject().add("plan_code", cus.get("plan_code"));
            m.getAsJsonObject().addProperty("plan_detail_code", code);
        }
        for (JsonElement v : arr(cus, "device_list")) {
            v.getAsJsonObject().add("customer_code", c.get("code"));
            v.getAsJsonObject().addProperty("plan_detail_code", code);
        }
        o.add("customer", cus);
        return o;
    }

    private int released(String customer) {
        int n = 0;
        for (JsonElement p : d.getAsJsonArray("plans")) {
            n += where(p.getAsJsonObject().getAsJsonArray("plan_detail_list"), "customer_code", customer).size();
        }
        return n;
    }

    private int completed(String customer) {
        int n = 0;
        for (JsonObject u : where(uploads, "customer_code", customer)) {
            if (VISITED.contains(str(u, "visit_code"))) n++;
        }
        return n;
    }

    // ---- unplanned search ----

    private Resp customers(Req r) {
        JsonObject o = new JsonObject();
        if (s.user(r) == null || !r.json().isJsonObject()) {
            o.addProperty("State", false);
            o.addProperty("MessageText", s.user(r) == null ? BAD_TOKEN : "查询参数错误");
            return json(o);
        }
        JsonObject q = r.json().getAsJsonObject();
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonElement w : arr(q, "WhereList")) {
            groups.computeIfAbsent(str(w.getAsJsonObject(), "GroupName"), k -> new ArrayList<>()).add(w.getAsJsonObject());
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("checkCustomers")) {
            JsonObject c = e.getAsJsonObject();
            if (groups.values().stream().allMatch(g -> g.stream().anyMatch(w -> matches(c, w)))) found.add(c);
        }
        int from = (int) num(q, "Index"), size = (int) num(q, "PageRecordCount");
        JsonArray page = new JsonArray();
        for (int i = from; i < found.size() && (size <= 0 || i < from + size); i++) {
            String code = str(found.get(i), "code");
            JsonObject det = new JsonObject();
            det.addProperty("customer_code", code);
            det.addProperty("visit_code", "00");
            det.addProperty("visit_name", "未检");
            det.addProperty("interrupt_count", "0");
            page.add(detail(null, det, "NP-" + code + "-" + (completed(code) + 1)));
        }
        o.addProperty("State", true);
        o.addProperty("MessageText", "");
        o.addProperty("TotalCount", found.size());
        o.add("EntityList", page);
        return json(o);
    }

    private static boolean matches(JsonObject c, JsonObject w) {
        String name = str(w, "WhereName"), value = str(w, "Value");
        List<String> fields = new ArrayList<>();
        if (name.equals("METER_CODE") || name.equals("STEEL_NUMBER")) {
            for (JsonElement m : arr(c, "meter_list")) {
                fields.add(str(m.getAsJsonObject(), name.equals("METER_CODE") ? "code" : "steel_number"));
            }
        } else {
            fields.add(str(c, name));
        }
        Pattern like = Pattern.compile(("\\Q" + value + "\\E").replace("%", "\\E.*\\Q"));
        return fields.stream().anyMatch(f -> num(w, "Comparison") == 2 ? like.matcher(f).matches() : f.equals(value));
    }

    // ---- uploads ----

    private Resp uploadDetail(Req r) {
        String user = s.user(r);
        if (user == null) return detailReply(false, "", BAD_TOKEN);
        if (!r.json().isJsonObject()) return detailReply(false, "", "上传数据格式错误");
        JsonObject body = r.json().getAsJsonObject(), plan = null, det = null;
        String code = str(body, "code");
        for (JsonElement e : d.getAsJsonArray("plans")) {
            JsonObject found = first(e.getAsJsonObject().getAsJsonArray("plan_detail_list"), "code", code);
            if (found != null) {
                plan = e.getAsJsonObject();
                det = found;
            }
        }
        JsonObject bodyCus = body.has("customer") ? body.getAsJsonObject("customer") : new JsonObject();
        if (det == null && code.startsWith("NP-")) {
            det = first(uploads, "code", code);
            if (det == null) {
                det = new JsonObject();
                det.addProperty("code", code);
                det.addProperty("customer_code", str(bodyCus, "code"));
                det.addProperty("interrupt_count", "0");
            }
        }
        JsonObject cus = det == null ? null : first(d.getAsJsonArray("checkCustomers"), "code", str(det, "customer_code"));
        if (cus == null) return detailReply(false, "SC-1002", "计划明细不存在");
        if (VISITED.contains(str(det, "visit_code"))) return detailReply(false, "SC-1001", "该计划明细已完成，请勿重复安检");
        String visit = str(body, "visit_code");
        for (String k : new String[]{"visit_code", "visit_name", "remark", "execute_datetime", "order_number", "confirm_phone",
                "METERREADNUM", "fire_person_code", "fire_person_name", "repeat_end_datetime"}) {
            if (body.has(k)) det.add(k, body.get(k));
        }
        det.addProperty("upload_datetime", ReadApi.now());
        det.addProperty("state_name", VISITED.contains(visit) ? "已完成" : "已中断");
        if (!VISITED.contains(visit)) det.addProperty("interrupt_count", String.valueOf((int) num(det, "interrupt_count") + 1));
        for (String k : new String[]{"name", "phone", "tenant_name", "tenant_phone", "subsidy_flag", "ignition_flag", "longitude",
                "latitude", "flag_contract", "code_contract", "datetime_contract", "important_code", "important_name",
                "important_datetime", "area_block_name", "area_unit_name", "doorplate", "address", "address_remark"}) {
            if (bodyCus.has(k)) cus.add(k, bodyCus.get(k));
        }
        cus.addProperty("last_visit_code", visit);
        cus.addProperty("last_visit_name", str(body, "visit_name"));
        cus.addProperty("last_check_datetime", ReadApi.now());
        updateMeters(cus, arr(bodyCus, "meter_list"));
        det.addProperty("inspector_code", user);
        uploads.remove(first(uploads, "code", code));
        JsonObject u = plan == null ? det : det.deepCopy();
        if (plan != null) {
            u.addProperty("plan_code", str(plan, "code"));
            u.addProperty("plan_area_flag", str(plan, "area_flag"));
        }
        uploads.add(u);
        return detailReply(true, "", "上传成功");
    }

    private static void updateMeters(JsonObject cus, JsonArray sent) {
        for (JsonElement e : sent) {
            JsonObject in = e.getAsJsonObject(), m = first(arr(cus, "meter_list"), "code", str(in, "code"));
            if (m == null) {
                m = new JsonObject();
                arr(cus, "meter_list").add(m);
            }
            for (Map.Entry<String, JsonElement> en : in.entrySet()) {
                String k = en.getKey();
                if (k.endsWith("_new")) {
                    if (!str(in, k).isEmpty()) m.add(k.substring(0, k.length() - 4), en.getValue());
                } else if (!k.equals("operate_flag")) {
                    m.add(k, en.getValue());
                }
            }
        }
    }

    private static Resp detailReply(boolean success, String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("code", code);
        o.addProperty("message", message);
        return json(o);
    }

    private Resp files(Req r, boolean log) {
        String user = s.user(r);
        if (user == null) return fail(BAD_TOKEN);
        JsonArray out = new JsonArray();
        for (Part p : r.parts) {
            if (p.fileName == null) continue;
            JsonObject f = new JsonObject();
            f.addProperty("code", "FJ" + (files.size() + 1));
            f.addProperty("name", p.fileName);
            f.addProperty("type", log ? "log" : p.name);
            f.addProperty("size", p.data.length);
            f.addProperty("user", user);
            f.addProperty("plan_detail_code", r.param("PlanDetailCode"));
            f.addProperty("customer_code", r.param("customerCode"));
            files.add(f);
            JsonObject c = new JsonObject();
            c.add("code", f.get("code"));
            c.add("name", f.get("name"));
            out.add(c);
        }
        if (out.size() == 0) return fail("没有收到上传的文件");
        return log ? ok(new JsonObject()) : ok(out);
    }

    // ---- statistics pages ----

    private Resp areaStat(Req r) {
        String user = r.param("inspector_code");
        List<JsonObject> details = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("plans")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p.getAsJsonObject("q"), "inspector").equals(user)) {
                for (JsonElement det : p.getAsJsonArray("plan_detail_list")) details.add(det.getAsJsonObject());
            }
        }
        return html("安检区域统计", table(details, null, null));
    }

    private Resp ruralStat(Req r) {
        List<String> areas = Arrays.asList(r.param("ruralAreas").split(","));
        List<JsonObject> details = new ArrayList<>();
        for (JsonObject p : where(d.getAsJsonArray("plans"), "area_flag", "1")) {
            for (JsonElement det : p.getAsJsonArray("plan_detail_list")) details.add(det.getAsJsonObject());
        }
        return html("农村安检统计", table(details, areas, r.param("inspectorCode")));
    }

    /** Rows per area: details, completed, interrupted, not yet visited (by the inspector when given). */
    private String table(List<JsonObject> details, List<String> areas, String inspector) {
        Map<String, int[]> rows = new LinkedHashMap<>();
        for (JsonObject det : details) {
            String area = str(first(d.getAsJsonArray("checkCustomers"), "code", str(det, "customer_code")), "area_last_name");
            if (areas != null && !areas.contains(area)) continue;
            int[] n = rows.computeIfAbsent(area, k -> new int[4]);
            n[0]++;
            boolean mine = inspector == null || str(det, "inspector_code").equals(inspector);
            String visit = str(det, "visit_code");
            n[VISITED.contains(visit) && mine ? 1 : !visit.isEmpty() && !visit.equals("00") && mine ? 2 : 3]++;
        }
        StringBuilder sb = new StringBuilder("<table border=\"1\" cellspacing=\"0\" cellpadding=\"4\">"
                + "<tr><th>区域</th><th>计划户数</th><th>已完成</th><th>已中断</th><th>未检</th><th>完成率</th></tr>");
        for (Map.Entry<String, int[]> e : rows.entrySet()) {
            int[] n = e.getValue();
            sb.append("<tr><td>").append(esc(e.getKey())).append("</td><td>").append(n[0]).append("</td><td>").append(n[1])
                    .append("</td><td>").append(n[2]).append("</td><td>").append(n[3]).append("</td><td>")
                    .append(String.format("%.2f%%", n[1] * 100.0 / n[0])).append("</td></tr>");
        }
        return rows.isEmpty() ? "<p>暂无统计数据</p>" : sb.append("</table>").toString();
    }

    // ---- work orders and push ----

    private Resp order(Req r) {
        JsonObject o = new JsonObject();
        if (!"SaveData".equals(r.param("Method"))) {
            o.addProperty("success", false);
            o.addProperty("Msg", "未知的方法：" + r.param("Method"));
            return json(o);
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "GD" + (orders.size() + 1));
        order.addProperty("time", ReadApi.now());
        order.addProperty("state", "待处理");
        for (Map.Entry<String, String> p : r.params.entrySet()) order.addProperty(p.getKey(), p.getValue());
        orders.add(order);
        o.addProperty("success", true);
        o.addProperty("Msg", "工单" + str(order, "orderNo") + "已创建");
        return json(o);
    }

    private Resp cid(Req r) {
        JsonObject o = new JsonObject();
        boolean okay = "idreceive".equals(r.param("Method")) && !r.param("GeTuiID").isEmpty();
        if (okay) cids.put(r.param("Account"), r.param("GeTuiID"));
        o.addProperty("success", okay);
        o.addProperty("Msg", okay ? "绑定成功" : "参数错误");
        return json(o);
    }

    private Resp workflow(Req r) {
        String user = r.param("username");
        if (user.isEmpty() || s.findUser(user) == null) return html("工单", "<p>用户不存在，请重新登录</p>");
        StringBuilder sb = new StringBuilder("<p>" + esc(str(s.findUser(user), "name")) + "，推送"
                + (r.param("cid").isEmpty() || !r.param("cid").equals(cids.get(user)) ? "未绑定" : "已绑定") + "</p>");
        sb.append("<table border=\"1\" cellspacing=\"0\" cellpadding=\"4\"><tr><th>工单号</th><th>类型</th><th>客户</th>"
                + "<th>地址</th><th>隐患</th><th>状态</th><th>时间</th></tr>");
        int n = 0;
        for (JsonObject o : where(orders, "account", user)) {
            n++;
            sb.append("<tr>");
            for (String k : new String[]{"orderNo", "OrderType", "customerName", "address", "GSZGYHX", "state", "time"}) {
                sb.append("<td>").append(esc(str(o, k))).append("</td>");
            }
            sb.append("</tr>");
        }
        return html("我的工单", n == 0 ? sb.append("</table><p>暂无工单</p>").toString() : sb.append("</table>").toString());
    }
}

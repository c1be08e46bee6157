// Stand-in for the CRM's SOAP service (crm.example/WCF_CRM/APP_CRM.asmx): one operation CRMInterface whose
// parameters name the CRM method ("Method") and its arguments; the result is the method's JSON text. Work orders
// are dispatched to engineers by the public methods, as the CRM's dispatchers would; it keeps every state the apps
// send (accept, refuse, void, reschedule, missing parts, finish) and answers from it. It also serves the work-order
// calls of the app's backend: order photos and the positions of known addresses.
package standin;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class CrmApi implements BackendServer.Api {
    private final BackendServer server;
    /** Every work order by FID. */
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<String, Map<String, Object>>();
    /** FIDs of the orders an engineer's app has not fetched yet. */
    private final List<String> undelivered = new ArrayList<String>();
    /** Forced state changes waiting for each engineer (by phone). */
    private final Map<String, List<Map<String, Object>>> stateChanges = new HashMap<String, List<Map<String, Object>>>();
    /** Products by type code, as the CRM's catalogue holds them. */
    private final Map<String, Map<String, Object>> products = new LinkedHashMap<String, Map<String, Object>>();
    /** The parts lists (BOM) of the product types, by kind and type code. */
    private final Map<String, List<Map<String, Object>>> boms = new HashMap<String, List<Map<String, Object>>>();
    /** Positions of known addresses: {lng, lat}. */
    private final Map<String, double[]> positions = new HashMap<String, double[]>();
    /** Every state change the engineers' apps sent, in order, each the parameters as sent. */
    public final List<Map<String, String>> changes = new ArrayList<Map<String, String>>();
    /** Finished sheets by FID: the sheet and its goods as the app sent them (JSON). */
    public final Map<String, String[]> finished = new LinkedHashMap<String, String[]>();
    /** Uploaded photo URLs per FID. */
    public final Map<String, List<String>> photos = new HashMap<String, List<String>>();

    CrmApi(BackendServer server) {
        this.server = server;
    }

    @Override
    public synchronized void reset() {
        orders.clear();
        undelivered.clear();
        stateChanges.clear();
        products.clear();
        positions.clear();
        boms.clear();
        changes.clear();
        finished.clear();
        photos.clear();
        finishedOrders.clear();
        fitUnits.clear();
        onlineSheets.clear();
    }

    /** The order photos and the positions of known addresses that the app's backend serves. */
    @Override
    public synchronized String call(String method, Map<String, String> p, BackendServer.User caller) {
        switch (method) {
            case "UploadOrderPhoto":
                if (!orders.containsKey(p.get("FID")) || p.get("Photo") == null) {
                    return "false";
                }
                photos.computeIfAbsent(p.get("FID"), k -> new ArrayList<String>()).add(p.get("Photo"));
                server.area(HistoryApi.class).putOrderPhoto(p.get("FID"), (String) orders.get(p.get("FID")).get("SheetCode"),
                        p.get("pCodeNo"), p.get("Lat"), p.get("Lng"), p.get("Photo"));
                return "true";
            case "GetLatLngByAddress": {
                double[] position = positions.get(p.get("Address"));
                if (position == null) {
                    return "";
                }
                Map<String, Object> json = new LinkedHashMap<String, Object>();
                json.put("lng", position[0]);
                json.put("lat", position[1]);
                return server.gson.toJson(json);
            }
            default:
                return null;
        }
    }

    // ---------------- what the CRM's dispatchers do ----------------

    /** Dispatches a new work order to an engineer; more sheet fields may be put into the returned map. */
    public synchronized Map<String, Object> addOrder(String engineerTel, String fid, String orderType, String customer,
            String address) {
        Map<String, Object> sheet = new LinkedHashMap<String, Object>();
        sheet.put("FID", fid);
        sheet.put("SheetCode", "S" + fid);
        sheet.put("EngineerMobile", engineerTel);
        sheet.put("OrderType", orderType);
        sheet.put("yName", customer);
        sheet.put("yAddress", address);
        sheet.put("APPState", 1);
        orders.put(fid, sheet);
        undelivered.add(fid);
        return sheet;
    }

    /** Forces a state change on an order (status as CRMForceChangeOrderResponse: 1 new time, 2 returned, 4 finished, 7 invalid). */
    public synchronized void forceOrderState(String fid, String status, String delayCode, String preOrderDate,
            String preOrderTime) {
        Map<String, Object> sheet = orders.get(fid);
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        change.put("Status", status);
        change.put("DelayCode", delayCode);
        change.put("PreOrderDate", preOrderDate);
        change.put("PreOrderTime", preOrderTime);
        change.put("SheetCode", sheet.get("SheetCode"));
        change.put("FID", fid);
        stateChanges.computeIfAbsent((String) sheet.get("EngineerMobile"), k -> new ArrayList<Map<String, Object>>())
                .add(change);
    }

    /** Adds a product to the CRM's catalogue, as its administrators would. */
    public synchronized void addProduct(String typeCode, String typeName, String kindCode, String kindName,
            String companyCode) {
        Map<String, Object> product = new LinkedHashMap<String, Object>();
        product.put("KindCode", kindCode);
        product.put("KindName", kindName);
        product.put("TypeCode", typeCode);
        product.put("TypeName", typeName);
        product.put("CompanyCode", companyCode);
        products.put(typeCode, product);
    }

    /** Adds a part to a product type's parts list (BOM), as the CRM's administrators would. */
    public synchronized void addBomPart(String kindCode, String typeCode, String partCode, String name, String userCost,
            String latticeCost) {
        Map<String, Object> part = new LinkedHashMap<String, Object>();
        part.put("KindCode", kindCode);
        part.put("gCodeNo", partCode);
        part.put("gName", name);
        part.put("UserCost", userCost);
        part.put("LatticeCost", latticeCost);
        boms.computeIfAbsent(kindCode + "/" + typeCode, k -> new ArrayList<Map<String, Object>>()).add(part);
    }

    /** Records where an address lies, as the map service knows it. */
    public synchronized void setPosition(String address, double lng, double lat) {
        positions.put(address, new double[] {lng, lat});
        server.area(HistoryApi.class).addPlace(lat, lng, "", "", "", "", address);
    }

    /** The product whose type code a bar code carries after its maker's prefix, or null. */
    private Map<String, Object> productOf(String barCode) {
        for (Map<String, Object> product : products.values()) {
            String typeCode = (String) product.get("TypeCode");
            if (barCode != null && barCode.length() >= 15 && barCode.substring(0, 15).endsWith(typeCode)) {
                return product;
            }
        }
        return null;
    }

    /** Applies a state change an engineer sent: "1" done, otherwise ChangeOrderStateError's code. */
    private String changeState(Map<String, String> p) {
        Map<String, Object> sheet = orders.get(p.get("FID"));
        if (p.get("FID") == null || p.get("OrderState") == null) {
            return "2";
        }
        if (sheet == null || !sheet.get("EngineerMobile").equals(p.get("EngineerMobile"))) {
            return "3";
        }
        if (Boolean.TRUE.equals(sheet.get("Closed"))) {
            return "8";
        }
        changes.add(p);
        switch (p.get("OrderState")) {
            case "3":
                sheet.put("APPState", 2);
                break;
            case "9":
            case "11":
                sheet.put("Closed", true);
                sheet.put("CancelBz", p.get("CancelBz"));
                break;
            case "13": {
                if (p.get("DelayDate") == null || p.get("DelayTime") == null) {
                    return "4";
                }
                String time = p.get("DelayDate") + " " + p.get("DelayTime");
                if (time.compareTo(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date())) < 0) {
                    return "5";
                }
                sheet.put("DelayDate", p.get("DelayDate"));
                sheet.put("DelayTime", p.get("DelayTime"));
                sheet.put("DelayRemark", p.get("Remark"));
                break;
            }
            case "14":
                sheet.put("LackGoodInfo", p.get("Remark"));
                break;
            default:
                break;
        }
        return "1";
    }

    // ---------------- the SOAP service ----------------

    /** Answers one SOAP request: the CRMInterface parameters in, the result (or a Fault) out. */
    String soap(byte[] request) {
        Map<String, String> params = new HashMap<String, String>();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(request));
            NodeList operations = document.getElementsByTagNameNS("*", "CRMInterface");
            NodeList children = operations.item(0).getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                Node child = children.item(i);
                if (child instanceof Element) {
                    params.put(child.getLocalName(), child.getTextContent());
                }
            }
        } catch (Exception e) {
            return fault("soap:Client", "bad request: " + e);
        }
        String result = crm(params.get("Method"), params);
        if (result == null) {
            return fault("soap:Client", "unknown method " + params.get("Method"));
        }
        return envelope("<CRMInterfaceResponse xmlns=\"http://tempuri.org/\"><CRMInterfaceResult>" + escape(result)
                + "</CRMInterfaceResult></CRMInterfaceResponse>");
    }

    @SuppressWarnings("unchecked")
    private synchronized String crm(String method, Map<String, String> p) {
        if (method == null) {
            return null;
        }
        switch (method) {
            case "GetAllOrders":
            case "GetLatestOrders": {
                boolean all = "GetAllOrders".equals(method);
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> sheet : orders.values()) {
                    String fid = (String) sheet.get("FID");
                    if (sheet.get("EngineerMobile").equals(p.get("EngineerMobile")) && (all || undelivered.contains(fid))
                            && !Boolean.TRUE.equals(sheet.get("Closed")) && !finished.containsKey(fid)) {
                        list.add(sheet);
                        undelivered.remove(fid);
                    }
                }
                return server.gson.toJson(list);
            }
            case "GetOrderStateChange": {
                List<Map<String, Object>> list = stateChanges.remove(p.get("EngineerMobile"));
                return server.gson.toJson(list == null ? new ArrayList<Map<String, Object>>() : list);
            }
            case "UpdateWorkSheetState":
                return changeState(p);
            case "GetKindType": {
                Map<String, Object> product = productOf(p.get("Code"));
                return product == null ? "3" : server.gson.toJson(product);
            }
            case "FinishWorkSheet": {
                Map<String, Object> sheet = server.gson.fromJson(p.get("WorkSheet"), Map.class);
                String fid = sheet == null ? null : (String) sheet.get("FID");
                if (fid == null || !orders.containsKey(fid)) {
                    return "0";
                }
                if (finished.put(fid, new String[] {p.get("WorkSheet"), p.get("Goods")}) == null) {
                    // The finished order joins the engineer's history on its finish date, and its machine's.
                    Map<String, Object> order = addFinishedOrder((String) sheet.get("EngineerMobile"), fid,
                            (String) sheet.get("MobFinishDate"), null, null);
                    order.putAll(sheet);
                    order.put("yKind_Name", sheet.get("OrderType"));
                }
                return "1";
            }
            case "GetGadgetCostByTypeCode": {
                Map<String, Object> bom = new LinkedHashMap<String, Object>();
                bom.put("KindCode", p.get("KindCode"));
                bom.put("TypeCode", p.get("TypeCode"));
                bom.put("GadgetList", boms.getOrDefault(p.get("KindCode") + "/" + p.get("TypeCode"),
                        new ArrayList<Map<String, Object>>()));
                return server.gson.toJson(bom);
            }
            case "CheckImageCount": {
                List<String> uploaded = photos.get(p.get("FID"));
                return String.valueOf(uploaded == null ? 0 : uploaded.size());
            }
            default:
                return history(method, p);
        }
    }

    // ---------------- finished orders, machine history, repair handbook, online reports ----------------

    /** Finished orders as the CRM keeps them (OrderInfo fields), in the order they were finished. */
    private final List<Map<String, Object>> finishedOrders = new ArrayList<Map<String, Object>>();
    /** Fit units (installer companies) of each outlet, by CustomCNo. */
    private final Map<String, List<Map<String, Object>>> fitUnits = new HashMap<String, List<Map<String, Object>>>();
    /** Online install and inspection reports the apps submitted, as sent. */
    final List<Map<String, String>> onlineSheets = new ArrayList<Map<String, String>>();

    /**
     * Records an order an engineer finished on a date ("yyyy-MM-dd HH:mm"); more OrderInfo fields (yKind, KindCode,
     * TypeCode, FaultListCode/Name, ServiceCauseCode/Name, ServiceProcess, "Goods" as a list of {GoodCode, GoodName}
     * ...) may be put into the returned map.
     */
    public synchronized Map<String, Object> addFinishedOrder(String engineerTel, String fid, String fitDate,
            String customer, String barcode) {
        Map<String, Object> order = new LinkedHashMap<String, Object>();
        order.put("FID", fid);
        order.put("SheetCode", "S" + fid);
        order.put("FitDate", fitDate);
        order.put("ServicePers_Tel", engineerTel);
        order.put("yName", customer);
        order.put("InBarCode", barcode);
        finishedOrders.add(order);
        return order;
    }

    /** Registers a fit unit (installer company) of an outlet. */
    public synchronized void addFitUnit(String customNo, String fitUnitNo, String fitUnitName) {
        Map<String, Object> unit = new LinkedHashMap<String, Object>();
        unit.put("CustomCNo", customNo);
        unit.put("FitUnitNo", fitUnitNo);
        unit.put("FitUnitName", fitUnitName);
        fitUnits.computeIfAbsent(customNo, k -> new ArrayList<Map<String, Object>>()).add(unit);
    }

    /** The online reports submitted so far. */
    public synchronized List<Map<String, String>> getOnlineSheets() {
        return new ArrayList<Map<String, String>>(onlineSheets);
    }

    private String history(String method, Map<String, String> p) {
        switch (method) {
            case "GetEngineerHistoryOrder": {
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> order : finishedOrders) {
                    if (order.get("ServicePers_Tel").equals(p.get("EngineerMobile"))
                            && String.valueOf(order.get("FitDate")).startsWith(p.get("Date"))) {
                        list.add(order);
                    }
                }
                return server.gson.toJson(list);
            }
            case "GetMachineHistoryOrder": {
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> order : finishedOrders) {
                    if (p.get("Barcode").equals(order.get("InBarCode"))) {
                        list.add(order);
                    }
                }
                return server.gson.toJson(list);
            }
            case "GetStatisticGZXX": {
                Map<String, Object> reply = new LinkedHashMap<String, Object>();
                reply.put("KindCode", p.get("KindCode"));
                reply.put("TypeCode", p.get("TypeCode"));
                reply.put("GZXXCalList", rates(repairs(p), "FaultListCode", "FaultListName"));
                return server.gson.toJson(reply);
            }
            case "GetStatisticGZYY": {
                Map<String, Object> reply = new LinkedHashMap<String, Object>();
                reply.put("KindCode", p.get("KindCode"));
                reply.put("TypeCode", p.get("TypeCode"));
                reply.put("GZYYCalList", rates(repairs(p, "FaultListCode", "FaultCode"), "ServiceCauseCode", "ServiceCauseName"));
                return server.gson.toJson(reply);
            }
            case "GetStatisticGZSolution": {
                List<Map<String, Object>> repairs = repairs(p, "FaultListCode", "FaultCode", "ServiceCauseCode", "CauseCode");
                List<String> process = new ArrayList<String>();
                Map<String, Map<String, Object>> goods = new LinkedHashMap<String, Map<String, Object>>();
                Map<String, Integer> uses = new HashMap<String, Integer>();
                for (Map<String, Object> repair : repairs) {
                    Object step = repair.get("ServiceProcess");
                    if (step != null && !process.contains(step)) {
                        process.add((String) step);
                    }
                    Object used = repair.get("Goods");
                    for (Object good : used instanceof List ? (List<?>) used : new ArrayList<Object>()) {
                        String code = (String) ((Map<?, ?>) good).get("GoodCode");
                        goods.putIfAbsent(code, new LinkedHashMap<String, Object>());
                        goods.get(code).put("GoodCode", code);
                        goods.get(code).put("GoodName", ((Map<?, ?>) good).get("GoodName"));
                        uses.merge(code, 1, Integer::sum);
                    }
                }
                for (Map<String, Object> good : goods.values()) {
                    good.put("UseRate", 100f * uses.get(good.get("GoodCode")) / repairs.size());
                }
                Map<String, Object> reply = new LinkedHashMap<String, Object>();
                reply.put("FaultListCode", p.get("FaultCode"));
                reply.put("ProcessList", process);
                reply.put("GoodsList", new ArrayList<Map<String, Object>>(goods.values()));
                return server.gson.toJson(reply);
            }
            case "GetFitUnits": {
                List<Map<String, Object>> units = fitUnits.get(p.get("CustomCNo"));
                return server.gson.toJson(units == null ? new ArrayList<Map<String, Object>>() : units);
            }
            case "FinishOnLineGuiderSheet":
                onlineSheets.add(new LinkedHashMap<String, String>(p));
                return "1";
            default:
                return null;
        }
    }

    /** The finished repairs (with a fault) of the asked kind and type, narrowed by each (order field, parameter) pair. */
    private List<Map<String, Object>> repairs(Map<String, String> p, String... fieldAndParameter) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> order : finishedOrders) {
            boolean match = p.get("KindCode").equals(order.get("KindCode")) && p.get("TypeCode").equals(order.get("TypeCode"))
                    && order.get("FaultListCode") != null;
            for (int i = 0; i + 1 < fieldAndParameter.length; i += 2) {
                match &= p.get(fieldAndParameter[i + 1]).equals(order.get(fieldAndParameter[i]));
            }
            if (match) {
                list.add(order);
            }
        }
        return list;
    }

    /** Each distinct value of the code field with its name and its share of the orders, in percent (FaultRate). */
    private static List<Map<String, Object>> rates(List<Map<String, Object>> orders, String codeField, String nameField) {
        Map<Object, Map<String, Object>> rows = new LinkedHashMap<Object, Map<String, Object>>();
        for (Map<String, Object> order : orders) {
            Map<String, Object> row = rows.computeIfAbsent(order.get(codeField), k -> new LinkedHashMap<String, Object>());
            row.put(codeField, order.get(codeField));
            row.put(nameField, order.get(nameField));
            row.merge("FaultRate", 100f / orders.size(), (a, b) -> (Float) a + (Float) b);
        }
        return new ArrayList<Map<String, Object>>(rows.values());
    }

    private static String fault(String code, String text) {
        return envelope("<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + escape(text)
                + "</faultstring></soap:Fault>");
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope"
                + " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + body
                + "</soap:Body></soap:Envelope>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

// Stand-in for the CRM's SOAP service (crm.example/WCF_CRM/APP_CRM.asmx): one operation CRMInterface whose
// parameters name the CRM method ("Method") and its arguments; the result is the method's JSON text. Work orders
// are dispatched to engineers by the public methods, as the CRM's dispatchers would.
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

    CrmApi(BackendServer server) {
        this.server = server;
    }

    @Override
    public synchronized void reset() {
        orders.clear();
        undelivered.clear();
        stateChanges.clear();
    }

    /** The CRM answers no method of the app's backend. */
    @Override
    public String call(String method, Map<String, String> params, BackendServer.User caller) {
        return null;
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
                    if (sheet.get("EngineerMobile").equals(p.get("EngineerMobile")) && (all || undelivered.contains(fid))) {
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
            default:
                return null;
        }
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

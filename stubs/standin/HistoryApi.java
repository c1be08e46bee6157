// Stand-in for the backend's field-service API beside the CRM (app.example/api/...): the photos and the place of a
// finished order (GetOrderPhotoAndLocation; the app's photo uploads reach it through CrmApi), and the street address
// of a map position (GetDetailAddress, reverse geocoding over the places seeded). In-memory data; photos lie on the
// file host.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HistoryApi implements BackendServer.Api {
    private final BackendServer server;
    /** Photos and place of each order, by FID (OrderPhotoResponse fields). */
    private final Map<String, Map<String, Object>> orderPhotos = new HashMap<String, Map<String, Object>>();
    /** Known places: lat, lng and the AddressModel fields. */
    private final List<Map<String, Object>> places = new ArrayList<Map<String, Object>>();

    HistoryApi(BackendServer server) {
        this.server = server;
    }

    @Override
    public synchronized void reset() {
        orderPhotos.clear();
        places.clear();
    }

    // ---------------- what the backend already holds ----------------

    /** Stores a photo of an order taken at a place (as its upload left it) on the file host; returns its URL. */
    public synchronized String addOrderPhoto(String fid, String sheetCode, String customNo, double lat, double lng,
            byte[] image) {
        Map<String, Object> order = orderPhotos.get(fid);
        String path = "/orderphoto/" + fid + "/" + (order == null ? 0 : ((List<?>) order.get("PhotoPathList")).size()) + ".jpg";
        server.files.put(path, image);
        putOrderPhoto(fid, sheetCode, customNo, lat, lng, Multipart.FILE_HOST + path);
        return Multipart.FILE_HOST + path;
    }

    /** Keeps a photo of an order that lies on the file host, with the order's place (as the upload sent it). */
    @SuppressWarnings("unchecked")
    synchronized void putOrderPhoto(String fid, String sheetCode, String customNo, Object lat, Object lng, String url) {
        Map<String, Object> order = orderPhotos.computeIfAbsent(fid, k -> new LinkedHashMap<String, Object>());
        order.put("Number", sheetCode);
        order.put("CustomCNo", customNo);
        order.put("Lat", lat);
        order.put("Lon", lng);
        ((List<String>) order.computeIfAbsent("PhotoPathList", k -> new ArrayList<String>())).add(url);
    }

    /** A place of the map with its address (province, city, district, town, street address). */
    public synchronized void addPlace(double lat, double lng, String province, String city, String district,
            String town, String address) {
        Map<String, Object> place = new LinkedHashMap<String, Object>();
        place.put("lat", lat);
        place.put("lng", lng);
        place.put("Prov", province);
        place.put("City", city);
        place.put("Dist", district);
        place.put("Town", town);
        place.put("Address", address);
        places.add(place);
    }

    @Override
    public synchronized String call(String method, Map<String, String> p, BackendServer.User caller) {
        switch (method) {
            case "GetOrderPhotoAndLocation": {
                if (caller == null) {
                    return error("登录已过期");
                }
                Map<String, Object> order = orderPhotos.get(p.get("OrderId"));
                return order == null ? error("该工单没有照片") : server.gson.toJson(order);
            }
            case "GetDetailAddress": {
                double lat = Double.parseDouble(p.get("Lat"));
                double lng = Double.parseDouble(p.get("Lng"));
                Map<String, Object> nearest = null;
                double best = Double.MAX_VALUE;
                for (Map<String, Object> place : places) {
                    double distance = Math.hypot((Double) place.get("lat") - lat, (Double) place.get("lng") - lng);
                    if (distance < best) {
                        best = distance;
                        nearest = place;
                    }
                }
                if (nearest == null) {
                    return error("无法解析该位置");
                }
                Map<String, Object> address = new LinkedHashMap<String, Object>(nearest);
                address.remove("lat");
                address.remove("lng");
                return server.gson.toJson(address);
            }
            default:
                return null;
        }
    }

    private String error(String message) {
        Map<String, Object> error = new LinkedHashMap<String, Object>();
        error.put("ExceptionMessage", message);
        error.put("ExceptionType", "ServiceException");
        return server.gson.toJson(error);
    }
}

/*
 * Stand-in for the company's delivery server (".../index.php/<endpoint>"), which can't be had. It
 * answers the app's endpoints on loopback, under any path prefix, with the JSON keys of the app's
 * response classes. Every answer is computed from the data file (stubs/server-data.json) and from
 * what the app has uploaded since the server started.
 *
 * Run it alone: mvn -q compile exec:java -Dexec.mainClass=stubserver.StubServer, on the port of
 * -Ddelivery.server=http://127.0.0.1:PORT (8081 when unset).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {

    public static final String DATA_FILE = "stubs/server-data.json";

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final HttpServer server;
    private final File imageDir;
    private final Map<String, JsonObject> manifests = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> events = new HashMap<>();
    private final Set<String> pods = ConcurrentHashMap.newKeySet();
    private final List<Map<String, String>> images = new CopyOnWriteArrayList<>();

    public StubServer(int port, File dataFile) throws IOException {
        data = gson.fromJson(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8), JsonObject.class);
        imageDir = Files.createTempDirectory("stub-images").toFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        String address = System.getProperty("delivery.server", "http://127.0.0.1:8081");
        new StubServer(URI.create(address).getPort(), new File(DATA_FILE));
        System.out.println("Stub server on " + address);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        JsonObject reply;
        try {
            reply = answer(endpoint, query, body, exchange.getRequestHeaders().getFirst("Content-Type"));
        } catch (RuntimeException e) {
            reply = result("400", "Bad request: " + e.getMessage());
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject answer(String endpoint, Map<String, String> query, byte[] body, String contentType) throws IOException {
        switch (endpoint) {
            case "login":
                return login(json(body));
            case "unreceived_cartons":
                return cartonList(query.get("destination"), "0".equals(query.get("flage")));
            case "pack_condition":
                JsonArray conditions = new JsonArray();
                for (JsonElement name : data.getAsJsonArray("pack_conditions")) {
                    JsonObject condition = new JsonObject();
                    condition.add("pack_condition", name);
                    conditions.add(condition);
                }
                return ok(conditions);
            case "delivery_status":
                return ok(data.getAsJsonArray("delivery_statuses"));
            case "create_manifest":
                String manifestNo = "MF" + (1000 + manifests.size() + 1);
                manifests.put(manifestNo, json(body));
                return ok(gson.toJsonTree(manifestNo));
            case "upload_carton":
                return uploadCarton(json(body));
            case "insert_pod_entry":
                String podBarcode = string(json(body), "barcode_no");
                if (findCarton(podBarcode, "", "") == null) {
                    return result("404", "Unknown barcode");
                }
                pods.add(podBarcode);
                return result("200", "POD recorded");
            case "upload_scan_images":
                return uploadImage(body, contentType);
            case "track_invoice_details":
                return trackInvoice(query.get("invoice_no"));
            case "track_carton_history":
                JsonObject carton = findCarton("", query.get("invoice_no"), query.get("carton_no"));
                return carton == null ? result("404", "Unknown carton") : ok(history(carton));
            case "pending_cartons":
                return pendingCartons(query.get("point_id"));
            default:
                return result("404", "Unknown endpoint " + endpoint);
        }
    }

    private JsonObject login(JsonObject request) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (string(user, "imei_no").equals(string(request, "imei_no"))) {
                JsonObject point = point(string(user, "point_id"));
                JsonObject loginData = new JsonObject();
                for (String key : new String[]{"user_id", "user_name", "user_password", "emp_id", "point_id", "department", "f_name"}) {
                    loginData.addProperty(key, string(user, key));
                }
                loginData.addProperty("r_user_imei_no", string(user, "imei_no"));
                loginData.addProperty("point_code", string(point, "point_code"));
                loginData.addProperty("r_point_name", string(point, "point_name"));
                loginData.addProperty("v_point_type_id", string(point, "point_type_id"));
                loginData.addProperty("v_country_id", string(point, "country_id"));
                return ok(loginData);
            }
        }
        return result("401", "Unknown IMEI");
    }

    /** The cartons bound for a point: those received there, or those not yet received. */
    private JsonObject cartonList(String destination, boolean received) {
        JsonArray list = new JsonArray();
        for (JsonObject[] entry : cartons()) {
            JsonObject invoice = entry[0], carton = entry[1];
            if (string(invoice, "destination_point_id").equals(destination) && hasEvent(carton, "DAR") == received) {
                JsonObject item = new JsonObject();
                item.addProperty("carton_id", string(carton, "carton_id"));
                item.addProperty("invoice_no", string(invoice, "invoice_no"));
                item.addProperty("carton_no", string(carton, "carton_no"));
                item.addProperty("carton_barcode_no", string(carton, "barcode_no"));
                item.addProperty("carton_weight", string(carton, "weight"));
                item.addProperty("wh_storage_location", "");
                item.addProperty("scan_time", lastScanTime(invoice, carton));
                item.addProperty("currentstatus", status(carton));
                for (String key : new String[]{"sender_name", "sender_mobile", "sender_address", "receiver_name", "receiver_mobile", "receiver_address"}) {
                    item.addProperty(key, string(invoice, key));
                }
                item.addProperty("receiver_district_name", string(invoice, "delivery_area"));
                list.add(item);
            }
        }
        return ok(list);
    }

    private JsonObject uploadCarton(JsonObject request) {
        JsonObject manifest = manifests.get(string(request, "ptp_mf_no"));
        if (manifest == null) {
            return result("404", "Unknown manifest");
        }
        JsonObject carton = findCarton(string(request, "barcode_no"), string(request, "invoice_no"), string(request, "carton_no"));
        if (carton == null) {
            return result("404", "Unknown carton");
        }
        String operation = string(request, "operation_type");
        JsonObject event = new JsonObject();
        event.addProperty("operation", operation);
        event.addProperty("status", operation.equals("DAR") ? "FWD_Transit_Received"
                : operation.equals("DRS") ? "Taken_for_Delivery"
                : operation.equalsIgnoreCase("Delivered") ? "DELIVERED" : operation);
        event.addProperty("scan_time", string(request, "scan_time"));
        event.addProperty("scan_by", string(request, "scan_by"));
        event.addProperty("weight", string(request, "carton_weight").isEmpty() ? string(carton, "weight") : string(request, "carton_weight"));
        event.addProperty("manifest", string(request, "ptp_mf_no"));
        event.addProperty("point_id", string(manifest, "destination_point_id"));
        events.computeIfAbsent(string(carton, "barcode_no"), c -> new ArrayList<>()).add(event);
        return result("200", "Carton uploaded");
    }

    /** Stores the multipart "image" under its name, with the invoice and type sent beside it. */
    private JsonObject uploadImage(byte[] body, String contentType) throws IOException {
        Map<String, String> fields = new HashMap<>();
        byte[] image = null;
        String boundary = contentType == null || !contentType.contains("boundary=") ? null
                : contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : boundary == null ? new String[0] : new String(body, StandardCharsets.ISO_8859_1).split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headerEnd < 0 || nameAt < 0) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String content = part.substring(headerEnd + 4, part.length() - 2);
            int fileAt = part.indexOf("filename=\"");
            if (name.equals("image") && fileAt >= 0 && fileAt < headerEnd) {
                fields.put("file", new File(part.substring(fileAt + 10, part.indexOf('"', fileAt + 10))).getName());
                image = content.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        if (image == null) {
            JsonObject reply = result("400", "No image");
            reply.addProperty("status", "error");
            return reply;
        }
        Files.write(new File(imageDir, fields.get("file")).toPath(), image);
        images.add(fields);
        JsonObject reply = result("200", "Image uploaded");
        reply.addProperty("status", "success");
        reply.addProperty("data", fields.get("file"));
        return reply;
    }

    /** The manifests created so far, as the app sent them. */
    public Collection<JsonObject> manifests() {
        return manifests.values();
    }

    /** The barcodes whose POD was recorded. */
    public Set<String> pods() {
        return pods;
    }

    /** The images uploaded so far: file name, invoice_no and invoice_upload_type of each. */
    public List<Map<String, String>> uploadedImages() {
        return images;
    }

    private JsonObject trackInvoice(String invoiceNo) {
        for (JsonElement element : data.getAsJsonArray("invoices")) {
            JsonObject invoice = element.getAsJsonObject();
            if (!string(invoice, "invoice_no").equals(invoiceNo)) {
                continue;
            }
            JsonArray cartonDetails = new JsonArray();
            double totalWeight = 0;
            boolean allDelivered = true;
            for (JsonElement c : invoice.getAsJsonArray("cartons")) {
                JsonObject carton = c.getAsJsonObject();
                String scanTime = lastScanTime(invoice, carton);
                JsonObject detail = new JsonObject();
                detail.addProperty("invoice_no", invoiceNo);
                detail.addProperty("Ctn_No", string(carton, "carton_no"));
                detail.addProperty("Scan_Time", scanTime);
                detail.addProperty("Origin", pointName(string(invoice, "origin_point_id")));
                detail.addProperty("Desitnation", pointName(string(invoice, "destination_point_id")));
                detail.addProperty("Current_Location", pointName(currentPoint(invoice, carton)));
                detail.addProperty("Ctn_Status", status(carton));
                detail.addProperty("Scan_Date", scanTime.split(" ")[0]);
                cartonDetails.add(detail);
                totalWeight += Double.parseDouble(string(carton, "weight"));
                allDelivered &= status(carton).equals("DELIVERED");
            }
            JsonObject header = new JsonObject();
            header.addProperty("Invoice_no", invoiceNo);
            header.addProperty("Invoice_status", allDelivered ? "DELIVERED" : "IN_TRANSIT");
            header.addProperty("Invoice_date", string(invoice, "invoice_date"));
            header.addProperty("Country", string(point(string(invoice, "destination_point_id")), "country_id"));
            header.addProperty("Destination", pointName(string(invoice, "destination_point_id")));
            header.addProperty("Total_Ctn", String.valueOf(cartonDetails.size()));
            header.addProperty("Total_Wgt", String.valueOf(totalWeight));
            header.addProperty("sender_name", string(invoice, "sender_name"));
            header.addProperty("sender_mobile", string(invoice, "sender_mobile"));
            header.addProperty("Delivery_Area", string(invoice, "delivery_area"));
            header.addProperty("receiver_name", string(invoice, "receiver_name"));
            header.addProperty("recevier_no", string(invoice, "receiver_mobile"));
            header.addProperty("receiver_address", string(invoice, "receiver_address"));
            JsonObject details = new JsonObject();
            details.add("invoice_details", header);
            details.add("carton_details", cartonDetails);
            return ok(details);
        }
        return result("404", "Unknown invoice");
    }

    /** The booking at the origin, then every scan the app uploaded for the carton. */
    private JsonArray history(JsonObject carton) {
        JsonObject invoice = invoiceOf(carton);
        JsonObject booking = new JsonObject();
        booking.addProperty("operation", "BOOKING");
        booking.addProperty("status", "FWD_Transit_Booked");
        booking.addProperty("scan_time", string(invoice, "invoice_date"));
        booking.addProperty("scan_by", "");
        booking.addProperty("weight", string(carton, "weight"));
        booking.addProperty("manifest", "");
        booking.addProperty("point_id", string(invoice, "origin_point_id"));
        List<JsonObject> all = new ArrayList<>();
        all.add(booking);
        all.addAll(eventsOf(carton));
        JsonArray list = new JsonArray();
        for (JsonObject event : all) {
            String[] when = (string(event, "scan_time") + " ").split(" ", 2);
            JsonObject item = new JsonObject();
            item.addProperty("invoice_no", string(invoice, "invoice_no"));
            item.addProperty("carton_no", string(carton, "carton_no"));
            item.addProperty("Origin", pointName(string(invoice, "origin_point_id")));
            item.addProperty("Destination", pointName(string(event, "point_id")));
            item.addProperty("ScanTime", string(event, "scan_time"));
            item.addProperty("total_weight", string(event, "weight"));
            item.addProperty("Scan_By", string(event, "scan_by"));
            item.addProperty("operation_name", string(event, "operation"));
            item.addProperty("tracking_status", string(event, "status"));
            item.addProperty("ptp_mf_no", string(event, "manifest"));
            item.addProperty("exp_date", when[0]);
            item.addProperty("created_time", when[1].trim());
            list.add(item);
        }
        return list;
    }

    private JsonObject pendingCartons(String pointId) {
        JsonArray list = new JsonArray();
        for (JsonObject[] entry : cartons()) {
            JsonObject invoice = entry[0], carton = entry[1];
            if (string(invoice, "destination_point_id").equals(pointId) && !status(carton).equals("DELIVERED")) {
                JsonObject item = new JsonObject();
                item.addProperty("invoice_no", string(invoice, "invoice_no"));
                item.addProperty("invoice_date", string(invoice, "invoice_date"));
                item.addProperty("carton_no", string(carton, "carton_no"));
                item.addProperty("weight", string(carton, "weight"));
                item.addProperty("barcode_no", string(carton, "barcode_no"));
                item.addProperty("destination_name", pointName(pointId));
                item.addProperty("ststus_name", status(carton));
                item.addProperty("receiver_address", string(invoice, "receiver_address"));
                item.addProperty("scan_time", lastScanTime(invoice, carton));
                list.add(item);
            }
        }
        return ok(list);
    }

    private List<JsonObject[]> cartons() {
        List<JsonObject[]> all = new ArrayList<>();
        for (JsonElement i : data.getAsJsonArray("invoices")) {
            for (JsonElement c : i.getAsJsonObject().getAsJsonArray("cartons")) {
                all.add(new JsonObject[]{i.getAsJsonObject(), c.getAsJsonObject()});
            }
        }
        return all;
    }

    /** By barcode when one is given, else by invoice and carton number; null when unknown. */
    private JsonObject findCarton(String barcode, String invoiceNo, String cartonNo) {
        for (JsonObject[] entry : cartons()) {
            boolean match = barcode != null && !barcode.isEmpty()
                    ? string(entry[1], "barcode_no").equals(barcode)
                    : string(entry[0], "invoice_no").equals(invoiceNo) && string(entry[1], "carton_no").equals(cartonNo);
            if (match) {
                return entry[1];
            }
        }
        return null;
    }

    private JsonObject invoiceOf(JsonObject carton) {
        for (JsonObject[] entry : cartons()) {
            if (entry[1] == carton) {
                return entry[0];
            }
        }
        return null;
    }

    private JsonObject lastEvent(JsonObject carton) {
        List<JsonObject> list = eventsOf(carton);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private List<JsonObject> eventsOf(JsonObject carton) {
        return events.getOrDefault(string(carton, "barcode_no"), new ArrayList<>());
    }

    private boolean hasEvent(JsonObject carton, String operation) {
        for (JsonObject event : eventsOf(carton)) {
            if (string(event, "operation").equals(operation)) {
                return true;
            }
        }
        return false;
    }

    private String status(JsonObject carton) {
        JsonObject last = lastEvent(carton);
        return last == null ? "FWD_Transit_Booked" : string(last, "status");
    }

    private String lastScanTime(JsonObject invoice, JsonObject carton) {
        JsonObject last = lastEvent(carton);
        return last == null ? string(invoice, "invoice_date") : string(last, "scan_time");
    }

    private String currentPoint(JsonObject invoice, JsonObject carton) {
        JsonObject last = lastEvent(carton);
        return last == null ? string(invoice, "origin_point_id") : string(last, "point_id");
    }

    private JsonObject point(String pointId) {
        for (JsonElement element : data.getAsJsonArray("points")) {
            if (string(element.getAsJsonObject(), "point_id").equals(pointId)) {
                return element.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private String pointName(String pointId) {
        return string(point(pointId), "point_name");
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private JsonObject json(byte[] body) {
        JsonObject object = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        return object == null ? new JsonObject() : object;
    }

    private static JsonObject result(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonObject ok(JsonElement payload) {
        JsonObject reply = result("200", "success");
        reply.add("data", payload);
        return reply;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }
}

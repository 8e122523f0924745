// Part of the stand-in for the operator's backend (see Backend.java): the shared state, types and helpers.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * The backend stand-in's shared part (see Backend): the state, the sessions, the request and answer
 * types, and the helpers every group of calls uses.
 */
abstract class Calls {

    static final DateTimeFormatter API_T = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter API_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final JsonObject state;
    /** Access token -> session. */
    final Map<String, Session> sessions = new HashMap<>();
    int ticketCounter;

    static final class Session {
        final JsonObject customer;
        final long expiresAt;

        Session(JsonObject customer, long expiresAt) {
            this.customer = customer;
            this.expiresAt = expiresAt;
        }
    }

    /**
     * An error answer in the body the app parses (ErrorResponse: ErrorType + ErrorMessage). Where the
     * app's ErrorType enum has a fitting value it is used; other types (bad input) read as UNKNOWN there.
     */
    static final class ApiError extends RuntimeException {
        final int status;
        final String type;

        ApiError(int status, String type, String message) {
            super(message);
            this.status = status;
            this.type = type;
        }
    }

    static final class Reply {
        final int status;
        final String body;
        final String contentType;
        /** A binary body (an image), sent instead of body when set. */
        final byte[] bytes;

        Reply(int status, String body) {
            this(status, body, "application/json; charset=utf-8");
        }

        Reply(int status, String body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
            this.bytes = null;
        }

        Reply(int status, byte[] bytes, String contentType) {
            this.status = status;
            this.body = null;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One request: its method, path segments, path variables, query, body and session. */
    final class Call {
        final HttpExchange exchange;
        final Map<String, String> vars = new HashMap<>();
        final Map<String, List<String>> query;
        final String body;
        Session session;

        Call(HttpExchange exchange, String body) {
            this.exchange = exchange;
            this.body = body;
            this.query = parseQuery(exchange.getRequestURI().getRawQuery());
        }

        String var(String name) {
            return vars.get(name);
        }

        JsonObject json() {
            try {
                JsonElement element = JsonParser.parseString(body);
                if (element.isJsonObject()) {
                    return element.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // falls through to the error below
            }
            throw new ApiError(400, "WebApi.InvalidResponse", "Request body is not a JSON object");
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        Session session() {
            if (session == null) {
                session = authorize(this);
            }
            return session;
        }
    }

    Session authorize(Call c) {
        String header = c.header("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            throw new ApiError(401, "WebApi.UnauthorizedAccess", "Sign in first");
        }
        Session session = sessions.get(header.substring("Bearer ".length()).trim());
        if (session == null || session.expiresAt < System.currentTimeMillis()) {
            throw new ApiError(401, "WebApi.UnauthorizedAccess", "Token not valid");
        }
        return session;
    }

    /** The account of the path, which must belong to the signed-in customer. */
    JsonObject ownAccount(Call c) {
        String accountNo = c.var("accountNo");
        for (JsonElement e : c.session().customer.getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("accountNo").getAsString().equals(accountNo)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(403, "WebApi.AccessDenied", "Account " + accountNo + " is not yours");
    }

    /** The number of the path, which must belong to the account of the path. */
    String ownNumber(Call c) {
        JsonObject account = ownAccount(c);
        String msisdn = c.var("msisdn");
        for (JsonElement e : account.getAsJsonArray("numbers")) {
            if (e.getAsString().equals(msisdn)) {
                return msisdn;
            }
        }
        throw new ApiError(403, "WebApi.LimitedMsisdnAccessForbidden",
                "Number " + msisdn + " is not on account " + c.var("accountNo"));
    }

    Calls(JsonObject state) {
        this.state = state;
    }

    /** The main API's base address; answers link to pages served beside the API. */
    abstract String baseUrl();

    // ---------------------------------------------------------------- request helpers

    static String q(Call c, String name) {
        List<String> values = c.query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    static List<String> qs(Call c, String name) {
        List<String> values = c.query.get(name);
        return values == null ? new ArrayList<>() : values;
    }

    static String required(JsonObject request, String name) {
        String value = string(request, name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(400, "WebApi.InvalidRequest", "Field " + name + " is missing");
        }
        return value;
    }

    JsonArray jsonArray(Call c) {
        try {
            JsonElement element = JsonParser.parseString(c.body);
            if (element.isJsonArray()) {
                return element.getAsJsonArray();
            }
        } catch (RuntimeException ignored) {
            // falls through to the error below
        }
        throw new ApiError(400, "WebApi.InvalidRequest", "Request body is not a JSON array");
    }

    /** The form fields (name -> value) and file names of a multipart/form-data body. */
    static final class Form {
        final Map<String, String> fields = new LinkedHashMap<>();
        final List<String> files = new ArrayList<>();
    }

    static Form form(Call c) {
        String type = c.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new ApiError(400, "WebApi.InvalidRequest", "Not a multipart request");
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").trim();
        Form form = new Form();
        for (String part : c.body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                form.files.add(file.group(1));
            } else if (name.find()) {
                form.fields.put(name.group(1), value);
            }
        }
        return form;
    }

    static Reply done() {
        return new Reply(204, null);
    }

    static String now() {
        return LocalDateTime.now().withNano(0).format(API_T);
    }

    static BigDecimal money(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsBigDecimal();
    }

    // ---------------------------------------------------------------- state helpers

    JsonObject customerByMsisdn(String msisdn) {
        for (JsonElement e : state.getAsJsonArray("customers")) {
            if (e.getAsJsonObject().get("msisdn").getAsString().equals(msisdn)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject firstAccount(JsonObject customer) {
        return customer.getAsJsonArray("accounts").get(0).getAsJsonObject();
    }

    JsonObject number(String msisdn) {
        JsonObject numbers = state.getAsJsonObject("numbers");
        if (!numbers.has(msisdn)) {
            throw new ApiError(404, "WebApi.NotFound", "No data for number " + msisdn);
        }
        return numbers.getAsJsonObject(msisdn);
    }

    String aliasOf(String msisdn) {
        JsonObject numbers = state.getAsJsonObject("numbers");
        return numbers.has(msisdn) ? string(numbers.getAsJsonObject(msisdn), "alias") : null;
    }

    String groupSegmentOf(String msisdn) {
        JsonObject numbers = state.getAsJsonObject("numbers");
        return numbers.has(msisdn) ? string(planOf(msisdn), "groupSegment") : null;
    }

    /** The price plan (from the catalog "plans") the number is on. */
    JsonObject planOf(String msisdn) {
        return plan(number(msisdn).get("planId").getAsLong());
    }

    /** The size in KB of a data unit of the state: the app counts data in KB (its BucketType DATA is "KB"), the state keeps GB or MB. */
    static BigDecimal kb(String units) {
        return BigDecimal.valueOf("GB".equals(units) ? 1024 * 1024 : "MB".equals(units) ? 1024 : 1);
    }

    /** A plan's data amount in KB. */
    static long dataKb(JsonObject plan) {
        return plan.get("dataAmount").getAsBigDecimal().multiply(kb(string(plan, "dataSizeUnit"))).longValue();
    }

    JsonObject plan(long id) {
        JsonObject plan = find(state.getAsJsonArray("plans"), "id", String.valueOf(id));
        if (plan == null) {
            throw new ApiError(404, "WebApi.OrderPriceplan.PriceplanNotFound", "No plan " + id);
        }
        return plan;
    }

    /** The first object of the list whose field has the value (compared as strings). */
    static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && value.equals(string(o, field))) {
                return o;
            }
        }
        return null;
    }

    /** The list under name, made empty first when the state has none. */
    static JsonArray arr(JsonObject o, String name) {
        if (!o.has(name) || !o.get(name).isJsonArray()) {
            o.add(name, new JsonArray());
        }
        return o.getAsJsonArray(name);
    }

    /** The object under name, made empty first when the state has none. */
    static JsonObject obj(JsonObject o, String name) {
        if (!o.has(name) || !o.get(name).isJsonObject()) {
            o.add(name, new JsonObject());
        }
        return o.getAsJsonObject(name);
    }

    static boolean contains(JsonArray list, String value) {
        for (JsonElement e : list) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static void remove(JsonArray list, String value) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getAsString().equals(value)) {
                list.remove(i);
            }
        }
    }

    static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // ---------------------------------------------------------------- HTTP helpers

    Reply json(int status, JsonElement body) {
        return new Reply(status, gson.toJson(body));
    }

    static JsonObject status(String value) {
        JsonObject o = new JsonObject();
        o.addProperty("status", value);
        return o;
    }

    Reply error(ApiError e) {
        JsonObject body = new JsonObject();
        body.addProperty("ErrorType", e.type);
        body.addProperty("ErrorMessage", e.getMessage());
        return new Reply(e.status, gson.toJson(body));
    }

    static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String[] splitPath(String rawPath) {
        List<String> parts = new ArrayList<>();
        for (String part : rawPath.split("/")) {
            if (!part.isEmpty()) {
                parts.add(decode(part));
            }
        }
        return parts.toArray(new String[0]);
    }

    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> query = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return query;
    }

    /** The text of an invoice's bill. */
    static String billText(JsonObject account, JsonObject invoice) {
        return "Invoice " + string(invoice, "id") + " of account " + account.get("accountNo").getAsString()
                + " for " + invoice.get("month").getAsInt() + "/" + invoice.get("year").getAsInt()
                + ": " + invoice.get("amount").getAsBigDecimal().toPlainString() + " EUR, paid "
                + invoice.get("paid").getAsBigDecimal().toPlainString() + " EUR";
    }

    /** A one-page PDF showing one line of (ASCII) text. */
    static String pdf(String text) {
        String content = "BT /F1 12 Tf 50 780 Td (" + text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString();
    }

}

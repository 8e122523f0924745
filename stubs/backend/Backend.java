// Stand-in for the operator's backend: the REST API behind api.CustomerServiceApi, api.ApiService,
// api.TranslationsApi (base https://api.operator.example/) and api.BrandtierApi (base
// https://loyalty.operator.example/). One small HTTP server on the JDK's built-in server; its state
// is seeded from stubs/backend/data.json and every answer is computed from that state and the
// request. The main API is served at the root, the loyalty (Brandtier) API under /loyalty/.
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

public final class Backend {

    /** Where the seed data is read from when the system property backend.data is not set. */
    public static final String DEFAULT_DATA = "stubs/backend/data.json";
    /** Path prefix under which the loyalty (BrandtierApi) calls are served. */
    public static final String LOYALTY_PREFIX = "loyalty/";

    private static final DateTimeFormatter API_T = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter API_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer server;
    private final JsonObject state;
    private final long tokenSeconds = Long.getLong("backend.tokenSeconds", 3600L);
    /** Access token -> session. */
    private final Map<String, Session> sessions = new HashMap<>();
    /** Refresh token -> access token it was issued with. */
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** Push tokens by msisdn (as the app sends it, with country code). */
    private final Map<String, Map<String, JsonObject>> pushTokens = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private int paymentCounter;
    /** Payment stamp -> amount paid. */
    private final Map<String, String> payments = new HashMap<>();

    private static final class Session {
        final JsonObject customer;
        final long expiresAt;

        Session(JsonObject customer, long expiresAt) {
            this.customer = customer;
            this.expiresAt = expiresAt;
        }
    }

    /** An error answer in the body the app parses (ErrorResponse: ErrorType + ErrorMessage). */
    private static final class ApiError extends RuntimeException {
        final int status;
        final String type;

        ApiError(int status, String type, String message) {
            super(message);
            this.status = status;
            this.type = type;
        }
    }

    private static final class Reply {
        final int status;
        final String body;
        final String contentType;

        Reply(int status, String body) {
            this(status, body, "application/json; charset=utf-8");
        }

        Reply(int status, String body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    private interface Handler {
        Reply handle(Call call);
    }

    /** One request: its method, path segments, path variables, query, body and session. */
    private final class Call {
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

    private static final class Route {
        final String method;
        final String[] pattern;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.pattern = path.isEmpty() ? new String[0] : path.split("/");
            this.open = open;
            this.handler = handler;
        }

        boolean matches(String method, String[] segments, Map<String, String> vars) {
            if (!this.method.equals(method) || segments.length != pattern.length) {
                return false;
            }
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i].startsWith("{")) {
                    found.put(pattern[i].substring(1, pattern[i].length() - 1), segments[i]);
                } else if (!pattern[i].equals(segments[i])) {
                    return false;
                }
            }
            vars.putAll(found);
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    private Backend(JsonObject state, int port) throws IOException {
        this.state = state;
        registerRoutes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with a fresh copy of the seed data. */
    public static Backend start(int port) throws IOException {
        return new Backend(loadData(), port);
    }

    /** The main API's base address (CustomerServiceApi, ApiService, TranslationsApi). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The loyalty API's base address (BrandtierApi). */
    public String loyaltyBaseUrl() {
        return baseUrl() + LOYALTY_PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    /** Every request received so far, as "METHOD /path?query", in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Changes one app setting (e.g. min_version_android), as the operator would. */
    public synchronized void setSetting(String name, String value) {
        for (JsonElement e : state.getAsJsonArray("settings")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                e.getAsJsonObject().addProperty("value", value);
                return;
            }
        }
        JsonObject setting = new JsonObject();
        setting.addProperty("id", String.valueOf(state.getAsJsonArray("settings").size() + 1));
        setting.addProperty("name", name);
        setting.addProperty("value", value);
        state.getAsJsonArray("settings").add(setting);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Backend backend = start(port);
        System.out.println("Backend stand-in: main API " + backend.baseUrl()
                + " , loyalty API " + backend.loyaltyBaseUrl());
        Thread.currentThread().join();
    }

    private static JsonObject loadData() throws IOException {
        String configured = System.getProperty("backend.data");
        Path path = Paths.get(configured != null ? configured : DEFAULT_DATA);
        if (Files.isRegularFile(path)) {
            try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        }
        try (InputStream in = Backend.class.getResourceAsStream("/backend/data.json")) {
            if (in == null) {
                throw new IOException("Backend data not found: " + path.toAbsolutePath());
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------- routes

    private void registerRoutes() {
        // Open calls of the main API.
        open("GET", "check", c -> json(200, status("OK")));
        open("GET", "translations", c -> json(200, state.get("translations")));
        open("GET", "settings", c -> json(200, state.get("settings")));

        // Loyalty (BrandtierApi) auth calls; they carry client credentials, not a bearer token.
        open("POST", "loyalty/auth/authenticateByMsisdn", this::authenticateByMsisdn);
        open("POST", "loyalty/auth/authenticateBySession", this::authenticateBySession);
        open("POST", "loyalty/auth/refreshToken", this::refreshToken);
        open("POST", "loyalty/auth/revokeToken", this::revokeToken);
        secured("GET", "loyalty/user", c -> json(200, currentUser(c.session())));
        secured("GET", "loyalty/accounts", c -> json(200, brandtierAccounts(c.session())));

        // Main API, signed in.
        secured("GET", "user", c -> json(200, currentUser(c.session())));
        secured("GET", "accounts", c -> json(200, msisdnAccounts(c.session())));
        secured("POST", "{accountNo}/{msisdn}/changepassword", this::changePassword);
        secured("POST", "push/{msisdn}/tokens", this::registerPushToken);
        secured("DELETE", "push/{msisdn}/tokens/{token}", this::unregisterPushToken);
        secured("GET", "{accountNo}/{msisdn}/buckets", this::dataBuckets);
        secured("GET", "{accountNo}/{msisdn}/priceplans/active", this::activePlan);
        secured("GET", "{accountNo}/{msisdn}/invoices", this::invoices);
        secured("GET", "{accountNo}/invoices/outstanding", this::outstanding);
        secured("POST", "{accountNo}/payments", this::createPayment);
        secured("GET", "bills/{file}", this::bill);
        open("GET", "bank/pay/{stamp}", this::bankPage);
    }

    private void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    private void secured(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String body = readBody(exchange);
            String rawPath = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(exchange.getRequestMethod() + " " + rawPath + (query != null ? "?" + query : ""));
            String[] segments = splitPath(rawPath);
            Call call = new Call(exchange, body);
            Route route = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                if (r.matches(exchange.getRequestMethod(), segments, call.vars)) {
                    route = r;
                    break;
                }
                if (r.pattern.length == segments.length && r.matches(r.method, segments, new HashMap<>())) {
                    pathKnown = true;
                }
            }
            if (route == null) {
                reply = pathKnown
                        ? error(new ApiError(405, "WebApi.NotFound", "Method not allowed"))
                        : error(new ApiError(404, "WebApi.NotFound", "No such resource: " + rawPath));
            } else {
                synchronized (this) {
                    if (!route.open) {
                        call.session();
                    }
                    reply = route.handler.handle(call);
                }
            }
        } catch (ApiError e) {
            reply = error(e);
        } catch (RuntimeException e) {
            reply = error(new ApiError(500, "WebApi.ServiceFault", String.valueOf(e)));
        }
        byte[] bytes = reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
        if (reply.body != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        }
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    // ---------------------------------------------------------------- auth

    private Reply authenticateByMsisdn(Call c) {
        JsonObject request = c.json();
        String msisdn = string(request, "msisdn");
        String password = string(request, "password");
        JsonObject customer = customerByMsisdn(msisdn);
        if (customer == null) {
            throw new ApiError(400, "WebApi.ResourceOwnerCredentials.Error.UserNotFound",
                    "No user with number " + msisdn);
        }
        if (password == null || !password.equals(string(customer, "password"))) {
            throw new ApiError(400, "WebApi.BadCredentials", "Wrong number or password");
        }
        return json(200, issueToken(customer));
    }

    private Reply authenticateBySession(Call c) {
        String cookie = c.header("Cookie");
        for (JsonElement e : state.getAsJsonArray("customers")) {
            JsonObject customer = e.getAsJsonObject();
            if (cookie != null && cookie.equals(string(customer, "bankSession"))) {
                return json(200, issueToken(customer));
            }
        }
        throw new ApiError(400, "WebApi.UnauthorizedAccess", "Unknown session");
    }

    private Reply refreshToken(Call c) {
        JsonObject request = c.json();
        String access = string(request, "token");
        String refresh = string(request, "refreshToken");
        String issuedFor = refresh == null ? null : refreshTokens.get(refresh);
        Session old = access == null ? null : sessions.get(access);
        if (issuedFor == null || !issuedFor.equals(access) || old == null) {
            throw new ApiError(401, "WebApi.UnauthorizedAccess", "Refresh token not valid");
        }
        sessions.remove(access);
        refreshTokens.remove(refresh);
        return json(200, issueToken(old.customer));
    }

    private Reply revokeToken(Call c) {
        String access = string(c.json(), "token");
        Session removed = access == null ? null : sessions.remove(access);
        if (removed == null) {
            throw new ApiError(400, "WebApi.UnauthorizedAccess", "Token not known");
        }
        refreshTokens.values().removeIf(access::equals);
        return new Reply(204, null);
    }

    private JsonObject issueToken(JsonObject customer) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject payload = new JsonObject();
        JsonArray accounts = new JsonArray();
        for (JsonElement e : customer.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            JsonObject claim = new JsonObject();
            claim.addProperty("AccountNo", account.get("accountNo").getAsString());
            claim.addProperty("AccountStatus", "Active");
            claim.addProperty("AllowedScopes", "selfcare");
            claim.addProperty("BadDebt", false);
            claim.addProperty("CustomerType", string(account, "customerType"));
            claim.addProperty("GoodStanding", true);
            claim.addProperty("IsAssociated", true);
            claim.addProperty("Role", "Admin");
            accounts.add(claim);
        }
        payload.addProperty("acc", firstAccount(customer).get("accountNo").getAsString());
        payload.add("accounts", accounts);
        payload.addProperty("aud", "selfcare");
        payload.addProperty("exp", now + tokenSeconds);
        payload.addProperty("iat", now);
        payload.addProperty("isImpersonated", false);
        payload.addProperty("msisdn", string(customer, "msisdn"));
        Base64.Encoder b64 = Base64.getEncoder();
        String token = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8))
                + "." + UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString();
        sessions.put(token, new Session(customer, (now + tokenSeconds) * 1000));
        refreshTokens.put(refresh, token);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        answer.addProperty("grantType", "Bearer");
        answer.addProperty("refreshToken", refresh);
        answer.addProperty("expiresIn", tokenSeconds);
        return answer;
    }

    private Session authorize(Call c) {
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
    private JsonObject ownAccount(Call c) {
        String accountNo = c.var("accountNo");
        for (JsonElement e : c.session().customer.getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("accountNo").getAsString().equals(accountNo)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(403, "WebApi.AccessDenied", "Account " + accountNo + " is not yours");
    }

    /** The number of the path, which must belong to the account of the path. */
    private String ownNumber(Call c) {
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

    // ---------------------------------------------------------------- user and accounts

    private JsonObject currentUser(Session session) {
        JsonObject user = new JsonObject();
        user.addProperty("accountNo", firstAccount(session.customer).get("accountNo").getAsLong());
        user.addProperty("msisdn", string(session.customer, "msisdn"));
        return user;
    }

    private JsonObject brandtierAccounts(Session session) {
        JsonArray accounts = new JsonArray();
        for (JsonElement e : session.customer.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("accountNo", account.get("accountNo").getAsLong());
            item.addProperty("alias", string(account, "alias"));
            item.addProperty("isActive", true);
            JsonArray numbers = new JsonArray();
            for (JsonElement n : account.getAsJsonArray("numbers")) {
                JsonObject number = new JsonObject();
                number.addProperty("msisdn", n.getAsString());
                number.addProperty("alias", aliasOf(n.getAsString()));
                number.addProperty("important", n.getAsString().equals(string(session.customer, "msisdn")));
                number.addProperty("isSyntheticAdmin", false);
                number.addProperty("admin", true);
                numbers.add(number);
            }
            item.add("msisdns", numbers);
            accounts.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("accounts", accounts);
        return answer;
    }

    private JsonObject msisdnAccounts(Session session) {
        JsonArray accounts = new JsonArray();
        for (JsonElement e : session.customer.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("accountNo", account.get("accountNo").getAsString());
            item.addProperty("alias", string(account, "alias"));
            item.addProperty("isActive", true);
            JsonArray numbers = new JsonArray();
            for (JsonElement n : account.getAsJsonArray("numbers")) {
                JsonObject number = new JsonObject();
                number.addProperty("msisdn", n.getAsString());
                number.addProperty("alias", aliasOf(n.getAsString()));
                number.addProperty("type", groupSegmentOf(n.getAsString()));
                number.addProperty("enabled", true);
                numbers.add(number);
            }
            item.add("msisdns", numbers);
            accounts.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("accounts", accounts);
        return answer;
    }

    private Reply changePassword(Call c) {
        ownNumber(c);
        JsonObject request = c.json();
        JsonObject customer = c.session().customer;
        String oldPassword = string(request, "oldPassword");
        String newPassword = string(request, "newPassword");
        if (oldPassword == null || !oldPassword.equals(string(customer, "password"))) {
            throw new ApiError(400, "WebApi.ResourceOwnerCredentials.Error.InvalidPassword", "Current password is wrong");
        }
        if (newPassword == null || newPassword.isEmpty()) {
            throw new ApiError(400, "WebApi.InvalidPermanentPassword", "New password is empty");
        }
        customer.addProperty("password", newPassword);
        return new Reply(204, null);
    }

    // ---------------------------------------------------------------- push tokens

    private Reply registerPushToken(Call c) {
        String msisdn = c.var("msisdn");
        ownPushNumber(c, msisdn);
        JsonObject params = c.json();
        String token = string(params, "value");
        if (token == null || token.isEmpty()) {
            throw new ApiError(400, "WebApi.InvalidResponse", "No token value");
        }
        pushTokens.computeIfAbsent(msisdn, k -> new LinkedHashMap<>()).put(token, params);
        JsonObject answer = new JsonObject();
        answer.addProperty("msisdn", msisdn);
        answer.addProperty("token", token);
        answer.addProperty("registeredTokens", pushTokens.get(msisdn).size());
        return json(200, answer);
    }

    private Reply unregisterPushToken(Call c) {
        String msisdn = c.var("msisdn");
        ownPushNumber(c, msisdn);
        String token = decode(c.var("token"));
        Map<String, JsonObject> tokens = pushTokens.get(msisdn);
        if (tokens == null || tokens.remove(token) == null) {
            throw new ApiError(404, "WebApi.NotFound", "Token not registered");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("msisdn", msisdn);
        answer.addProperty("token", token);
        answer.addProperty("registeredTokens", tokens.size());
        return json(200, answer);
    }

    /** The app sends the login number with its country code (e.g. 37129000001). */
    private void ownPushNumber(Call c, String msisdn) {
        String own = string(c.session().customer, "msisdn");
        if (!msisdn.replace("+", "").endsWith(own)) {
            throw new ApiError(403, "WebApi.AccessDenied", "Number " + msisdn + " is not yours");
        }
    }

    /** Push tokens registered for a number (with country code), for checks by hand or in tests. */
    public synchronized List<String> pushTokens(String msisdn) {
        Map<String, JsonObject> tokens = pushTokens.get(msisdn);
        return tokens == null ? new ArrayList<>() : new ArrayList<>(tokens.keySet());
    }

    // ---------------------------------------------------------------- overview

    private Reply dataBuckets(Call c) {
        JsonObject buckets = number(ownNumber(c)).getAsJsonObject("buckets");
        String expiry = LocalDate.now().withDayOfMonth(LocalDate.now().lengthOfMonth())
                .atTime(23, 59, 59).format(API_T);
        JsonObject answer = new JsonObject();
        for (String kind : new String[]{"data", "voice", "sms"}) {
            JsonArray list = new JsonArray();
            for (JsonElement e : buckets.getAsJsonArray(kind)) {
                JsonObject bucket = e.getAsJsonObject();
                BigDecimal allocated = bucket.get("allocated").getAsBigDecimal();
                BigDecimal used = bucket.get("used").getAsBigDecimal();
                JsonObject item = new JsonObject();
                item.addProperty("allocated", allocated);
                item.addProperty("remaining", allocated.subtract(used).max(BigDecimal.ZERO));
                item.addProperty("usedAmount", used);
                item.addProperty("expiryDate", expiry);
                item.addProperty("isUnlimited", bucket.get("unlimited").getAsBoolean());
                item.addProperty("units", string(bucket, "units"));
                item.addProperty("classificationType", kind.toUpperCase());
                item.addProperty("productOfferingName", string(bucket, "name"));
                list.add(item);
            }
            answer.add(kind, list);
        }
        return json(200, answer);
    }

    private Reply activePlan(Call c) {
        JsonObject plan = number(ownNumber(c)).getAsJsonObject("plan");
        JsonObject answer = new JsonObject();
        answer.addProperty("bindingAgreement", false);
        answer.addProperty("callAmount", plan.get("callAmount").getAsInt());
        answer.addProperty("dataAmount", plan.get("dataAmount").getAsLong());
        answer.addProperty("dataSizeUnit", string(plan, "dataSizeUnit"));
        answer.add("discountPrice", null);
        answer.addProperty("monthlyPrice", plan.get("monthlyPrice").getAsBigDecimal());
        answer.addProperty("groupSegment", string(plan, "groupSegment"));
        answer.addProperty("hasDiscountPrice", false);
        answer.add("contractEndDate", null);
        answer.addProperty("id", string(plan, "id"));
        answer.addProperty("name", string(plan, "name"));
        answer.addProperty("packageInformationItem1", plan.get("dataAmount").getAsLong() + " " + string(plan, "dataSizeUnit"));
        answer.addProperty("packageInformationItem2", plan.get("callAmount").getAsInt() + " min");
        answer.addProperty("packageInformationItem3", plan.get("smsAmount").getAsInt() + " SMS");
        answer.add("packageInformationItem4", null);
        answer.add("futurePriceNotes", null);
        answer.addProperty("smsAmount", plan.get("smsAmount").getAsInt());
        return json(200, answer);
    }

    // ---------------------------------------------------------------- invoices and payments

    private Reply invoices(Call c) {
        ownNumber(c);
        JsonObject account = ownAccount(c);
        JsonArray list = new JsonArray();
        for (JsonElement e : account.getAsJsonArray("invoices")) {
            JsonObject invoice = e.getAsJsonObject();
            BigDecimal due = due(invoice);
            JsonObject item = new JsonObject();
            item.addProperty("amountDue", due.movePointRight(2).setScale(0, RoundingMode.HALF_UP).intValueExact());
            item.addProperty("id", string(invoice, "id"));
            item.addProperty("invoiceMonth", invoice.get("month").getAsInt());
            item.addProperty("invoiceYear", invoice.get("year").getAsInt());
            JsonObject bill = new JsonObject();
            bill.addProperty("fileType", "pdf");
            bill.addProperty("url", baseUrl() + "bills/" + string(invoice, "id") + ".pdf");
            JsonArray bills = new JsonArray();
            bills.add(bill);
            JsonObject links = new JsonObject();
            links.add("Bill", bills);
            item.add("links", links);
            item.addProperty("status", due.signum() == 0 ? "Paid"
                    : invoice.get("paid").getAsBigDecimal().signum() > 0 ? "PartiallyPaid" : "ReadyForPayment");
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("invoices", list);
        return json(200, answer);
    }

    private Reply outstanding(Call c) {
        JsonObject account = ownAccount(c);
        BigDecimal total = BigDecimal.ZERO;
        JsonArray invoices = account.getAsJsonArray("invoices");
        for (JsonElement e : invoices) {
            total = total.add(due(e.getAsJsonObject()));
        }
        LocalDate today = LocalDate.now();
        JsonObject answer = new JsonObject();
        answer.addProperty("currentDate", today.atStartOfDay().format(API_T));
        answer.addProperty("dueDate", today.withDayOfMonth(Math.min(20, today.lengthOfMonth())).atStartOfDay().format(API_T));
        answer.addProperty("outstandingAmount", total);
        answer.addProperty("payerCode", string(account, "payerCode"));
        answer.addProperty("status", invoices.size() == 0 ? "NoInvoices" : total.signum() > 0 ? "Ready" : "Paid");
        return json(200, answer);
    }

    /** Pays the account's open invoices, oldest first, with the amount given. */
    private Reply createPayment(Call c) {
        JsonObject account = ownAccount(c);
        JsonObject request = c.json();
        BigDecimal amount;
        try {
            amount = request.get("amount").getAsBigDecimal();
        } catch (RuntimeException e) {
            throw new ApiError(400, "WebApi.InvalidResponse", "No amount");
        }
        if (amount.signum() <= 0) {
            throw new ApiError(400, "WebApi.InvalidResponse", "Amount must be above zero");
        }
        BigDecimal left = amount;
        for (JsonElement e : account.getAsJsonArray("invoices")) {
            JsonObject invoice = e.getAsJsonObject();
            BigDecimal pay = left.min(due(invoice));
            if (pay.signum() > 0) {
                invoice.addProperty("paid", invoice.get("paid").getAsBigDecimal().add(pay));
                left = left.subtract(pay);
            }
        }
        BigDecimal credit = account.has("credit") ? account.get("credit").getAsBigDecimal() : BigDecimal.ZERO;
        account.addProperty("credit", credit.add(left));
        String stamp = "PAY-" + (++paymentCounter);
        payments.put(stamp, amount.toPlainString());
        JsonObject parameters = new JsonObject();
        parameters.addProperty("amount", amount.toPlainString());
        parameters.addProperty("clientId", account.get("accountNo").getAsString());
        parameters.addProperty("currency", request.has("currency") ? string(request, "currency") : "EUR");
        parameters.addProperty("extraParams", "");
        parameters.addProperty("language", "lv");
        parameters.addProperty("paymentMessage", "Payment for account " + account.get("accountNo").getAsString());
        parameters.addProperty("paymentProviderId", string(request, "providerId"));
        parameters.addProperty("paymentReferenceNumber", string(account, "payerCode"));
        parameters.addProperty("stamp", stamp);
        JsonObject answer = new JsonObject();
        answer.addProperty("method", "POST");
        answer.add("parameters", parameters);
        answer.addProperty("redirectUrl", baseUrl() + "bank/pay/" + stamp);
        return json(200, answer);
    }

    /** The bill of one of the customer's invoices, as a short text document. */
    private Reply bill(Call c) {
        String id = c.var("file").replaceFirst("\\.pdf$", "");
        for (JsonElement a : c.session().customer.getAsJsonArray("accounts")) {
            for (JsonElement e : a.getAsJsonObject().getAsJsonArray("invoices")) {
                JsonObject invoice = e.getAsJsonObject();
                if (id.equals(string(invoice, "id"))) {
                    return new Reply(200, pdf("Invoice " + id + " of account " + a.getAsJsonObject().get("accountNo").getAsString()
                            + " for " + invoice.get("month").getAsInt() + "/" + invoice.get("year").getAsInt()
                            + ": " + invoice.get("amount").getAsBigDecimal().toPlainString() + " EUR, paid "
                            + invoice.get("paid").getAsBigDecimal().toPlainString() + " EUR"), "application/pdf");
                }
            }
        }
        throw new ApiError(404, "WebApi.Invoices.NoData", "No invoice " + id);
    }

    /** A one-page PDF showing one line of (ASCII) text. */
    private static String pdf(String text) {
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

    /** The bank page the payment redirects to; it names the payment it was opened for. */
    private Reply bankPage(Call c) {
        String stamp = c.var("stamp");
        if (!payments.containsKey(stamp)) {
            throw new ApiError(404, "WebApi.NotFound", "No payment " + stamp);
        }
        return new Reply(200, "<html><body><p>Payment " + stamp + ": " + payments.get(stamp) + " EUR received.</p></body></html>",
                "text/html; charset=utf-8");
    }

    private static BigDecimal due(JsonObject invoice) {
        return invoice.get("amount").getAsBigDecimal().subtract(invoice.get("paid").getAsBigDecimal()).max(BigDecimal.ZERO);
    }

    // ---------------------------------------------------------------- state helpers

    private JsonObject customerByMsisdn(String msisdn) {
        for (JsonElement e : state.getAsJsonArray("customers")) {
            if (e.getAsJsonObject().get("msisdn").getAsString().equals(msisdn)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject firstAccount(JsonObject customer) {
        return customer.getAsJsonArray("accounts").get(0).getAsJsonObject();
    }

    private JsonObject number(String msisdn) {
        JsonObject numbers = state.getAsJsonObject("numbers");
        if (!numbers.has(msisdn)) {
            throw new ApiError(404, "WebApi.NotFound", "No data for number " + msisdn);
        }
        return numbers.getAsJsonObject(msisdn);
    }

    private String aliasOf(String msisdn) {
        JsonObject numbers = state.getAsJsonObject("numbers");
        return numbers.has(msisdn) ? string(numbers.getAsJsonObject(msisdn).getAsJsonObject("plan"), "name") : null;
    }

    private String groupSegmentOf(String msisdn) {
        JsonObject numbers = state.getAsJsonObject("numbers");
        return numbers.has(msisdn) ? string(numbers.getAsJsonObject(msisdn).getAsJsonObject("plan"), "groupSegment") : null;
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // ---------------------------------------------------------------- HTTP helpers

    private Reply json(int status, JsonElement body) {
        return new Reply(status, gson.toJson(body));
    }

    private static JsonObject status(String value) {
        JsonObject o = new JsonObject();
        o.addProperty("status", value);
        return o;
    }

    private Reply error(ApiError e) {
        JsonObject body = new JsonObject();
        body.addProperty("ErrorType", e.type);
        body.addProperty("ErrorMessage", e.getMessage());
        return new Reply(e.status, gson.toJson(body));
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String[] splitPath(String rawPath) {
        List<String> parts = new ArrayList<>();
        for (String part : rawPath.split("/")) {
            if (!part.isEmpty()) {
                parts.add(decode(part));
            }
        }
        return parts.toArray(new String[0]);
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static Map<String, List<String>> parseQuery(String raw) {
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
}

// Stand-in for the operator's backend: the REST API behind api.CustomerServiceApi, api.ApiService,
// api.TranslationsApi (base https://api.operator.example/) and api.BrandtierApi (base
// https://loyalty.operator.example/). One small HTTP server on the JDK's built-in server; its state
// is seeded from stubs/backend/data.json and every answer is computed from that state and the
// request. The main API is served at the root, the loyalty (Brandtier) API under /loyalty/, the
// points-of-sale feed (an absolute address in the app, HomeController.POS_LIST_URL) under
// /rest/v2/rocketdata/getFeed/, and small pages the answers link to (bank log-in and payment
// pages, bills) beside them. POST/PUT/DELETE calls change the state in memory; setFailing(true)
// makes every call answer 500.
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
    private int ticketCounter;
    /** Set by tests: every call then fails with a 500. */
    private volatile boolean failing;

    private static final class Session {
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
        open("GET", "bank/login/{id}", this::bankLogin);
        open("POST", "bank/login/{id}", this::bankLogin);
        open("GET", "bank/logo/{file}", this::bankLogo);

        // CustomerServiceApi: account, numbers, contact information.
        open("GET", "externalAuthProviders", this::externalAuthProviders);
        secured("GET", "paymentProviders", this::paymentProviders);
        secured("POST", "checkNumberOwnership", this::checkNumberOwnership);
        secured("DELETE", "{accountNo}/{msisdn}/userRegistration", this::deleteUserRegistration);
        secured("POST", "{accountNo}/{msisdn}/alias", this::changeAlias);
        secured("GET", "{accountNo}/{msisdn}/contractPassword", this::contractPassword);
        secured("GET", "{accountNo}/{msisdn}/simCard", this::simCard);
        secured("GET", "{accountNo}/contactinformation", this::contactInfo);
        secured("PUT", "{accountNo}/contactinformation/phone", c -> changeContact(c, "phoneNumber", "phone"));
        secured("PUT", "{accountNo}/contactinformation/email/contact", c -> changeContact(c, "contactEmail", "email"));
        secured("PUT", "{accountNo}/contactinformation/email/invoice", c -> changeContact(c, "invoiceEmail", "email"));
        secured("PUT", "{accountNo}/contactinformation/address", this::changeAddress);
        secured("GET", "autocompleteaddress", this::autocompleteAddress);
        secured("GET", "autocompleteaddress/house", this::autocompleteHouse);
        secured("GET", "autocompleteaddress/flat", this::autocompleteFlat);
        secured("GET", "{accountNo}/commercialSettings", c -> consents(c, "commercial"));
        secured("GET", "{accountNo}/settings/gdprConsents", c -> consents(c, "gdpr"));
        secured("PUT", "{accountNo}/{msisdn}/commercialSettings", c -> saveConsents(c, "commercial"));
        secured("PUT", "{accountNo}/{msisdn}/settings/gdprConsents", c -> saveConsents(c, "gdpr"));
        // Invoices.
        secured("GET", "{accountNo}/invoices/deliverysettings", this::invoiceDeliveryTypes);
        secured("PUT", "{accountNo}/invoices/deliverysettings", this::changeInvoiceDeliveryType);
        secured("POST", "{accountNo}/{msisdn}/invoices/{invoiceId}/bill/pdf/order", this::orderInvoicePdf);
        secured("GET", "{accountNo}/{msisdn}/warmbilling", this::warmbilling);
        // Plans and data.
        secured("GET", "{accountNo}/{msisdn}/offers", this::availablePlans);
        secured("GET", "{accountNo}/{msisdn}/offers/{offerId}", this::planDetails);
        secured("POST", "{accountNo}/{msisdn}/offers/{offerId}", this::activateOffer);
        secured("POST", "{accountNo}/{msisdn}/priceplans/order", this::orderPricePlan);
        secured("GET", "{accountNo}/{msisdn}/priceplans/active/binding", this::planBinding);
        secured("GET", "{accountNo}/{msisdn}/buckets/offers", this::dataBucketOffers);
        secured("POST", "{accountNo}/{msisdn}/buckets/{planId}/order", this::orderDataBucket);
        // Core services.
        secured("GET", "{accountNo}/{msisdn}/coreServices/available", c -> coreServices(c, false));
        secured("GET", "{accountNo}/{msisdn}/coreServices/active", c -> coreServices(c, true));
        secured("POST", "{accountNo}/{msisdn}/coreServices/{id}", this::activateCoreService);
        secured("DELETE", "{accountNo}/{msisdn}/coreServices/{id}", this::deactivateCoreService);
        // Limits, devices.
        secured("GET", "{accountNo}/{msisdn}/spendinglimit", c -> limit(c, "spendingLimit"));
        secured("POST", "{accountNo}/{msisdn}/spendinglimit", c -> changeLimit(c, "spendingLimit"));
        secured("GET", "{accountNo}/{msisdn}/premiumlimit", c -> limit(c, "premiumLimit"));
        secured("POST", "{accountNo}/{msisdn}/premiumlimit", c -> changeLimit(c, "premiumLimit"));
        secured("GET", "{accountNo}/{msisdn}/creditlimit", this::creditLimit);
        secured("GET", "{accountNo}/hardwareLimit", this::deviceCreditLimit);
        secured("GET", "{accountNo}/devices", c -> devices(c, false));
        secured("GET", "{accountNo}/{msisdn}/devices", c -> devices(c, true));
        // Insurances.
        secured("GET", "{accountNo}/{msisdn}/insuranceProducts/invoice", this::invoiceInsurance);
        secured("GET", "{accountNo}/{msisdn}/insuranceProducts/offers/{offerType}", this::insuranceOffers);
        secured("POST", "{accountNo}/{msisdn}/insuranceProducts/order", this::orderInsurance);
        secured("POST", "{accountNo}/{msisdn}/insuranceProducts/invoice/cancel", c -> cancelInsurance(c, "invoiceInsurances"));
        secured("GET", "{accountNo}/{msisdn}/insuranceProducts/mobileInsurance", this::mobileInsurance);
        secured("GET", "{accountNo}/{msisdn}/insuranceProducts/mobileInsurance/claimStatus", this::claimStatus);
        secured("POST", "{accountNo}/{msisdn}/insuranceProducts/mobileInsurance/claim", this::submitClaim);
        secured("POST", "{accountNo}/{msisdn}/mobileInsurance/cancel", c -> cancelInsurance(c, "deviceInsurances"));
        // Smart TV.
        secured("GET", "{accountNo}/{msisdn}/go3/active", this::smartTvActive);
        secured("GET", "{accountNo}/{msisdn}/go3/offers", this::smartTvOffers);
        secured("GET", "{accountNo}/{msisdn}/go3/offers/{offerId}", this::smartTvOfferDetails);
        secured("GET", "{accountNo}/{msisdn}/bindings/Go3Service", this::smartTvBinding);
        secured("POST", "{accountNo}/{msisdn}/go3/order", this::smartTvOrder);
        secured("POST", "{accountNo}/{msisdn}/go3/cancel", this::smartTvCancel);
        // Network security.
        secured("GET", "{accountNo}/{msisdn}/whalebone/offers", this::netSecurityOffers);
        secured("GET", "{accountNo}/{msisdn}/whalebone/active/list", this::netSecurityActive);
        secured("POST", "{accountNo}/{msisdn}/whalebone/order/{vasId}", this::netSecurityOrder);
        secured("POST", "{accountNo}/{msisdn}/whalebone/cancel/{vasId}", this::netSecurityCancel);
        secured("GET", "{accountNo}/{msisdn}/whalebone/incidents", this::netSecurityIncidents);
        secured("GET", "{accountNo}/{msisdn}/whalebone/incidents/overall", this::netSecurityIncidentsOverall);
        secured("GET", "{accountNo}/{msisdn}/whalebone/filters", c -> netSecurityList(c, "filters"));
        secured("PUT", "{accountNo}/{msisdn}/whalebone/filters", c -> netSecurityReplace(c, "filters"));
        secured("GET", "{accountNo}/{msisdn}/whalebone/filters/exceptions", c -> netSecurityList(c, "exceptions"));
        secured("PUT", "{accountNo}/{msisdn}/whalebone/filters/exceptions", c -> netSecurityReplace(c, "exceptions"));
        secured("GET", "{accountNo}/{msisdn}/whalebone/domains/{type}", this::domains);
        secured("POST", "{accountNo}/{msisdn}/whalebone/domains/{type}", this::addDomain);
        secured("DELETE", "{accountNo}/{msisdn}/whalebone/domains/{type}", this::deleteDomain);
        secured("GET", "{accountNo}/{msisdn}/whalebone/notifications", this::netSecurityNotifications);
        secured("PUT", "{accountNo}/{msisdn}/whalebone/notifications", this::updateNetSecurityNotifications);
        // Support tickets ("sr/create" before "sr/{srNumber}").
        secured("GET", "{accountNo}/sr/all/list", this::supportTickets);
        secured("GET", "{accountNo}/sr/all/unread", this::unreadMessages);
        secured("GET", "{accountNo}/sr/{srNumber}/view", this::ticketDetails);
        secured("GET", "sr/step/{step}", this::ticketSteps);
        secured("POST", "{accountNo}/{msisdn}/sr/create", this::createTicket);
        secured("POST", "{accountNo}/{msisdn}/sr/{srNumber}", this::updateTicket);
        // Marketing messages.
        secured("GET", "{accountNo}/{msisdn}/compliments", this::compliments);
        secured("POST", "{accountNo}/{msisdn}/compliments/submitAction", this::reactToCompliment);

        // ApiService.
        open("POST", "feedback", this::feedback);
        open("GET", "rest/v2/rocketdata/getFeed", this::pointsOfSale);
        open("GET", "promotions", this::promotions);
        open("GET", "eshop/categories", this::shopCategories);
        open("GET", "eshop/filters", this::shopFilters);
        open("GET", "eshop/products", this::shopProducts);
        secured("GET", "repairs/subscriptions", this::followedRepairs);
        secured("POST", "repairs/subscriptions", this::followRepair);
        secured("DELETE", "repairs/subscriptions", this::unfollowRepair);
        open("GET", "repairs/{deviceIdentifier}", this::getRepair);
        secured("POST", "sim/prepare", this::simPrepare);
        secured("POST", "sim/activate", this::simActivate);
        secured("POST", "sim/esim/order", this::esimOrder);
        secured("GET", "{msisdn}/referral/codes", this::referralCodes);
        secured("POST", "{msisdn}/referral/codes/{id}/used", this::markCodeUsed);
        secured("GET", "insurance/policies", this::insurancePolicies);
        secured("GET", "vehicles/policies", this::vehiclePolicies);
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
            if (failing) {
                reply = error(new ApiError(500, "WebApi.ServiceFault", "The service is not available"));
            } else if (route == null) {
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
        byte[] bytes = reply.bytes != null ? reply.bytes
                : reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
        if (reply.body != null || reply.bytes != null) {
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
        JsonObject plan = planOf(ownNumber(c));
        JsonObject answer = new JsonObject();
        JsonObject binding = number(c.var("msisdn")).getAsJsonObject("binding");
        answer.addProperty("bindingAgreement", binding != null);
        answer.addProperty("callAmount", plan.get("callAmount").getAsInt());
        answer.addProperty("dataAmount", plan.get("dataAmount").getAsLong());
        answer.addProperty("dataSizeUnit", string(plan, "dataSizeUnit"));
        answer.add("discountPrice", plan.get("discountPrice"));
        answer.addProperty("monthlyPrice", plan.get("monthlyPrice").getAsBigDecimal());
        answer.addProperty("groupSegment", string(plan, "groupSegment"));
        answer.addProperty("hasDiscountPrice", plan.has("discountPrice"));
        answer.addProperty("contractEndDate", binding == null ? null : string(binding, "endDate"));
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
                    return new Reply(200, pdf(billText(a.getAsJsonObject(), invoice)), "application/pdf");
                }
            }
        }
        throw new ApiError(404, "WebApi.Invoices.NoData", "No invoice " + id);
    }

    private static String billText(JsonObject account, JsonObject invoice) {
        return "Invoice " + string(invoice, "id") + " of account " + account.get("accountNo").getAsString()
                + " for " + invoice.get("month").getAsInt() + "/" + invoice.get("year").getAsInt()
                + ": " + invoice.get("amount").getAsBigDecimal().toPlainString() + " EUR, paid "
                + invoice.get("paid").getAsBigDecimal().toPlainString() + " EUR";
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

    // ---------------------------------------------------------------- test hooks

    /** While failing, every call is answered with a 500 (server failure), as a broken backend would. */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    // ---------------------------------------------------------------- request helpers

    private static String q(Call c, String name) {
        List<String> values = c.query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static List<String> qs(Call c, String name) {
        List<String> values = c.query.get(name);
        return values == null ? new ArrayList<>() : values;
    }

    private static String required(JsonObject request, String name) {
        String value = string(request, name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(400, "WebApi.InvalidRequest", "Field " + name + " is missing");
        }
        return value;
    }

    private JsonArray jsonArray(Call c) {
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
    private static final class Form {
        final Map<String, String> fields = new LinkedHashMap<>();
        final List<String> files = new ArrayList<>();
    }

    private static Form form(Call c) {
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

    private static Reply done() {
        return new Reply(204, null);
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static BigDecimal money(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsBigDecimal();
    }

    // ---------------------------------------------------------------- account: registration, numbers, contact

    /** Deletes the signed-in customer's registration: the login and its sessions are gone. */
    private Reply deleteUserRegistration(Call c) {
        ownNumber(c);
        JsonObject customer = c.session().customer;
        JsonArray customers = state.getAsJsonArray("customers");
        for (int i = customers.size() - 1; i >= 0; i--) {
            if (customers.get(i) == customer) {
                customers.remove(i);
            }
        }
        sessions.values().removeIf(s -> s.customer == customer);
        return done();
    }

    private Reply checkNumberOwnership(Call c) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : arr(c.json(), "msisdns")) {
            String msisdn = string(e.getAsJsonObject(), "msisdn");
            String digits = msisdn == null ? "" : msisdn.replaceAll("[^0-9]", "");
            String local = digits.length() > 8 && digits.startsWith("371") ? digits.substring(3) : digits;
            JsonObject item = new JsonObject();
            item.addProperty("msisdn", msisdn);
            item.addProperty("belongsToTele2", state.getAsJsonObject("numbers").has(local));
            answer.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("msisdns", answer);
        return json(200, body);
    }

    private Reply changeAlias(Call c) {
        String alias = required(c.json(), "alias");
        number(ownNumber(c)).addProperty("alias", alias);
        return done();
    }

    private Reply contractPassword(Call c) {
        JsonObject answer = new JsonObject();
        answer.addProperty("contractPassword", string(number(ownNumber(c)), "contractPassword"));
        return json(200, answer);
    }

    private Reply simCard(Call c) {
        JsonObject sim = number(ownNumber(c)).getAsJsonObject("sim");
        if (sim == null) {
            throw new ApiError(404, "WebApi.NotFound", "No SIM card for " + c.var("msisdn"));
        }
        return json(200, sim);
    }

    private Reply contactInfo(Call c) {
        JsonObject account = ownAccount(c);
        JsonObject contact = obj(account, "contact");
        JsonObject answer = new JsonObject();
        JsonObject street = find(state.getAsJsonArray("streets"), "id", string(contact, "streetId"));
        JsonObject house = street == null ? null : find(street.getAsJsonArray("houses"), "houseId", string(contact, "houseId"));
        JsonObject flat = house == null ? null : find(house.getAsJsonArray("flats"), "flatId", string(contact, "flatId"));
        String address = street == null || house == null ? null
                : street.get("address").getAsString().replaceFirst(",", " " + house.get("houseNumber").getAsString()
                + (flat != null ? "-" + flat.get("flatNumber").getAsString() : "") + ",") + ", " + string(contact, "postCode");
        answer.addProperty("address", address);
        answer.add("addressId", house == null ? null : house.get("houseId"));
        answer.addProperty("contactEmail", string(contact, "contactEmail"));
        answer.addProperty("dataValidationRequired", string(contact, "contactEmail") == null || street == null);
        answer.addProperty("houseNo", house == null ? null : string(house, "houseNumber"));
        answer.addProperty("flatNo", flat == null ? null : string(flat, "flatNumber"));
        answer.addProperty("invoiceEmail", string(contact, "invoiceEmail"));
        answer.addProperty("phoneNumber", string(contact, "phoneNumber"));
        answer.add("streetId", street == null ? null : street.get("id"));
        answer.addProperty("streetName", street == null ? null : street.get("address").getAsString().split(",")[0]);
        answer.addProperty("name", string(contact, "name"));
        answer.addProperty("surname", string(contact, "surname"));
        answer.addProperty("idCode", string(c.session().customer, "idCode"));
        return json(200, answer);
    }

    private Reply changeContact(Call c, String field, String requestField) {
        String value = required(c.json(), requestField);
        if (requestField.equals("email") && !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(400, "WebApi.InvalidEmail", "Not an e-mail address: " + value);
        }
        if (requestField.equals("phone") && !value.replace("+", "").matches("[0-9]{8,11}")) {
            throw new ApiError(400, "WebApi.IllegalMsisdn", "Not a phone number: " + value);
        }
        obj(ownAccount(c), "contact").addProperty(field, value);
        return done();
    }

    private Reply changeAddress(Call c) {
        JsonObject request = c.json();
        JsonObject contact = obj(ownAccount(c), "contact");
        String houseId = string(request, "houseId");
        for (JsonElement s : state.getAsJsonArray("streets")) {
            JsonObject house = find(s.getAsJsonObject().getAsJsonArray("houses"), "houseId", houseId);
            if (house != null) {
                String flatId = string(request, "flatId");
                JsonObject flat = find(house.getAsJsonArray("flats"), "flatId", flatId);
                if (house.getAsJsonArray("flats").size() > 0 && flat == null) {
                    throw new ApiError(400, "WebApi.InvalidAddress", "No flat " + flatId + " in house " + houseId);
                }
                contact.add("streetId", s.getAsJsonObject().get("id"));
                contact.addProperty("houseId", house.get("houseId").getAsInt());
                contact.add("flatId", flat == null ? null : flat.get("flatId"));
                contact.addProperty("postCode", string(house, "zipCode"));
                return done();
            }
        }
        throw new ApiError(400, "WebApi.InvalidAddress", "No house " + houseId);
    }

    private Reply autocompleteAddress(Call c) {
        String term = q(c, "term") == null ? "" : q(c, "term").toLowerCase();
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("streets")) {
            JsonObject street = e.getAsJsonObject();
            if (!term.isEmpty() && street.get("address").getAsString().toLowerCase().contains(term)) {
                JsonObject item = new JsonObject();
                item.add("address", street.get("address"));
                item.add("id", street.get("id"));
                list.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("addresses", list);
        return json(200, answer);
    }

    private Reply autocompleteHouse(Call c) {
        JsonObject street = find(state.getAsJsonArray("streets"), "id", q(c, "streetId"));
        JsonArray list = new JsonArray();
        if (street != null) {
            for (JsonElement e : street.getAsJsonArray("houses")) {
                JsonObject house = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("houseId", house.get("houseId"));
                item.add("houseNumber", house.get("houseNumber"));
                item.add("zipCode", house.get("zipCode"));
                list.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("houses", list);
        return json(200, answer);
    }

    private Reply autocompleteFlat(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement s : state.getAsJsonArray("streets")) {
            JsonObject house = find(s.getAsJsonObject().getAsJsonArray("houses"), "houseId", q(c, "houseId"));
            if (house != null) {
                for (JsonElement e : house.getAsJsonArray("flats")) {
                    JsonObject flat = e.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.add("externalId", house.get("houseId"));
                    item.add("flatId", flat.get("flatId"));
                    item.add("flatNumber", flat.get("flatNumber"));
                    list.add(item);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("flats", list);
        return json(200, answer);
    }

    // ---------------------------------------------------------------- consents, invoice delivery

    private Reply consents(Call c, String kind) {
        JsonObject answer = new JsonObject();
        answer.add("consents", arr(obj(ownAccount(c), "consents"), kind));
        return json(200, answer);
    }

    private Reply saveConsents(Call c, String kind) {
        ownNumber(c);
        JsonArray consents = arr(obj(ownAccount(c), "consents"), kind);
        JsonArray request = jsonArray(c);
        for (JsonElement e : request) {
            JsonObject item = e.getAsJsonObject();
            JsonObject consent = find(consents, "consentType", string(item, "consentType"));
            if (consent == null) {
                throw new ApiError(400, "WebApi.InvalidRequest", "No consent " + string(item, "consentType"));
            }
            boolean active = item.get("isActive").getAsBoolean();
            if (consent.get("isReadOnly").getAsBoolean() && active != consent.get("isActive").getAsBoolean()) {
                throw new ApiError(400, "WebApi.ConsentReadOnly", "Consent " + string(item, "consentType") + " cannot be changed");
            }
        }
        for (JsonElement e : request) {
            JsonObject item = e.getAsJsonObject();
            find(consents, "consentType", string(item, "consentType")).addProperty("isActive", item.get("isActive").getAsBoolean());
        }
        return done();
    }

    private Reply invoiceDeliveryTypes(Call c) {
        JsonObject delivery = obj(ownAccount(c), "invoiceDelivery");
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(delivery, "types")) {
            JsonObject type = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("isActive", string(type, "type").equals(string(delivery, "active")));
            item.add("isTypeCharged", type.get("charged"));
            item.add("type", type.get("type"));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("invoiceDeliveryTypes", list);
        return json(200, answer);
    }

    private Reply changeInvoiceDeliveryType(Call c) {
        JsonObject delivery = obj(ownAccount(c), "invoiceDelivery");
        String mode = required(c.json(), "newMode");
        if (find(arr(delivery, "types"), "type", mode) == null) {
            throw new ApiError(400, "WebApi.InvalidRequest", "Delivery type " + mode + " is not offered");
        }
        delivery.addProperty("active", mode);
        return done();
    }

    /** The bill of one of the account's invoices, as the PDF the app saves. */
    private Reply orderInvoicePdf(Call c) {
        ownNumber(c);
        JsonObject account = ownAccount(c);
        JsonObject invoice = find(arr(account, "invoices"), "id", c.var("invoiceId"));
        if (invoice == null) {
            throw new ApiError(404, "WebApi.Invoices.NoData", "No invoice " + c.var("invoiceId"));
        }
        return new Reply(200, pdf(billText(account, invoice)), "application/pdf");
    }

    private Reply paymentProviders(Call c) {
        if (q(c, "clientName") == null || q(c, "clientName").isEmpty()) {
            throw new ApiError(400, "WebApi.InvalidRequest", "clientName is required");
        }
        JsonObject answer = new JsonObject();
        answer.add("paymentProviders", state.getAsJsonArray("paymentProviders"));
        return json(200, answer);
    }

    private Reply externalAuthProviders(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("externalAuthProviders")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("logoUrl", baseUrl() + string(item, "logoUrl"));
            item.addProperty("loginUrl", baseUrl() + string(item, "loginUrl"));
            list.add(item);
        }
        return json(200, list);
    }

    /** The logo of an external auth provider: the logo of the payment provider of the same name. */
    private Reply bankLogo(Call c) {
        JsonObject provider = find(state.getAsJsonArray("externalAuthProviders"), "id", c.var("file").replaceFirst("\\.png$", ""));
        JsonObject payment = provider == null ? null : find(state.getAsJsonArray("paymentProviders"), "name", string(provider, "name"));
        if (payment == null) {
            throw new ApiError(404, "WebApi.NotFound", "No logo " + c.var("file"));
        }
        return new Reply(200, Base64.getDecoder().decode(string(payment, "logo")), string(payment, "logoContentType"));
    }

    /**
     * The bank's log-in page (the loginUrl of an external auth provider): a form asking for the
     * personal code. Posting it identifies the customer; the answer page hands the customer's bank
     * session to the app through its JavaScript bridge (Android.onLoginViaBank), as the bank does.
     */
    private Reply bankLogin(Call c) {
        JsonObject provider = find(state.getAsJsonArray("externalAuthProviders"), "id", c.var("id"));
        if (provider == null) {
            throw new ApiError(404, "WebApi.NotFound", "No provider " + c.var("id"));
        }
        String title = "<h1>" + string(provider, "name") + "</h1>";
        String page;
        if (c.exchange.getRequestMethod().equals("POST")) {
            String idCode = parseQuery(c.body).getOrDefault("idCode", List.of("")).get(0);
            JsonObject customer = find(state.getAsJsonArray("customers"), "idCode", idCode);
            if (customer == null) {
                page = title + "<p id=\"error\">No customer with personal code " + idCode.replace("<", "&lt;") + "</p>";
            } else {
                String session = string(customer, "bankSession").replaceFirst("^SSID=", "");
                page = title + "<p>Signed in.</p><script>Android.onLoginViaBank('" + session + "');</script>";
            }
        } else {
            page = title + "<form method=\"post\"><label>Personal code <input name=\"idCode\"></label>"
                    + "<button type=\"submit\">Log in</button></form>";
        }
        return new Reply(200, "<html><body>" + page + "</body></html>", "text/html; charset=utf-8");
    }

    // ---------------------------------------------------------------- plans

    private JsonObject planOffer(JsonObject plan) {
        JsonObject item = new JsonObject();
        item.addProperty("id", plan.get("id").getAsLong());
        item.add("name", plan.get("name"));
        item.add("smsAmount", plan.get("smsAmount"));
        item.add("callAmount", plan.get("callAmount"));
        item.add("dataAmount", plan.get("dataAmount"));
        item.add("callAmountEu", plan.get("callAmount"));
        item.add("dataAmountEu", plan.get("dataAmount"));
        item.add("smsAmountEu", plan.get("smsAmount"));
        item.add("dataEuSizeUnit", plan.get("dataSizeUnit"));
        item.add("discountPrice", plan.get("discountPrice"));
        item.addProperty("hasDiscountPrice", plan.has("discountPrice"));
        item.add("price", plan.get("monthlyPrice"));
        item.addProperty("packageInformationItem1", plan.get("dataAmount").getAsLong() + " " + string(plan, "dataSizeUnit"));
        item.addProperty("packageInformationItem2", plan.get("callAmount").getAsInt() + " min");
        item.addProperty("packageInformationItem3", plan.get("smsAmount").getAsInt() + " SMS");
        item.add("packageInformationItem4", null);
        return item;
    }

    /** The plans the number can change to: every plan of its group segment but its own. */
    private Reply availablePlans(Call c) {
        String msisdn = ownNumber(c);
        JsonObject current = planOf(msisdn);
        JsonArray offers = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("plans")) {
            JsonObject plan = e.getAsJsonObject();
            if (!plan.get("id").equals(current.get("id")) && string(plan, "groupSegment").equals(string(current, "groupSegment"))) {
                offers.add(planOffer(plan));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("offers", offers);
        answer.addProperty("orderIsPending", false);
        return json(200, answer);
    }

    private Reply planDetails(Call c) {
        String msisdn = ownNumber(c);
        JsonObject plan = plan(Long.parseLong(c.var("offerId")));
        JsonObject binding = number(msisdn).getAsJsonObject("binding");
        JsonObject answer = new JsonObject();
        answer.addProperty("id", string(plan, "id"));
        answer.add("name", plan.get("name"));
        answer.addProperty("bindingAgreement", binding != null);
        answer.addProperty("bindingAgreementText", binding == null ? ""
                : "Your agreement runs until " + string(binding, "endDate") + "; leaving it early costs "
                + binding.get("penalty").getAsBigDecimal().toPlainString() + " EUR.");
        answer.add("callAmount", plan.get("callAmount"));
        answer.add("dataAmount", plan.get("dataAmount"));
        answer.add("smsAmount", plan.get("smsAmount"));
        answer.add("dataSizeUnit", plan.get("dataSizeUnit"));
        answer.add("discountPrice", plan.get("discountPrice"));
        answer.addProperty("hasDiscountPrice", plan.has("discountPrice"));
        answer.add("monthlyPrice", plan.get("monthlyPrice"));
        JsonObject offer = planOffer(plan);
        for (int i = 1; i <= 4; i++) {
            answer.add("packageInformationItem" + i, offer.get("packageInformationItem" + i));
        }
        answer.addProperty("isSocialGroupSsnAndBirthDateRequired", plan.has("socialGroup") && plan.get("socialGroup").getAsBoolean());
        return json(200, answer);
    }

    /** Puts the number on another plan; its buckets are allocated anew from that plan. */
    private Reply changePlan(String msisdn, long planId, JsonObject request) {
        JsonObject plan = plan(planId);
        JsonObject number = number(msisdn);
        if (plan.get("id").getAsLong() == number.get("planId").getAsLong()) {
            throw new ApiError(400, "WebApi.OrderPriceplan.CurrentPriceplan", "The number is already on " + string(plan, "name"));
        }
        if (plan.has("socialGroup") && plan.get("socialGroup").getAsBoolean()) {
            String ssn = request == null ? null : string(request, "socialGroupSsn");
            String birthDate = request == null ? null : string(request, "socialGroupBirthDate");
            if (ssn == null || ssn.isEmpty() || birthDate == null || birthDate.isEmpty()) {
                throw new ApiError(400, "WebApi.SocialGroupDataRequired", "Personal code and birth date are required for " + string(plan, "name"));
            }
            number.addProperty("socialGroupSsn", ssn);
        }
        number.addProperty("planId", planId);
        JsonObject buckets = obj(number, "buckets");
        String[][] kinds = {{"data", "dataAmount", "dataSizeUnit", " data"}, {"voice", "callAmount", null, " minutes"}, {"sms", "smsAmount", null, " SMS"}};
        for (String[] kind : kinds) {
            JsonArray list = new JsonArray();
            long amount = plan.get(kind[1]).getAsLong();
            if (amount > 0) {
                JsonObject bucket = new JsonObject();
                bucket.addProperty("allocated", amount);
                bucket.addProperty("used", 0);
                bucket.addProperty("units", kind[2] != null ? string(plan, kind[2]) : kind[0].equals("voice") ? "MIN" : "SMS");
                bucket.addProperty("name", string(plan, "name") + kind[3]);
                bucket.addProperty("unlimited", false);
                list.add(bucket);
            }
            buckets.add(kind[0], list);
        }
        return done();
    }

    private Reply orderPricePlan(Call c) {
        JsonObject request = c.json();
        return changePlan(ownNumber(c), Long.parseLong(required(request, "pricePlanId")), request);
    }

    private Reply activateOffer(Call c) {
        return changePlan(ownNumber(c), Long.parseLong(c.var("offerId")), null);
    }

    private Reply planBinding(Call c) {
        JsonObject binding = number(ownNumber(c)).getAsJsonObject("binding");
        if (binding == null) {
            throw new ApiError(404, "WebApi.NotFound", "The number has no binding agreement");
        }
        return json(200, binding);
    }

    // ---------------------------------------------------------------- data buckets

    private Reply dataBucketOffers(Call c) {
        ownNumber(c);
        JsonArray offers = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("dataBucketOffers")) {
            JsonObject offer = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", offer.get("id"));
            item.add("name", offer.get("name"));
            item.addProperty("description", offer.get("gb").getAsInt() + " GB until the end of the month");
            item.add("oneTimePrice", offer.get("oneTimePrice"));
            item.add("oneTimeDiscountPrice", offer.get("oneTimeDiscountPrice"));
            item.add("recurringPrice", null);
            item.add("recurringDiscountPrice", null);
            BigDecimal price = money(offer.has("oneTimeDiscountPrice") ? offer.get("oneTimeDiscountPrice") : offer.get("oneTimePrice"));
            item.addProperty("orderConfirmationPopupText", "Order " + string(offer, "name") + " for " + price.toPlainString() + " EUR?");
            offers.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("offers", offers);
        answer.addProperty("orderIsPending", false);
        return json(200, answer);
    }

    /** Adds the extra data to the number's data buckets. */
    private Reply orderDataBucket(Call c) {
        String msisdn = ownNumber(c);
        JsonObject offer = find(state.getAsJsonArray("dataBucketOffers"), "id", c.var("planId"));
        if (offer == null) {
            throw new ApiError(404, "WebApi.NotFound", "No data offer " + c.var("planId"));
        }
        JsonObject bucket = new JsonObject();
        bucket.add("allocated", offer.get("gb"));
        bucket.addProperty("used", 0);
        bucket.addProperty("units", "GB");
        bucket.add("name", offer.get("name"));
        bucket.addProperty("unlimited", false);
        arr(obj(number(msisdn), "buckets"), "data").add(bucket);
        JsonObject answer = new JsonObject();
        answer.add("ordered", offer.get("id"));
        answer.addProperty("dataBuckets", arr(obj(number(msisdn), "buckets"), "data").size());
        return json(200, answer);
    }

    // ---------------------------------------------------------------- core services

    private Reply coreServices(Call c, boolean active) {
        JsonArray own = arr(number(ownNumber(c)), "coreServices");
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("coreServiceCatalog")) {
            JsonObject service = e.getAsJsonObject();
            if (contains(own, string(service, "id")) == active) {
                list.add(service);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add(active ? "active" : "offers", list);
        answer.addProperty("orderIsPending", false);
        return json(200, answer);
    }

    private Reply activateCoreService(Call c) {
        JsonArray own = arr(number(ownNumber(c)), "coreServices");
        String id = c.var("id");
        if (find(state.getAsJsonArray("coreServiceCatalog"), "id", id) == null) {
            throw new ApiError(404, "WebApi.NotFound", "No service " + id);
        }
        if (contains(own, id)) {
            throw new ApiError(400, "WebApi.VasAlreadyActive", "Service " + id + " is already on");
        }
        own.add(id);
        return done();
    }

    private Reply deactivateCoreService(Call c) {
        JsonArray own = arr(number(ownNumber(c)), "coreServices");
        String id = c.var("id");
        JsonObject service = find(state.getAsJsonArray("coreServiceCatalog"), "id", id);
        if (service == null || !contains(own, id)) {
            throw new ApiError(404, "WebApi.NotFound", "Service " + id + " is not on");
        }
        if (!service.get("isRemovable").getAsBoolean()) {
            throw new ApiError(400, "WebApi.AccessDenied", "Service " + id + " cannot be turned off");
        }
        remove(own, id);
        return done();
    }

    // ---------------------------------------------------------------- limits, devices, usage

    private Reply limit(Call c, String kind) {
        JsonObject limit = obj(number(ownNumber(c)), kind);
        JsonObject answer = new JsonObject();
        JsonArray types = new JsonArray();
        types.add("NoLimit");
        types.add("CutOff");
        types.add("Sms");
        answer.add("allowedWarningTypes", types);
        answer.addProperty("changeConstraint", "None");
        answer.addProperty("limit", limit.has("limit") ? limit.get("limit").getAsInt() : 0);
        answer.add("values", state.getAsJsonObject("limitValues").getAsJsonArray(kind));
        answer.addProperty("warningType", limit.has("warningType") ? string(limit, "warningType") : "NoLimit");
        return json(200, answer);
    }

    private Reply changeLimit(Call c, String kind) {
        JsonObject request = c.json();
        String warning = required(request, "newWarningType");
        if (!warning.equals("NoLimit") && !warning.equals("CutOff") && !warning.equals("Sms")) {
            throw new ApiError(400, "WebApi.InvalidRequest", "Unknown warning type " + warning);
        }
        int value = new BigDecimal(required(request, "newLimit")).intValue();
        if (!contains(state.getAsJsonObject("limitValues").getAsJsonArray(kind), String.valueOf(value))) {
            throw new ApiError(400, "WebApi.InvalidLimit", "Limit " + value + " is not offered");
        }
        JsonObject limit = obj(number(ownNumber(c)), kind);
        limit.addProperty("limit", value);
        limit.addProperty("warningType", warning);
        return done();
    }

    private Reply creditLimit(Call c) {
        JsonObject limit = obj(number(ownNumber(c)), "creditLimit");
        JsonObject answer = new JsonObject();
        answer.addProperty("limit", limit.has("limit") ? limit.get("limit").getAsBigDecimal() : BigDecimal.ZERO);
        answer.addProperty("used", limit.has("used") ? limit.get("used").getAsBigDecimal() : BigDecimal.ZERO);
        return json(200, answer);
    }

    private static BigDecimal remainingBalance(JsonObject device) {
        return device.get("monthlyPrice").getAsBigDecimal()
                .multiply(BigDecimal.valueOf(device.get("months").getAsInt() - device.get("monthsPaid").getAsInt()));
    }

    private Reply devices(Call c, boolean ofNumber) {
        JsonObject account = ownAccount(c);
        String msisdn = ofNumber ? ownNumber(c) : null;
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(account, "devices")) {
            JsonObject device = e.getAsJsonObject();
            if (msisdn != null && !msisdn.equals(string(device, "msisdn"))) {
                continue;
            }
            JsonObject leasing = new JsonObject();
            leasing.addProperty("durationUnit", "Month");
            leasing.add("duration", device.get("months"));
            leasing.add("price", device.get("monthlyPrice"));
            leasing.addProperty("endDate", LocalDate.parse(string(device, "startDate")).plusMonths(device.get("months").getAsInt()).format(API_DATE));
            leasing.add("productName", device.get("productName"));
            JsonObject info = new JsonObject();
            info.add("manufacturer", device.get("manufacturer"));
            info.add("model", device.get("model"));
            info.add("imei", device.get("imei"));
            info.add("msisdn", device.get("msisdn"));
            JsonObject payment = new JsonObject();
            payment.add("monthsPaid", device.get("monthsPaid"));
            payment.addProperty("remainingBalance", remainingBalance(device));
            JsonObject item = new JsonObject();
            item.add("leasingInformation", leasing);
            item.add("deviceInformation", info);
            item.add("paymentInformation", payment);
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("devices", list);
        return json(200, answer);
    }

    /** What is left of the account's hardware limit after the balances still owed for its devices. */
    private Reply deviceCreditLimit(Call c) {
        JsonObject account = ownAccount(c);
        BigDecimal available = account.has("hardwareLimit") ? account.get("hardwareLimit").getAsBigDecimal() : BigDecimal.ZERO;
        for (JsonElement e : arr(account, "devices")) {
            available = available.subtract(remainingBalance(e.getAsJsonObject()));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("availableLimit", available.max(BigDecimal.ZERO));
        return json(200, answer);
    }

    private Reply warmbilling(Call c) {
        JsonArray items = new JsonArray();
        for (JsonElement e : arr(number(ownNumber(c)), "usage")) {
            JsonObject usage = e.getAsJsonObject();
            BigDecimal cost = usage.get("cost").getAsBigDecimal();
            JsonObject item = new JsonObject();
            item.add("amount", usage.get("amount"));
            item.addProperty("costWithTax", cost.doubleValue());
            item.addProperty("costWithoutTax", cost.divide(new BigDecimal("1.21"), 2, RoundingMode.HALF_UP).doubleValue());
            item.add("duration", usage.get("duration"));
            item.add("transCode", usage.get("transCode"));
            item.add("units", usage.get("units"));
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("updatedAt", now());
        answer.add("warmbillingItems", items);
        return json(200, answer);
    }

    // ---------------------------------------------------------------- insurances

    private Reply invoiceInsurance(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(number(ownNumber(c)), "invoiceInsurances")) {
            JsonObject ins = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String f : new String[]{"id", "name", "price", "policyNumber", "discountPrice", "discountEndDate"}) {
                item.add(f, ins.get(f));
            }
            item.add("invoiceInsuranceFee", ins.get("price"));
            item.add("invoiceInsuranceSum", ins.get("insuredSum"));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("invoiceInsurance", list);
        answer.addProperty("orderIsPending", false);
        return json(200, answer);
    }

    /** The insurance offers of one type that the number does not have yet. */
    private Reply insuranceOffers(Call c) {
        JsonObject number = number(ownNumber(c));
        String email = string(obj(ownAccount(c), "contact"), "contactEmail");
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("insuranceOffers")) {
            JsonObject offer = e.getAsJsonObject();
            if (!c.var("offerType").equals(string(offer, "offerType"))
                    || find(arr(number, "invoiceInsurances"), "priceId", string(offer, "priceId")) != null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("id", offer.get("id"));
            item.add("priceId", offer.get("priceId"));
            item.add("name", offer.get("name"));
            item.add("price", offer.get("price"));
            item.add("discountPrice", null);
            item.add("discountEndDate", null);
            item.addProperty("email", email == null ? "" : email);
            item.add("isBirthDateRequired", offer.get("birthDateRequired"));
            item.addProperty("packageInformation1", "Insured sum " + offer.get("insuredSum").getAsBigDecimal().toPlainString() + " EUR");
            item.add("packageInformation2", null);
            item.add("packageInformation3", null);
            item.add("packageInformation4", null);
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("insuranceProductOffers", list);
        return json(200, answer);
    }

    private Reply orderInsurance(Call c) {
        JsonObject number = number(ownNumber(c));
        JsonObject request = c.json();
        JsonObject offer = find(state.getAsJsonArray("insuranceOffers"), "priceId", required(request, "priceId"));
        if (offer == null) {
            throw new ApiError(404, "WebApi.NotFound", "No insurance offer " + string(request, "priceId"));
        }
        if (find(arr(number, "invoiceInsurances"), "priceId", string(offer, "priceId")) != null) {
            throw new ApiError(400, "WebApi.InsuranceAlreadyOrdered", "Already insured");
        }
        if (offer.get("birthDateRequired").getAsBoolean() && (string(request, "birthDate") == null || string(request, "birthDate").isEmpty())) {
            throw new ApiError(400, "WebApi.BirthDateRequired", "Birth date is required");
        }
        required(request, "email");
        int id = 800 + arr(number, "invoiceInsurances").size() + 1;
        JsonObject insurance = new JsonObject();
        insurance.addProperty("id", id);
        insurance.add("priceId", offer.get("priceId"));
        insurance.add("name", offer.get("name"));
        insurance.add("price", offer.get("price"));
        insurance.add("insuredSum", offer.get("insuredSum"));
        insurance.addProperty("policyNumber", "II-" + id);
        insurance.add("email", request.get("email"));
        arr(number, "invoiceInsurances").add(insurance);
        return done();
    }

    private Reply cancelInsurance(Call c, String list) {
        JsonObject request = c.json();
        JsonArray insurances = arr(number(ownNumber(c)), list);
        for (int i = 0; i < insurances.size(); i++) {
            JsonObject ins = insurances.get(i).getAsJsonObject();
            if (string(ins, "id").equals(string(request, "id")) && string(ins, "policyNumber").equals(string(request, "policyNumber"))) {
                insurances.remove(i);
                return done();
            }
        }
        throw new ApiError(404, "WebApi.NotFound", "No policy " + string(request, "policyNumber"));
    }

    private Reply mobileInsurance(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(number(ownNumber(c)), "deviceInsurances")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.remove("claims");
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("deviceInsurances", list);
        answer.addProperty("orderIsPending", false);
        return json(200, answer);
    }

    private JsonObject deviceInsurance(Call c, String id, String policyNumber) {
        JsonObject ins = find(arr(number(ownNumber(c)), "deviceInsurances"), "id", id);
        if (ins == null || !string(ins, "policyNumber").equals(policyNumber)) {
            throw new ApiError(404, "WebApi.NotFound", "No policy " + policyNumber);
        }
        return ins;
    }

    /** A claim may be made while the policy has no open claim. */
    private Reply claimStatus(Call c) {
        JsonObject ins = deviceInsurance(c, q(c, "id"), q(c, "policyNumber"));
        JsonObject answer = new JsonObject();
        answer.addProperty("isClaimAllowed", arr(ins, "claims").size() == 0);
        return json(200, answer);
    }

    private Reply submitClaim(Call c) {
        Form form = form(c);
        JsonObject ins = deviceInsurance(c, form.fields.get("id"), form.fields.get("policyNumber"));
        if (arr(ins, "claims").size() > 0) {
            throw new ApiError(400, "WebApi.ClaimAlreadyOpen", "A claim is already open for " + string(ins, "policyNumber"));
        }
        JsonObject claim = new JsonObject();
        form.fields.forEach(claim::addProperty);
        JsonArray images = new JsonArray();
        form.files.forEach(images::add);
        claim.add("images", images);
        claim.addProperty("created", now());
        arr(ins, "claims").add(claim);
        return done();
    }

    /** The car insurance policies of the signed-in customer. */
    private Reply insurancePolicies(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(c.session().customer, "carInsurances")) {
            JsonObject ins = e.getAsJsonObject();
            JsonObject car = obj(ins, "car");
            JsonObject details = new JsonObject();
            details.add("InsuredSumLimit", car.get("insuredSumLimit"));
            details.add("InsuranceLevel", car.get("level"));
            details.add("ParkingDayDiscount", null);
            details.addProperty("MinYearsOfExperience", 2);
            details.addProperty("OriginalStartDate", LocalDate.parse(string(ins, "validUntil")).minusYears(1).plusDays(1) + " 00:00:00");
            details.addProperty("OriginalEndDate", string(ins, "validUntil") + " 00:00:00");
            details.add("CarDocNo", car.get("docNo"));
            details.add("CarModelYear", car.get("year"));
            details.add("CarManufacturer", car.get("manufacturer"));
            details.add("CarRegNo", car.get("regNo"));
            details.add("CarModel", car.get("model"));
            JsonObject item = new JsonObject();
            item.add("CarInsuranceDetails", details);
            item.add("Email", ins.get("email"));
            item.add("Id", ins.get("id"));
            item.add("InsuranceImei", null);
            item.add("InsuranceModel", null);
            item.add("Pending", ins.get("pending"));
            item.add("PolicyId", ins.get("policyId"));
            item.addProperty("ValidUntil", string(ins, "validUntil") + " 00:00:00");
            list.add(item);
        }
        return json(200, list);
    }

    private Reply vehiclePolicies(Call c) {
        String idCode = q(c, "idCode");
        if (idCode == null || !idCode.equals(string(c.session().customer, "idCode"))) {
            throw new ApiError(403, "WebApi.AccessDenied", "Not your personal code");
        }
        JsonObject vehicles = find(state.getAsJsonArray("vehicles"), "idCode", idCode);
        JsonObject answer = new JsonObject();
        answer.add("policies", vehicles == null ? new JsonArray() : vehicles.getAsJsonArray("policies"));
        answer.addProperty("policyHolder", vehicles == null ? "" : string(vehicles, "holder"));
        return json(200, answer);
    }

    // ---------------------------------------------------------------- smart TV

    private JsonObject tvOffer(String id) {
        JsonObject offer = find(state.getAsJsonArray("smartTvCatalog"), "id", id);
        if (offer == null) {
            throw new ApiError(404, "WebApi.NotFound", "No TV offer " + id);
        }
        return offer;
    }

    private Reply smartTvActive(Call c) {
        JsonObject tv = obj(number(ownNumber(c)), "smartTv");
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(tv, "active")) {
            JsonObject offer = tvOffer(e.getAsString());
            JsonObject item = new JsonObject();
            item.add("id", offer.get("id"));
            item.add("agreement", offer.get("agreement"));
            item.addProperty("bindingAgreement", !offer.get("bindingMonths").isJsonNull());
            item.add("bindingPeriodInMonths", offer.get("bindingMonths"));
            item.addProperty("contractEndDate", offer.get("bindingMonths").isJsonNull() ? null
                    : LocalDate.now().plusMonths(offer.get("bindingMonths").getAsInt()).format(API_DATE));
            item.add("discountPrice", offer.get("discountPrice"));
            item.addProperty("hasDiscountPrice", offer.has("discountPrice"));
            item.add("infoText", offer.get("info"));
            item.addProperty("isRemovable", true);
            item.addProperty("moreInfoLink", baseUrl() + "tv/" + string(offer, "id"));
            item.add("name", offer.get("name"));
            item.add("price", offer.get("price"));
            item.add("type", offer.get("type"));
            item.add("isAddon", offer.get("addOn"));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("active", list);
        answer.addProperty("orderIsPending", false);
        return json(200, answer);
    }

    /**
     * Offers not yet active; add-ons only once a base plan is active; a win-back offer (category
     * Winback) only while the plan it is for is active.
     */
    private Reply smartTvOffers(Call c) {
        JsonArray active = arr(obj(number(ownNumber(c)), "smartTv"), "active");
        boolean hasBase = false;
        for (JsonElement e : active) {
            hasBase |= !tvOffer(e.getAsString()).get("addOn").getAsBoolean();
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("smartTvCatalog")) {
            JsonObject offer = e.getAsJsonObject();
            if (contains(active, string(offer, "id")) || (offer.get("addOn").getAsBoolean() && !hasBase)
                    || (offer.has("winbackFor") && !contains(active, string(offer, "winbackFor")))) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("id", offer.get("id"));
            item.add("category", offer.get("category"));
            item.add("discountPrice", offer.get("discountPrice"));
            item.addProperty("hasDiscountPrice", offer.has("discountPrice"));
            item.add("infoText", offer.get("info"));
            item.add("name", offer.get("name"));
            item.add("packageInformation1", offer.get("info"));
            item.add("packageInformation2", null);
            item.add("packageInformation3", null);
            item.add("price", offer.get("price"));
            item.add("isAddOn", offer.get("addOn"));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("offers", list);
        answer.addProperty("orderIsPending", false);
        return json(200, answer);
    }

    private Reply smartTvOfferDetails(Call c) {
        JsonObject tv = obj(number(ownNumber(c)), "smartTv");
        JsonObject offer = tvOffer(c.var("offerId"));
        JsonObject answer = new JsonObject();
        answer.add("id", offer.get("id"));
        answer.add("agreement", offer.get("agreement"));
        answer.add("bindingPeriodInMonths", offer.get("bindingMonths"));
        answer.addProperty("category", q(c, "category") != null ? q(c, "category") : string(offer, "category"));
        answer.addProperty("contractEndDate", offer.get("bindingMonths").isJsonNull() ? null
                : LocalDate.now().plusMonths(offer.get("bindingMonths").getAsInt()).format(API_DATE));
        answer.add("discountPrice", offer.get("discountPrice"));
        answer.add("price", offer.get("price"));
        answer.add("existingLoginName", tv.get("login"));
        answer.addProperty("hasBindingAgreement", !offer.get("bindingMonths").isJsonNull());
        answer.addProperty("hasDiscountPrice", offer.has("discountPrice"));
        answer.add("infoText", offer.get("info"));
        answer.add("isAddOn", offer.get("addOn"));
        answer.addProperty("moreInfoLink", baseUrl() + "tv/" + string(offer, "id"));
        answer.add("name", offer.get("name"));
        answer.add("packageInformation1", offer.get("info"));
        answer.add("packageInformation2", null);
        answer.add("packageInformation3", null);
        return json(200, answer);
    }

    private Reply smartTvBinding(Call c) {
        JsonArray active = arr(obj(number(ownNumber(c)), "smartTv"), "active");
        String id = q(c, "priceId");
        if (id == null || !contains(active, id) || tvOffer(id).get("bindingMonths").isJsonNull()) {
            throw new ApiError(404, "WebApi.NotFound", "No binding for " + id);
        }
        JsonObject offer = tvOffer(id);
        JsonObject answer = new JsonObject();
        answer.addProperty("endDate", LocalDate.now().plusMonths(offer.get("bindingMonths").getAsInt()).format(API_DATE));
        answer.addProperty("penalty", offer.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(offer.get("bindingMonths").getAsInt())));
        return json(200, answer);
    }

    private Reply smartTvOrder(Call c) {
        JsonObject request = c.json();
        JsonObject tv = obj(number(ownNumber(c)), "smartTv");
        JsonObject offer = tvOffer(required(request, "id"));
        JsonArray active = arr(tv, "active");
        if (contains(active, string(offer, "id"))) {
            throw new ApiError(400, "WebApi.VasAlreadyActive", string(offer, "name") + " is already on");
        }
        if (!tv.has("login")) {
            String email = string(request, "email");
            if (email == null || email.isEmpty()) {
                throw new ApiError(400, "WebApi.InvalidEmail", "An e-mail is needed for the first TV login");
            }
            tv.addProperty("login", email);
        }
        if (offer.has("winbackFor")) {
            if (!contains(active, string(offer, "winbackFor"))) {
                throw new ApiError(400, "WebApi.AccessDenied", string(offer, "name") + " is only for " + string(offer, "winbackFor"));
            }
            remove(active, string(offer, "winbackFor"));
        }
        active.add(string(offer, "id"));
        return done();
    }

    /** Cancelling the last base plan ends the add-ons too. */
    private Reply smartTvCancel(Call c) {
        JsonArray active = arr(obj(number(ownNumber(c)), "smartTv"), "active");
        String id = required(c.json(), "id");
        if (!contains(active, id)) {
            throw new ApiError(404, "WebApi.NotFound", id + " is not active");
        }
        remove(active, id);
        boolean hasBase = false;
        for (JsonElement e : active) {
            hasBase |= !tvOffer(e.getAsString()).get("addOn").getAsBoolean();
        }
        if (!hasBase) {
            for (int i = active.size() - 1; i >= 0; i--) {
                if (tvOffer(active.get(i).getAsString()).get("addOn").getAsBoolean()) {
                    active.remove(i);
                }
            }
        }
        return done();
    }

    // ---------------------------------------------------------------- network security

    private JsonObject netSecurity(Call c) {
        return obj(number(ownNumber(c)), "netSecurity");
    }

    private Reply netSecurityOffers(Call c) {
        JsonArray active = arr(netSecurity(c), "active");
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("netSecurityCatalog")) {
            JsonObject offer = e.getAsJsonObject();
            if (contains(active, string(offer, "priceId"))) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("name", offer.get("name"));
            item.add("agreement", offer.get("agreement"));
            item.add("priceId", offer.get("priceId"));
            item.add("price", offer.get("price"));
            item.add("discountPrice", null);
            item.addProperty("hasDiscountPrice", false);
            item.addProperty("moreInfoLink", baseUrl() + "netsecurity/" + string(offer, "priceId"));
            item.add("infoText", offer.get("info"));
            item.add("packageInformation1", offer.get("info"));
            item.add("packageInformation2", null);
            item.add("packageInformation3", null);
            item.add("priority", offer.get("priority"));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("offers", list);
        answer.addProperty("orderIsPending", false);
        return json(200, answer);
    }

    private Reply netSecurityActive(Call c) {
        String msisdn = ownNumber(c);
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(netSecurity(c), "active")) {
            JsonObject offer = find(state.getAsJsonArray("netSecurityCatalog"), "priceId", e.getAsString());
            JsonObject item = new JsonObject();
            item.add("priceId", offer.get("priceId"));
            item.add("name", offer.get("name"));
            item.add("price", offer.get("price"));
            item.addProperty("moreInfoLink", baseUrl() + "netsecurity/" + string(offer, "priceId"));
            item.add("priority", offer.get("priority"));
            item.addProperty("hasDiscountPrice", false);
            item.add("discountPrice", null);
            item.addProperty("msisdn", msisdn);
            item.addProperty("alias", aliasOf(msisdn));
            item.addProperty("isOrderPending", false);
            item.add("agreement", offer.get("agreement"));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("active", list);
        answer.addProperty("isCurrentOrderPending", false);
        return json(200, answer);
    }

    private Reply netSecurityOrder(Call c) {
        JsonArray active = arr(netSecurity(c), "active");
        String id = c.var("vasId");
        if (find(state.getAsJsonArray("netSecurityCatalog"), "priceId", id) == null) {
            throw new ApiError(404, "WebApi.NotFound", "No offer " + id);
        }
        if (contains(active, id)) {
            throw new ApiError(400, "WebApi.VasAlreadyActive", id + " is already on");
        }
        active.add(id);
        return done();
    }

    private Reply netSecurityCancel(Call c) {
        JsonArray active = arr(netSecurity(c), "active");
        String id = c.var("vasId");
        if (!contains(active, id)) {
            throw new ApiError(404, "WebApi.NotFound", id + " is not active");
        }
        remove(active, id);
        return done();
    }

    private JsonArray incidents(Call c) {
        return arr(netSecurity(c), "incidents");
    }

    private static int countType(JsonArray incidents, String type) {
        int n = 0;
        for (JsonElement e : incidents) {
            n += contains(e.getAsJsonObject().getAsJsonArray("types"), type) ? 1 : 0;
        }
        return n;
    }

    private Reply netSecurityIncidents(Call c) {
        JsonArray incidents = incidents(c);
        JsonArray list = new JsonArray();
        for (JsonElement e : incidents) {
            JsonObject incident = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("bypass", incident.get("bypass"));
            item.add("country", incident.get("country"));
            item.add("domain", incident.get("domain"));
            item.add("incidentTypes", incident.get("types"));
            item.add("timestamp", incident.get("time"));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("limit", 50);
        answer.add("list", list);
        answer.addProperty("maliciousCount", countType(incidents, "Malicious"));
        answer.addProperty("malwareCount", countType(incidents, "Malware"));
        answer.addProperty("offset", 0);
        answer.addProperty("phishingCount", countType(incidents, "Phishing"));
        answer.addProperty("totalCount", incidents.size());
        return json(200, answer);
    }

    private Reply netSecurityIncidentsOverall(Call c) {
        JsonArray incidents = incidents(c);
        JsonObject answer = new JsonObject();
        answer.addProperty("maliciousCount", countType(incidents, "Malicious"));
        answer.addProperty("malwareCount", countType(incidents, "Malware"));
        answer.addProperty("phishingCount", countType(incidents, "Phishing"));
        return json(200, answer);
    }

    private Reply netSecurityList(Call c, String name) {
        return json(200, arr(netSecurity(c), name));
    }

    /** Replaces a whole list (filters, time-rule exceptions), as the app sends it back edited. */
    private Reply netSecurityReplace(Call c, String name) {
        JsonArray request = jsonArray(c);
        for (JsonElement e : request) {
            if (!e.isJsonObject() || string(e.getAsJsonObject(), "type") == null) {
                throw new ApiError(400, "WebApi.InvalidRequest", "Every item needs a type");
            }
        }
        netSecurity(c).add(name, request);
        return done();
    }

    private Reply domains(Call c) {
        return json(200, arr(obj(netSecurity(c), "domains"), c.var("type")));
    }

    private Reply addDomain(Call c) {
        String domain = required(c.json(), "domain").trim().toLowerCase();
        if (!domain.matches("[a-z0-9-]+(\\.[a-z0-9-]+)+")) {
            throw new ApiError(400, "WebApi.InvalidDomain", "Not a domain: " + domain);
        }
        JsonObject domains = obj(netSecurity(c), "domains");
        for (String list : domains.keySet()) {
            remove(domains.getAsJsonArray(list), domain);
        }
        arr(domains, c.var("type")).add(domain);
        return done();
    }

    private Reply deleteDomain(Call c) {
        JsonArray list = arr(obj(netSecurity(c), "domains"), c.var("type"));
        String domain = q(c, "domain");
        if (domain == null || !contains(list, domain)) {
            throw new ApiError(404, "WebApi.NotFound", "Domain " + domain + " is not on the list");
        }
        remove(list, domain);
        return done();
    }

    private Reply netSecurityNotifications(Call c) {
        JsonObject settings = obj(netSecurity(c), "notifications");
        for (String name : new String[]{"alertSettings", "reportSettings"}) {
            JsonObject part = obj(settings, name);
            if (!part.has("enabled")) {
                part.addProperty("enabled", false);
                part.add("email", null);
                part.add("msisdn", null);
            }
        }
        return json(200, settings);
    }

    private Reply updateNetSecurityNotifications(Call c) {
        JsonObject request = c.json();
        if (!request.has("alertSettings") || !request.has("reportSettings")) {
            throw new ApiError(400, "WebApi.InvalidRequest", "alertSettings and reportSettings are required");
        }
        netSecurity(c).add("notifications", request);
        return done();
    }

    // ---------------------------------------------------------------- support tickets

    private static JsonObject ticketSummary(JsonObject ticket) {
        JsonArray activities = ticket.getAsJsonArray("activities");
        JsonObject item = new JsonObject();
        item.add("srNumber", ticket.get("srNumber"));
        item.add("title", ticket.get("title"));
        item.add("comment", activities.size() == 0 ? null : activities.get(activities.size() - 1).getAsJsonObject().get("comment"));
        item.add("created", ticket.get("created"));
        item.add("status", ticket.get("status"));
        item.add("type", ticket.get("type"));
        item.add("source", ticket.get("source"));
        item.add("isRead", ticket.get("isRead"));
        return item;
    }

    /** The account's tickets of one category, newest first, ten to a page (page 1 when none is given). */
    private Reply supportTickets(Call c) {
        String category = q(c, "category");
        List<JsonObject> tickets = new ArrayList<>();
        for (JsonElement e : arr(ownAccount(c), "tickets")) {
            if (category == null || category.equals(string(e.getAsJsonObject(), "category"))) {
                tickets.add(0, e.getAsJsonObject());
            }
        }
        int pageSize = 10;
        int page = q(c, "page") == null ? 1 : Math.max(1, Integer.parseInt(q(c, "page")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(tickets.size(), page * pageSize); i++) {
            list.add(ticketSummary(tickets.get(i)));
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("pageNo", page);
        paging.addProperty("isLastPage", page * pageSize >= tickets.size());
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        answer.add("paging", paging);
        return json(200, answer);
    }

    private JsonObject ticket(Call c) {
        JsonObject ticket = find(arr(ownAccount(c), "tickets"), "srNumber", c.var("srNumber"));
        if (ticket == null) {
            throw new ApiError(404, "WebApi.NotFound", "No ticket " + c.var("srNumber"));
        }
        return ticket;
    }

    /** Opening a ticket marks it read. */
    private Reply ticketDetails(Call c) {
        JsonObject ticket = ticket(c);
        ticket.addProperty("isRead", true);
        JsonArray activities = new JsonArray();
        for (JsonElement e : ticket.getAsJsonArray("activities")) {
            JsonObject activity = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("activityId", activity.get("activityId"));
            item.add("comment", activity.get("comment"));
            item.add("isInboundActivity", activity.get("inbound"));
            item.add("startDateTime", activity.get("time"));
            item.addProperty("subType", activity.get("inbound").getAsBoolean() ? "Customer" : "Operator");
            activities.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("activities", activities);
        for (String f : new String[]{"created", "source", "srNumber", "status", "title", "type"}) {
            answer.add(f, ticket.get(f));
        }
        answer.addProperty("isAnswerable", !"Closed".equals(string(ticket, "status")));
        return json(200, answer);
    }

    private static String activityText(String comment, List<String> files) {
        return files.isEmpty() ? comment : comment + "\n(attachments: " + String.join(", ", files) + ")";
    }

    private Reply createTicket(Call c) {
        String msisdn = ownNumber(c);
        JsonObject account = ownAccount(c);
        Form form = form(c);
        String step = form.fields.get("Step");
        if (step == null || step.isEmpty()) {
            throw new ApiError(400, "WebApi.InvalidRequest", "Step is missing");
        }
        StringBuilder comment = new StringBuilder();
        for (int i = 0; form.fields.containsKey("Answers[" + i + "].Title"); i++) {
            comment.append(i == 0 ? "" : "\n").append(form.fields.get("Answers[" + i + "].Title")).append(": ")
                    .append(form.fields.get("Answers[" + i + "].Value"));
        }
        JsonArray tickets = arr(account, "tickets");
        ticketCounter++;
        String srNumber = "SR-" + (2000 + ticketCounter);
        JsonObject activity = new JsonObject();
        activity.addProperty("activityId", srNumber + "-A1");
        activity.addProperty("comment", activityText(comment.toString(), form.files));
        activity.addProperty("inbound", true);
        activity.addProperty("time", now());
        JsonArray activities = new JsonArray();
        activities.add(activity);
        JsonObject ticket = new JsonObject();
        ticket.addProperty("srNumber", srNumber);
        ticket.addProperty("category", "ServiceRequests");
        ticket.addProperty("title", step);
        ticket.addProperty("type", "Request");
        ticket.addProperty("source", "App " + msisdn);
        ticket.addProperty("status", "Open");
        ticket.addProperty("created", now());
        ticket.addProperty("isRead", true);
        ticket.add("activities", activities);
        tickets.add(ticket);
        return new Reply(200, srNumber, "text/plain; charset=utf-8");
    }

    private Reply updateTicket(Call c) {
        ownNumber(c);
        JsonObject ticket = ticket(c);
        if ("Closed".equals(string(ticket, "status"))) {
            throw new ApiError(400, "WebApi.TicketClosed", "Ticket " + string(ticket, "srNumber") + " is closed");
        }
        Form form = form(c);
        String comment = form.fields.get("comment");
        if (comment == null || comment.trim().isEmpty()) {
            throw new ApiError(400, "WebApi.InvalidRequest", "The message is empty");
        }
        JsonArray activities = ticket.getAsJsonArray("activities");
        JsonObject activity = new JsonObject();
        activity.addProperty("activityId", string(ticket, "srNumber") + "-A" + (activities.size() + 1));
        activity.addProperty("comment", activityText(comment, form.files));
        activity.addProperty("inbound", true);
        activity.addProperty("time", now());
        activities.add(activity);
        return done();
    }

    /** The operator's messages on tickets not yet opened. */
    private Reply unreadMessages(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(ownAccount(c), "tickets")) {
            JsonObject ticket = e.getAsJsonObject();
            if (ticket.get("isRead").getAsBoolean()) {
                continue;
            }
            for (JsonElement a : ticket.getAsJsonArray("activities")) {
                if (!a.getAsJsonObject().get("inbound").getAsBoolean()) {
                    JsonObject item = new JsonObject();
                    item.add("srNumber", ticket.get("srNumber"));
                    item.add("activityId", a.getAsJsonObject().get("activityId"));
                    list.add(item);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return json(200, answer);
    }

    private Reply ticketSteps(Call c) {
        JsonObject steps = state.getAsJsonObject("ticketSteps");
        String name = c.var("step");
        if (!steps.has(name)) {
            throw new ApiError(404, "WebApi.NotFound", "No step " + name);
        }
        JsonObject step = steps.getAsJsonObject(name);
        JsonArray items = new JsonArray();
        for (JsonElement e : step.getAsJsonArray("items")) {
            JsonObject source = e.getAsJsonObject();
            JsonArray values = new JsonArray();
            for (JsonElement v : source.getAsJsonArray("values")) {
                JsonObject value = new JsonObject();
                value.add("image", null);
                value.add("nextStep", v.getAsJsonObject().get("nextStep"));
                value.add("title", v.getAsJsonObject().get("title"));
                values.add(value);
            }
            JsonObject item = new JsonObject();
            item.add("itemValues", values);
            item.add("title", source.get("title"));
            item.add("type", source.get("type"));
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("title", step.get("title"));
        answer.add("genericNextStep", step.get("genericNextStep"));
        answer.add("isLastStep", step.get("isLastStep"));
        answer.add("stepItems", items);
        return json(200, answer);
    }

    // ---------------------------------------------------------------- marketing messages (compliments)

    private Reply compliments(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(number(ownNumber(c)), "compliments")) {
            JsonObject message = find(state.getAsJsonArray("compliments"), "id", e.getAsString());
            if (message != null) {
                JsonObject item = message.deepCopy();
                item.remove("link");
                list.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("complimentMessages", list);
        return json(200, answer);
    }

    /** Reacting to a message takes it off the number's list; a Link message answers with its link. */
    private Reply reactToCompliment(Call c) {
        JsonArray own = arr(number(ownNumber(c)), "compliments");
        String id = required(c.json(), "id");
        if (!contains(own, id)) {
            throw new ApiError(404, "WebApi.NotFound", "No message " + id);
        }
        remove(own, id);
        JsonObject message = find(state.getAsJsonArray("compliments"), "id", id);
        JsonObject answer = new JsonObject();
        answer.add("link", message == null ? null : message.get("link"));
        return json(200, answer);
    }

    // ---------------------------------------------------------------- feedback, points of sale, promotions

    private Reply feedback(Call c) {
        JsonObject request = c.json();
        String text = required(request, "feedback");
        JsonObject item = new JsonObject();
        item.addProperty("feedback", text);
        item.add("version", request.get("version"));
        item.add("platform", request.get("platform"));
        String auth = c.header("Authorization");
        Session session = auth == null ? null : sessions.get(auth.replace("Bearer ", "").trim());
        item.addProperty("msisdn", session == null ? null : string(session.customer, "msisdn"));
        item.addProperty("received", now());
        arr(state, "feedback").add(item);
        return done();
    }

    private Reply pointsOfSale(Call c) {
        return json(200, state.getAsJsonArray("pointsOfSale"));
    }

    private Reply promotions(Call c) {
        String type = q(c, "type");
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("promotions")) {
            JsonObject promotion = e.getAsJsonObject();
            if (type != null && !type.equals(string(promotion, "offer_type"))) {
                continue;
            }
            list.add(promotion);
        }
        return json(200, list);
    }

    // ---------------------------------------------------------------- repairs

    private JsonObject repair(String identifier) {
        for (JsonElement e : state.getAsJsonArray("repairs")) {
            JsonObject repair = e.getAsJsonObject();
            if (identifier != null && (identifier.equals(string(repair, "imei")) || identifier.equalsIgnoreCase(string(repair, "serial")))) {
                return repair;
            }
        }
        throw new ApiError(404, "WebApi.Repair.NotFound", "No repair for " + identifier);
    }

    private JsonObject repairResponse(JsonObject repair, JsonObject customer) {
        JsonObject device = new JsonObject();
        device.add("lastImei", repair.get("imei"));
        device.add("lastSerialNumber", repair.get("serial"));
        device.add("manufacturer", repair.get("manufacturer"));
        device.add("model", repair.get("model"));
        device.add("purchaseDate", repair.get("purchaseDate"));
        device.add("relatedImeis", new JsonArray());
        JsonObject contact = new JsonObject();
        JsonObject own = customer == null ? new JsonObject() : obj(firstAccount(customer), "contact");
        contact.addProperty("email", string(own, "contactEmail") == null ? "" : string(own, "contactEmail"));
        contact.addProperty("name", string(own, "name") == null ? "" : string(own, "name"));
        contact.addProperty("phoneNumber", string(own, "phoneNumber") == null ? "" : string(own, "phoneNumber"));
        contact.addProperty("surname", string(own, "surname") == null ? "" : string(own, "surname"));
        JsonObject order = new JsonObject();
        order.add("branchCode", repair.get("branch"));
        order.add("contactPerson", contact);
        order.add("date", repair.get("date"));
        order.add("defectDescription", repair.get("defect"));
        order.addProperty("maxEstimate", "0");
        order.addProperty("note", "");
        order.add("purchaseDate", repair.get("purchaseDate"));
        order.addProperty("repairType", "Warranty");
        order.add("serviceOrderNumber", repair.get("order"));
        order.add("status", repair.get("statuses"));
        order.addProperty("totalAmountWithVAT", "0.00");
        order.addProperty("totalAmountWithoutVAT", "0.00");
        order.addProperty("warrantyStatus", "InWarranty");
        order.addProperty("warrantyUntil", LocalDate.parse(string(repair, "purchaseDate")).plusYears(2).format(API_DATE));
        JsonObject history = new JsonObject();
        history.add("serviceOrder", order);
        JsonArray histories = new JsonArray();
        histories.add(history);
        JsonObject answer = new JsonObject();
        answer.add("deviceInformation", device);
        answer.add("history", histories);
        return answer;
    }

    private Reply getRepair(Call c) {
        String auth = c.header("Authorization");
        Session session = auth == null ? null : sessions.get(auth.replace("Bearer ", "").trim());
        return json(200, repairResponse(repair(c.var("deviceIdentifier")), session == null ? null : session.customer));
    }

    private Reply followRepair(Call c) {
        JsonObject repair = repair(required(c.json(), "deviceIdentifier"));
        JsonArray followed = arr(c.session().customer, "repairSubscriptions");
        if (!contains(followed, string(repair, "imei"))) {
            followed.add(string(repair, "imei"));
        }
        return json(200, repairResponse(repair, c.session().customer));
    }

    private Reply unfollowRepair(Call c) {
        JsonObject repair = repair(required(c.json(), "deviceIdentifier"));
        JsonArray followed = arr(c.session().customer, "repairSubscriptions");
        boolean was = contains(followed, string(repair, "imei"));
        remove(followed, string(repair, "imei"));
        JsonObject answer = new JsonObject();
        answer.addProperty("success", was);
        return json(200, answer);
    }

    private Reply followedRepairs(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(c.session().customer, "repairSubscriptions")) {
            list.add(repairResponse(repair(e.getAsString()), c.session().customer));
        }
        return json(200, list);
    }

    // ---------------------------------------------------------------- shop

    private Reply shopCategories(Call c) {
        return json(200, state.getAsJsonObject("eshop").getAsJsonArray("categories"));
    }

    private List<JsonObject> products(String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.getAsJsonObject("eshop").getAsJsonArray("products")) {
            if (type == null || type.equals(string(e.getAsJsonObject(), "type"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The filters of a category, made from its products: manufacturers, and the price range. */
    private Reply shopFilters(Call c) {
        List<JsonObject> products = products(q(c, "type"));
        List<String> makers = new ArrayList<>();
        double maxSimfree = 0;
        for (JsonObject p : products) {
            if (!makers.contains(string(p, "manufacturer"))) {
                makers.add(string(p, "manufacturer"));
            }
            maxSimfree = Math.max(maxSimfree, p.get("simfree").getAsDouble());
        }
        JsonArray values = new JsonArray();
        for (String maker : makers) {
            JsonObject value = new JsonObject();
            value.addProperty("value", maker);
            value.add("metadata", new JsonArray());
            values.add(value);
        }
        JsonObject manufacturer = new JsonObject();
        manufacturer.addProperty("field_label", "Manufacturer");
        manufacturer.addProperty("field_name", "manufacturer");
        manufacturer.addProperty("field_type", "checkbox");
        manufacturer.add("values", values);
        manufacturer.add("value_limit", null);
        manufacturer.addProperty("max_simfree_price", maxSimfree);
        JsonObject price = new JsonObject();
        price.addProperty("field_label", "Price");
        price.addProperty("field_name", "price");
        price.addProperty("field_type", "range");
        price.add("values", new JsonArray());
        price.addProperty("value_limit", maxSimfree);
        price.addProperty("max_simfree_price", maxSimfree);
        JsonArray answer = new JsonArray();
        answer.add(manufacturer);
        answer.add(price);
        return json(200, answer);
    }

    private static boolean within(JsonObject p, String field, String min, String max) {
        int value = p.get(field).getAsInt();
        return (min == null || value >= Integer.parseInt(min)) && (max == null || value <= Integer.parseInt(max));
    }

    private Reply shopProducts(Call c) {
        List<String> makers = qs(c, "manufacturer");
        List<String> types = qs(c, "type");
        JsonArray list = new JsonArray();
        for (JsonObject p : products(null)) {
            if ((!makers.isEmpty() && !makers.contains(string(p, "manufacturer")))
                    || (!types.isEmpty() && !types.contains(string(p, "type")))
                    || !within(p, "monthly", q(c, "minMonthlyPrice"), q(c, "maxMonthlyPrice"))
                    || !within(p, "simfree", q(c, "minSimfreePrice"), q(c, "maxSimfreePrice"))) {
                continue;
            }
            JsonObject bonuses = new JsonObject();
            bonuses.add("has_gift", p.get("gift"));
            bonuses.addProperty("hot_offer", false);
            bonuses.add("id", p.get("id"));
            bonuses.addProperty("new", false);
            bonuses.addProperty("sell_off", false);
            JsonObject spec = new JsonObject();
            spec.addProperty("has_5g", p.get("simfree").getAsInt() > 500);
            spec.add("has_esim", p.get("esim"));
            spec.addProperty("has_nfc", true);
            spec.addProperty("os_name", "Apple".equals(string(p, "manufacturer")) ? "iOS" : "Android");
            spec.addProperty("os_version", "Apple".equals(string(p, "manufacturer")) ? "17" : "14");
            JsonArray matrix = new JsonArray();
            for (JsonElement color : p.getAsJsonArray("colors")) {
                JsonObject entry = new JsonObject();
                entry.add("hex_code", null);
                entry.add("code", color);
                matrix.add(entry);
            }
            JsonObject item = new JsonObject();
            item.add("additional_bonuses", bonuses);
            item.addProperty("gift_image", "");
            item.addProperty("gift_splash_text", p.get("gift").getAsBoolean() ? "Gift included" : "");
            item.add("id", p.get("id"));
            item.addProperty("image", "");
            item.add("manufacturer", p.get("manufacturer"));
            item.add("model", p.get("model"));
            item.addProperty("monthly_price", p.get("monthly").getAsString());
            item.addProperty("monthly_price_period", "36");
            item.add("monthly_price_old", null);
            item.add("name", p.get("name"));
            item.addProperty("simfree_price", p.get("simfree").getAsString());
            item.add("simfree_price_old", null);
            item.add("specification", spec);
            item.addProperty("url", baseUrl() + "eshop/product/" + string(p, "id"));
            item.add("with_gift", p.get("gift"));
            item.add("has_esim", p.get("esim"));
            item.add("colors_matrix", matrix);
            item.add("colors", p.get("colors"));
            list.add(item);
        }
        return json(200, list);
    }

    // ---------------------------------------------------------------- SIM orders, referral codes

    /** The SIM calls name the number in phoneNumber; it must be one of the signed-in customer's. */
    private String ownSimNumber(Call c, JsonObject request) {
        String msisdn = required(request, "phoneNumber").replaceAll("[^0-9]", "");
        String local = msisdn.length() > 8 && msisdn.startsWith("371") ? msisdn.substring(3) : msisdn;
        for (JsonElement a : c.session().customer.getAsJsonArray("accounts")) {
            if (contains(a.getAsJsonObject().getAsJsonArray("numbers"), local)) {
                return local;
            }
        }
        throw new ApiError(403, "WebApi.LimitedMsisdnAccessForbidden", "Number " + msisdn + " is not yours");
    }

    private Reply simPrepare(Call c) {
        JsonObject request = c.json();
        JsonObject sim = obj(number(ownSimNumber(c, request)), "sim");
        sim.addProperty("pendingOrder", "SIM");
        sim.add("userType", request.get("userType"));
        return done();
    }

    /** Puts the new SIM card (its ICC number) on the number. */
    private Reply simActivate(Call c) {
        JsonObject request = c.json();
        String code = required(request, "newSimCard").replaceAll("\\s", "");
        if (!code.matches("[0-9]{18,20}")) {
            throw new ApiError(400, "WebApi.InvalidSimCard", "Not a SIM card number: " + code);
        }
        JsonObject sim = obj(number(ownSimNumber(c, request)), "sim");
        sim.addProperty("iccId", code);
        sim.addProperty("simForm", "Sim");
        sim.remove("pendingOrder");
        return done();
    }

    private Reply esimOrder(Call c) {
        JsonObject request = c.json();
        String email = required(request, "email");
        JsonObject sim = obj(number(ownSimNumber(c, request)), "sim");
        sim.addProperty("pendingOrder", "eSIM");
        sim.addProperty("esimSentTo", email);
        return done();
    }

    /** Referral codes are read by the app for its own login number (sent with or without the country code). */
    private JsonObject referralNumber(Call c) {
        String msisdn = c.var("msisdn").replaceAll("[^0-9]", "");
        String local = msisdn.length() > 8 && msisdn.startsWith("371") ? msisdn.substring(3) : msisdn;
        for (JsonElement a : c.session().customer.getAsJsonArray("accounts")) {
            if (contains(a.getAsJsonObject().getAsJsonArray("numbers"), local)) {
                return number(local);
            }
        }
        throw new ApiError(403, "WebApi.LimitedMsisdnAccessForbidden", "Number " + msisdn + " is not yours");
    }

    private Reply referralCodes(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(referralNumber(c), "referralCodes")) {
            JsonObject code = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", code.get("id"));
            item.add("code", code.get("code"));
            item.add("is_used", code.get("used"));
            list.add(item);
        }
        return json(200, list);
    }

    private Reply markCodeUsed(Call c) {
        JsonObject code = find(arr(referralNumber(c), "referralCodes"), "id", c.var("id"));
        if (code == null) {
            throw new ApiError(404, "WebApi.NotFound", "No code " + c.var("id"));
        }
        if (code.get("used").getAsBoolean()) {
            throw new ApiError(400, "WebApi.AccessDenied", "Code " + string(code, "code") + " is already used");
        }
        code.addProperty("used", true);
        return done();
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
        return numbers.has(msisdn) ? string(numbers.getAsJsonObject(msisdn), "alias") : null;
    }

    private String groupSegmentOf(String msisdn) {
        JsonObject numbers = state.getAsJsonObject("numbers");
        return numbers.has(msisdn) ? string(planOf(msisdn), "groupSegment") : null;
    }

    /** The price plan (from the catalog "plans") the number is on. */
    private JsonObject planOf(String msisdn) {
        return plan(number(msisdn).get("planId").getAsLong());
    }

    private JsonObject plan(long id) {
        JsonObject plan = find(state.getAsJsonArray("plans"), "id", String.valueOf(id));
        if (plan == null) {
            throw new ApiError(404, "WebApi.OrderPriceplan.PriceplanNotFound", "No plan " + id);
        }
        return plan;
    }

    /** The first object of the list whose field has the value (compared as strings). */
    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && value.equals(string(o, field))) {
                return o;
            }
        }
        return null;
    }

    /** The list under name, made empty first when the state has none. */
    private static JsonArray arr(JsonObject o, String name) {
        if (!o.has(name) || !o.get(name).isJsonArray()) {
            o.add(name, new JsonArray());
        }
        return o.getAsJsonArray(name);
    }

    /** The object under name, made empty first when the state has none. */
    private static JsonObject obj(JsonObject o, String name) {
        if (!o.has(name) || !o.get(name).isJsonObject()) {
            o.add(name, new JsonObject());
        }
        return o.getAsJsonObject(name);
    }

    private static boolean contains(JsonArray list, String value) {
        for (JsonElement e : list) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static void remove(JsonArray list, String value) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getAsString().equals(value)) {
                list.remove(i);
            }
        }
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

// Stand-in for the operator's backend: the REST API behind api.CustomerServiceApi, api.ApiService,
// api.TranslationsApi (base https://api.operator.example/) and api.BrandtierApi (base
// https://loyalty.operator.example/). One small HTTP server on the JDK's built-in server; its state
// is seeded from stubs/backend/data.json and every answer is computed from that state and the
// request. The main API is served at the root, the loyalty (Brandtier) API under /loyalty/, the
// points-of-sale feed (an absolute address in the app, HomeController.POS_LIST_URL) under
// /rest/v2/rocketdata/getFeed/, and small pages the answers link to (bank log-in and payment
// pages, bills) beside them. POST/PUT/DELETE calls change the state in memory; setFailing(true)
// makes every call answer 500. The calls are split by group: Calls (state, request and answer types,
// helpers) <- AccountCalls <- ServiceCalls <- SupportCalls <- Backend (the server, its routes, log-in,
// overview, invoices and payments).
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
 * Routes each request by trying the registered routes in order: the first whose method, segment
 * count and literal segments match wins and fills the {name} variables, and a path that matches
 * only under another method gives 405, else 404. The failing flag is checked after matching, so it
 * turns even unknown paths into 500. Handlers run one at a time under the lock on this, and
 * secured routes resolve the session first. Issued tokens carry alg none and a random last part,
 * and they count only while they sit in the sessions map.
 */
public final class Backend extends SupportCalls {

    /** Where the seed data is read from when the system property backend.data is not set. */
    public static final String DEFAULT_DATA = "stubs/backend/data.json";
    /** Path prefix under which the loyalty (BrandtierApi) calls are served. */
    public static final String LOYALTY_PREFIX = "loyalty/";


    private final HttpServer server;
    private final long tokenSeconds = Long.getLong("backend.tokenSeconds", 3600L);
    /** Refresh token -> access token it was issued with. */
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** Push tokens by msisdn (as the app sends it, with country code). */
    private final Map<String, Map<String, JsonObject>> pushTokens = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private int paymentCounter;
    /** Payment stamp -> amount to pay. */
    private final Map<String, String> payments = new HashMap<>();
    /** Payment stamp -> account it pays, until the bank page settles it. */
    private final Map<String, JsonObject> openPayments = new HashMap<>();
    /** Set by tests: every call then fails with a 500. */
    private volatile boolean failing;




    private interface Handler {
        Reply handle(Call call);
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
        super(state);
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
        open("POST", "bank/pay/{stamp}", this::bankPage);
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
        secured("POST", "insurance/policies/{id}/deactivate", this::deactivateInsurancePolicy);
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
            throw new ApiError(400, "WebApi.ResourceOwnerCredentials.Error.InvalidPassword", "Wrong password");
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
                BigDecimal kb = kb(string(bucket, "units"));
                BigDecimal allocated = bucket.get("allocated").getAsBigDecimal().multiply(kb);
                BigDecimal used = bucket.get("used").getAsBigDecimal().multiply(kb);
                JsonObject item = new JsonObject();
                item.addProperty("allocated", allocated);
                item.addProperty("remaining", allocated.subtract(used).max(BigDecimal.ZERO));
                item.addProperty("usedAmount", used);
                item.addProperty("expiryDate", expiry);
                item.addProperty("isUnlimited", bucket.get("unlimited").getAsBoolean());
                item.addProperty("units", kind.equals("data") ? "KB" : string(bucket, "units"));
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
        answer.addProperty("dataAmount", dataKb(plan));
        answer.addProperty("dataSizeUnit", "KB");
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

    /** Opens a payment of the amount given; the bank page it redirects to settles or cancels it. */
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
        String stamp = "PAY-" + (++paymentCounter);
        payments.put(stamp, amount.toPlainString());
        openPayments.put(stamp, account);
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

    /** Pays the account's open invoices, oldest first, with the amount given; the rest is credit. */
    private static void settle(JsonObject account, BigDecimal amount) {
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
    }

    /**
     * The bank page the payment redirects to (the app's web view posts the payment's parameters to
     * it). It names the payment and offers Pay and Cancel; only a posted action=pay settles it, once.
     * Either choice sends the browser to the payment-outcome address (success=true or false), which
     * the app's payment web view reads.
     */
    private Reply bankPage(Call c) {
        String stamp = c.var("stamp");
        if (!payments.containsKey(stamp)) {
            throw new ApiError(404, "WebApi.NotFound", "No payment " + stamp);
        }
        String action = c.exchange.getRequestMethod().equals("POST")
                ? parseQuery(c.body).getOrDefault("action", List.of("")).get(0) : "";
        String page;
        if (action.equals("pay") || action.equals("cancel")) {
            boolean paid = action.equals("pay");
            JsonObject account = openPayments.remove(stamp);
            if (paid && account != null) {
                settle(account, new BigDecimal(payments.get(stamp)));
            }
            String outcome = baseUrl() + "bank/payment-outcome?success=" + paid + "&stamp=" + stamp;
            page = "<p>" + (paid ? "Paid." : "Not paid.") + "</p><a id=\"outcome\" href=\"" + outcome + "\">Back to the shop</a>"
                    + "<script>location.href='" + outcome + "';</script>";
        } else {
            page = "<p>Payment " + stamp + ": " + payments.get(stamp) + " EUR</p><form method=\"post\">"
                    + "<button name=\"action\" value=\"pay\">Pay</button><button name=\"action\" value=\"cancel\">Cancel</button></form>";
        }
        return new Reply(200, "<html><body>" + page + "</body></html>", "text/html; charset=utf-8");
    }

    private static BigDecimal due(JsonObject invoice) {
        return invoice.get("amount").getAsBigDecimal().subtract(invoice.get("paid").getAsBigDecimal()).max(BigDecimal.ZERO);
    }

    // ---------------------------------------------------------------- test hooks

    /** While failing, every call is answered with a 500 (server failure), as a broken backend would. */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    /**
     * Every access token issued so far stops being valid, as when it expires (its refresh token
     * still renews it) or, with revoke, as when the session is ended (its refresh token fails too).
     */
    public synchronized void expireTokens(boolean revoke) {
        sessions.replaceAll((token, session) -> new Session(session.customer, 0));
        if (revoke) {
            refreshTokens.clear();
        }
    }

}

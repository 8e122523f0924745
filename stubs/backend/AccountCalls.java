// Part of the stand-in for the operator's backend (see Backend.java): account, plan, data and limit calls.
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
 * The backend stand-in's account calls (see Backend): registration, numbers, contact information, addresses,
 * consents, invoice delivery, payment and log-in providers, plans, data offers, core services,
 * limits, devices and usage.
 */
abstract class AccountCalls extends Calls {

    AccountCalls(JsonObject state) {
        super(state);
    }

    // ---------------------------------------------------------------- account: registration, numbers, contact

    /** Deletes the signed-in customer's registration: the login and its sessions are gone. */
    Reply deleteUserRegistration(Call c) {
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

    Reply checkNumberOwnership(Call c) {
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

    Reply changeAlias(Call c) {
        String alias = required(c.json(), "alias");
        number(ownNumber(c)).addProperty("alias", alias);
        return done();
    }

    Reply contractPassword(Call c) {
        JsonObject answer = new JsonObject();
        answer.addProperty("contractPassword", string(number(ownNumber(c)), "contractPassword"));
        return json(200, answer);
    }

    Reply simCard(Call c) {
        JsonObject sim = number(ownNumber(c)).getAsJsonObject("sim");
        if (sim == null) {
            throw new ApiError(404, "WebApi.NotFound", "No SIM card for " + c.var("msisdn"));
        }
        return json(200, sim);
    }

    Reply contactInfo(Call c) {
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

    Reply changeContact(Call c, String field, String requestField) {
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

    Reply changeAddress(Call c) {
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

    Reply autocompleteAddress(Call c) {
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

    Reply autocompleteHouse(Call c) {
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

    Reply autocompleteFlat(Call c) {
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

    Reply consents(Call c, String kind) {
        JsonObject answer = new JsonObject();
        answer.add("consents", arr(obj(ownAccount(c), "consents"), kind));
        return json(200, answer);
    }

    Reply saveConsents(Call c, String kind) {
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

    Reply invoiceDeliveryTypes(Call c) {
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

    Reply changeInvoiceDeliveryType(Call c) {
        JsonObject delivery = obj(ownAccount(c), "invoiceDelivery");
        String mode = required(c.json(), "newMode");
        if (find(arr(delivery, "types"), "type", mode) == null) {
            throw new ApiError(400, "WebApi.InvalidRequest", "Delivery type " + mode + " is not offered");
        }
        delivery.addProperty("active", mode);
        return done();
    }

    /** The bill of one of the account's invoices, as the PDF the app saves. */
    Reply orderInvoicePdf(Call c) {
        ownNumber(c);
        JsonObject account = ownAccount(c);
        JsonObject invoice = find(arr(account, "invoices"), "id", c.var("invoiceId"));
        if (invoice == null) {
            throw new ApiError(404, "WebApi.Invoices.NoData", "No invoice " + c.var("invoiceId"));
        }
        return new Reply(200, pdf(billText(account, invoice)), "application/pdf");
    }

    Reply paymentProviders(Call c) {
        if (q(c, "clientName") == null || q(c, "clientName").isEmpty()) {
            throw new ApiError(400, "WebApi.InvalidRequest", "clientName is required");
        }
        JsonObject answer = new JsonObject();
        answer.add("paymentProviders", state.getAsJsonArray("paymentProviders"));
        return json(200, answer);
    }

    Reply externalAuthProviders(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("externalAuthProviders")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("logoUrl", baseUrl() + string(item, "logoUrl"));
            item.addProperty("loginUrl", baseUrl() + string(item, "loginUrl"));
            list.add(item);
        }
        return json(200, list);
    }

    /** The logo of an external auth provider: the logo of the payment provider its name (the bank's API title) names. */
    Reply bankLogo(Call c) {
        JsonObject provider = find(state.getAsJsonArray("externalAuthProviders"), "id", c.var("file").replaceFirst("\\.png$", ""));
        JsonObject payment = provider == null ? null : find(state.getAsJsonArray("paymentProviders"), "id", string(provider, "name"));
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
    Reply bankLogin(Call c) {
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

    JsonObject planOffer(JsonObject plan) {
        JsonObject item = new JsonObject();
        item.addProperty("id", plan.get("id").getAsLong());
        item.add("name", plan.get("name"));
        item.add("smsAmount", plan.get("smsAmount"));
        item.add("callAmount", plan.get("callAmount"));
        item.addProperty("dataAmount", dataKb(plan));
        item.add("callAmountEu", plan.get("callAmount"));
        item.addProperty("dataAmountEu", dataKb(plan));
        item.add("smsAmountEu", plan.get("smsAmount"));
        item.addProperty("dataEuSizeUnit", "KB");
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
    Reply availablePlans(Call c) {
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

    Reply planDetails(Call c) {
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
        answer.addProperty("dataAmount", dataKb(plan));
        answer.add("smsAmount", plan.get("smsAmount"));
        answer.addProperty("dataSizeUnit", "KB");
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
    Reply changePlan(String msisdn, long planId, JsonObject request) {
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

    Reply orderPricePlan(Call c) {
        JsonObject request = c.json();
        return changePlan(ownNumber(c), Long.parseLong(required(request, "pricePlanId")), request);
    }

    Reply activateOffer(Call c) {
        return changePlan(ownNumber(c), Long.parseLong(c.var("offerId")), null);
    }

    Reply planBinding(Call c) {
        JsonObject binding = number(ownNumber(c)).getAsJsonObject("binding");
        if (binding == null) {
            throw new ApiError(404, "WebApi.NotFound", "The number has no binding agreement");
        }
        return json(200, binding);
    }

    // ---------------------------------------------------------------- data buckets

    Reply dataBucketOffers(Call c) {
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
    Reply orderDataBucket(Call c) {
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

    Reply coreServices(Call c, boolean active) {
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

    Reply activateCoreService(Call c) {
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

    Reply deactivateCoreService(Call c) {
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

    Reply limit(Call c, String kind) {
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

    Reply changeLimit(Call c, String kind) {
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

    Reply creditLimit(Call c) {
        JsonObject limit = obj(number(ownNumber(c)), "creditLimit");
        JsonObject answer = new JsonObject();
        answer.addProperty("limit", limit.has("limit") ? limit.get("limit").getAsBigDecimal() : BigDecimal.ZERO);
        answer.addProperty("used", limit.has("used") ? limit.get("used").getAsBigDecimal() : BigDecimal.ZERO);
        return json(200, answer);
    }

    static BigDecimal remainingBalance(JsonObject device) {
        return device.get("monthlyPrice").getAsBigDecimal()
                .multiply(BigDecimal.valueOf(device.get("months").getAsInt() - device.get("monthsPaid").getAsInt()));
    }

    Reply devices(Call c, boolean ofNumber) {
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
    Reply deviceCreditLimit(Call c) {
        JsonObject account = ownAccount(c);
        BigDecimal available = account.has("hardwareLimit") ? account.get("hardwareLimit").getAsBigDecimal() : BigDecimal.ZERO;
        for (JsonElement e : arr(account, "devices")) {
            available = available.subtract(remainingBalance(e.getAsJsonObject()));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("availableLimit", available.max(BigDecimal.ZERO));
        return json(200, answer);
    }

    Reply warmbilling(Call c) {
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
}

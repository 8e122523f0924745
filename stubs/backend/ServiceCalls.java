// Part of the stand-in for the operator's backend (see Backend.java): insurance, smart TV and network-security calls.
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
 * The backend stand-in's service calls (see Backend): insurances, smart TV and network security.
 */
abstract class ServiceCalls extends AccountCalls {

    ServiceCalls(JsonObject state) {
        super(state);
    }

    // ---------------------------------------------------------------- insurances

    Reply invoiceInsurance(Call c) {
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
    Reply insuranceOffers(Call c) {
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

    Reply orderInsurance(Call c) {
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

    Reply cancelInsurance(Call c, String list) {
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

    Reply mobileInsurance(Call c) {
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

    JsonObject deviceInsurance(Call c, String id, String policyNumber) {
        JsonObject ins = find(arr(number(ownNumber(c)), "deviceInsurances"), "id", id);
        if (ins == null || !string(ins, "policyNumber").equals(policyNumber)) {
            throw new ApiError(404, "WebApi.NotFound", "No policy " + policyNumber);
        }
        return ins;
    }

    /** A claim may be made while the policy has no open claim. */
    Reply claimStatus(Call c) {
        JsonObject ins = deviceInsurance(c, q(c, "id"), q(c, "policyNumber"));
        JsonObject answer = new JsonObject();
        answer.addProperty("isClaimAllowed", arr(ins, "claims").size() == 0);
        return json(200, answer);
    }

    Reply submitClaim(Call c) {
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
    Reply insurancePolicies(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(c.session().customer, "carInsurances")) {
            JsonObject ins = e.getAsJsonObject();
            JsonObject car = obj(ins, "car");
            JsonObject details = new JsonObject();
            details.add("InsuredSumLimit", car.get("insuredSumLimit"));
            details.add("InsuranceLevel", car.get("level"));
            details.add("ParkingDayDiscount", car.get("parkingDayDiscount"));
            details.addProperty("MinYearsOfExperience", 2);
            details.addProperty("OriginalStartDate", string(ins, "validFrom") + " 00:00:00");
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

    /** Terminating a car policy ends it today: its end date becomes today's date. */
    Reply deactivateInsurancePolicy(Call c) {
        JsonObject ins = find(arr(c.session().customer, "carInsurances"), "id", c.var("id"));
        if (ins == null || !string(c.json(), "VasId").equals(c.var("id"))) {
            throw new ApiError(404, "WebApi.NotFound", "No policy " + c.var("id"));
        }
        ins.addProperty("validUntil", LocalDate.now().format(API_DATE));
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", "Success");
        answer.addProperty("OrderNr", "T-" + c.var("id"));
        answer.addProperty("IsSmsSuccess", true);
        return json(200, answer);
    }

    Reply vehiclePolicies(Call c) {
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

    JsonObject tvOffer(String id) {
        JsonObject offer = find(state.getAsJsonArray("smartTvCatalog"), "id", id);
        if (offer == null) {
            throw new ApiError(404, "WebApi.NotFound", "No TV offer " + id);
        }
        return offer;
    }

    Reply smartTvActive(Call c) {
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
    Reply smartTvOffers(Call c) {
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

    Reply smartTvOfferDetails(Call c) {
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

    Reply smartTvBinding(Call c) {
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

    Reply smartTvOrder(Call c) {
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
    Reply smartTvCancel(Call c) {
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

    JsonObject netSecurity(Call c) {
        return obj(number(ownNumber(c)), "netSecurity");
    }

    Reply netSecurityOffers(Call c) {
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

    Reply netSecurityActive(Call c) {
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

    Reply netSecurityOrder(Call c) {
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

    Reply netSecurityCancel(Call c) {
        JsonArray active = arr(netSecurity(c), "active");
        String id = c.var("vasId");
        if (!contains(active, id)) {
            throw new ApiError(404, "WebApi.NotFound", id + " is not active");
        }
        remove(active, id);
        return done();
    }

    JsonArray incidents(Call c) {
        return arr(netSecurity(c), "incidents");
    }

    static int countType(JsonArray incidents, String type) {
        int n = 0;
        for (JsonElement e : incidents) {
            n += contains(e.getAsJsonObject().getAsJsonArray("types"), type) ? 1 : 0;
        }
        return n;
    }

    Reply netSecurityIncidents(Call c) {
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

    Reply netSecurityIncidentsOverall(Call c) {
        JsonArray incidents = incidents(c);
        JsonObject answer = new JsonObject();
        answer.addProperty("maliciousCount", countType(incidents, "Malicious"));
        answer.addProperty("malwareCount", countType(incidents, "Malware"));
        answer.addProperty("phishingCount", countType(incidents, "Phishing"));
        return json(200, answer);
    }

    Reply netSecurityList(Call c, String name) {
        return json(200, arr(netSecurity(c), name));
    }

    /** Replaces a whole list (filters, time-rule exceptions), as the app sends it back edited. */
    Reply netSecurityReplace(Call c, String name) {
        JsonArray request = jsonArray(c);
        for (JsonElement e : request) {
            if (!e.isJsonObject() || string(e.getAsJsonObject(), "type") == null) {
                throw new ApiError(400, "WebApi.InvalidRequest", "Every item needs a type");
            }
        }
        netSecurity(c).add(name, request);
        return done();
    }

    Reply domains(Call c) {
        return json(200, arr(obj(netSecurity(c), "domains"), c.var("type")));
    }

    Reply addDomain(Call c) {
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

    Reply deleteDomain(Call c) {
        JsonArray list = arr(obj(netSecurity(c), "domains"), c.var("type"));
        String domain = q(c, "domain");
        if (domain == null || !contains(list, domain)) {
            throw new ApiError(404, "WebApi.NotFound", "Domain " + domain + " is not on the list");
        }
        remove(list, domain);
        return done();
    }

    Reply netSecurityNotifications(Call c) {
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

    Reply updateNetSecurityNotifications(Call c) {
        JsonObject request = c.json();
        if (!request.has("alertSettings") || !request.has("reportSettings")) {
            throw new ApiError(400, "WebApi.InvalidRequest", "alertSettings and reportSettings are required");
        }
        netSecurity(c).add("notifications", request);
        return done();
    }
}

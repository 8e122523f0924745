// Part of the stand-in for the operator's backend (see Backend.java): support, marketing, shop, repair and SIM calls.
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
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * The backend stand-in's support and store calls (see Backend): support tickets, marketing messages,
 * feedback, points of sale, promotions, repairs, the shop, SIM orders and referral codes.
 */
abstract class SupportCalls extends ServiceCalls {

    SupportCalls(JsonObject state) {
        super(state);
    }

    // ---------------------------------------------------------------- support tickets

    static JsonObject ticketSummary(JsonObject ticket) {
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
    Reply supportTickets(Call c) {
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

    JsonObject ticket(Call c) {
        JsonObject ticket = find(arr(ownAccount(c), "tickets"), "srNumber", c.var("srNumber"));
        if (ticket == null) {
            throw new ApiError(404, "WebApi.NotFound", "No ticket " + c.var("srNumber"));
        }
        return ticket;
    }

    /** Opening a ticket marks it read. */
    Reply ticketDetails(Call c) {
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

    static String activityText(String comment, List<String> files) {
        return files.isEmpty() ? comment : comment + "\n(attachments: " + String.join(", ", files) + ")";
    }

    Reply createTicket(Call c) {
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
        ticket.addProperty("type", "Service channels");
        ticket.addProperty("source", "Selfcare");
        ticket.addProperty("status", "Assigned");
        ticket.addProperty("created", now());
        ticket.addProperty("isRead", true);
        ticket.add("activities", activities);
        tickets.add(ticket);
        return new Reply(200, srNumber, "text/plain; charset=utf-8");
    }

    Reply updateTicket(Call c) {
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
    Reply unreadMessages(Call c) {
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

    Reply ticketSteps(Call c) {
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

    Reply compliments(Call c) {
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
    Reply reactToCompliment(Call c) {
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

    Reply feedback(Call c) {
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

    Reply pointsOfSale(Call c) {
        return json(200, state.getAsJsonArray("pointsOfSale"));
    }

    Reply promotions(Call c) {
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

    JsonObject repair(String identifier) {
        for (JsonElement e : state.getAsJsonArray("repairs")) {
            JsonObject repair = e.getAsJsonObject();
            if (identifier != null && (identifier.equals(string(repair, "imei")) || identifier.equalsIgnoreCase(string(repair, "serial")))) {
                return repair;
            }
        }
        throw new ApiError(404, "WebApi.Repair.NotFound", "No repair for " + identifier);
    }

    JsonObject repairResponse(JsonObject repair, JsonObject customer) {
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

    Reply getRepair(Call c) {
        String auth = c.header("Authorization");
        Session session = auth == null ? null : sessions.get(auth.replace("Bearer ", "").trim());
        return json(200, repairResponse(repair(c.var("deviceIdentifier")), session == null ? null : session.customer));
    }

    Reply followRepair(Call c) {
        JsonObject repair = repair(required(c.json(), "deviceIdentifier"));
        JsonArray followed = arr(c.session().customer, "repairSubscriptions");
        if (!contains(followed, string(repair, "imei"))) {
            followed.add(string(repair, "imei"));
        }
        return json(200, repairResponse(repair, c.session().customer));
    }

    Reply unfollowRepair(Call c) {
        JsonObject repair = repair(required(c.json(), "deviceIdentifier"));
        JsonArray followed = arr(c.session().customer, "repairSubscriptions");
        boolean was = contains(followed, string(repair, "imei"));
        remove(followed, string(repair, "imei"));
        JsonObject answer = new JsonObject();
        answer.addProperty("success", was);
        return json(200, answer);
    }

    Reply followedRepairs(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(c.session().customer, "repairSubscriptions")) {
            list.add(repairResponse(repair(e.getAsString()), c.session().customer));
        }
        return json(200, list);
    }

    // ---------------------------------------------------------------- shop

    Reply shopCategories(Call c) {
        JsonArray categories = state.getAsJsonObject("eshop").getAsJsonArray("categories").deepCopy();
        for (JsonElement e : categories) {
            // The picture of a category lies on this server, under its type.
            e.getAsJsonObject().addProperty("image_url", baseUrl() + "eshop/images/" + string(e.getAsJsonObject(), "type") + ".png");
        }
        return json(200, categories);
    }

    List<JsonObject> products(String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.getAsJsonObject("eshop").getAsJsonArray("products")) {
            if (type == null || type.equals(string(e.getAsJsonObject(), "type"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /**
     * The filters of a category, made from its products: manufacturers (labelled "manufacturer"),
     * and the monthly and SIM-free price limits, each under its own field name.
     */
    Reply shopFilters(Call c) {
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
        JsonArray answer = new JsonArray();
        answer.add(filter("manufacturer", "manufacturer", "checkbox", values, null, maxSimfree));
        String[][] limits = {{"minMonthlyPrice", "monthly", "min"}, {"maxMonthlyPrice", "monthly", "max"},
                {"minSimfreePrice", "simfree", "min"}, {"maxSimfreePrice", "simfree", "max"}};
        for (String[] limit : limits) {
            Double value = null;
            for (JsonObject p : products) {
                double v = p.get(limit[1]).getAsDouble();
                value = value == null ? v : limit[2].equals("min") ? Math.min(value, v) : Math.max(value, v);
            }
            answer.add(filter(limit[0], limit[0], "range", new JsonArray(), value, maxSimfree));
        }
        return json(200, answer);
    }

    static JsonObject filter(String label, String name, String type, JsonArray values, Double limit, double maxSimfree) {
        JsonObject filter = new JsonObject();
        filter.addProperty("field_label", label);
        filter.addProperty("field_name", name);
        filter.addProperty("field_type", type);
        filter.add("values", values);
        filter.addProperty("value_limit", limit);
        filter.addProperty("max_simfree_price", maxSimfree);
        return filter;
    }

    static boolean within(JsonObject p, String field, String min, String max) {
        int value = p.get(field).getAsInt();
        return (min == null || value >= Integer.parseInt(min)) && (max == null || value <= Integer.parseInt(max));
    }

    Reply shopProducts(Call c) {
        List<String> makers = qs(c, "manufacturer");
        List<String> types = qs(c, "type");
        JsonArray list = new JsonArray();
        for (JsonObject p : products(null)) {
            // The app sends the makers in lower case.
            if ((!makers.isEmpty() && !makers.contains(string(p, "manufacturer").toLowerCase(Locale.ROOT)))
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
    String ownSimNumber(Call c, JsonObject request) {
        String msisdn = required(request, "phoneNumber").replaceAll("[^0-9]", "");
        String local = msisdn.length() > 8 && msisdn.startsWith("371") ? msisdn.substring(3) : msisdn;
        for (JsonElement a : c.session().customer.getAsJsonArray("accounts")) {
            if (contains(a.getAsJsonObject().getAsJsonArray("numbers"), local)) {
                return local;
            }
        }
        throw new ApiError(403, "WebApi.LimitedMsisdnAccessForbidden", "Number " + msisdn + " is not yours");
    }

    Reply simPrepare(Call c) {
        JsonObject request = c.json();
        JsonObject sim = obj(number(ownSimNumber(c, request)), "sim");
        sim.addProperty("pendingOrder", "SIM");
        sim.add("userType", request.get("userType"));
        return done();
    }

    /** Puts the new SIM card (its ICC number) on the number. */
    Reply simActivate(Call c) {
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

    Reply esimOrder(Call c) {
        JsonObject request = c.json();
        String email = required(request, "email");
        JsonObject sim = obj(number(ownSimNumber(c, request)), "sim");
        sim.addProperty("pendingOrder", "eSIM");
        sim.addProperty("esimSentTo", email);
        return done();
    }

    /** Referral codes are read by the app for its own login number (sent with or without the country code). */
    JsonObject referralNumber(Call c) {
        String msisdn = c.var("msisdn").replaceAll("[^0-9]", "");
        String local = msisdn.length() > 8 && msisdn.startsWith("371") ? msisdn.substring(3) : msisdn;
        for (JsonElement a : c.session().customer.getAsJsonArray("accounts")) {
            if (contains(a.getAsJsonObject().getAsJsonArray("numbers"), local)) {
                return number(local);
            }
        }
        throw new ApiError(403, "WebApi.LimitedMsisdnAccessForbidden", "Number " + msisdn + " is not yours");
    }

    Reply referralCodes(Call c) {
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

    Reply markCodeUsed(Call c) {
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

}

/*
 * Part of the stand-in backend (see StubServer): support mail, the FAQ, and the subscription
 * screens' add-ons (extra boss accounts, the premium weekly punch e-mail report). There is no mail
 * or payment service here: a support request goes to outbox (channel "mail", to "support"), and
 * every company stays on the free plan: no add-on is subscribed, every payment is refused, so no
 * premium recipient can be added. A company has TRIAL free reports ("trial_left" on its row).
 *
 * Table "faq": id, question, answer (seeded below). Table "premium_recipient": id, boss_id, email.
 */
package com.obtezo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class Support {
    static final int TRIAL = 3;
    static final String[][] FAQ = {
            {"How do I add an employee?", "Open <b>Employees</b> on the boss menu and tap the add button."},
            {"How do I punch in and out?", "Open <b>Clock In/Out</b>, choose the job and tap Punch In; tap Punch Out when you leave."},
            {"Can I fix a wrong punch?", "A boss, or a trusted employee, can edit punches from the punch list."},
            {"How are my records backed up?", "Your records are synced with the server; <b>Backup now</b> in Settings sends them at once."},
            {"How do I lock the app?", "Turn on the passcode lock and set a 4-digit passcode."},
    };
    /** Add-on packages of extra boss accounts: the id is the number of extra bosses. */
    static final String[] ADDON_PRICES = {"4.99", "8.99", "12.99", "15.99"};

    static void register(StubServer s) {
        Store db = s.store;
        for (int i = 0; i < FAQ.length; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("question", FAQ[i][0]);
            row.addProperty("answer", FAQ[i][1]);
            // the dashboard's FAQ button opens on question 47 (how to back up)
            row.addProperty("id", i == 3 ? "47" : String.valueOf(i + 1));
            db.table("faq").add(row);
        }

        s.on("sendsupportemail", r -> {
            JsonObject u = r.user();
            s.send("mail", "support", "From " + Store.text(u, "email") + ": " + r.need("body", "Please enter your message."));
            return StubServer.ok("Your support request has been sent.");
        });

        s.on("faq", r -> {
            r.user();
            String keyword = r.str("keyword").trim().toLowerCase(Locale.ROOT);
            JsonArray list = new JsonArray();
            for (JsonObject row : db.where("faq", f -> (Store.text(f, "question") + " " + Store.text(f, "answer"))
                    .toLowerCase(Locale.ROOT).contains(keyword))) list.add(row);
            JsonObject d = StubServer.ok(list.size() == 0 ? "No questions found." : "");
            d.add("data", list);
            return d;
        });

        StubServer.Endpoint notSubscribed = r -> {
            r.user();
            JsonObject d = StubServer.ok("");
            d.addProperty("is_subscribe", "0");
            return d;
        };
        s.on("checkaddonsubscription", notSubscribed);
        s.on("checkalreadysubscribe", notSubscribed);

        s.on("addonlist", r -> {
            JsonObject company = company(db, r.user());
            JsonArray addons = new JsonArray();
            for (int i = 0; i < ADDON_PRICES.length; i++) {
                addons.add(plan(String.valueOf(i + 1), "boss", ADDON_PRICES[i]));
            }
            JsonArray premium = new JsonArray();
            premium.add(plan("1", "premium", "2.99"));
            JsonObject list = new JsonObject();
            list.add("boss_addon", addons);
            list.add("boss_premium", premium);
            String cmp = Store.text(company, "cmp_id");
            list.addProperty("current_addonboss", String.valueOf(db.where("employee",
                    e -> cmp.equals(Store.text(e, "cmp_id")) && "1".equals(Store.text(e, "employee_type"))).size()));
            list.addProperty("is_premium", "0");
            list.addProperty("trial_left", trialLeft(company));
            list.addProperty("sample_weekly_report_pdf", s.putFile("sample_weekly_report.pdf",
                    "%PDF-1.4 sample weekly punch report".getBytes(StandardCharsets.UTF_8)));
            list.addProperty("sample_weekly_report_csv", s.putFile("sample_weekly_report.csv",
                    "Employee,Date,In,Out,Hours\nBob Boss,2024-01-01,09:00,17:00,8.00\n".getBytes(StandardCharsets.UTF_8)));
            JsonObject d = StubServer.ok("");
            d.add("data", list);
            return d;
        });

        s.on("premiumrecipient", r -> {
            String boss = Store.text(r.user(), "boss_id");
            return SubJobs.all(db.where("premium_recipient", p -> boss.equals(Store.text(p, "boss_id"))));
        });

        s.on("addpremiumrecipient", r -> {
            r.user();
            throw new StubServer.Answer(403, "You must have a premium weekly punch report subscription to add a recipient.");
        });

        s.on("deletepremiumrecipient", r -> {
            String boss = Store.text(r.user(), "boss_id");
            JsonObject row = db.find("premium_recipient", "id", r.str("id"));
            if (row == null || !boss.equals(Store.text(row, "boss_id"))) throw new StubServer.Answer(404, "Recipient not found.");
            db.delete("premium_recipient", "id", r.str("id"));
            return StubServer.ok("Recipient deleted.");
        });

        s.on("gettrialreport", r -> {
            JsonObject u = r.user();
            JsonObject company = company(db, u);
            int left = trialLeft(company);
            if (left == 0) throw new StubServer.Answer(403, "You have used all your free reports.");
            company.addProperty("trial_left", left - 1);
            s.send("mail", Store.text(u, "email"), "Weekly punch report of " + Store.text(company, "company_name"));
            return StubServer.ok("The report has been sent to " + Store.text(u, "email") + ".");
        });

        s.on("updatepremiumstatus", r -> {
            r.user();
            if (r.str("is_premium").equals("1")) {
                throw new StubServer.Answer(403, "Please subscribe to the premium weekly punch report first.");
            }
            JsonObject d = StubServer.ok("");
            d.addProperty("is_premium", "0");
            return d;
        });

        StubServer.Endpoint refused = r -> {
            r.user();
            throw new StubServer.Answer(402, "The payment could not be verified.");
        };
        s.on("processpayment", refused);
        s.on("addonprocesspayment", refused);
        s.on("subscriptiontry", refused);

        s.on("subscriptioncancelrequest", r -> {
            r.user();
            throw new StubServer.Answer(400, "You have no subscription to cancel.");
        });
    }

    /** An add-on plan for sale, not subscribed. */
    static JsonObject plan(String id, String type, String price) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("addonType", type);
        p.addProperty("planId", type + id);
        p.addProperty("planIdAndroid", "com.obtezo.itimepunchplus." + type + id);
        p.addProperty("packageName", id + " " + type);
        p.addProperty("bossLimit", id);
        p.addProperty("packagePrice", price);
        p.addProperty("is_subscribe", "0");
        p.addProperty("deviceType", "");
        return p;
    }

    static JsonObject company(Store db, JsonObject user) {
        JsonObject c = db.find("company", "cmp_id", Store.text(user, "cmp_id"));
        if (c == null) throw new StubServer.Answer(400, "Please complete your company profile first.");
        return c;
    }

    static int trialLeft(JsonObject company) {
        return company.has("trial_left") ? company.get("trial_left").getAsInt() : TRIAL;
    }
}

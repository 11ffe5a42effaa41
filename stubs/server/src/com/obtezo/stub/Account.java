/*
 * Part of the stand-in backend (see StubServer): device registration, the session check, the app
 * settings, sign-up, log-in, passwords, the profile and company step, time zones and the
 * subscription check.
 *
 * Table "employee": one row per user, with every field of the app's model/Employee (the app parses
 * it into UserInfo.employee) plus password, login_key (new on each log-in), device_uid,
 * istrustable ("1"/"0") and is_temp_password ("1" after a temporary password was issued: the
 * next log-in leads to the change-password screen). Table "company": one row per owner boss.
 * Table "device": one row per registered device.
 */
package com.obtezo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obtezo.model.Employee;

import javax.imageio.ImageIO;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Account {
    /** The company fields the company step and getcompany share, with their starting values. */
    static final String[] COMPANY_FIELDS = {"company_name", "", "pay_rate", "0", "mile_rate", "0", "vacation_hour", "0",
            "sick_hour", "0", "lunch_hour", "0", "pay_period", "0", "email_notification", "1", "sound_notification", "1",
            "boss_mu_email", "", "profilepic", ""};
    /** The profile fields that "profile" (type=update) copies onto the user. */
    static final String[] PROFILE_FIELDS = {"firstname", "lastname", "number", "pay_rate", "mile_rate", "vacation_hour",
            "sick_hour", "lunch_hour", "isRate", "isGps", "pay_period"};

    static void register(StubServer s) {
        Store db = s.store;

        s.on("deviceregister", r -> {
            JsonObject device = db.find("device", "deviceuid", r.str("deviceuid"));
            if (device == null) device = db.insert("device", "device_id", new JsonObject());
            for (String k : r.fields.keySet()) device.addProperty(k, r.str(k));
            JsonObject d = StubServer.ok("Device registered successfully.");
            String userId = r.str("user_id", "0");
            if (!userId.equals("0")) {
                JsonObject u = db.find("employee", "emp_id", userId);
                if (u == null) throw new StubServer.Answer(401, "Your account no longer exists. Please sign up again.");
                if (Store.text(u, "login_key").equals(r.str("login_key"))) d.add("userInfo", userInfo(db, u));
            }
            d.add("socialLink", socialLinks(s));
            return d;
        });

        s.on("sticklogout", r -> {
            JsonObject u = db.find("employee", "emp_id", r.str("emp_id"));
            if (u == null) throw new StubServer.Answer(402, "Your account has been removed. Please contact your boss.");
            if (!Store.text(u, "login_key").equals(r.str("login_key")) || r.str("login_key").isEmpty())
                throw new StubServer.Answer(303, "You are currently logged in on another device.");
            if (Store.text(u, "isEnabled").equals("0"))
                throw new StubServer.Answer(603, "Your account has been disabled by your boss.");
            return StubServer.ok("");
        });

        s.on("settings", r -> {
            JsonObject d = StubServer.ok("");
            JsonArray data = new JsonArray();
            JsonObject row = new JsonObject();
            row.addProperty("quick_start_video_url", "itp-quick-start");
            data.add(row);
            d.add("data", data);
            return d;
        });

        s.on("profile", r -> {
            if (r.str("type").equals("register")) {
                String email = r.need("email", "Please enter your e-mail.").trim();
                r.need("password", "Please enter a password.");
                if (findByEmail(db, email) != null)
                    throw new StubServer.Answer(409, "This e-mail is already registered. Please log in.");
                JsonObject company = new JsonObject();
                for (int i = 0; i < COMPANY_FIELDS.length; i += 2) company.addProperty(COMPANY_FIELDS[i], COMPANY_FIELDS[i + 1]);
                db.insert("company", "cmp_id", company);
                JsonObject u = newEmployee();
                u.addProperty("emp_id", db.nextId());
                u.addProperty("email", email);
                u.addProperty("boss_email", email);
                u.addProperty("boss_id", Store.text(u, "emp_id"));
                u.addProperty("employee_type", "1");
                u.addProperty("cmp_id", Store.text(company, "cmp_id"));
                u.addProperty("firstname", r.str("firstname"));
                u.addProperty("lastname", r.str("lastname"));
                u.addProperty("password", r.str("password"));
                u.addProperty("istrustable", "1");
                if (r.files.containsKey("profilepic"))
                    u.addProperty("profilepic", s.putFile("profile" + Store.text(u, "emp_id") + ".jpg", r.files.get("profilepic")));
                logIn(u, r);
                db.insert("employee", "emp_id", u);
                JsonObject d = StubServer.ok("You have registered successfully.");
                d.add("userInfo", userInfo(db, u));
                return d;
            }
            JsonObject u = r.user();
            for (String k : PROFILE_FIELDS) if (r.fields.containsKey(k)) u.addProperty(k, r.str(k));
            if (r.files.containsKey("profilepic"))
                u.addProperty("profilepic", s.putFile("profile" + Store.text(u, "emp_id") + ".jpg", r.files.get("profilepic")));
            JsonObject company = db.find("company", "cmp_id", Store.text(u, "cmp_id"));
            if (r.fields.containsKey("company_name") && company != null) {
                for (int i = 0; i < COMPANY_FIELDS.length; i += 2) {
                    if (r.fields.containsKey(COMPANY_FIELDS[i])) company.addProperty(COMPANY_FIELDS[i], r.str(COMPANY_FIELDS[i]));
                }
                if (r.files.containsKey("companypic"))
                    company.addProperty("profilepic", s.putFile("company" + Store.text(company, "cmp_id") + ".jpg", r.files.get("companypic")));
                u.addProperty("company_name", r.str("company_name"));
            }
            JsonObject d = StubServer.ok("Your profile has been updated.");
            d.add("userInfo", userInfo(db, u));
            return d;
        });

        s.on("login", r -> {
            JsonObject u = findByEmail(db, r.str("email").trim());
            if (u == null || !Store.text(u, "password").equals(r.str("password")))
                throw new StubServer.Answer(401, "Invalid e-mail or password.");
            if (Store.text(u, "isEnabled").equals("0"))
                throw new StubServer.Answer(603, "Your account has been disabled by your boss.");
            logIn(u, r);
            JsonObject d = StubServer.ok("You have logged in successfully.");
            d.add("userInfo", userInfo(db, u));
            d.addProperty("is_temp_password", Store.text(u, "is_temp_password").equals("1") ? "1" : "0");
            return d;
        });

        StubServer.Endpoint forgot = r -> {
            String email = r.need("email", "Please enter your e-mail.").trim();
            JsonObject u = findByEmail(db, email);
            if (u == null) throw new StubServer.Answer(404, "There is no account with this e-mail.");
            String temp = Employees.newPassword();
            u.addProperty("password", temp);
            u.addProperty("is_temp_password", "1");
            s.send("mail", email, "Your temporary password is " + temp);
            return StubServer.ok("A temporary password has been sent to " + email + ".");
        };
        s.on("forgetpass", forgot);
        s.on("forgotpassword", forgot);

        s.on("changepassword", r -> {
            JsonObject u = r.user();
            if (!Store.text(u, "password").equals(r.str("oldPassword")))
                throw new StubServer.Answer(400, "Your old password is not correct.");
            u.addProperty("password", r.need("newPassword", "Please enter a new password."));
            u.addProperty("is_temp_password", "0");
            return StubServer.ok("Your password has been changed.");
        });

        s.on("checkpassword", r -> {
            JsonObject u = r.user();
            if (!Store.text(u, "password").equals(r.str("password")))
                throw new StubServer.Answer(400, "The password is not correct.");
            return StubServer.ok("");
        });

        s.on("timezonelist", r -> {
            JsonObject groups = new JsonObject();
            String[][] zones = {{"US", "America/New_York", "Eastern Time", "America/Chicago", "Central Time",
                    "America/Denver", "Mountain Time", "America/Los_Angeles", "Pacific Time"},
                    {"Europe", "Europe/London", "London", "Europe/Paris", "Paris"},
                    {"Asia", "Asia/Kolkata", "India", "Asia/Tokyo", "Tokyo"}};
            for (String[] g : zones) {
                JsonArray list = new JsonArray();
                for (int i = 1; i < g.length; i += 2) {
                    JsonObject z = new JsonObject();
                    z.addProperty("value", g[i]);
                    z.addProperty("lable", g[i + 1]);
                    list.add(z);
                }
                groups.add(g[0], list);
            }
            JsonObject d = StubServer.ok("");
            d.add("data", groups);
            return d;
        });

        s.on("getcompany", r -> {
            JsonObject u = r.user();
            JsonObject company = db.find("company", "cmp_id", Store.text(u, "cmp_id"));
            if (company == null) throw new StubServer.Answer(404, "No company found.");
            JsonObject d = StubServer.ok("");
            d.add("data", company);
            return d;
        });

        s.on("checksubscription", r -> {
            r.user();
            // nothing here takes a payment: every company is on the free plan
            JsonObject d = StubServer.ok("");
            d.addProperty("subscripId", 1);
            d.addProperty("deviceType", "android");
            return d;
        });
    }

    /** A new employee row: every field of the app's Employee with its starting value. */
    public static JsonObject newEmployee() {
        JsonObject row = new JsonObject();
        try {
            Employee defaults = new Employee();
            for (Field f : Employee.class.getFields()) {
                if (f.getType() == String.class) row.addProperty(f.getName(), (String) f.get(defaults));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        row.addProperty("profilepic", defaultAvatar());
        row.addProperty("password", "");
        row.addProperty("istrustable", "0");
        row.addProperty("is_temp_password", "0");
        return row;
    }

    /** The picture of a user who has given none (the app loads employee.profilepic as it is). */
    static synchronized String defaultAvatar() {
        StubServer s = StubServer.get();
        if (s.file("avatar.png") == null) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics g = image.getGraphics();
            g.setColor(new Color(0x90A4AE));
            g.fillRect(0, 0, 64, 64);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            s.putFile("avatar.png", png.toByteArray());
        }
        return s.root() + StubServer.FILES + "avatar.png";
    }

    /** The user as the app keeps it in pref "userObject" (UserInfo): the row without its password, with his hours left. */
    public static JsonObject userInfo(Store db, JsonObject employee) {
        JsonObject e = employee.deepCopy();
        e.remove("password");
        Records.left(db, employee, e);
        JsonObject info = new JsonObject();
        info.add("employee", e);
        info.addProperty("istrustable", Store.text(employee, "istrustable"));
        JsonObject company = db.find("company", "cmp_id", Store.text(employee, "cmp_id"));
        info.addProperty("pay_period", company == null ? Store.text(employee, "pay_period") : Store.text(company, "pay_period"));
        return info;
    }

    public static JsonObject findByEmail(Store db, String email) {
        for (JsonObject row : db.table("employee")) {
            if (Store.text(row, "email").equalsIgnoreCase(email)) return row;
        }
        return null;
    }

    /** A log-in gives a new login_key (older sessions then get 303) and binds the device. */
    static void logIn(JsonObject u, Req r) {
        u.addProperty("login_key", UUID.randomUUID().toString());
        u.addProperty("device_uid", r.str("deviceuid"));
    }

    /** The links SplashActivity keeps in SocialLinks; the terms page is served here. */
    static JsonArray socialLinks(StubServer s) {
        String terms = s.putFile("terms.html", ("<html><body><h1>Terms of service</h1>"
                + "<p>Stand-in terms of service.</p></body></html>").getBytes(StandardCharsets.UTF_8));
        String[][] links = {{"1", "Facebook", "https://m.facebook.com/"}, {"2", "Twitter", "https://twitter.com/"},
                {"3", "Tandc_link", terms}};
        JsonArray list = new JsonArray();
        for (String[] l : links) {
            JsonObject o = new JsonObject();
            o.addProperty("id", l[0]);
            o.addProperty("keyName", l[1]);
            o.addProperty("keyValue", l[2]);
            o.addProperty("keyId", "");
            list.add(o);
        }
        return list;
    }
}

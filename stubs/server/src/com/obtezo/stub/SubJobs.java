/*
 * Part of the stand-in backend (see StubServer): the boss's sub-jobs for his employees, their
 * sub-job punches, sub-job groups and report, his clients and their invoices.
 *
 * A sub-job is a row of Sync's table "jobs" (the app's columns, emp_id the employee's) plus
 * group_id: createsubjob gives one row per chosen employee, all with one new group_id, and the
 * group screens edit those rows together. A sub-job punch is a row of Sync's table
 * "job_time_tracking" (the app's columns). Every change goes through Sync.changed, so the
 * employee's device gets it by its next sync, and his own sub-jobs and punches come here by sync.
 * Earnings are hours times the rate of the punch's sub-job (found by job_guid); hours are rounded
 * to quarter hours as the app rounds them. Table "client": one row per client (client_id, cmp_id,
 * the fields createclient sends, company_logo). Table "invoice": one row per invoice (invoice_id,
 * cmp_id, client_id, subjob_ids: the punches' track_ids, company_name: the client's,
 * total_amount, invoice_url: the PDF kept by putFile, created_at).
 */
package com.obtezo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class SubJobs {
    /** The sub-job fields createsubjob and the update endpoints take as sent. */
    static final String[] JOB_FIELDS = {"job_title", "job_rate", "job_desc", "show_in_app"};

    static void register(StubServer s) {
        Store db = s.store;

        s.on("getsubjoblist", r -> {
            String empId = Store.text(Employees.employee(db, r), "emp_id");
            return page(r, db.where("jobs", j -> Store.text(j, "emp_id").equals(empId) && Records.live(j)));
        });

        s.on("createsubjob", r -> {
            List<JsonObject> staff = chosen(db, r, "emp_id");
            String group = db.nextId();
            for (JsonObject e : staff) newJob(db, r, Store.text(e, "emp_id"), group);
            return StubServer.ok("Sub job added successfully.");
        });

        s.on("updatesubjob", r -> {
            JsonObject job = job(db, r);
            fill(job, r);
            Sync.changed(job);
            return StubServer.ok("Sub job updated successfully.");
        });

        s.on("enablesubjob", r -> {
            JsonObject job = job(db, r);
            job.addProperty("show_in_app", r.str("show_in_app").equals("1") ? "1" : "0");
            job.addProperty("updatedtimestamp", now());
            Sync.changed(job);
            return StubServer.ok(r.str("show_in_app").equals("1") ? "Sub job is shown in the app." : "Sub job is hidden in the app.");
        });

        s.on("deletesubjob", r -> {
            delete(job(db, r));
            return StubServer.ok("Sub job deleted successfully.");
        });

        s.on("getsubjobpunching", r -> {
            long[] range = Employees.range(r);
            Map<String, double[]> totals = new LinkedHashMap<>();
            JsonArray punching = new JsonArray();
            for (JsonObject p : Employees.punches(db, "job_time_tracking", Store.text(Employees.employee(db, r), "emp_id"), range[0], range[1])) {
                JsonObject job = db.find("jobs", "guid", Store.text(p, "job_guid"));
                String zone = Store.text(p, "timezone");
                boolean open = Employees.stamp(p, "emp_outTime") == 0;
                double hours = open ? 0 : Employees.num(Store.text(p, "hours")), earning = hours * rate(job);
                JsonObject o = new JsonObject();
                o.addProperty("track_id", Store.text(p, "track_id"));
                o.addProperty("job_title", Store.text(job, "job_title"));
                o.addProperty("punch_in_date_time", Employees.format("yyyy-MMM-dd hh:mm a", Employees.stamp(p, "emp_inTime"), ""));
                o.addProperty("punch_in_date_timestamp", Store.text(p, "emp_inTime"));
                o.addProperty("punch_in_timezone", zone);
                o.addProperty("punch_out_date_time", open ? "Punched In" : Employees.format("yyyy-MMM-dd hh:mm a", Employees.stamp(p, "emp_outTime"), ""));
                o.addProperty("punch_out_date_timestamp", open ? "Punched In" : Store.text(p, "emp_outTime"));
                o.addProperty("punch_out_timezone", zone);
                o.addProperty("hours", Store.text(p, "hours"));
                o.addProperty("earning", Employees.money(earning));
                o.addProperty("notes", Store.text(p, "emp_notes"));
                punching.add(o);
                double[] t = totals.computeIfAbsent(Store.text(job, "job_title"), k -> new double[2]);
                t[0] += hours;
                t[1] += earning;
            }
            JsonArray summary = new JsonArray();
            for (Map.Entry<String, double[]> t : totals.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("job_title", t.getKey());
                o.addProperty("hours", Employees.money(t.getValue()[0]));
                o.addProperty("earning", Employees.money(t.getValue()[1]));
                summary.add(o);
            }
            JsonObject d = StubServer.ok(punching.size() == 0 ? "No record found!" : "");
            d.add("subjob_punching", punching);
            d.add("subjob_summary", summary);
            return d;
        });

        s.on("createsubjobpunching", r -> {
            JsonObject e = Employees.employee(db, r);
            JsonObject job = db.find("jobs", "guid", r.need("job_guid", "Please select a sub job."));
            if (!Records.live(job) || !Store.text(job, "emp_id").equals(Store.text(e, "emp_id")))
                throw new StubServer.Answer(404, "No such sub job.");
            JsonObject p = Punches.newPunch(e);
            p.addProperty("job_id", Store.text(job, "job_id"));
            p.addProperty("job_guid", Store.text(job, "guid"));
            p.addProperty("guid", r.has("guid") ? r.str("guid") : UUID.randomUUID().toString());
            punch(p, r, rate(job));
            db.insert("job_time_tracking", "track_id", p);
            return StubServer.ok("Punch added successfully.");
        });

        s.on("updatesubjobpunching", r -> {
            JsonObject p = punchOf(db, r, "job_time_tracking");
            punch(p, r, rate(db.find("jobs", "guid", Store.text(p, "job_guid"))));
            p.addProperty("updatedtimestamp", now());
            return StubServer.ok("Punch updated successfully.");
        });

        s.on("deletesubjobpunching", r -> {
            delete(punchOf(db, r, "job_time_tracking"));
            return StubServer.ok("Punch deleted successfully.");
        });

        s.on("getgroupsubjoblist", r -> {
            List<String> filter = ids(r.str("emp_id")), jobIds = ids(r.str("job_ids"));
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            for (JsonObject j : companyJobs(db, r)) {
                if (!Store.text(j, "group_id").isEmpty()) groups.computeIfAbsent(Store.text(j, "group_id"), k -> new ArrayList<>()).add(j);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (List<JsonObject> jobs : groups.values()) {
                JsonObject g = jobs.get(0).deepCopy();
                JsonArray employees = new JsonArray();
                boolean wanted = filter.isEmpty(), ofJob = jobIds.isEmpty();
                for (JsonObject j : jobs) {
                    JsonObject e = db.find("employee", "emp_id", Store.text(j, "emp_id"));
                    JsonObject o = Push.copy(j, "job_id", "emp_id");
                    for (String k : new String[]{"firstname", "lastname"}) o.addProperty(k, Store.text(e, k));
                    // an employee who has punched on the sub-job stays on it
                    o.addProperty("is_disabled", db.where("job_time_tracking", p -> Store.text(p, "job_guid").equals(Store.text(j, "guid"))
                            && Records.live(p)).isEmpty() ? "0" : "1");
                    employees.add(o);
                    wanted |= filter.contains(Store.text(j, "emp_id"));
                    ofJob |= jobIds.contains(Store.text(j, "job_id"));
                }
                g.add("employee", employees);
                g.addProperty("employee_count", String.valueOf(jobs.size()));
                if (wanted && ofJob) rows.add(g);
            }
            return page(r, rows);
        });

        s.on("updategroupsubjob", r -> {
            List<JsonObject> jobs = group(db, jobFields(r));
            List<String> chosen = new ArrayList<>();
            for (JsonObject e : chosen(db, r, "emp_ids")) chosen.add(Store.text(e, "emp_id"));
            for (JsonObject j : jobs) {
                if (chosen.remove(Store.text(j, "emp_id"))) {
                    fill(j, r);
                    Sync.changed(j);
                } else {
                    delete(j);
                }
            }
            for (String empId : chosen) newJob(db, r, empId, Store.text(jobs.get(0), "group_id"));
            return StubServer.ok("Sub job updated successfully.");
        });

        s.on("deletegroupsubjob", r -> {
            for (JsonObject j : group(db, r)) delete(j);
            return StubServer.ok("Sub job deleted successfully.");
        });

        s.on("getlistofsubjobdata", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject j : companyJobs(db, r)) {
                JsonObject o = Push.copy(j, "job_id", "job_title");
                o.addProperty("is_selected", "false");
                list.add(o);
            }
            return all(list);
        });

        s.on("getsubjobreportcalender", r -> {
            long[] range = Employees.range(r);
            List<String> emps = ids(r.str("emp_ids")), jobIds = ids(r.str("job_ids")), selected = ids(r.str("selected_ids"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : Employees.staff(db, r)) {
                if (!emps.isEmpty() && !emps.contains(Store.text(e, "emp_id"))) continue;
                for (JsonObject p : Employees.punches(db, "job_time_tracking", Store.text(e, "emp_id"), range[0], range[1])) {
                    JsonObject job = db.find("jobs", "guid", Store.text(p, "job_guid"));
                    if (Employees.stamp(p, "emp_outTime") == 0 || selected.contains(Store.text(p, "track_id"))
                            || !jobIds.isEmpty() && !jobIds.contains(Store.text(job, "job_id"))) continue;
                    rows.add(reportRow(p, e, job));
                }
            }
            rows.sort((a, b) -> Long.compare(Employees.stamp(a, "emp_inTime"), Employees.stamp(b, "emp_inTime")));
            return page(r, rows);
        });

        s.on("createclient", r -> {
            JsonObject boss = r.user();
            JsonObject c = new JsonObject();
            if (r.str("company_name").trim().isEmpty()) throw new StubServer.Answer(400, "Please enter the company name.");
            c.addProperty("company_name", r.str("company_name").trim());
            for (String k : new String[]{"company_address", "city", "state", "zipcode", "country", "email"}) c.addProperty(k, r.str(k).trim());
            c.addProperty("cmp_id", Store.text(boss, "cmp_id"));
            c.addProperty("client_id", db.nextId());
            c.addProperty("company_logo", r.files.containsKey("company_logo")
                    ? s.putFile("client" + Store.text(c, "client_id") + ".png", r.files.get("company_logo")) : "");
            db.insert("client", "client_id", c);
            return StubServer.ok("Client added successfully.");
        });

        s.on("getclientlist", r -> all(owned(db, r, "client")));

        s.on("deleteclient", r -> {
            db.table("client").remove(owned(db, r, "client", "client_id"));
            return StubServer.ok("Client deleted successfully.");
        });

        s.on("generateinvoice", r -> {
            JsonObject boss = r.user(), client = owned(db, r, "client", "client_id");
            List<String> ids = ids(r.str("job_ids"));
            List<String> lines = new ArrayList<>(Arrays.asList("INVOICE", "", "From: " + Store.text(boss, "company_name"),
                    "To: " + Store.text(client, "company_name"), "    " + Store.text(client, "company_address"),
                    "    " + Store.text(client, "city") + ", " + Store.text(client, "state") + " " + Store.text(client, "zipcode")
                            + ", " + Store.text(client, "country"), "    " + Store.text(client, "email"), ""));
            double total = 0;
            int count = 0;
            for (JsonObject e : Employees.staff(db, r)) {
                for (JsonObject p : Employees.punches(db, "job_time_tracking", Store.text(e, "emp_id"), 0, Long.MAX_VALUE)) {
                    if (!ids.contains(Store.text(p, "track_id")) || Employees.stamp(p, "emp_outTime") == 0) continue;
                    JsonObject row = reportRow(p, e, db.find("jobs", "guid", Store.text(p, "job_guid")));
                    total += Employees.num(Store.text(row, "earning"));
                    count++;
                    lines.add(Employees.format("yyyy-MMM-dd", Employees.stamp(p, "emp_inTime"), "") + "  " + Store.text(e, "firstname")
                            + " " + Store.text(e, "lastname") + "  " + Store.text(row, "job_title") + "  " + Store.text(row, "hours")
                            + " h x $" + Store.text(row, "pay_rate") + " = $" + Store.text(row, "earning"));
                }
            }
            if (count == 0) throw new StubServer.Answer(400, "Please select the sub jobs to invoice.");
            lines.add("");
            lines.add("Total: $" + Employees.money(total));
            JsonObject invoice = new JsonObject();
            invoice.addProperty("invoice_id", db.nextId());
            invoice.addProperty("cmp_id", Store.text(boss, "cmp_id"));
            invoice.addProperty("boss_id", Store.text(boss, "emp_id"));
            invoice.addProperty("client_id", Store.text(client, "client_id"));
            invoice.addProperty("subjob_ids", String.join(",", ids));
            invoice.addProperty("company_name", Store.text(client, "company_name"));
            invoice.addProperty("total_amount", Employees.money(total));
            invoice.addProperty("invoice_url", s.putFile("invoice" + Store.text(invoice, "invoice_id") + ".pdf", pdf(lines)));
            invoice.addProperty("created_at", Employees.format("yyyy-MMM-dd hh:mm a", Long.parseLong(now()), ""));
            db.insert("invoice", "invoice_id", invoice);
            return StubServer.ok("Invoice generated successfully.");
        });

        s.on("getlistofinvoicehistory", r -> all(owned(db, r, "invoice")));

        s.on("deleteclientinvoicehistory", r -> {
            db.table("invoice").remove(owned(db, r, "invoice", "invoice_id"));
            return StubServer.ok("Invoice deleted successfully.");
        });
    }

    /** The employees of the boss's company named in the comma list field, or answer as the app expects. */
    static List<JsonObject> chosen(Store db, Req r, String field) {
        List<String> ids = ids(r.str(field));
        if (ids.isEmpty()) throw new StubServer.Answer(400, "Please select employee first.");
        List<JsonObject> staff = new ArrayList<>();
        for (JsonObject e : Employees.staff(db, r)) if (ids.contains(Store.text(e, "emp_id"))) staff.add(e);
        if (staff.size() != ids.size()) throw new StubServer.Answer(404, "No such employee.");
        return staff;
    }

    static void newJob(Store db, Req r, String empId, String group) {
        JsonObject j = new JsonObject();
        j.addProperty("job_id", db.nextId());
        j.addProperty("emp_id", empId);
        j.addProperty("group_id", group);
        j.addProperty("is_deleted", "0");
        j.addProperty("createdtimestamp", now());
        j.addProperty("deletedtimestamp", "00000000");
        fill(j, r);
        Sync.changed(j);
        db.insert("jobs", "job_id", j);
    }

    /** The request, once it has a title and a rate for the sub-job. */
    static Req jobFields(Req r) {
        r.need("job_title", "Please enter the job title.");
        r.need("job_rate", "Please enter the job rate.");
        return r;
    }

    /** Copies the sent sub-job fields onto the row. */
    static void fill(JsonObject job, Req r) {
        jobFields(r);
        for (String k : JOB_FIELDS) job.addProperty(k, r.str(k).trim());
        if (!r.str("show_in_app").equals("0")) job.addProperty("show_in_app", "1");
        job.addProperty("updatedtimestamp", now());
    }

    /** The sub-jobs (not deleted) of the boss's company's employees. */
    static List<JsonObject> companyJobs(Store db, Req r) {
        List<String> staff = new ArrayList<>();
        for (JsonObject e : Employees.staff(db, r)) staff.add(Store.text(e, "emp_id"));
        return db.where("jobs", j -> staff.contains(Store.text(j, "emp_id")) && Records.live(j));
    }

    /** The employee's sub-job job_id (not deleted), or answer 404. */
    static JsonObject job(Store db, Req r) {
        String empId = Store.text(Employees.employee(db, r), "emp_id");
        for (JsonObject j : companyJobs(db, r)) {
            if (Store.text(j, "job_id").equals(r.str("job_id")) && Store.text(j, "emp_id").equals(empId)) return j;
        }
        throw new StubServer.Answer(404, "No such sub job.");
    }

    /** The rows of sub-job group group_id, or answer 404. */
    static List<JsonObject> group(Store db, Req r) {
        List<JsonObject> jobs = new ArrayList<>();
        for (JsonObject j : companyJobs(db, r)) if (Store.text(j, "group_id").equals(r.str("group_id"))) jobs.add(j);
        if (jobs.isEmpty() || r.str("group_id").isEmpty()) throw new StubServer.Answer(404, "No such sub job.");
        return jobs;
    }

    /** The employee's punch track_id (not deleted) of a synced punch table, or answer 404. */
    static JsonObject punchOf(Store db, Req r, String table) {
        String empId = Store.text(Employees.employee(db, r), "emp_id");
        for (JsonObject p : Employees.punches(db, table, empId, 0, Long.MAX_VALUE)) {
            if (Store.text(p, "track_id").equals(r.str("track_id"))) return p;
        }
        throw new StubServer.Answer(404, "No such punch.");
    }

    /** Sets a punch's times from punch_in_time/punch_out_time ("yyyy-MMM-dd hh:mm:ss a"), its hours and earning. */
    static void punch(JsonObject p, Req r, double rate) {
        long in = time(r.str("punch_in_time")), out = time(r.str("punch_out_time"));
        if (out < in) throw new StubServer.Answer(400, "Punch out must be after punch in.");
        String hours = hours(out - in);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(in * 1000);
        p.addProperty("emp_inTime", String.valueOf(in));
        p.addProperty("emp_outTime", String.valueOf(out));
        p.addProperty("hours", hours);
        p.addProperty("earning", Employees.money(Double.parseDouble(hours) * rate));
        p.addProperty("emp_notes", r.str("emp_notes"));
        p.addProperty("header", String.valueOf(Employees.startOfDay(in)));
        p.addProperty("week", String.valueOf(c.get(Calendar.WEEK_OF_YEAR)));
        p.addProperty("month", String.valueOf(c.get(Calendar.MONTH) + 1));
        p.addProperty("year", String.valueOf(c.get(Calendar.YEAR)));
        Sync.changed(p);
    }

    /** A span in seconds as the app writes it: whole hours "." quarter (0, 25, 50, 75), e.g. "2.50". */
    static String hours(long seconds) {
        long minutes = seconds / 60, h = minutes / 60, m = minutes % 60;
        if (m >= 53) {
            h++;
            m = 0;
        } else {
            m = m >= 38 ? 75 : m >= 23 ? 50 : m >= 8 ? 25 : 0;
        }
        return h + "." + m;
    }

    static double rate(JsonObject job) {
        return Employees.num(Store.text(job, "job_rate"));
    }

    /** A punch as the sub-job report lists it: with the employee's name, the sub-job and its rate. */
    static JsonObject reportRow(JsonObject p, JsonObject e, JsonObject job) {
        JsonObject o = p.deepCopy();
        for (String k : new String[]{"firstname", "lastname"}) o.addProperty(k, Store.text(e, k));
        o.addProperty("job_id", Store.text(job, "job_id"));
        o.addProperty("job_title", Store.text(job, "job_title"));
        o.addProperty("pay_rate", Store.text(job, "job_rate"));
        o.addProperty("earning", Employees.money(Employees.num(Store.text(p, "hours")) * rate(job)));
        return o;
    }

    /** The boss's company's rows of the table. */
    static List<JsonObject> owned(Store db, Req r, String table) {
        String company = Store.text(r.user(), "cmp_id");
        return db.where(table, x -> Store.text(x, "cmp_id").equals(company));
    }

    /** The boss's company's row of the table whose idKey is the one sent under that name, or answer 404. */
    static JsonObject owned(Store db, Req r, String table, String idKey) {
        for (JsonObject x : owned(db, r, table)) if (Store.text(x, idKey).equals(r.str(idKey))) return x;
        throw new StubServer.Answer(404, "No such " + table + ".");
    }

    static void delete(JsonObject row) {
        row.addProperty("is_deleted", "1");
        row.addProperty("deletedtimestamp", now());
        Sync.changed(row);
    }

    /** A punch time as the app sends it, "yyyy-MMM-dd hh:mm:ss a". */
    static long time(String text) {
        return Employees.parse("yyyy-MMM-dd hh:mm:ss a", text, "Please enter valid punch times.");
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    static List<String> ids(String commaList) {
        List<String> ids = new ArrayList<>();
        for (String id : commaList.split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
        return ids;
    }

    /** The rows as the data of an answer. */
    static JsonObject all(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject d = StubServer.ok("");
        d.add("data", list);
        return d;
    }

    /** One page (limit, offset) of the rows as the data of an answer. */
    static JsonObject page(Req r, List<JsonObject> rows) {
        int offset = (int) r.num("offset");
        return all(rows.subList(Math.min(offset, rows.size()), Math.min(rows.size(), offset + (int) r.num("limit"))));
    }

    /** A one-page PDF showing the lines in Helvetica. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 800 Td 15 TL");
        for (String l : lines) text.append(" (").append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.US, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}

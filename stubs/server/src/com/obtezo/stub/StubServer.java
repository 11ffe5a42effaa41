/*
 * Stand-in for the app's backend (Api.MainUrl), which can't be had here. It is a small working
 * replacement written from the app's callers: each endpoint takes the fields the app sends, stores
 * and computes what the callers read back, and answers in the envelope they parse:
 * {"data":{"status":..., "message":..., "responseCode":..., ...}}. There is no mail, SMS, push or
 * payment service here: what would be sent is kept in outbox, and every purchase is refused.
 * Run it with: mvn -q test-compile exec:java -Dexec.classpathScope=test
 *   -Dexec.mainClass=com.obtezo.stub.StubServer [-Dexec.args=PORT]
 */
package com.obtezo.stub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    /** The path of Api.MainUrl; endpoints are appended to it with no separator. */
    public static final String BASE = "/ITP/api/web/v1/api12/";
    /** The path the invoice screen's createclient call uses (no /ITP/ segment). */
    public static final String CLIENT_BASE = "/api/web/v1/api12/";
    /** Documents (printouts, invoices) are served under this path. */
    public static final String FILES = "/files/";

    /** An endpoint: reads the request, returns the "data" object of the answer. */
    public interface Endpoint {
        JsonObject handle(Req r) throws Exception;
    }

    /** Thrown by an endpoint to answer with status false and this responseCode and message. */
    public static class Answer extends RuntimeException {
        public final int code;

        public Answer(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static StubServer running;

    public final Store store = new Store();
    /** What a mail, SMS or push service would have been handed, in order. */
    public final List<JsonObject> outbox = new ArrayList<>();
    /** Every endpoint name called, in order. */
    public final List<String> calls = new ArrayList<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer http;

    private StubServer() {
        Account.register(this);
        Sync.register(this);
        Employees.register(this);
        Push.register(this);
        Records.register(this);
        SubJobs.register(this);
        Punches.register(this);
        Support.register(this);
    }

    /** Starts the server on 127.0.0.1 (port 0: any free port), once per JVM. */
    public static synchronized StubServer start(int port) throws IOException {
        if (running == null) {
            StubServer s = new StubServer();
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.http.createContext("/", s::serve);
            s.http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            s.http.start();
            running = s;
        }
        return running;
    }

    public static StubServer get() {
        return running;
    }

    public String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The value for the app's base-URL setting (Api.MainUrl). */
    public String baseUrl() {
        return root() + BASE;
    }

    public void on(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** Keeps a document and returns the address the app opens it at. */
    public synchronized String putFile(String name, byte[] content) {
        files.put(name, content);
        return root() + FILES + name;
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    /** What would be sent by mail, SMS or push: kept, never sent. */
    public synchronized void send(String channel, String to, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("channel", channel);
        o.addProperty("to", to);
        o.addProperty("text", text);
        outbox.add(o);
    }

    public static JsonObject ok(String message) {
        JsonObject d = new JsonObject();
        d.addProperty("status", true);
        d.addProperty("message", message);
        d.addProperty("responseCode", 200);
        return d;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (path.startsWith(FILES)) {
            out = file(path.substring(FILES.length()));
            if (out == null) {
                out = new byte[0];
                status = 404;
            }
            type = path.endsWith(".pdf") ? "application/pdf" : "text/html; charset=utf-8";
        } else {
            String name = path.startsWith(BASE) ? path.substring(BASE.length())
                    : path.startsWith(CLIENT_BASE) ? path.substring(CLIENT_BASE.length()) : "";
            Endpoint e = endpoints.get(name);
            JsonObject data;
            if (e == null) {
                status = 404;
                data = ok("Unknown endpoint " + name);
                data.addProperty("status", false);
                data.addProperty("responseCode", 404);
            } else {
                synchronized (this) {
                    calls.add(name);
                }
                try {
                    Req r = new Req(this, ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes());
                    synchronized (store) {
                        data = e.handle(r);
                    }
                } catch (Answer a) {
                    data = ok(a.getMessage());
                    data.addProperty("status", false);
                    data.addProperty("responseCode", a.code);
                } catch (Exception x) {
                    x.printStackTrace();
                    data = ok("Server error: " + x);
                    data.addProperty("status", false);
                    data.addProperty("responseCode", 500);
                }
            }
            JsonObject envelope = new JsonObject();
            envelope.add("data", data);
            out = envelope.toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stubs/server listening; base URL " + s.baseUrl());
        Thread.currentThread().join();
    }
}

/*
 * Part of the stand-in backend (see StubServer): one request's form fields and files. The app sends
 * multipart/form-data (OkHttp and Apache HttpMime) or, in one helper, url-encoded forms. A field
 * sent twice keeps its last value, as a PHP server would.
 */
package com.obtezo.stub;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Req {
    public final StubServer server;
    public final Map<String, String> fields = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();

    Req(StubServer server, String contentType, byte[] body) {
        this.server = server;
        String type = contentType == null ? "" : contentType;
        if (type.startsWith("multipart/")) {
            // the boundary may be followed by other parameters (Apache HttpMime adds "; charset=")
            parseMultipart(type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", ""), body);
        } else if (body.length > 0) {
            for (String pair : new String(body, StandardCharsets.ISO_8859_1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
    }

    private void parseMultipart(String boundary, byte[] body) {
        // ISO-8859-1 maps each byte to one char, so offsets in the text are offsets in the body
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = text.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (text.startsWith("--", start)) break;
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) break;
            String headers = text.substring(start, headersEnd);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            byte[] value = java.util.Arrays.copyOfRange(body, headersEnd + 4, next);
            if (name != null) {
                if (filename != null) {
                    files.put(name, value);
                } else {
                    fields.put(name, new String(value, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 4;
        return headers.substring(s, headers.indexOf('"', s));
    }

    public String str(String name) {
        return str(name, "");
    }

    public String str(String name, String missing) {
        String v = fields.get(name);
        return v == null ? missing : v;
    }

    public boolean has(String name) {
        return fields.containsKey(name) && !fields.get(name).isEmpty();
    }

    public double num(String name) {
        try {
            return Double.parseDouble(str(name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The field, or an answer with status false and this message when it is empty. */
    public String need(String name, String message) {
        if (!has(name)) throw new StubServer.Answer(400, message);
        return str(name);
    }

    /** The signed-in user (a row of "employee") for login_key, or answer 303 as the app expects. */
    public JsonObject user() {
        JsonObject u = server.store.find("employee", "login_key", str("login_key"));
        if (u == null || str("login_key").isEmpty()) {
            throw new StubServer.Answer(303, "Your login key has expired. Please login again.");
        }
        return u;
    }
}

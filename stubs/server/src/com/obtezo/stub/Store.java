/*
 * Part of the stand-in backend (see StubServer): its data, in memory. Each table is a list of JSON
 * rows, so that rows go back to the app as they are stored. Ids are strings, as the app reads them.
 */
package com.obtezo.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Store {
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private int sequence = 100;

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized String nextId() {
        return String.valueOf(++sequence);
    }

    /** Adds the row, giving it a new id under idKey unless it has one. */
    public synchronized JsonObject insert(String table, String idKey, JsonObject row) {
        if (idKey != null && !row.has(idKey)) row.addProperty(idKey, nextId());
        table(table).add(row);
        return row;
    }

    public synchronized JsonObject find(String table, String key, String value) {
        for (JsonObject row : table(table)) {
            if (value != null && value.equals(text(row, key))) return row;
        }
        return null;
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> test) {
        return table(table).stream().filter(test).collect(Collectors.toList());
    }

    public synchronized boolean delete(String table, String key, String value) {
        return table(table).removeIf(row -> value != null && value.equals(text(row, key)));
    }

    /** A field as text ("" when absent or null). */
    public static String text(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}

// Stand-in for Google Analytics v4 HitBuilders, written from the project's callers: each builder
// collects the hit's fields into the map that Tracker.send takes.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    /**
     * This stub keys each field by a plain name such as "hitType", "category" or "description",
     * unlike the Google Analytics builders, which use parameter keys such as "&t", "&ec" and
     * "&exd".
     */
    static class HitBuilder<T extends HitBuilder<T>> {
        final Map<String, String> fields = new HashMap<>();

        HitBuilder(String type) {
            fields.put("hitType", type);
        }

        @SuppressWarnings("unchecked")
        T set(String key, String value) {
            fields.put(key, value);
            return (T) this;
        }

        public Map<String, String> build() {
            return new HashMap<>(fields);
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            super("event");
        }

        public EventBuilder setCategory(String category) {
            return set("category", category);
        }

        public EventBuilder setAction(String action) {
            return set("action", action);
        }

        public EventBuilder setLabel(String label) {
            return set("label", label);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            super("screenview");
        }
    }

    public static class ExceptionBuilder extends HitBuilder<ExceptionBuilder> {
        public ExceptionBuilder() {
            super("exception");
        }

        public ExceptionBuilder setDescription(String description) {
            return set("description", description);
        }

        public ExceptionBuilder setFatal(boolean fatal) {
            return set("fatal", String.valueOf(fatal));
        }
    }
}

/*
 * Part of the stand-in backend (see StubServer): device registration, the session check and the
 * app settings that the start path calls.
 */
package com.obtezo.stub;

import com.google.gson.JsonObject;

public class Account {
    static void register(StubServer s) {
    }
}

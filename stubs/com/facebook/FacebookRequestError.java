/*
 * Stand-in for the Facebook SDK's FacebookRequestError: the Graph error body,
 * {"error":{"message":...,"type":...,"code":...}}.
 */
package com.facebook;

import org.json.JSONObject;

public final class FacebookRequestError {
    private final JSONObject requestResultBody;

    public FacebookRequestError(JSONObject requestResultBody) {
        this.requestResultBody = requestResultBody;
    }

    public JSONObject getRequestResultBody() {
        return requestResultBody;
    }
}

// Stand-in for Firebase Cloud Functions' HttpsCallableReference (Firebase is not served by any
// registry): one callable, answered by the local backend stand-in over HTTP.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONObject;

public class HttpsCallableReference {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Executor CALLS = Executors.newCachedThreadPool();

    private final String name;

    HttpsCallableReference(String name) { this.name = name; }

    public Task<HttpsCallableResult> call() { return call(null); }

    public Task<HttpsCallableResult> call(Object data) {
        TaskCompletionSource<HttpsCallableResult> source = new TaskCompletionSource<>();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        String token = user == null ? null : user.getIdToken(false).getResult().getToken();
        CALLS.execute(() -> {
            try {
                source.setResult(new HttpsCallableResult(post(data, token)));
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private Object post(Object data, String token) throws Exception {
        String base = System.getProperty("drarito.backend.url");
        if (base == null) throw new FirebaseFunctionsException("The local backend is not running", FirebaseFunctionsException.Code.UNAVAILABLE);
        JSONObject body = new JSONObject().put("data", data == null ? JSONObject.NULL : JSONObject.wrap(data));
        Request.Builder request = new Request.Builder().url(base + "/functions/" + name)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8")));
        if (token != null) request.header("Authorization", "Bearer " + token);
        try (Response response = HTTP.newCall(request.build()).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            JSONObject answer = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            JSONObject error = answer.optJSONObject("error");
            if (error != null || !response.isSuccessful()) {
                String status = error == null ? "" : error.optString("status", "");
                // Only 404 and 401 map to codes here, and any other failure is INTERNAL unless the
                // body names a status, where the Functions client also maps other HTTP statuses,
                // such as 400 to INVALID_ARGUMENT and 403 to PERMISSION_DENIED.
                FirebaseFunctionsException.Code code = response.code() == 404 ? FirebaseFunctionsException.Code.NOT_FOUND
                        : response.code() == 401 ? FirebaseFunctionsException.Code.UNAUTHENTICATED
                        : FirebaseFunctionsException.Code.INTERNAL;
                for (FirebaseFunctionsException.Code c : FirebaseFunctionsException.Code.values()) if (c.name().equals(status)) code = c;
                throw new FirebaseFunctionsException(error == null ? "HTTP " + response.code() : error.optString("message", code.name()), code);
            }
            // A body with no result gives null here, where the Functions client fails with
            // INTERNAL when the response has no data field.
            return plain(answer.opt("result"));
        }
    }

    /** JSON as the plain maps, lists and values that callers cast the result to. */
    private static Object plain(Object json) {
        if (json == null || json == JSONObject.NULL) return null;
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(((JSONObject) json).opt(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) list.add(plain(((JSONArray) json).opt(i)));
            return list;
        }
        return json;
    }
}

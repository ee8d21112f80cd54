/*
 * buildRequest starts from createBuilder and sets POST with the original request's body, so the
 * rebuilt request keeps its method and payload alongside the signed headers.
 */
package com.loopeer.android.apps.chargeshare.request;

import okhttp3.Request;

/**
 * Rebuilds a POST request with the headers GetRequest signs, keeping its body.
 */
class PostRequest extends GetRequest {

    public PostRequest(Request request, String secret) {
        super(request, secret);
    }

    @Override
    protected Request buildRequest() {
        Request.Builder builder = createBuilder();
        builder.post(getRequest().body());
        return builder.build();
    }
}

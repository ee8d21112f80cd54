package com.loopeer.android.apps.chargeshare.request;

import c.z;

/**
 * Picks a rebuilder by HTTP method. Only GET, POST and PUT are rebuilt.
 */
public class RequestFactory {

    private z request;

    private String secret;

    private BaseRequest handler;

    public RequestFactory(z request, String secret) {
        this.request = request;
        this.secret = secret;
    }

    public z build() {
        // Matching is exact and case-sensitive, so "get" falls through to the default.
        switch (request.b()) {

            case "GET":
                handler = new GetRequest(request, secret);
                break;

            case "POST":
                handler = new PostRequest(request, secret);
                break;
            case "PUT":
                handler = new PutRequest(request, secret);
                break;
            default:
                // Any other method is passed through unchanged, and no handler is assigned.
                return request;
        }

        // The handler is replaced on every build, so the signature always belongs to the latest
        // build.
        return handler.buildRequest();
    }

    /**
     * Valid only after build() has chosen a handler. Before that, or for a pass-through method,
     * handler is null and this throws NullPointerException.
     */
    public String getSignature() {
        return handler.getSignature();
    }
}

/*
 * Chooses a request handler from the HTTP method and returns the rebuilt request. GET, POST and
 * PUT each get their own handler, and every other method is returned untouched. getSignature reads
 * the signature from the handler chosen by the last build.
 */
package com.loopeer.android.apps.chargeshare.request;

import okhttp3.Request;

public class RequestFactory {

    private Request request;

    private String secret;

    private BaseRequest handler;

    public RequestFactory(Request request, String secret) {
        this.request = request;
        this.secret = secret;
    }

    public Request build() {
        // The string match is exact and case-sensitive; OkHttp method names are uppercase, as in
        // "GET".
        switch (request.method()) {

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
                // No handler is set on this path, so getSignature is valid only after build chose
                // one for GET, POST or PUT.
                return request;
        }

        return handler.buildRequest();
    }

    public String getSignature() {
        return handler.getSignature();
    }
}

package com.loopeer.android.apps.chargeshare.request;

import c.s;
import c.z;

import java.util.Map;

class GetRequest extends BaseRequest {

    public GetRequest(z request, String secret) {
        super(request, secret);
    }

    @Override
    protected z buildRequest() {
        z.a_2 builder = createBuilder();
        builder.a();
        return builder.a();
    }

    @Override
    protected s getHeaders() {

        // Signing works on the collected header map. A header name with several values reaches it
        // with only its last value.
        Map<String, Object> headers = super.collectHeaders();

        // Called for its side effect too: it stores the signature that getSignature later returns.
        Map<String, Object> paramsValues = signParams(headers);

        s.a_2 headerBuilder = getRequest().a().p();

        // Replace each header with the value from the signed parameter map
        for (Map.Entry<String, Object> entry : paramsValues.entrySet()) {
            headerBuilder.f(entry.getKey());
            headerBuilder.a(entry.getKey(), entry.getValue().toString());
        }

        return headerBuilder.c();
    }
}

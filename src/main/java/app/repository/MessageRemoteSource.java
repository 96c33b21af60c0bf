package app.repository;

import c.c.a.g_2;

import g.y.t;

import i.o.c.i_2;

import j.c0;
import j.z;

/**
 * Fetches the home message text from a fixed remote text file.
 */
public final class MessageRemoteSource implements MessageSource {

    @Override
    public h.a.b<String> getMessage() {
        h.a.b<String> observable = null;
        c.h.a.a_2 requestBuilder = new c.h.a.a_2("http://tmp.frames.example/cameraApp/msg.txt");
        c.h.a request = new c.h.a(requestBuilder);
        // The response is asked for as a string, which matches the String element type returned.
        request.f = g_2.STRING;
        int requestType = request.c_4;
        // Only request types 0 and 2 build a result. Any other type returns null, so callers must
        // handle null.
        if (requestType == 0) {
            c0.a builder = new c0.a();
            builder.i(request.c());
            c.c.f.a.a(builder, request);

            // Method codes 0 to 6 pick the HTTP verb. An unknown code adds no method call to the
            // builder.
            switch (request.a_4) {
                case 0:
                    // GET;
                    builder.d();
                    break;
                case 1:
                    // POST;
                    builder.g(request.b());
                    break;
                case 2:
                    // PUT;
                    builder.f("PUT", request.b());
                    break;

                case 3:
                    // DELETE;
                    builder.f("DELETE", request.b());
                    break;

                // HEAD and OPTIONS send no body, so null goes in place of the request body.
                case 4:
                    // HEAD;
                    builder.f("HEAD", null);
                    break;

                case 5:
                    // PATCH;
                    builder.f("PATCH", request.b());
                    break;

                case 6:
                    // OPTIONS;
                    builder.f("OPTIONS", null);
                    break;

                default:
                    break;
            }

            // Cache control is applied only when the request carries one.
            j.e cacheControl = request.B;
            if (cacheControl != null) {
                builder.c(cacheControl);
            }

            c0 requestEntity = builder.b();
            z client = request.D;
            z httpClient;
            // A per-request client is rebuilt from its own builder with one field cleared. Without
            // one, the shared client is used.
            if (client != null) {
                z.a clientBuilder = client.b();
                // The shared client must already exist even when a per-request client is given,
                // otherwise this throws.
                if (c.c.f.a.a == null) {
                    throw null;
                }
                clientBuilder.k = null;
                httpClient = new z(clientBuilder);
            } else {
                httpClient = c.c.f.a.a;
            }
            request.s = httpClient.c(requestEntity);

            observable = new c.h.e<>(request);
        } else if (requestType == 2) {
            observable = new c.h.d<>(request);
        }
        return observable;
    }

    public MessageRemoteSource() {
        t.k0(MessageRemoteSource.MessageFactory.instance);
    }

    /**
     * Factory for Message. instance is the one shared copy used by the constructor.
     */
    public static final class MessageFactory extends i_2 implements i.o.b.a<Message> {

        public static final MessageRemoteSource.MessageFactory instance = new MessageRemoteSource.MessageFactory();

        @Override
        public Message invoke() {
            return new Message("");
        }

        public MessageFactory() {
            super(0);
        }
    }
}

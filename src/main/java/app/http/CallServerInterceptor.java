/*
 * Sends one HTTP request over an exchange and builds the response from what the server returns. It
 * writes the headers, then either streams the request body or, for an Expect: 100-continue
 * request, reads the response headers early and skips the body if the server has already answered.
 * After finishing the request it reads the final headers and replaces a 100 interim response with
 * the one after it. It then attaches a streamed body, or an empty one for a WebSocket 101, and
 * bars the connection from new exchanges when either side asked to close. Each I/O failure is
 * passed to trackFailure on the call before it is rethrown.
 */
package app.http;

import androidx.appcompat.widget.y_2;

import body.ResponseBody;

import com.google.android.gms.internal.play_billing.h3_2;

import connection.CallExchange;
import connection.CallHandle;
import connection.Connection;
import connection.RequestBodySink;
import connection.ResponseBodySource;

import java.io.IOException;
import java.net.ProtocolException;

import app.net.HttpResponse;
import net.Interceptor;
import net.RequestBody;
import net.ResponseBuilder;
import net.StreamResponseBody;

import stream.BufferedDataSink;
import stream.BufferedDataSource;
import stream.DataSink;
import stream.DataSource;

import text.Strings;

import app.network.http.Defaults;

public final class CallServerInterceptor implements Interceptor {
    /**
     * When true, a 101 response gets an empty body, so the connection's stream is not wrapped as a
     * response body.
     */
    public final boolean forWebSocket;

    public CallServerInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public final HttpResponse intercept(InterceptorChain chain) {
        try {
            CallExchange call = chain.exchange;
            Exchange exchange = call.codec;
            CallHandle callHelper = call.handle;
            y_2 request = chain.request;
            RequestBody requestBody = (RequestBody) request.C;
            // Taken before the headers are written, and used as sentRequestAtMillis on every
            // response built below.
            long currentTimeMillis = System.currentTimeMillis();
            try {
                // Lets the IOException handler below compile.
                if (false) {
                    throw (IOException) null;
                }
                exchange.writeRequestHeaders(request);
            } catch (IOException e) {
                call.trackFailure(e);
                throw e;
            }
            // A body is written only when this check on request.A passes and the request carries a
            // body; otherwise the else branch calls messageDone without writing anything.
            boolean permitsBody = h3_2.j((String) request.A);
            Connection connection = call.connection;
            ResponseBuilder responseBuilder;
            if (permitsBody && requestBody != null) {
                // With "Expect: 100-continue" the server answers before the body is sent.
                if (Strings.textEquals("100-continue", request.i("Expect"))) {
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        exchange.flushRequest();
                    } catch (IOException e) {
                        call.trackFailure(e);
                        throw e;
                    }
                    // A null builder means the body must still be sent; a non-null one means the
                    // server has already answered, so the body is skipped.
                    responseBuilder = call.readResponseHeaders(true);
                } else {
                    responseBuilder = null;
                }
                if (responseBuilder == null) {
                    // The whole body is written before any response is read, so the call is marked
                    // not duplex.
                    call.duplex = false;
                    long contentLength = requestBody.byteCount;
                    DataSink sink = exchange.createRequestBody(request, contentLength);
                    // Wraps the codec's sink with the call and the declared length. The buffered
                    // sink then writes byteCount bytes starting at offset, and closing it ends the
                    // body.
                    RequestBodySink bodySink = new RequestBodySink(call, sink, contentLength);
                    BufferedDataSink bufferedSink = new BufferedDataSink(bodySink);
                    bufferedSink.write(requestBody.content, requestBody.offset, requestBody.byteCount);
                    bufferedSink.close();
                } else {
                    callHelper.messageDone(call, true, false, null);
                    // If the connection has no HTTP/2 session, skipping the body means the
                    // connection takes no further exchanges.
                    if (connection.http2Connection == null) {
                        exchange.connection().noNewExchanges();
                    }
                }
            } else {
                callHelper.messageDone(call, true, false, null);
                responseBuilder = null;
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                exchange.finishRequest();
            } catch (IOException e) {
                call.trackFailure(e);
                throw e;
            }
            if (responseBuilder == null) {
                // Headers are read here only when the early continue read produced nothing, so one
                // response is never read twice.
                responseBuilder = call.readResponseHeaders(false);
            }
            responseBuilder.request(request);
            responseBuilder.handshake = connection.handshake;
            responseBuilder.sentRequestAtMillis = currentTimeMillis;
            responseBuilder.receivedResponseAtMillis = System.currentTimeMillis();
            HttpResponse response = responseBuilder.build();
            int code = response.code;
            // A 100 is interim: the next headers are read and the response is rebuilt with a fresh
            // received time, so a single 100 is replaced by the response that follows it.
            if (code == 100) {
                ResponseBuilder continueBuilder = call.readResponseHeaders(false);
                continueBuilder.request(request);
                continueBuilder.handshake = connection.handshake;
                continueBuilder.sentRequestAtMillis = currentTimeMillis;
                continueBuilder.receivedResponseAtMillis = System.currentTimeMillis();
                response = continueBuilder.build();
                code = response.code;
            }
            ResponseBuilder finalBuilder;
            // Only WebSocket calls give a 101 the empty body; a 101 on an ordinary call goes to
            // the streamed-body branch.
            if (this.forWebSocket && code == 101) {
                finalBuilder = new ResponseBuilder(response);
                finalBuilder.body = Defaults.EMPTY_RESPONSE_BODY;
            } else {
                finalBuilder = new ResponseBuilder(response);
                StreamResponseBody responseBody;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    String contentType = HttpResponse.header(response, "Content-Type");
                    // This length becomes contentLength in StreamResponseBody, and the 204/205
                    // check below reads it from there.
                    long contentLength = exchange.reportedContentLength(response);
                    DataSource source = exchange.openResponseBody(response);
                    ResponseBodySource bodySource = new ResponseBodySource(call, source, contentLength);
                    responseBody = new StreamResponseBody(contentType, contentLength, new BufferedDataSource(bodySource));
                } catch (IOException e) {
                    call.trackFailure(e);
                    throw e;
                }
                finalBuilder.body = responseBody;
            }
            HttpResponse finalResponse = finalBuilder.build();
            // A "close" in either the request's or the response's Connection header stops the
            // connection from carrying new exchanges.
            if (Strings.textEquals("close", finalResponse.request.i("Connection"))
                    || Strings.textEquals("close", HttpResponse.header(finalResponse, "Connection"))) {
                exchange.connection().noNewExchanges();
            }
            // A 204 or 205 must have no body. A positive length, such as 12 on a 204, throws "HTTP
            // 204 had non-zero Content-Length: 12", while 0 or -1 passes.
            if (code == 204 || code == 205) {
                ResponseBody body = finalResponse.body;
                if ((body != null ? ((StreamResponseBody) body).contentLength : -1L) > 0L) {
                    throw new ProtocolException("HTTP " + code + " had non-zero Content-Length: "
                            + (body != null ? Long.valueOf(((StreamResponseBody) body).contentLength) : null));
                }
            }
            return finalResponse;
        } catch (Throwable thrown) {
            // The checked IOExceptions rethrown above pass through unchanged, even though
            // intercept declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions through an interface method that declares none.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

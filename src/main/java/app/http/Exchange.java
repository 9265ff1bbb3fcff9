/*
 * Declares the operations CallServerInterceptor uses to run one exchange: write the headers,
 * create, flush and finish the request body, read the response headers, and open the response body
 * with its reported length.
 */
package app.http;

import androidx.appcompat.widget.y_2;

import connection.Connection;

import app.net.HttpResponse;
import net.ResponseBuilder;

import stream.DataSink;
import stream.DataSource;

public interface Exchange {
    Connection connection();

    DataSink createRequestBody(y_2 request, long contentLength);

    void finishRequest();

    void flushRequest();

    void cancel();

    DataSource openResponseBody(HttpResponse response);

    void writeRequestHeaders(y_2 request);

    long reportedContentLength(HttpResponse response);

    ResponseBuilder readResponseHeaders(boolean expectContinue);
}

/*
 * Starts a local HttpServer that answers with the status asked for in the query and records the
 * last query and body it saw. It builds the Retrofit service through RetrofitHelper with an OkHttp
 * client that carries a PublicParamsInterceptor. One test runs answers through
 * ObserverMapper.transformerRaw: a 200 status yields the body, and any other status yields an
 * ApiException. The other test checks where the interceptor puts its params in GET and form POST
 * requests.
 */
package com.brilafen.mvp;

import static org.junit.Assert.assertEquals;

import com.brilafen.mvp.http.PublicParamsInterceptor;
import com.brilafen.mvp.http.RetrofitHelper;
import com.brilafen.mvp.http.error.ApiException;
import com.brilafen.mvp.http.error.ExceptionEntity;
import com.brilafen.mvp.rx.ObserverMapper;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;
import okhttp3.OkHttpClient;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The rules every request rests on: how an answer becomes a result or an ApiException, and the
 * public params that go with each request.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRulesTest {

    interface Api {
        @GET("/answer")
        Flowable<Response<ExceptionEntity>> answer(@Query("status") int status);

        @FormUrlEncoded
        @POST("/form")
        Flowable<Response<ExceptionEntity>> form(@Field("uid") int uid);
    }

    private HttpServer server;
    /**
     * The server handler runs on the server's own thread while the tests read on theirs. Only the
     * latest request is kept, so each check follows right after its own request.
     */
    private final Map<String, String> seen = new ConcurrentHashMap<>();
    private Api api;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back when the base URL is
        // built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            seen.put("query", query == null ? "" : query);
            seen.put("body", read(exchange.getRequestBody()));
            // Takes the number after status= as the HTTP status. Example:
            // "status=605&device_id=dev1&os=android" gives 605, and a request without status gives
            // 200.
            int status = query != null && query.contains("status=") ? Integer.parseInt(query.replaceAll(".*status=(\\d+).*", "$1")) : 200;
            byte[] body = ("{\"message\":\"" + (status == 200 ? "ok" : "token失效") + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // From the assertions below, addQueryParam values go into the URL query and addParam
        // values go into form bodies.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new PublicParamsInterceptor.Builder()
                        .addParam("device_id", "dev1").addQueryParam("device_id", "dev1")
                        .addParam("os", "android").addQueryParam("os", "android")
                        .build())
                .build();
        api = RetrofitHelper.createService(Api.class, "http://127.0.0.1:" + server.getAddress().getPort(), client);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        // Stops when read returns -1 at the end of the body.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void okAnswerGivesItsBodyAndOtherStatusGivesApiException() {
        // awaitTerminalEvent waits for the request to finish before any assertion runs.
        TestSubscriber<ExceptionEntity> ok = api.answer(200).compose(ObserverMapper.<ExceptionEntity>transformerRaw()).test();
        ok.awaitTerminalEvent();
        ok.assertNoErrors();
        assertEquals("ok", ok.values().get(0).getMessage());

        TestSubscriber<ExceptionEntity> refused = api.answer(605).compose(ObserverMapper.<ExceptionEntity>transformerRaw()).test();
        refused.awaitTerminalEvent();
        refused.assertError(ApiException.class);
        ApiException error = (ApiException) refused.errors().get(0);
        assertEquals(605, error.getCode());
        // The test requires getErrorMsg, applied to the exception's message, to yield the message
        // field of the error body.
        assertEquals("token失效", JsonParseUtil.getErrorMsg(error.getMessage()));
    }

    @Test
    public void publicParamsGoIntoTheQueryAndIntoFormBodies() {
        api.answer(200).test().awaitTerminalEvent();
        // The method's own query comes first, then the public params in the order they were added.
        assertEquals("status=200&device_id=dev1&os=android", seen.get("query"));
        // A GET has no body, so the interceptor adds nothing there.
        assertEquals("", seen.get("body"));

        api.form(7).test().awaitTerminalEvent();
        // A form POST still gets the query params in its URL.
        assertEquals("device_id=dev1&os=android", seen.get("query"));
        // The form field comes first, then the public params are appended to the body.
        assertEquals("uid=7&device_id=dev1&os=android", seen.get("body"));
    }
}

/*
 * Stand-in for the Privonor SDK's servers (a host part): one local gRPC server on 127.0.0.1 that
 * speaks HTTP/2 without TLS and answers each call from the request it gets. The config service
 * answers a GetConfig that carries an SDK hash header and a user id with the logging settings this
 * server holds (logcat levels, and whether logs, and of which levels, go to the log service); the user-statistics, SDK-log and inspect services and the server-to-server view
 * take the events they are sent, and a server-to-server click is answered with its URL. The SSP
 * service answers an ad request for a fullscreen placement with the bid it is given for that
 * placement, else with a banner bid for the requested placement whose markup is
 * the one this server is given (none given: no ad), sized as the request's device says, and the
 * ad markup call with the ad response it is given for that auction id (else not found). The billing
 * tracker takes the billing notices it is sent (refusing as many as it is told to first) and the
 * event tracker the ad events. The
 * crash-report server's POST of an error report is kept and answered with reporting enabled. A call
 * without the SDK hash header is refused as unauthenticated, a call to any other method as
 * unimplemented. Every call is kept, in order, for the caller to read.
 * Beside it, a plain HTTP side on 127.0.0.1 plays the ad server's file host: it answers a GET with
 * the file (ad markup, VAST document, media) put under its path, any other path with 404, and keeps
 * every request it got (tracking pixels among them) with its query.
 */
package host.privonor;

import io.privonor.wave.api.config.service.v1.Config;
import io.privonor.wave.api.config.service.v1.ConfigRequest;
import io.privonor.wave.api.config.service.v1.LocalLogsConfig;
import io.privonor.wave.api.config.service.v1.ServerLogsConfig;
import io.privonor.wave.api.inspect.service.v1.InspectEvent;
import io.privonor.wave.api.s2s_wrapper.service.v1.ClickRequest;
import io.privonor.wave.api.s2s_wrapper.service.v1.ClickResponse;
import io.privonor.wave.api.s2s_wrapper.service.v1.ViewRequest;
import io.privonor.wave.api.sdk_logs.service.v3.SDKLogRequest;
import io.privonor.wave.api.shared.advanced_bidding.v1.AdvancedBidding;
import io.privonor.wave.api.shared.bidding.v1.BidderInfo;
import io.privonor.wave.api.shared.billing.v1.AuctionBillingEncrypted;
import io.privonor.wave.api.shared.logs.v1.LogLevel;
import io.privonor.wave.api.shared.placement.v1.Placement;
import io.privonor.wave.api.shared.placement.v1.PlacementType;
import io.privonor.wave.api.billing_tracker.service.v1.NotifyRequest;
import io.privonor.wave.api.event_tracker.service.v1.TrackRequest;
import io.privonor.wave.api.ssp.service.v1.BidResponse;
import io.privonor.wave.api.ssp.service.v1.GetAdmRequest;
import io.privonor.wave.api.ssp.service.v1.RequestAdRequest;
import io.privonor.wave.api.ssp.service.v1.RequestAdResponse;
import io.privonor.wave.api.user_statistics.service.v1.Event;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.GzipSource;
import okio.Okio;

public final class SdkServers implements Closeable {
    /** One call as it reached the server: its method path, SDK hash header and decoded message. */
    public static final class Call {
        public final String path;
        public final String sdkHash;
        public final Object message;

        Call(String path, String sdkHash, Object message) {
            this.path = path;
            this.sdkHash = sdkHash;
            this.message = message;
        }

        @Override
        public String toString() {
            return path + " " + message;
        }
    }

    /** The path prefix of the crash-report server's error reports (POST, JSON). */
    public static final String SENTRY_REPORTS = "/frontend-error/v0/sentry/stacktraces/";

    private final MockWebServer server = new MockWebServer();
    private final MockWebServer files = new MockWebServer();
    private final Map<String, MockResponse> served = new ConcurrentHashMap<>();
    private final List<String> fileRequests = Collections.synchronizedList(new ArrayList<>());
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    private final List<LogLevel> logcatLevels;
    private volatile String bannerMarkup;
    private volatile long bannerRefreshSeconds;
    private volatile ServerLogsConfig serverLogs;
    private final Map<String, RequestAdResponse> ads = new ConcurrentHashMap<>();
    private final Map<String, RequestAdResponse> fullscreenBids = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicInteger billingFailures = new java.util.concurrent.atomic.AtomicInteger();

    /** A server whose config turns on these logcat levels for the SDK. */
    public SdkServers(List<LogLevel> logcatLevels) {
        this.logcatLevels = logcatLevels;
    }

    public String start() throws IOException {
        server.setProtocols(Collections.singletonList(Protocol.H2_PRIOR_KNOWLEDGE));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return url();
    }

    /** Starts the plain HTTP side and gives its base URL, http://127.0.0.1:port. */
    public String startFiles() throws IOException {
        files.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                fileRequests.add(request.getPath());
                MockResponse file = served.get(request.getRequestUrl().encodedPath());
                return file != null ? file : new MockResponse().setResponseCode(404);
            }
        });
        files.start(InetAddress.getByName("127.0.0.1"), 0);
        return "http://127.0.0.1:" + files.getPort();
    }

    /** Serves these bytes, of this content type, under the path. */
    public void serve(String path, String contentType, byte[] body) {
        served.put(path, new MockResponse().setHeader("Content-Type", contentType).setBody(new Buffer().write(body)));
    }

    /** The paths (with query) of the requests the plain HTTP side got that start with the prefix. */
    public List<String> fileRequests(String prefix) {
        List<String> found = new ArrayList<>();
        synchronized (fileRequests) {
            for (String path : fileRequests) {
                if (path.startsWith(prefix)) found.add(path);
            }
        }
        return found;
    }

    /** Banner bids from now on carry this markup and refresh rate. */
    public void serveBanner(String markup, long refreshSeconds) {
        bannerMarkup = markup;
        bannerRefreshSeconds = refreshSeconds;
    }

    /** Ad requests for this (fullscreen) placement are answered with this bid from now on. */
    public void serveFullscreen(String placementId, RequestAdResponse bid) {
        fullscreenBids.put(placementId, bid);
    }

    /** The config from now on asks the SDK to send its logs, but those of these levels, to the log service. */
    public void sendLogsToServer(List<LogLevel> disabledLevels) {
        serverLogs = new ServerLogsConfig(true, disabledLevels, Collections.emptyList(), okio.ByteString.EMPTY);
    }

    /** The ad markup call (GetAdm) answers the auction id with this ad response from now on. */
    public void serveAd(String auctionId, RequestAdResponse response) {
        ads.put(auctionId, response);
    }

    /** The next this many billing notices are refused (unavailable), the later ones taken. */
    public void failBilling(int times) {
        billingFailures.set(times);
    }

    /** The base URL, http://127.0.0.1:port. */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    public List<Call> calls(String path) {
        List<Call> found = new ArrayList<>();
        for (Call call : calls()) {
            if (call.path.equals(path)) found.add(call);
        }
        return found;
    }

    private MockResponse answer(RecordedRequest request) {
        String path = request.getPath();
        String sdkHash = request.getHeader("x-privonor-sdk-hash");
        if (path.startsWith(SENTRY_REPORTS)) {
            // An error report: its JSON is kept, and reporting stays on for the next hour.
            if (sdkHash == null) return new MockResponse().setResponseCode(401);
            calls.add(new Call(path, sdkHash, request.getBody().readUtf8()));
            return new MockResponse().setHeader("content-type", "application/json")
                    .setBody("{\"Enabled\":true,\"Timeout\":3600}");
        }
        try {
            Object message;
            byte[] reply;
            switch (path) {
                case "/config.service.v1.ConfigService/GetConfig": {
                    ConfigRequest configRequest = ConfigRequest.ADAPTER.decode(unframe(request.getBody()));
                    message = configRequest;
                    if (configRequest.getUser_id() == null) {
                        return status(3, "user_id missing");
                    }
                    reply = Config.ADAPTER.encode(new Config(
                            new Config.LoggingConfig(new LocalLogsConfig(logcatLevels, true, okio.ByteString.EMPTY), serverLogs, null, okio.ByteString.EMPTY),
                            null, null, Collections.emptyList(), okio.ByteString.EMPTY));
                    break;
                }
                case "/user_statistics.service.v1.UserStatisticsService/Log":
                    message = Event.ADAPTER.decode(unframe(request.getBody()));
                    reply = new byte[0];
                    break;
                case "/sdk_logs.service.v3.SDKLogService/LogEvent":
                    message = SDKLogRequest.ADAPTER.decode(unframe(request.getBody()));
                    reply = new byte[0];
                    break;
                case "/inspect.service.v1.InspectService/LogEvent":
                    message = InspectEvent.ADAPTER.decode(unframe(request.getBody()));
                    reply = new byte[0];
                    break;
                case "/s2s_wrapper.service.v1.S2SWrapperService/View":
                    message = ViewRequest.ADAPTER.decode(unframe(request.getBody()));
                    reply = new byte[0];
                    break;
                case "/s2s_wrapper.service.v1.S2SWrapperService/Click": {
                    // The click is answered with the URL to open: the one the click names.
                    ClickRequest click = ClickRequest.ADAPTER.decode(unframe(request.getBody()));
                    message = click;
                    reply = ClickResponse.ADAPTER.encode(new ClickResponse(click.getUrl(), okio.ByteString.EMPTY));
                    break;
                }
                case "/ssp.service.v1.SSPService/RequestAd": {
                    RequestAdRequest adRequest = RequestAdRequest.ADAPTER.decode(unframe(request.getBody()));
                    message = adRequest;
                    if (adRequest.getPlacement_id() == null || adRequest.getRequest_id() == null) {
                        return status(3, "placement_id or request_id missing");
                    }
                    RequestAdResponse fullscreen = fullscreenBids.get(adRequest.getPlacement_id());
                    if (fullscreen == null && bannerMarkup == null) {
                        return status(5, "no ad for placement " + adRequest.getPlacement_id());
                    }
                    reply = RequestAdResponse.ADAPTER.encode(fullscreen != null ? fullscreen : bannerBid(adRequest));
                    break;
                }
                case "/ssp.service.v1.SSPService/GetAdm": {
                    GetAdmRequest admRequest = GetAdmRequest.ADAPTER.decode(unframe(request.getBody()));
                    message = admRequest;
                    RequestAdResponse ad = ads.get(admRequest.getAuction_id());
                    if (ad == null) return status(5, "no ad for auction " + admRequest.getAuction_id());
                    reply = RequestAdResponse.ADAPTER.encode(ad);
                    break;
                }
                case "/billing_tracker.service.v1.BillingTrackerService/Notify":
                    message = NotifyRequest.ADAPTER.decode(unframe(request.getBody()));
                    if (billingFailures.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
                        calls.add(new Call(path + " (refused)", sdkHash, message));
                        return status(14, "billing tracker unavailable");
                    }
                    reply = new byte[0];
                    break;
                case "/event_tracker.service.v1.EventTrackerService/Track":
                    message = TrackRequest.ADAPTER.decode(unframe(request.getBody()));
                    reply = new byte[0];
                    break;
                default:
                    return status(12, "unknown method " + path);
            }
            if (sdkHash == null) {
                return status(16, "x-privonor-sdk-hash missing");
            }
            calls.add(new Call(path, sdkHash, message));
            return new MockResponse()
                    .setHeader("content-type", "application/grpc")
                    .setHeader("grpc-status", "0")
                    .setBody(frame(reply))
                    .setTrailers(new Headers.Builder().add("grpc-status", "0").build());
        } catch (IOException e) {
            return status(3, "undecodable request: " + e.getMessage());
        }
    }

    /** A banner bid of the Privonor bidder for the request's placement, sized as its device. */
    private RequestAdResponse bannerBid(RequestAdRequest adRequest) {
        Integer w = null;
        Integer h = null;
        if (adRequest.getBid_request() != null && adRequest.getBid_request().getDevice() != null) {
            w = adRequest.getBid_request().getDevice().getW();
            h = adRequest.getBid_request().getDevice().getH();
        }
        String id = "bid-" + adRequest.getRequest_id();
        BidResponse bid = new BidResponse(id, bannerMarkup, null, null, null, null, null, id, adRequest.getPlacement_id(),
                new BidderInfo("privonor", AdvancedBidding.PRIVONOR, okio.ByteString.EMPTY),
                new AuctionBillingEncrypted(okio.ByteString.EMPTY), null, null, null, w, h,
                Collections.emptyList(), null, okio.ByteString.EMPTY);
        return new RequestAdResponse(bid, adRequest.getRequest_id(),
                new Placement(adRequest.getPlacement_id(), PlacementType.BANNER, null, null, okio.ByteString.EMPTY),
                null, null, null, bannerRefreshSeconds, null, null, null, null, null, null, null, null, null, null, null, null,
                okio.ByteString.EMPTY);
    }

    /** A gRPC answer that carries only a status. */
    private static MockResponse status(int code, String message) {
        return new MockResponse()
                .setHeader("content-type", "application/grpc")
                .setHeader("grpc-status", String.valueOf(code))
                .setHeader("grpc-message", message)
                .setBody(new Buffer())
                .setTrailers(new Headers.Builder().add("grpc-status", String.valueOf(code)).add("grpc-message", message).build());
    }

    /** The message bytes of a gRPC length-prefixed frame, gunzipped when the flag says so. */
    private static byte[] unframe(Buffer body) throws IOException {
        boolean compressed = body.readByte() != 0;
        long length = body.readInt() & 0xffffffffL;
        Buffer message = new Buffer();
        message.write(body, length);
        if (!compressed) return message.readByteArray();
        return Okio.buffer(new GzipSource(message)).readByteArray();
    }

    private static Buffer frame(byte[] message) {
        return new Buffer().writeByte(0).writeInt(message.length).write(message);
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
        files.shutdown();
    }
}

/*
 * The SDK's event clients against the local stand-in of its servers: the SDK-log, inspect and
 * server-to-server view and click calls each carry their message, with the SDK hash header, to
 * their service, and the click comes back with the URL to open.
 */
package io.privonor.wave

import com.squareup.wire.GrpcCall
import com.squareup.wire.GrpcClient
import host.privonor.SdkServers
import io.privonor.wave.api.s2s_wrapper.service.v1.ClickRequest
import io.privonor.wave.api.s2s_wrapper.service.v1.ClickResponse
import io.privonor.wave.api.s2s_wrapper.service.v1.ViewRequest
import io.privonor.wave.api.sdk_logs.service.v3.SDKLogRequest
import io.privonor.wave.api.inspect.service.v1.InspectEvent
import io.privonor.wave.api.shared.app.v1.App
import io.privonor.wave.api.shared.logs.v1.LogLevel
import io.privonor.wave.api.shared.sdk.v1.SDK
import io.privonor.wave.api.shared.sdk.v1.Session
import io.privonor.wave.api.shared.tracking_parameters.v1.TrackingParameters
import io.privonor.wave.api.shared.user.v1.User
import io.privonor.wave.api.shared.wrapper.v1.Wrapper
import io.privonor.wave.api.third_party.iab.openrtb.v2.BidRequest
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventClientsTest {
    /**
     * Every call in the test goes through this extension. It attaches the SDK hash header before
     * the blocking call, which is why the servers record "hash-1" for all four messages.
     */
    private fun <S : Any, R : Any> GrpcCall<S, R>.send(message: S): R {
        RequestUtils.addRequestMetadata(this, mapOf("x-privonor-sdk-hash" to "hash-1"))
        return executeBlocking(message)
    }

    @Test
    fun eachClientSendsItsRequest() {
        // use closes the servers when the block ends, even when an assertion fails inside it.
        SdkServers(listOf(LogLevel.ERROR)).use { servers ->
            val client = GrpcClient.Builder().baseUrl(servers.start())
                .client(OkHttpClient.Builder().protocols(listOf(Protocol.H2_PRIOR_KNOWLEDGE)).build()).build()
            // One tracking set is shared by all four messages, so they differ only in their own
            // fields.
            val tracking = TrackingParameters(
                auction = TrackingParameters.Auction("auction-1", "bid-1", "imp-1", "privonor"),
                app = App(ver = "1.0", bundle = "com.example"), sdk = SDK("hash-1", "1.8.0", 108000L),
                session = Session("session-1"), user = User(id = "user-1"), device = BidRequest.Device(),
                campaign = TrackingParameters.Campaign(), wrapper = Wrapper("unity", "6")
            )
            // A fixed millisecond timestamp keeps the messages equal to the ones the servers
            // decode.
            val now = TimestampFactory.INSTANCE.create(1_700_000_000_000L)
            val log = SDKLogRequest(now, LogLevel.ERROR, "failed", tracking)
            val inspect = InspectEvent(now, tracking, "snapshot".encodeUtf8())
            val view = ViewRequest("https://s2s.example/view", tracking)
            val click = ClickRequest("https://s2s.example/click", tracking, autoclick = false)

            SdkLogClient(client).logEvent().send(log)
            InspectClient(client).logEvent().send(inspect)
            val s2s = S2SWrapperClient(client)
            s2s.view().send(view)
            // The click call is the only one whose response is checked: the server answers with
            // the URL it received.
            assertEquals("https://s2s.example/click", (s2s.click().send(click) as ClickResponse).url)

            // The servers record calls in arrival order. Comparing the decoded messages with the
            // sent ones shows each payload arrived unchanged, one call per client method, in the
            // order sent.
            assertEquals(listOf(log, inspect, view, click), servers.calls().map { it.message })
            // Turning the list into a set collapses the four entries into one, so every call
            // carried the same header value.
            assertEquals(setOf("hash-1"), servers.calls().map { it.sdkHash }.toSet())
        }
    }
}

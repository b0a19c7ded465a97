package com.moloco.sdk

import android.util.Base64
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.moloco.sdk.acm.http.HttpClientHolder
import com.moloco.sdk.acm.services.AcmLogger
import com.moloco.sdk.acm.services.AnimationRunner
import com.moloco.sdk.acm.services.ApplicationLifecycleObserver
import com.moloco.sdk.acm.services.DispatchingSuspendLambda
import com.moloco.sdk.host.SdkApiServer
import com.moloco.sdk.internal.ErrorInfo
import com.moloco.sdk.internal.ExpiryParseResult
import com.moloco.sdk.internal.bidtoken.BidTokenExpiry
import com.moloco.sdk.internal.ortb.PriceMacroReplacer
import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.internal.ortb.model.BidResponse
import com.moloco.sdk.internal.ortb.model.SeatBid
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.service_locator.AppServicesLocator
import com.moloco.sdk.service_locator.EventLocator
import com.moloco.sdk.service_locator.PreferencesLocator
import com.moloco.sdk.service_locator.TransportLocator
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemProperties

@RunWith(RobolectricTestRunner::class)
class MolocoSdkTest {

    private fun <T> body(target: Any?, id: Int): T =
        @Suppress("UNCHECKED_CAST")
        runBlocking(block = DispatchingSuspendLambda(target, null, id) as suspend CoroutineScope.() -> Any?) as T

    /** The logger reads the property once, when first used by any test. */
    @Before
    fun enableLogs() {
        ShadowSystemProperties.override("debug.moloco.enable_logs", "true")
    }

    @Test
    fun loggerPrefixesTagAndCallerWhenEnabled() {
        AcmLogger.logInfo("Init", "ready")
        val line = ShadowLog.getLogsForTag("ACMInit").single()
        assertEquals(Log.INFO, line.type)
        assertEquals("[loggerPrefixesTagAndCallerWhenEnabled] ready", line.msg)
    }

    @Test
    fun httpClientSendsTheInfoHeadersToTheServer() = runBlocking {
        Moloco.appKey = "KEY1"
        SdkApiServer().use { server ->
            HttpClientHolder.baseUrl = server.baseUrl()
            val echo = TransportLocator.provideHttpClient().get(HttpClientHolder.baseUrl + "/v1/init").bodyAsText()
            val app = RuntimeEnvironment.getApplication()
            assertTrue(echo, echo.startsWith("GET /v1/init"))
            assertTrue(echo, echo.contains("X-moloco-app-info: AppBundle/${app.packageName}; AppVersion/"))
            assertTrue(echo, echo.contains("; AppKey/KEY1;"))
            assertTrue(echo, echo.contains("X-moloco-device-info: make/"))
            assertTrue(echo, echo.contains("; OS/Android;"))
            assertTrue(echo, echo.contains("X-moloco-sdk-info: SdkVersion/4.4.0"))
        }
    }

    @Test
    fun acmClientLazyIsBuiltOnce() {
        val client = HttpClientHolder.clientLazy.value
        assertTrue(client is HttpClient)
        assertSame(client, HttpClientHolder.clientLazy.value)
    }

    @Test
    fun auctionPriceMacroTakesEachBidsPrice() {
        val bid = Bid("<img src='w?p=\${AUCTION_PRICE}'>", 1.5f, "https://n?p=\${AUCTION_PRICE}&q=\${AUCTION_PRICE}", null, "c", "k")
        val out = PriceMacroReplacer.replaceAuctionPrices(BidResponse(listOf(SeatBid(listOf(bid)))))
        val copy = out.seatBids.single().bids.single()
        assertEquals("<img src='w?p=1.5'>", copy.adm)
        assertEquals("https://n?p=1.5&q=1.5", copy.notificationUrl)
    }

    @Test
    fun bidTokenExpiryIsReadFromTheJwtPayload() {
        val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        val payload = Base64.encodeToString("{\"exp\":1766000000,\"s\":\"??>>\"}".toByteArray(), flags)
        assertTrue(payload.contains('_') || payload.contains('-'))
        val token = "v2:" + Base64.encodeToString("{}".toByteArray(), flags) + "." + payload + ".sig"
        assertEquals(ExpiryParseResult.ExpiryParseSuccess(BidTokenExpiry(1766000000)), body(token, 5))
        val failure = body<ExpiryParseResult.ExpiryParseFailure<ErrorInfo>>("no-colon", 5)
        assertEquals(-1, failure.value.code)
    }

    @Test
    fun lifecycleObservingStartsOnceAndForwardsEvents() {
        var events = 0
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }
        val observer = ApplicationLifecycleObserver(object : ApplicationLifecycleObserver.Tracker {
            override fun onLifecycleEvent() {
                events++
            }
        })
        val runner = AnimationRunner(owner.lifecycle, observer)
        body<Any?>(runner, 0)
        body<Any?>(runner, 0)
        owner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
        assertEquals(1, events)
        body<Any?>(observer, 4)
        assertEquals(2, events)
    }

    @Test
    fun mrefIsCreatedOnceAndReadBack() = runBlocking {
        val mref = EventLocator.eventTrackerLazy.value.loadOrCreateMref()
        assertEquals(mref, EventLocator.eventTrackerLazy.value.loadOrCreateMref())
        assertEquals(mref, PreferencesLocator.preferencesLazy.value.getString("com.moloco.sdk.mref"))
    }

    @Test
    fun locatorsHandOutSharedServicesAndNewTrackers() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.packageName, AppServicesLocator.provideAppService().invoke().appBundle)
        assertSame(PreferencesLocator.preferencesLazy.value, EventLocator.userTrackerLazy.value.preferenceStore)
        assertNotSame(EventLocator.provideEventTracker(), EventLocator.provideEventTracker())
        assertSame(TransportLocator.provideTransport().storage, TransportLocator.persistentLazy.value)
    }
}

/*
 * Builds the HTTP client's configuration as a chain of three steps of this same class, chosen by
 * variant. Variant 0 runs on the client config, installing the user-agent, timeout and retry
 * plugins, then the default-request plugin with a variant-1 step. Variant 1 runs on a
 * default-request builder and hands its headers to a variant-2 step, which appends three info
 * headers. The same app and device info objects are passed unchanged down the chain, so all
 * headers come from them.
 */
package com.moloco.sdk.internal.http;

import android.os.Build;

import com.inmobi.media.E6$$ExternalSyntheticLambda0;
import com.moloco.sdk.internal.services.AppInfo;
import com.moloco.sdk.internal.services.DeviceInfo;
import com.moloco.sdk.publisher.Moloco;

import io.ktor.client.HttpClient$$ExternalSyntheticLambda1;
import io.ktor.client.HttpClientConfig;
import io.ktor.client.plugins.DefaultRequest;
import io.ktor.client.plugins.HttpRequestRetryKt;
import io.ktor.client.plugins.HttpTimeoutKt;
import io.ktor.client.plugins.UserAgentKt;
import io.ktor.client.request.HttpRequestKt;
import io.ktor.http.HeadersBuilder;
import io.ktor.util.AttributeKey;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;



/**
 * Configures the HTTP client: variant 0 installs the plugins, variant 1 sets up the default
 * request and any other variant appends the Moloco app, device and SDK headers.
 */
public final class ClientConfigAction implements Function1 {
    public final AppInfo appInfo;
    public final DeviceInfo deviceInfo;
    public final int variant;

    public ClientConfigAction(AppInfo appInfo, DeviceInfo deviceInfo, int i) {
        this.variant = i;
        this.appInfo = appInfo;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument type depends on the variant: HttpClientConfig for 0, DefaultRequestBuilder
        // for 1, HeadersBuilder otherwise; a mismatch fails the cast with ClassCastException.
        switch (this.variant) {
            case 0:
                HttpClientConfig httpClientConfig = (HttpClientConfig) obj;
                Intrinsics.checkNotNullParameter(httpClientConfig, "");
                httpClientConfig.install(UserAgentKt.getUserAgent(), new E6$$ExternalSyntheticLambda0(20));
                httpClientConfig.install(HttpTimeoutKt.getHttpTimeout(), new HttpClient$$ExternalSyntheticLambda1(16));
                httpClientConfig.install(HttpRequestRetryKt.getHttpRequestRetry(), new HttpClient$$ExternalSyntheticLambda1(16));
                // The default-request plugin gets a variant-1 step, so the
                // info headers become part of the client's default request.
                ClientConfigAction defaultRequestAction = new ClientConfigAction(this.appInfo, this.deviceInfo, 1);
                httpClientConfig.install(DefaultRequest.Plugin, defaultRequestAction);
                break;
            case 1:
                DefaultRequest.DefaultRequestBuilder defaultRequestBuilder = (DefaultRequest.DefaultRequestBuilder) obj;
                Intrinsics.checkNotNullParameter(defaultRequestBuilder, "");
                ClientConfigAction headersAction = new ClientConfigAction(this.appInfo, this.deviceInfo, 2);
                AttributeKey responseAdapterKey = HttpRequestKt.getResponseAdapterAttributeKey();
                headersAction.invoke(defaultRequestBuilder.getHeaders());
                break;
            default:
                HeadersBuilder headersBuilder = (HeadersBuilder) obj;
                Intrinsics.checkNotNullParameter(headersBuilder, "");
                // Fields are read when this step runs, and the app key is fetched from the SDK
                // singleton each time; e.g. bundle com.a, version 2.1 and key K give
                // "AppBundle/com.a; AppVersion/2.1; AppKey/K;".
                headersBuilder.append("X-Moloco-App-Info", "AppBundle/" + this.appInfo.appBundle + ";" + " AppVersion/" + this.appInfo.appVersion + "; AppKey/" + Moloco.INSTANCE.getAppKey() + ';');
                // The OS version comes from the running device's Build.VERSION.RELEASE rather than
                // from deviceInfo; make, model and hardware version come from deviceInfo.
                headersBuilder.append("X-Moloco-Device-Info", "make/" + this.deviceInfo.make + "; model/" + this.deviceInfo.model + "; hwv/" + this.deviceInfo.hardwareVersion + "; osv/" + Build.VERSION.RELEASE + "; OS/Android;");
                headersBuilder.append("X-Moloco-SDK-Info", "SdkVersion/4.4.0");
                break;
        }
        return Unit.INSTANCE;
    }
}

/*
 * Gathers the publisher, app, user, SDK, session and user-acquisition details that the SDK needs,
 * by reading them from the injected providers. App and session data are built once on first
 * access. SDK, user and user-acquisition data are rebuilt on every read. The SDK hash is held in
 * memory and must be set through setSdkHash before sdk or hash2 return a non-empty value.
 * User-acquisition parameters set in this process take precedence over those stored by
 * userProvider.
 */
package io.privonor.wave

import io.privonor.wave.api.shared.app.v1.App
import io.privonor.wave.api.shared.app.v1.InstallationSource
import io.privonor.wave.api.shared.sdk.v1.SDK
import io.privonor.wave.api.shared.sdk.v1.Session
import io.privonor.wave.api.shared.ua.v1.UA
import io.privonor.wave.api.shared.user.v1.User
import io.privonor.wave.sdk.UserAcquisitionParameters
import java.util.concurrent.ConcurrentHashMap

/**
 * The class providing access to all information about the publisher, app and current session that the SDK needs.
 * @param appInfo The provider of application information.
 * @param userProvider Users info.
 * @param dataSource The application's preferences.
 * @param platformInfo The provider of platform information.
 */
internal class SdkInfo2(
    private val appInfo: PackageInfoProvider,
    private val userProvider: RequestInfoProvider,
    private val dataSource: PreferenceStore,
    private val platformInfo: Identity,
) {

    val userAgent: String
        get() = "Android/108000"

    private var hash: String? = null

    private val parameters = ConcurrentHashMap<String, Any>()

    fun setSdkHash(hash: String?) {
        Logger2.logger.info(
            LogCategory2.Init, LogCategory2.Meta,
            "Setting SDK hash",
            AnalyticsKey.SDKHash to (hash ?: platformInfo.sdkHash)
        )

        // A null argument falls back to the hash from platformInfo, so passing null still stores a
        // value.
        this.hash = hash ?: platformInfo.sdkHash
    }

    /**
     * Built once, from the first read onward; a null install source from appInfo leaves
     * installSource null.
     */
    val app: App by lazy {
        val source = appInfo.getInstallSource(appInfo.getPackageName())?.toInstallationSource()
        App(
            ver = appInfo.getVersionName(appInfo.getPackageName()),
            bundle = appInfo.getPackageName(),
            version_code = appInfo.getVersionCode(appInfo.getPackageName()),
            installation_source = source,
        )
    }

    val user: User
        get() = userProvider.user

    val publisherId: String?
        get() = platformInfo.publisherId

    /**
     * Built anew on each read; an unset hash becomes an empty string.
     */
    val sdk: SDK
        get() = SDK(
            hash = hash.orEmpty(),
            version = "1.8.0",
            version_code = 108000L,
        )

    /**
     * Session information for the current app session, created once on first access.
     */
    val session: Session by lazy {
        // Throws if userProvider has no session id at first access; Kotlin's lazy does not cache
        // the exception, so a later access tries again.
        Session(
            id = userProvider.sessionId!!
        )
    }

    val userAcquisitionParameters: UserAcquisitionParameters?
        get() {
            // Values set through setUserAcquisitionParameters are kept under this key; any other
            // type stored here is ignored and the stored parameters are used instead.
            val uaParamsFromMethodCall = parameters["io.privonor.wave.UA_PARAMETERS_OBJECT"]
            val systemParams = if (uaParamsFromMethodCall is UserAcquisitionParameters) {
                uaParamsFromMethodCall
            } else null

            return systemParams ?: userProvider.userAcquisitionParameters

        }

    val hash2: String?
        get() {
            val hash: String = sdk.hash
            // The pattern needs at least one character, so an empty hash gives null; "abc123" is
            // returned as is, while "abc-1" gives null.
            val isValidHash = hash.matches("[A-Za-z0-9]+".toRegex())
            return if (isValidHash) {
                hash
            } else null
        }

    val ua: UA?
        get() {
            val userAcquisitionParamsSystem: UserAcquisitionParameters? = userAcquisitionParameters
            // Returns null when no parameters exist in memory or in storage; a null network or
            // channel becomes an empty string.
            return userAcquisitionParamsSystem?.run {
                UA(
                    network = this.network.orEmpty(),
                    channel = this.channel.orEmpty(),
                    sub_id = this.subId,
                    installed_at = TimestampFactory.INSTANCE.create(this.installedAtMilli),
                )
            }
        }

    /**
     * Keeps the value in memory for later reads in this process and also persists it through
     * userProvider.
     */
    fun setUserAcquisitionParameters(userAcquisitionParameters: UserAcquisitionParameters) {
        parameters["io.privonor.wave.UA_PARAMETERS_OBJECT"] = userAcquisitionParameters
        userProvider.saveUserAcquisitionParameters(userAcquisitionParameters)
    }

    private fun InstallationInfo.toInstallationSource(): InstallationSource {
        return InstallationSource(installing_source = source, originating_source = origin, initiating_source = initiator, package_source = initiatorVersion)
    }
}

/** The name under which the tracking-parameter factory and the initializers reach this class. */
internal typealias SdkContext = SdkInfo2

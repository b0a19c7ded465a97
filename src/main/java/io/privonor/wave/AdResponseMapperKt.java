/*
 * Maps a decoded ad-request response onto what the mediation layer needs: the winning bidder, the
 * adapter manifest that serves it, the placement's ad type and a load configuration for that
 * adapter. Every helper reads the bidding value through getAdvancedBidding, so that one enum
 * drives the switches in getAdapterManifest and createLoadConfiguration. createLoadConfiguration
 * first picks a network placement id and an optional unit id. It then re-encodes the whole
 * response into an extras map and wraps everything in the class that matches getAdType. A null
 * from any of these steps means the response yields no mediation configuration.
 */
package io.privonor.wave;

import io.privonor.wave.ad.AdType;
import io.privonor.wave.api.shared.advanced_bidding.v1.AdvancedBidding;
import io.privonor.wave.api.ssp.service.v1.RequestAdResponse;
import io.privonor.wave.api.third_party.iab.openrtb.v2.APIFramework;
import io.privonor.wave.mediation.AdapterManifest;
import io.privonor.wave.mediation.MediationAdLoadConfiguration;
import io.privonor.wave.sdk.banner.PrivonorBannerSize;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.Charsets;

import yads.g0$$ExternalSyntheticLambda0;

public abstract class AdResponseMapperKt {
    public static final AdvancedBidding getAdvancedBidding(RequestAdResponse requestAdResponse) {
        // A null response throws NullPointerException here, and the other helpers do the same
        // instead of returning a default.
        requestAdResponse.getClass();
        return requestAdResponse.getBid_response().getBidder().getAdvanced_bidding();
    }

    public static final boolean isPrivonorBidding(RequestAdResponse requestAdResponse) {
        requestAdResponse.getClass();
        return getAdvancedBidding(requestAdResponse) == AdvancedBidding.PRIVONOR;
    }

    public static final boolean isThirdPartyBidding(RequestAdResponse requestAdResponse) {
        requestAdResponse.getClass();
        // True only for bidding values other than NONE and the one isPrivonorBidding tests, so every
        // network-specific value returns true and NONE returns false.
        return (getAdvancedBidding(requestAdResponse) == AdvancedBidding.PRIVONOR || getAdvancedBidding(requestAdResponse) == AdvancedBidding.NONE) ? false : true;
    }

    public static final boolean hasOmid(RequestAdResponse requestAdResponse) {
        // Unlike the other helpers, a null response gives false instead of throwing; the result is
        // true only when the bid lists the OMID_1 API framework.
        return requestAdResponse != null && requestAdResponse.getBid_response().getApis().contains(APIFramework.OMID_1);
    }

    public static final AdapterManifest getAdapterManifest(RequestAdResponse requestAdResponse) {
        requestAdResponse.getClass();
        switch (getAdvancedBidding(requestAdResponse)) {
            // UNSUPPORTED has no adapter, so callers get null; NONE falls through to share the
            // next case's manifest.
            case UNSUPPORTED:
                return null;
            case NONE:
            case PRIVONOR:
                return AdapterManifest.PRIVONOR;
            case MINTEGRAL:
                return AdapterManifest.MINTEGRAL;
            case VUNGLE:
                return AdapterManifest.VUNGLE;
            case META:
                return AdapterManifest.META;
            case PANGLE:
                return AdapterManifest.PANGLE;
            default:
                g0$$ExternalSyntheticLambda0.m();
                return null;
        }
    }

    public static final AdType getAdType(RequestAdResponse requestAdResponse) {
        requestAdResponse.getClass();
        // The video interstitial placement type maps to the plain INTERSTITIAL ad type, while
        // rewarded video keeps its video name.
        switch (requestAdResponse.getPlacement().getType()) {
            case VIDEO_INTERSTITIAL:
                return AdType.INTERSTITIAL;
            case VIDEO_REWARDED:
                return AdType.VIDEO_REWARDED;
            case BANNER:
                return AdType.BANNER;
            default:
                g0$$ExternalSyntheticLambda0.m();
                return null;
        }
    }

    // Bit 1 of the mask defaults the banner size, bit 2 the cached flag.
    public static MediationAdLoadConfiguration createLoadConfiguration$default(RequestAdResponse requestAdResponse, PrivonorBannerSize privonorBannerSize, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            privonorBannerSize = null;
        }
        if ((i & 2) != 0) {
            z = false;
        }
        return createLoadConfiguration(requestAdResponse, privonorBannerSize, z);
    }

    public static final MediationAdLoadConfiguration createLoadConfiguration(RequestAdResponse requestAdResponse, PrivonorBannerSize privonorBannerSize, boolean z) {
        Pair pair;
        requestAdResponse.getClass();
        // Each case yields a pair of (placement id for the adapter, unit id or null); a network
        // case yields null when its parameter block or that block's placement id is absent.
        switch (getAdvancedBidding(requestAdResponse)) {
            case UNSUPPORTED:
            case NONE:
            case PRIVONOR:
                // The non-network cases reuse the response's own placement id and carry no unit
                // id.
                pair = TuplesKt.to(requestAdResponse.getPlacement().getId(), null);
                break;
            case MINTEGRAL: {
                RequestAdResponse.MintegralParams mintegral = requestAdResponse.getMintegral();
                if (mintegral != null) {
                    String placement_id = mintegral.getPlacement_id();
                    // Only this network supplies a second id, and a block whose placement id is
                    // null gives no configuration even if it has a unit id.
                    pair = placement_id != null ? TuplesKt.to(placement_id, requestAdResponse.getMintegral().getUnit_id()) : null;
                    break;
                }
                pair = null;
                break;
            }
            case VUNGLE: {
                RequestAdResponse.VungleParams vungle = requestAdResponse.getVungle();
                String placementId = vungle != null ? vungle.getPlacement_id() : null;
                pair = placementId != null ? TuplesKt.to(placementId, null) : null;
                break;
            }
            case META: {
                RequestAdResponse.MetaParams meta = requestAdResponse.getMeta();
                String placementId = meta != null ? meta.getPlacement_id() : null;
                pair = placementId != null ? TuplesKt.to(placementId, null) : null;
                break;
            }
            case PANGLE: {
                RequestAdResponse.PangleParams pangle = requestAdResponse.getPangle();
                String placementId = pangle != null ? pangle.getPlacement_id() : null;
                pair = placementId != null ? TuplesKt.to(placementId, null) : null;
                break;
            }
            default:
                g0$$ExternalSyntheticLambda0.m();
                return null;
        }
        if (pair == null) {
            return null;
        }
        String str = (String) pair.component1();
        // The encoded response becomes a String through ISO-8859-1, which maps every byte to
        // exactly one char, so encoding the string back with the same charset returns the original
        // bytes. The cached flag is stored as "true" or "false", and the unit id may be null.
        Map mutableMapOf = MapsKt.mutableMapOf(TuplesKt.to("extra-unit-Id", (String) pair.component2()), TuplesKt.to("extra-ad-response", new String(requestAdResponse.encode(), Charsets.ISO_8859_1)), TuplesKt.to("extra-ad-response-is-cached", String.valueOf(z)));
        switch (getAdType(requestAdResponse)) {
            case VIDEO_REWARDED:
                // The first argument is always the response's own placement id, while str is the
                // network-specific id chosen above; the ad markup comes straight from the bid.
                return new MediationAdLoadConfiguration.VideoRewarded(requestAdResponse.getPlacement().getId(), str, requestAdResponse.getBid_response().getAdm(), mutableMapOf);
            case INTERSTITIAL:
                return new MediationAdLoadConfiguration.Interstitial(requestAdResponse.getPlacement().getId(), str, requestAdResponse.getBid_response().getAdm(), mutableMapOf);
            case BANNER:
                // When no size is passed, a banner falls back to MOBILE_LEADERBOARD.
                return new MediationAdLoadConfiguration.Banner(requestAdResponse.getPlacement().getId(), str, requestAdResponse.getBid_response().getAdm(), mutableMapOf, privonorBannerSize == null ? PrivonorBannerSize.MOBILE_LEADERBOARD : privonorBannerSize);
            default:
                g0$$ExternalSyntheticLambda0.m();
                break;
        }
        return null;
    }
}

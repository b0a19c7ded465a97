/*
 * Turns a decoded RequestAdResponse message into the SDK's domain objects and plain values, such
 * as auction, campaign, experiments, extras, install prompt, UI options, load timeouts and
 * tracking pairs. parseResponse is the entry point: it rebuilds the message from a mediation load
 * configuration, and every other static method then reads from that one message. The methods share
 * no state, and each walks nested, mostly optional fields, returning null (or an empty list for
 * impression trackers) when a branch is absent. Enum values are mapped case by case, and any
 * constant without a case aborts with NoWhenBranchMatchedException.
 */
package io.privonor.wave;

import com.squareup.wire.AnyMessage;

import io.privonor.wave.api.shared.autostore.v1.Autostore;
import io.privonor.wave.api.shared.exchange.v1.Name;
import io.privonor.wave.api.shared.experiment.v1.ExperimentGroup;
import io.privonor.wave.api.shared.experiments.v1.Experiments;
import io.privonor.wave.api.shared.extra.v1.Extra;
import io.privonor.wave.api.shared.placement.v1.PlacementType;
import io.privonor.wave.api.shared.reward.v1.Reward;
import io.privonor.wave.api.ssp.service.v1.RequestAdResponse;
import io.privonor.wave.api.ssp.service.v1.UiOptions;
import io.privonor.wave.api.third_party.iab.openrtb.v2.APIFramework;
import io.privonor.wave.api.third_party.iab.openrtb.v2.PrivonorExt;
import io.privonor.wave.api.third_party.iab.openrtb.v2.BidExt;
import io.privonor.wave.dsp.domain.AdResponseExtraValue;
import io.privonor.wave.dsp.domain.Auction;
import io.privonor.wave.dsp.domain.Campaign;
import io.privonor.wave.dsp.domain.Experiment;
import io.privonor.wave.dsp.domain.ImageResource;
import io.privonor.wave.dsp.domain.TestUser;
import io.privonor.wave.dsp.domain.fullscreen.FullscreenAd;
import io.privonor.wave.dsp.domain.fullscreen.UIOptions;
import io.privonor.wave.mediation.MediationAdLoadConfiguration;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public abstract class RequestAdResponseMapper {
    /**
     * Builds the UI skip-button model used for both the video and the end-card buttons in
     * toUiOptions. The type is mapped one to one, the timeout is multiplied by 1000 (for example 5
     * becomes 5000L) and stays null when unset, and the countdown is built only when the message
     * has one.
     */
    private static final UIOptions.SkipButton convertSkipButton(UiOptions.SkipButton $this$convertSkipButton) {
        UIOptions.SkipButton.Type throwOnDefault;
        UiOptions.SkipButton.Type type = $this$convertSkipButton.getType();
        switch (type) {
            case FAST_FORWARD:
                throwOnDefault = UIOptions.SkipButton.Type.FAST_FORWARD;
                break;
            case SKIP:
                throwOnDefault = UIOptions.SkipButton.Type.SKIP;
                break;
            case CLOSE:
                throwOnDefault = UIOptions.SkipButton.Type.CLOSE;
                break;
            case REWARD_GRANTED_SKIP:
                throwOnDefault = UIOptions.SkipButton.Type.REWARD_GRANTED_SKIP;
                break;
            case REWARD_GRANTED_CLOSE:
                throwOnDefault = UIOptions.SkipButton.Type.REWARD_GRANTED_CLOSE;
                break;
            // A wire type without a case here fails the whole toUiOptions call, so a new constant
            // in the wire enum needs a matching case.
            default:
                throw new NoWhenBranchMatchedException();
        }

        Integer timeout = $this$convertSkipButton.getTimeout();
        // Widening to long before multiplying keeps large timeouts from overflowing int
        // arithmetic.
        final Long timeoutMs = timeout != null ? Long.valueOf((long) timeout * 1000) : null;
        UiOptions.SkipButton.Countdown countdown = $this$convertSkipButton.getCountdown();
        UIOptions.SkipButton.Countdown skipCountdown = null;
        if (countdown != null) {
            Boolean hideValue;
            UIOptions.SkipButton.Countdown.Type throwOnDefault2;
            UiOptions.SkipButton.Countdown.Type type2 = countdown.getType();
            switch (type2) {
                case CIRCLE:
                    throwOnDefault2 = UIOptions.SkipButton.Countdown.Type.CIRCLE;
                    break;
                case REWARD:
                    throwOnDefault2 = UIOptions.SkipButton.Countdown.Type.REWARD;
                    break;
                case REWARD_CIRCLE:
                    throwOnDefault2 = UIOptions.SkipButton.Countdown.Type.REWARD_CIRCLE;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            // hide is passed on as a nullable Boolean, so an unset flag stays null rather than
            // becoming false.
            Boolean hide = countdown.getHide();
            if (hide != null) {
                hideValue = hide;
            } else {
                hideValue = null;
            }

            skipCountdown = new UIOptions.SkipButton.Countdown(throwOnDefault2, hideValue);
        }

        return new UIOptions.SkipButton(throwOnDefault, timeoutMs, skipCountdown);
    }

    /**
     * Returns the view URL only when both the bid's ext and its inner extension exist; otherwise
     * null.
     */
    public static final String getViewUrl(RequestAdResponse $this$viewUrl) {
        BidExt ext = $this$viewUrl.getBid_response().getExt();
        if (ext != null) {
            PrivonorExt privonor_ext = ext.getPrivonor_ext();
            if (privonor_ext != null) {
                return privonor_ext.getView_url();
            }
        }
        return null;
    }

    /**
     * Copies the response, bid and impression ids unchanged; the exchange enum becomes its
     * constant name as a String, or null when no exchange is set.
     */
    public static final Auction toAuction(RequestAdResponse $this$toAuction) {
        String id = $this$toAuction.getBid_response().getId();
        String bid_id = $this$toAuction.getBid_response().getBid_id();
        String imp_id = $this$toAuction.getBid_response().getImp_id();
        Name exchange_name = $this$toAuction.getExchange_name();
        return new Auction(id, bid_id, imp_id, (exchange_name != null ? exchange_name.name() : null));
    }

    /**
     * Builds a whole Auction just to read its id, which is the bid response's id.
     */
    public static final String getAuctionId(RequestAdResponse $this$auctionId) {
        return toAuction($this$auctionId).getId();
    }

    /**
     * Returns null when there is no autostore block; an unset present or autoclick flag defaults
     * to false instead of staying null.
     */
    public static final FullscreenAd.AutoStore toAutoStore(RequestAdResponse $this$autoStore) {
        Autostore autoStore = $this$autoStore.getAutostore();
        if (autoStore != null) {
            return new FullscreenAd.AutoStore(autoStore.getPresent() == null ? false : autoStore.getPresent(), autoStore.getAutoclick() == null ? false : autoStore.getAutoclick());
        }
        return null;
    }

    public static final String getBidderName(RequestAdResponse $this$bidderName) {
        return $this$bidderName.getBid_response().getBidder().getName();
    }

    /**
     * Argument order is cid, crid, bundle, language, matching the Campaign constructor.
     */
    public static final Campaign toCampaign(RequestAdResponse $this$toCampaign) {
        return new Campaign($this$toCampaign.getBid_response().getCid(), $this$toCampaign.getBid_response().getCrid(), $this$toCampaign.getBid_response().getBundle(), $this$toCampaign.getBid_response().getLanguage());
    }

    /**
     * Group name and experiment name are read independently, so either can be null. The type is
     * left null, its default.
     */
    public static final Experiment toExperiment(RequestAdResponse $this$toExperiment) {
        String name;
        Experiment experiment;
        io.privonor.wave.api.shared.experiment.v1.Experiment exp = $this$toExperiment.getExperiment();
        String str = null;
        if (exp != null) {
            ExperimentGroup group = exp.getGroup();
            if (group != null) {
                name = group.name();
            } else {
                name = null;
            }
        } else {
            name = null;
        }

        io.privonor.wave.api.shared.experiment.v1.Experiment exp2 = $this$toExperiment.getExperiment();
        if (exp2 != null) {
            str = exp2.getName();
        }

        experiment = new Experiment(name, str, null);
        return experiment;
    }

    /**
     * Maps each experiments entry to Experiment(group, name, type) in list order. It returns null
     * when the block or its list is missing, and an empty list when the list is empty; 10 is only
     * the capacity guess used for iterables of unknown size.
     */
    public static final List<Experiment> toExperiments(RequestAdResponse $this$toExperiments) {
        Experiments exp = $this$toExperiments.getExperiments();
        if (exp != null) {
            List<io.privonor.wave.api.shared.experiments.v1.Experiment> experiments = exp.getList();
            if (experiments != null) {
                Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(experiments, 10));
                Iterator<io.privonor.wave.api.shared.experiments.v1.Experiment> experiment = experiments.iterator();
                while (experiment.hasNext()) {
                    io.privonor.wave.api.shared.experiments.v1.Experiment next = experiment.next();
                    arrayList.add(new Experiment(next.getGroup(), next.getName(), next.getType()));
                }
                return (List) arrayList;
            }
        }
        return null;
    }

    public static final Integer getBidExp(RequestAdResponse $this$bidExp) {
        return $this$bidExp.getBid_response().getExp();
    }

    /**
     * Returns null when there is no extra block. Otherwise it copies every entry into a
     * LinkedHashMap, which keeps the source iteration order and is presized with mapCapacity so it
     * does not need to rehash.
     */
    public static final Map<String, AdResponseExtraValue> toExtraMap(RequestAdResponse $this$toExtraMap) {
        Extra e = $this$toExtraMap.getExtra();
        if (e != null) {
            Map<String, Extra.ExtraValue> extra = e.getExtra();
            if (extra != null) {
                Map arrayMap = new LinkedHashMap(MapsKt.mapCapacity(extra.size()));
                Iterator<Map.Entry<String, Extra.ExtraValue>> entrySet = extra.entrySet().iterator();
                while (entrySet.hasNext()) {
                    AdResponseExtraValue.AnyExtra anyExtra = null;
                    Map.Entry<String, Extra.ExtraValue> next = entrySet.next();
                    Object key = next.getKey();
                    Extra.ExtraValue value = next.getValue();
                    AnyMessage any = value.getAny();
                    // AnyExtra is created only when the value carries an Any payload; the string,
                    // int32, int64 and float fields are copied as they are, whether or not they
                    // are null.
                    if (any != null) {
                        anyExtra = new AdResponseExtraValue.AnyExtra(any.getTypeUrl(), any.getValue());
                    }

                    arrayMap.put(key, new AdResponseExtraValue(anyExtra, value.getShared_extra_v1_string(), value.getShared_extra_v1_int32(), value.getShared_extra_v1_int64(), value.getShared_extra_v1_float()));
                }
                return arrayMap;
            }
        }
        return null;
    }

    public static final String getRequestId(RequestAdResponse $this$requestId) {
        return $this$requestId.getRequest_id();
    }

    /**
     * Never returns null: a missing ext or a missing tracker list both yield an empty list, so
     * callers can iterate without a null check.
     */
    public static final List<String> getImpTrackers(RequestAdResponse $this$impTrackers) {
        List imptrackers;
        BidExt ext = $this$impTrackers.getBid_response().getExt();
        if (ext != null) {
            imptrackers = ext.getImptrackers();
        } else {
            imptrackers = null;
        }

        if (imptrackers == null) {
            return CollectionsKt.emptyList();
        }
        return imptrackers;
    }

    /**
     * A plain case-sensitive substring check (ignoreCase is false): the markup counts as VAST only
     * if it contains both the opening "<VAST" and the closing "</VAST>". The XML is not parsed.
     */
    private static final boolean isVast(RequestAdResponse $this$isVast) {
        return StringsKt.contains($this$isVast.getBid_response().getAdm(), "<VAST", false) && StringsKt.contains($this$isVast.getBid_response().getAdm(), "</VAST>", false);
    }

    /**
     * Requires both the inner extension and its install_prompt. The prompt is tied to the
     * response's request id, template_url is passed unchanged, and a missing params value becomes
     * an empty string.
     */
    public static final FullscreenAd.InstallPrompt toInstallPrompt(RequestAdResponse $this$installPrompt) {
        FullscreenAd.InstallPrompt installPrompt;
        BidExt ext = $this$installPrompt.getBid_response().getExt();
        PrivonorExt privonorExt;
        if (ext != null) {
            privonorExt = ext.getPrivonor_ext();
        } else {
            privonorExt = null;
        }

        if (privonorExt != null) {
            PrivonorExt.InstallPrompt install_prompt = privonorExt.getInstall_prompt();
            if (install_prompt != null) {
                String request_id = $this$installPrompt.getRequest_id();
                String template_url = install_prompt.getTemplate_url();
                String paramsValue = install_prompt.getParams();
                if (paramsValue == null) {
                    paramsValue = "";
                }

                installPrompt = new FullscreenAd.InstallPrompt(request_id, template_url, paramsValue);
                return installPrompt;
            }
        }
        return null;
    }

    /**
     * An api of MRAID_2 always counts as MRAID. Any other api counts as MRAID unless the markup
     * looks like VAST. For example, api null with markup "<div>" gives true, and api null with
     * "<VAST>…</VAST>" gives false.
     */
    public static final boolean isMraid(RequestAdResponse $this$isMraid) {
        APIFramework api = $this$isMraid.getBid_response().getApi();
        if (api != APIFramework.MRAID_2) {
            if (isVast($this$isMraid)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The value is already in milliseconds and is only widened to Long, with no scaling, unlike
     * the UI timeouts. It is null when playback settings or the field are unset.
     */
    public static final Long getMraidLoadTimeout(RequestAdResponse $this$mraidLoadTimeout) {
        Integer mraid_load_timeout_ms;
        Long playbackSettingsMraidTimeout;
        RequestAdResponse.PlaybackSettings playbackSettings = $this$mraidLoadTimeout.getPlayback_settings();
        if (playbackSettings != null) {
            mraid_load_timeout_ms = playbackSettings.getMraid_load_timeout_ms();
        } else {
            mraid_load_timeout_ms = null;
        }

        if (mraid_load_timeout_ms != null) {
            int i = mraid_load_timeout_ms;
            playbackSettingsMraidTimeout = Long.valueOf((long) i);
        } else {
            playbackSettingsMraidTimeout = null;
        }

        return playbackSettingsMraidTimeout;
    }

    /**
     * Falls back in order from crid to cid to the bid response id. For example, crid null and cid
     * "c1" gives "c1", and both null gives the bid response id.
     */
    public static final String getCreativeId(RequestAdResponse $this$creativeId) {
        String crid = $this$creativeId.getBid_response().getCrid();
        if (crid == null) {
            crid = $this$creativeId.getBid_response().getCid();
            if (crid == null) {
                return $this$creativeId.getBid_response().getId();
            }
        }
        return crid;
    }

    public static final String getAdMarkup(RequestAdResponse $this$adMarkup) {
        return $this$adMarkup.getBid_response().getAdm();
    }

    /**
     * Returns null when the placement carries no reward.
     */
    public static final Float getRewardAmount(RequestAdResponse $this$rewardAmount) {
        Float amount;
        Reward reward = $this$rewardAmount.getPlacement().getReward();
        if (reward != null) {
            amount = reward.getAmount();
        } else {
            amount = null;
        }

        return amount;
    }

    public static final TestUser toTestUser(RequestAdResponse $this$toTestUser) {
        return new TestUser($this$toTestUser.is_test_user(), $this$toTestUser.getRealistic_testing());
    }

    /**
     * Always produces the same eight pairs in a fixed order, and their values may be null.
     * Non-banner placements get a ninth AdTypeKey pair, so the result has length 8 or 9.
     * toCampaign is called once for the campaign id; the bundle is read from the bid response.
     */
    public static final Pair[] buildTrackingPairs(RequestAdResponse $this$buildTrackingPairs) {
        Pair[] pairArr = new Pair[8];
        pairArr[0] = TuplesKt.to(AnalyticsKey.AuctionID.INSTANCE, RequestAdResponseMapper.getAuctionId($this$buildTrackingPairs));
        pairArr[1] = TuplesKt.to(AnalyticsKey.BidderName.INSTANCE, RequestAdResponseMapper.getBidderName($this$buildTrackingPairs));
        pairArr[2] = TuplesKt.to(AnalyticsKey.CampaignID.INSTANCE, RequestAdResponseMapper.toCampaign($this$buildTrackingPairs).getId());
        pairArr[3] = TuplesKt.to(AnalyticsKey.Bundle.INSTANCE, $this$buildTrackingPairs.getBid_response().getBundle());
        pairArr[4] = TuplesKt.to(AnalyticsKey.ImpressionID.INSTANCE, $this$buildTrackingPairs.getBid_response().getImp_id());
        pairArr[5] = TuplesKt.to(AnalyticsKey.PlacementID.INSTANCE, $this$buildTrackingPairs.getPlacement().getId());
        pairArr[6] = TuplesKt.to(AnalyticsKey.PlacementType.INSTANCE, $this$buildTrackingPairs.getPlacement().getType());
        pairArr[7] = TuplesKt.to(LogKeys.RequestIdKey, $this$buildTrackingPairs.getRequest_id());
        Pair[] pairArr2;
        // Banner placements get no ad-type pair, so concatenating the empty array leaves the eight
        // base pairs.
        if ($this$buildTrackingPairs.getPlacement().getType() == PlacementType.BANNER) {
            pairArr2 = new Pair[0];
        } else {
            FullscreenAd.FullscreenAdFormat fullscreenAdFormat;
            pairArr2 = new Pair[1];
            // Relies on isMraid, so any full-screen markup not detected as VAST is tagged MRAID.
            if (RequestAdResponseMapper.isMraid($this$buildTrackingPairs)) {
                fullscreenAdFormat = FullscreenAd.FullscreenAdFormat.MRAID;
            } else {
                fullscreenAdFormat = FullscreenAd.FullscreenAdFormat.VAST;
            }
            pairArr2[0] = TuplesKt.to(LogKeys.AdTypeKey, fullscreenAdFormat);
        }
        return ArraysKt.plus(pairArr, pairArr2);
    }

    /**
     * Returns null only when ui_options is missing. Otherwise it always builds a Video and an
     * EndCard, even if every sub-block is absent, in which case their fields are null or defaults.
     */
    public static final UIOptions toUiOptions(RequestAdResponse $this$toUiOptions) {
        UIOptions result = null;
        UiOptions ui_options = $this$toUiOptions.getUi_options();
        if (ui_options != null) {
            String title;
            String icon2;
            UiOptions.Video video = ui_options.getVideo();
            if (video != null) {
                UiOptions.Video.PopUp pop_up = video.getPop_up();
                if (pop_up != null) {
                    title = pop_up.getTitle();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }

            UiOptions.Video video2 = ui_options.getVideo();
            if (video2 != null) {
                UiOptions.Video.PopUp pop_up2 = video2.getPop_up();
                if (pop_up2 != null) {
                    icon2 = pop_up2.getIcon();
                } else {
                    icon2 = null;
                }
            } else {
                icon2 = null;
            }

            Pair titleAndIcon = TuplesKt.to(title, icon2);
            Object first = titleAndIcon.getFirst();
            Object second = titleAndIcon.getSecond();
            UIOptions.Video.PopUp popUp;
            // A pop-up is built only when both title and icon are present. A title without an
            // icon, for example, gives a null popUp.
            if (!(first == null || second == null)) {
                // The icon URL is paired with the request id, as the install-button icon is below.
                ImageResource imageResource = new ImageResource((String) second, $this$toUiOptions.getRequest_id(), true);
                String title2 = (String) first;
                String rating = null;
                UiOptions.Video video3 = ui_options.getVideo();
                if (video3 != null) {
                    UiOptions.Video.PopUp pop_up3 = video3.getPop_up();
                    if (pop_up3 != null) {
                        rating = pop_up3.getRating();
                    } else {
                        rating = null;
                    }
                }

                UiOptions.Video video4 = ui_options.getVideo();
                Long popUpTimeout = null;
                if (video4 != null) {
                    UiOptions.Video.PopUp pop_up4 = video4.getPop_up();
                    if (pop_up4 != null) {
                        // Timeouts are scaled by 1000, and an unset pop-up timeout defaults to 3,
                        // giving 3000 ms.
                        int timeout = pop_up4.getTimeout() == null ? 3 : (int) pop_up4.getTimeout();
                        popUpTimeout = Long.valueOf(((long) timeout) * 1000);
                    }
                }

                if (popUpTimeout == null) {
                    popUpTimeout = Long.valueOf(3 * 1000L);
                }

                Long minimizeTimeout = null;
                UiOptions.Video video5 = ui_options.getVideo();
                if (video5 != null) {
                    UiOptions.Video.PopUp pop_up5 = video5.getPop_up();
                    if (pop_up5 != null) {
                        // An unset minimize timeout defaults to 5, giving 5000 ms, the same
                        // fallback used below.
                        int minTime = pop_up5.getMinimize_timeout() == null ? 5 : (int) pop_up5.getMinimize_timeout();
                        minimizeTimeout = Long.valueOf(((long) minTime) * 1000);
                    }
                }

                if (minimizeTimeout == null) {
                    minimizeTimeout = Long.valueOf(5 * 1000L);
                }

                popUp = new UIOptions.Video.PopUp(title2, imageResource, rating, popUpTimeout, minimizeTimeout);
            } else {
                popUp = null;
            }

            UiOptions.Video video6 = ui_options.getVideo();
            UIOptions.Video.InstallButton installButton = null;
            if (video6 != null) {
                UiOptions.Video.InstallButton install_button = video6.getInstall_button();
                if (install_button != null) {
                    String icon = install_button.getIcon();
                    // An install button exists only when it has an icon. A missing timeout becomes
                    // 0, and the value is scaled by 1000, so 4 becomes 4000.
                    if (icon != null) {
                        ImageResource imageResource2 = new ImageResource(icon, $this$toUiOptions.getRequest_id(), true);
                        long installButtonTimeout;
                        if (ui_options.getVideo().getInstall_button().getTimeout() != null) {
                            installButtonTimeout = (long) ui_options.getVideo().getInstall_button().getTimeout();
                        } else {
                            installButtonTimeout = 0;
                        }

                        UIOptions.Video.InstallButton.AnimationType throwOnDefault;
                        long timeout2 = 1000 * installButtonTimeout;
                        UiOptions.Video.InstallButton.AnimationType animated = ui_options.getVideo().getInstall_button().getAnimated();
                        // An unset animation stays null, and an animation without a case throws.
                        if (animated != null) {
                            switch (animated) {
                                case WOBBLE:
                                    throwOnDefault = UIOptions.Video.InstallButton.AnimationType.WOBBLE;
                                    break;
                                case SCALE:
                                    throwOnDefault = UIOptions.Video.InstallButton.AnimationType.SCALE;
                                    break;
                                case OPACITY:
                                    throwOnDefault = UIOptions.Video.InstallButton.AnimationType.OPACITY;
                                    break;
                                case SPARKLES:
                                    throwOnDefault = UIOptions.Video.InstallButton.AnimationType.SPARKLES;
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                        } else {
                            throwOnDefault = null;
                        }

                        installButton = new UIOptions.Video.InstallButton(imageResource2, timeout2, throwOnDefault);
                    }
                }
            }

            // The video skip button and the end-card skip button go through the same converter.
            UiOptions.Video video7 = ui_options.getVideo();
            UIOptions.SkipButton skipButton = null;
            if (video7 != null) {
                UiOptions.SkipButton skip_button2 = video7.getSkip_button();
                if (skip_button2 != null) {
                    skipButton = RequestAdResponseMapper.convertSkipButton(skip_button2);
                }
            }

            UiOptions.Video video8 = ui_options.getVideo();
            UIOptions.Video.CompletionType completionMode = null;
            if (video8 != null) {
                UiOptions.Video.CompletionType completion = video8.getCompletion();
                // An unset completion mode stays null, and a mode without a case throws.
                if (completion != null) {
                    switch (completion) {
                        case SKIP:
                            completionMode = UIOptions.Video.CompletionType.SKIP;
                            break;
                        case LOOP:
                            completionMode = UIOptions.Video.CompletionType.LOOP;
                            break;
                        case FREEZE:
                            completionMode = UIOptions.Video.CompletionType.FREEZE;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }
            }

            UIOptions.Video video9 = new UIOptions.Video(installButton, skipButton, completionMode, popUp);

            // The end card is shown by default: hidden is true only when ec.hide is explicitly
            // true.
            boolean hidden = false;
            UiOptions.EC ec = ui_options.getEc();
            if (ec != null) {
                Boolean hide = ec.getHide();
                if (hide != null) {
                    hidden = hide;
                }
            }

            UIOptions.SkipButton skipButton2 = null;
            UiOptions.EC ec2 = ui_options.getEc();
            if (ec2 != null) {
                UiOptions.SkipButton skip_button3 = ec2.getSkip_button();
                if (skip_button3 != null) {
                    skipButton2 = RequestAdResponseMapper.convertSkipButton(skip_button3);
                }
            }

            // product_page_overlay is passed through as is, without conversion.
            result = new UIOptions(video9, new UIOptions.EndCard(hidden, skipButton2), ui_options.getProduct_page_overlay());
            return result;
        }
        return null;
    }

    /**
     * Same as getMraidLoadTimeout, but for the video load timeout field.
     */
    public static final Long getVideoLoadTimeout(RequestAdResponse $this$videoLoadTimeout) {
        Integer video_load_timeout_ms;
        Long playbackSettingsVideoTimeout;
        RequestAdResponse.PlaybackSettings playbackSettings = $this$videoLoadTimeout.getPlayback_settings();
        if (playbackSettings != null) {
            video_load_timeout_ms = playbackSettings.getVideo_load_timeout_ms();
        } else {
            video_load_timeout_ms = null;
        }

        if (video_load_timeout_ms != null) {
            int i = video_load_timeout_ms;
            playbackSettingsVideoTimeout = Long.valueOf((long) i);
        } else {
            playbackSettingsVideoTimeout = null;
        }

        return playbackSettingsVideoTimeout;
    }

    /**
     * Same lookup path as getViewUrl, returning the click URL or null.
     */
    public static final String getClickUrl(RequestAdResponse $this$clickUrl) {
        BidExt bid_ext = $this$clickUrl.getBid_response().getExt();
        if (bid_ext != null) {
            PrivonorExt privonorExt = bid_ext.getPrivonor_ext();
            if (privonorExt != null) {
                return privonorExt.getClick_url();
            }
        }
        return null;
    }

    /**
     * Reads the String stored under "extra-ad-response", turns it back into bytes with one byte
     * per char, and decodes them with the wire adapter. A missing extra gives null, and so does
     * any exception, such as a non-String value causing a ClassCastException or a decode error.
     */
    public static final RequestAdResponse parseResponse(MediationAdLoadConfiguration $this$parseResponse) {
        try {
            byte[] bytes;
            String extraAdResponse = $this$parseResponse.getExtras().get("extra-ad-response");
            if (extraAdResponse != null) {
                // the serialized response travels as an ISO-8859-1 string
                Charset charset = Charsets.ISO_8859_1;
                bytes = extraAdResponse.getBytes(charset);

                byte[] byteArray = bytes;
                if (byteArray != null) {
                    return RequestAdResponse.ADAPTER.decode(byteArray);
                }
            }
        } catch (Exception e) {
            // an unreadable response is treated as absent
        }
        return null;
    }
}

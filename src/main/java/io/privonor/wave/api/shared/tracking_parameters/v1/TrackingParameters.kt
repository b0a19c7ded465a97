/*
 * The tracking parameters sent with billing, click, view, inspect, log and statistics calls:
 * auction, app, SDK, session, user, device, campaign, placement, experiments, wrapper, playback
 * state and content type. A Wire message with its ProtoAdapter.
 */
@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package io.privonor.wave.api.shared.tracking_parameters.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.JvmField
import com.squareup.wire.`internal`.JvmStatic
import com.squareup.wire.`internal`.missingRequiredFields
import com.squareup.wire.`internal`.sanitize
import io.privonor.wave.api.shared.app.v1.App
import io.privonor.wave.api.shared.exchange.v1.Name
import io.privonor.wave.api.shared.experiment.v1.Experiment
import io.privonor.wave.api.shared.experiments.v1.Experiments
import io.privonor.wave.api.shared.extra.v1.Extra
import io.privonor.wave.api.shared.placement.v1.Placement
import io.privonor.wave.api.shared.sdk.v1.SDK
import io.privonor.wave.api.shared.sdk.v1.Session
import io.privonor.wave.api.shared.user.v1.User
import io.privonor.wave.api.shared.wrapper.v1.Wrapper
import io.privonor.wave.api.third_party.iab.openrtb.v2.BidRequest
import kotlin.Any
import kotlin.AssertionError
import kotlin.Boolean
import kotlin.Deprecated
import kotlin.DeprecationLevel
import kotlin.Int
import kotlin.Long
import kotlin.Nothing
import kotlin.String
import kotlin.Suppress
import okio.ByteString

/**
 * Immutable message. The eight non-null parameters (auction, app, sdk, session, user, device,
 * campaign and wrapper) are required, so Kotlin callers cannot build an instance without them.
 * Every nullable parameter defaults to null, which means the field is absent: nothing is written
 * for it, and that differs from an explicit false or an empty value. unknownFields holds the bytes
 * of tags this class does not know, so a decode followed by an encode passes them through
 * unchanged.
 */
public class TrackingParameters(
  @field:WireField(
    tag = 1,
    adapter = "io.privonor.wave.api.shared.tracking_parameters.v1.TrackingParameters${'$'}Auction#ADAPTER",
    label = WireField.Label.REQUIRED,
    schemaIndex = 0,
  )
  public val auction: Auction,
  @field:WireField(
    tag = 2,
    adapter = "io.privonor.wave.api.shared.app.v1.App#ADAPTER",
    label = WireField.Label.REQUIRED,
    schemaIndex = 1,
  )
  public val app: App,
  @field:WireField(
    tag = 3,
    adapter = "io.privonor.wave.api.shared.sdk.v1.SDK#ADAPTER",
    label = WireField.Label.REQUIRED,
    schemaIndex = 2,
  )
  public val sdk: SDK,
  @field:WireField(
    tag = 4,
    adapter = "io.privonor.wave.api.shared.sdk.v1.Session#ADAPTER",
    label = WireField.Label.REQUIRED,
    schemaIndex = 3,
  )
  public val session: Session,
  @field:WireField(
    tag = 5,
    adapter = "io.privonor.wave.api.shared.user.v1.User#ADAPTER",
    label = WireField.Label.REQUIRED,
    schemaIndex = 4,
  )
  public val user: User,
  @field:WireField(
    tag = 6,
    adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.BidRequest${'$'}Device#ADAPTER",
    label = WireField.Label.REQUIRED,
    schemaIndex = 5,
  )
  public val device: BidRequest.Device,
  @field:WireField(
    tag = 7,
    adapter = "io.privonor.wave.api.shared.tracking_parameters.v1.TrackingParameters${'$'}Campaign#ADAPTER",
    label = WireField.Label.REQUIRED,
    schemaIndex = 6,
  )
  public val campaign: Campaign,
  @field:WireField(
    tag = 8,
    adapter = "io.privonor.wave.api.shared.placement.v1.Placement#ADAPTER",
    schemaIndex = 7,
  )
  public val placement: Placement? = null,
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 8,
  )
  public val is_test_user: Boolean? = null,
  @field:WireField(
    tag = 10,
    adapter = "io.privonor.wave.api.shared.experiment.v1.Experiment#ADAPTER",
    schemaIndex = 9,
  )
  public val experiment: Experiment? = null,
  @field:WireField(
    tag = 11,
    adapter = "io.privonor.wave.api.shared.extra.v1.Extra#ADAPTER",
    schemaIndex = 10,
  )
  public val extra: Extra? = null,
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 11,
  )
  public val realistic_testing: Boolean? = null,
  @field:WireField(
    tag = 13,
    adapter = "io.privonor.wave.api.shared.wrapper.v1.Wrapper#ADAPTER",
    label = WireField.Label.REQUIRED,
    schemaIndex = 12,
  )
  public val wrapper: Wrapper,
  @field:WireField(
    tag = 14,
    adapter = "io.privonor.wave.api.shared.experiments.v1.Experiments#ADAPTER",
    schemaIndex = 13,
  )
  public val experiments: Experiments? = null,
  @field:WireField(
    tag = 15,
    adapter = "io.privonor.wave.api.shared.tracking_parameters.v1.TrackingParameters${'$'}PlaybackState#ADAPTER",
    schemaIndex = 14,
  )
  public val state: PlaybackState? = null,
  @field:WireField(
    tag = 16,
    adapter = "io.privonor.wave.api.shared.tracking_parameters.v1.TrackingParameters${'$'}AdContentType#ADAPTER",
    schemaIndex = 15,
  )
  public val ad_content_type: AdContentType? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<TrackingParameters, Nothing>(ADAPTER, unknownFields) {
  // At DeprecationLevel.HIDDEN, Kotlin code cannot see or call this method at all; only Java
  // callers reach it.
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  // Always throws AssertionError, because there is no builder here. To change a field, call copy
  // instead.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Value equality, checked field by field, with an identity shortcut first; the order of the
  // checks does not change the result.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TrackingParameters) return false
    // unknownFields is compared as well, so two messages with identical known fields but different
    // retained unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (auction != other.auction) return false
    if (app != other.app) return false
    if (sdk != other.sdk) return false
    if (session != other.session) return false
    if (user != other.user) return false
    if (device != other.device) return false
    if (campaign != other.campaign) return false
    // Nullable fields compare with ==, so null equals only null; an absent is_test_user is not
    // equal to one set to false.
    if (placement != other.placement) return false
    if (is_test_user != other.is_test_user) return false
    if (experiment != other.experiment) return false
    if (extra != other.extra) return false
    if (realistic_testing != other.realistic_testing) return false
    if (wrapper != other.wrapper) return false
    if (experiments != other.experiments) return false
    if (state != other.state) return false
    if (ad_content_type != other.ad_content_type) return false
    return true
  }

  // The hash is cached in super.hashCode, where 0 means "not yet computed". The fields are
  // immutable, so a cached value stays valid. If the computed hash happens to be 0, the cache
  // never holds and the hash is recomputed on every call, giving the same number each time.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's hash; Int overflow wraps around
      // without error.
      result = result * 37 + auction.hashCode()
      result = result * 37 + app.hashCode()
      result = result * 37 + sdk.hashCode()
      result = result * 37 + session.hashCode()
      result = result * 37 + user.hashCode()
      result = result * 37 + device.hashCode()
      result = result * 37 + campaign.hashCode()
      // An absent optional field adds 0 at its step, so null and a value whose hash is 0
      // contribute the same.
      result = result * 37 + (placement?.hashCode() ?: 0)
      result = result * 37 + (is_test_user?.hashCode() ?: 0)
      result = result * 37 + (experiment?.hashCode() ?: 0)
      result = result * 37 + (extra?.hashCode() ?: 0)
      result = result * 37 + (realistic_testing?.hashCode() ?: 0)
      result = result * 37 + wrapper.hashCode()
      result = result * 37 + (experiments?.hashCode() ?: 0)
      result = result * 37 + (state?.hashCode() ?: 0)
      result = result * 37 + (ad_content_type?.hashCode() ?: 0)
      // Written only after all sixteen fields are folded in, so a partly built hash is never
      // cached.
      super.hashCode = result
    }
    return result
  }

  // Builds a list of "name=value" pieces and joins them. The eight required fields always appear.
  // Optional fields appear only when non-null, so absent fields leave no trace, not even "=null".
  // Nested messages print through their own toString.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """auction=$auction"""
    result += """app=$app"""
    result += """sdk=$sdk"""
    result += """session=$session"""
    result += """user=$user"""
    result += """device=$device"""
    result += """campaign=$campaign"""
    if (placement != null) result += """placement=$placement"""
    if (is_test_user != null) result += """is_test_user=$is_test_user"""
    if (experiment != null) result += """experiment=$experiment"""
    if (extra != null) result += """extra=$extra"""
    if (realistic_testing != null) result += """realistic_testing=$realistic_testing"""
    result += """wrapper=$wrapper"""
    if (experiments != null) result += """experiments=$experiments"""
    if (state != null) result += """state=$state"""
    if (ad_content_type != null) result += """ad_content_type=$ad_content_type"""
    // For example, a message with only the required fields set prints as
    // "TrackingParameters{auction=Auction{...}, app=..., ..., campaign=..., wrapper=...}", with no
    // optional entries.
    return result.joinToString(prefix = "TrackingParameters{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to the current value, so only the named fields change. Passing null
  // clears an optional field. unknownFields carries over unless it is replaced, which is what
  // redact relies on to drop it.
  public fun copy(
    auction: Auction = this.auction,
    app: App = this.app,
    sdk: SDK = this.sdk,
    session: Session = this.session,
    user: User = this.user,
    device: BidRequest.Device = this.device,
    campaign: Campaign = this.campaign,
    placement: Placement? = this.placement,
    is_test_user: Boolean? = this.is_test_user,
    experiment: Experiment? = this.experiment,
    extra: Extra? = this.extra,
    realistic_testing: Boolean? = this.realistic_testing,
    wrapper: Wrapper = this.wrapper,
    experiments: Experiments? = this.experiments,
    state: PlaybackState? = this.state,
    ad_content_type: AdContentType? = this.ad_content_type,
    unknownFields: ByteString = this.unknownFields,
  ): TrackingParameters = TrackingParameters(auction, app, sdk, session, user, device, campaign, placement, is_test_user, experiment, extra, realistic_testing, wrapper, experiments, state, ad_content_type, unknownFields)

  // Holds the shared adapter used for encoding, decoding, redaction and parcelling; the message's
  // own constructor passes this ADAPTER to its superclass.
  public companion object {
    // LENGTH_DELIMITED because, when embedded, the message travels as a length-prefixed byte
    // block. The type URL string identifies it when packed into a protobuf Any, and the last
    // argument names the .proto source path.
    @JvmField
    public val ADAPTER: ProtoAdapter<TrackingParameters> =
        object : ProtoAdapter<TrackingParameters>(
      FieldEncoding.LENGTH_DELIMITED, 
      TrackingParameters::class, 
      "type.googleapis.com/shared.tracking_parameters.v1.TrackingParameters", 
      PROTO_2, 
      null, 
      "shared/tracking_parameters/v1/tracking_parameters.proto"
    ) {
      // Sums the exact bytes encode will write for each field, including its key and any length
      // prefix. encodedSizeWithTag returns 0 for a null value, so absent fields cost nothing. For
      // example, is_test_user = true costs 2 bytes: a key of 9 shl 3 = 72 fits in one varint byte,
      // plus one value byte. ad_content_type = MRAID costs 3 bytes, because the key 16 shl 3 = 128
      // needs two varint bytes.
      override fun encodedSize(`value`: TrackingParameters): Int {
        // Starts from the raw size of the retained unknown bytes, since they are written verbatim
        // with no extra framing.
        var size = value.unknownFields.size
        size += Auction.ADAPTER.encodedSizeWithTag(1, value.auction)
        size += App.ADAPTER.encodedSizeWithTag(2, value.app)
        size += SDK.ADAPTER.encodedSizeWithTag(3, value.sdk)
        size += Session.ADAPTER.encodedSizeWithTag(4, value.session)
        size += User.ADAPTER.encodedSizeWithTag(5, value.user)
        size += BidRequest.Device.ADAPTER.encodedSizeWithTag(6, value.device)
        size += Campaign.ADAPTER.encodedSizeWithTag(7, value.campaign)
        size += Placement.ADAPTER.encodedSizeWithTag(8, value.placement)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(9, value.is_test_user)
        size += Experiment.ADAPTER.encodedSizeWithTag(10, value.experiment)
        size += Extra.ADAPTER.encodedSizeWithTag(11, value.extra)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(12, value.realistic_testing)
        size += Wrapper.ADAPTER.encodedSizeWithTag(13, value.wrapper)
        size += Experiments.ADAPTER.encodedSizeWithTag(14, value.experiments)
        size += PlaybackState.ADAPTER.encodedSizeWithTag(15, value.state)
        size += AdContentType.ADAPTER.encodedSizeWithTag(16, value.ad_content_type)
        return size
      }

      // Writes the fields in tag order, 1 through 16. Null optional fields are skipped by
      // encodeWithTag, while the required fields are non-null by type and always written. The
      // number and order of calls must match encodedSize, because a parent message writes the
      // length prefix from that size before the body.
      override fun encode(writer: ProtoWriter, `value`: TrackingParameters) {
        Auction.ADAPTER.encodeWithTag(writer, 1, value.auction)
        App.ADAPTER.encodeWithTag(writer, 2, value.app)
        SDK.ADAPTER.encodeWithTag(writer, 3, value.sdk)
        Session.ADAPTER.encodeWithTag(writer, 4, value.session)
        User.ADAPTER.encodeWithTag(writer, 5, value.user)
        BidRequest.Device.ADAPTER.encodeWithTag(writer, 6, value.device)
        Campaign.ADAPTER.encodeWithTag(writer, 7, value.campaign)
        Placement.ADAPTER.encodeWithTag(writer, 8, value.placement)
        ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_test_user)
        Experiment.ADAPTER.encodeWithTag(writer, 10, value.experiment)
        Extra.ADAPTER.encodeWithTag(writer, 11, value.extra)
        ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.realistic_testing)
        Wrapper.ADAPTER.encodeWithTag(writer, 13, value.wrapper)
        Experiments.ADAPTER.encodeWithTag(writer, 14, value.experiments)
        PlaybackState.ADAPTER.encodeWithTag(writer, 15, value.state)
        AdContentType.ADAPTER.encodeWithTag(writer, 16, value.ad_content_type)
        // The retained unknown bytes go after the known fields, so a reader meets them as ordinary
        // tags and either recognises them or keeps them again.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the calls run in the opposite order:
      // unknownFields first, then tags 16 down to 1. This yields the same byte layout as the
      // forward encode. Any new field must be added to both methods in mirrored positions.
      override fun encode(writer: ReverseProtoWriter, `value`: TrackingParameters) {
        writer.writeBytes(value.unknownFields)
        AdContentType.ADAPTER.encodeWithTag(writer, 16, value.ad_content_type)
        PlaybackState.ADAPTER.encodeWithTag(writer, 15, value.state)
        Experiments.ADAPTER.encodeWithTag(writer, 14, value.experiments)
        Wrapper.ADAPTER.encodeWithTag(writer, 13, value.wrapper)
        ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.realistic_testing)
        Extra.ADAPTER.encodeWithTag(writer, 11, value.extra)
        Experiment.ADAPTER.encodeWithTag(writer, 10, value.experiment)
        ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_test_user)
        Placement.ADAPTER.encodeWithTag(writer, 8, value.placement)
        Campaign.ADAPTER.encodeWithTag(writer, 7, value.campaign)
        BidRequest.Device.ADAPTER.encodeWithTag(writer, 6, value.device)
        User.ADAPTER.encodeWithTag(writer, 5, value.user)
        Session.ADAPTER.encodeWithTag(writer, 4, value.session)
        SDK.ADAPTER.encodeWithTag(writer, 3, value.sdk)
        App.ADAPTER.encodeWithTag(writer, 2, value.app)
        Auction.ADAPTER.encodeWithTag(writer, 1, value.auction)
      }

      // Every field starts as a null local and is filled as its tag is read. forEachTag loops over
      // each field in the input and returns the bytes of any tags passed to readUnknownField or
      // addUnknownField.
      override fun decode(reader: ProtoReader): TrackingParameters {
        var auction: Auction? = null
        var app: App? = null
        var sdk: SDK? = null
        var session: Session? = null
        var user: User? = null
        var device: BidRequest.Device? = null
        var campaign: Campaign? = null
        var placement: Placement? = null
        var is_test_user: Boolean? = null
        var experiment: Experiment? = null
        var extra: Extra? = null
        var realistic_testing: Boolean? = null
        var wrapper: Wrapper? = null
        var experiments: Experiments? = null
        var state: PlaybackState? = null
        var ad_content_type: AdContentType? = null
        // If a tag appears twice, the later assignment replaces the earlier one; nested messages
        // are not merged here.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each nested adapter reads one length-delimited value and applies its own
            // required-field checks, so a bad nested message fails the whole decode.
            1 -> auction = Auction.ADAPTER.decode(reader)
            2 -> app = App.ADAPTER.decode(reader)
            3 -> sdk = SDK.ADAPTER.decode(reader)
            4 -> session = Session.ADAPTER.decode(reader)
            5 -> user = User.ADAPTER.decode(reader)
            6 -> device = BidRequest.Device.ADAPTER.decode(reader)
            7 -> campaign = Campaign.ADAPTER.decode(reader)
            8 -> placement = Placement.ADAPTER.decode(reader)
            9 -> is_test_user = ProtoAdapter.BOOL.decode(reader)
            10 -> experiment = Experiment.ADAPTER.decode(reader)
            11 -> extra = Extra.ADAPTER.decode(reader)
            12 -> realistic_testing = ProtoAdapter.BOOL.decode(reader)
            13 -> wrapper = Wrapper.ADAPTER.decode(reader)
            14 -> experiments = Experiments.ADAPTER.decode(reader)
            15 -> state = PlaybackState.ADAPTER.decode(reader)
            // Handles an enum number this build does not know, such as 7.
            // AdContentType.fromValue(7) returns null, so the adapter throws
            // EnumConstantNotFoundException carrying 7. The catch stores it as an unknown varint
            // under tag 16. ad_content_type then stays null, or keeps a value read earlier, and
            // the 7 is re-emitted on the next encode.
            16 -> try {
              ad_content_type = AdContentType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // e.value is the raw number that was read, widened to Long as addUnknownField
              // requires.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        // Missing required fields are detected only here, after the whole input is read. Each
        // elvis throws the exception built by missingRequiredFields, naming that field. Because
        // arguments are evaluated in order, the first missing field in this list, starting with
        // auction, is the one reported. Optional fields pass through as null.
        return TrackingParameters(
          auction = auction ?: throw missingRequiredFields(auction, "auction"),
          app = app ?: throw missingRequiredFields(app, "app"),
          sdk = sdk ?: throw missingRequiredFields(sdk, "sdk"),
          session = session ?: throw missingRequiredFields(session, "session"),
          user = user ?: throw missingRequiredFields(user, "user"),
          device = device ?: throw missingRequiredFields(device, "device"),
          campaign = campaign ?: throw missingRequiredFields(campaign, "campaign"),
          placement = placement,
          is_test_user = is_test_user,
          experiment = experiment,
          extra = extra,
          realistic_testing = realistic_testing,
          wrapper = wrapper ?: throw missingRequiredFields(wrapper, "wrapper"),
          experiments = experiments,
          state = state,
          ad_content_type = ad_content_type,
          unknownFields = unknownFields
        )
      }

      // Applies each nested adapter's own redact, so nested messages decide what they blank;
      // optional ones are redacted only when present. is_test_user, realistic_testing and
      // ad_content_type are not listed, so copy keeps them unchanged. unknownFields is emptied
      // because its contents cannot be inspected for redaction.
      override fun redact(`value`: TrackingParameters): TrackingParameters = value.copy(
        auction = Auction.ADAPTER.redact(value.auction),
        app = App.ADAPTER.redact(value.app),
        sdk = SDK.ADAPTER.redact(value.sdk),
        session = Session.ADAPTER.redact(value.session),
        user = User.ADAPTER.redact(value.user),
        device = BidRequest.Device.ADAPTER.redact(value.device),
        campaign = Campaign.ADAPTER.redact(value.campaign),
        placement = value.placement?.let(Placement.ADAPTER::redact),
        experiment = value.experiment?.let(Experiment.ADAPTER::redact),
        extra = value.extra?.let(Extra.ADAPTER::redact),
        wrapper = Wrapper.ADAPTER.redact(value.wrapper),
        experiments = value.experiments?.let(Experiments.ADAPTER::redact),
        state = value.state?.let(PlaybackState.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcels carry the bytes ADAPTER encodes, so unparcelling runs the same decode, including its
    // required-field checks.
    @JvmField
    public val CREATOR: Parcelable.Creator<TrackingParameters> = AndroidMessage.newCreator(ADAPTER)

    // Fixes the Java serialization version, so serialized forms stay compatible as long as the
    // fields keep their meaning.
    private const val serialVersionUID: Long = 0L
  }

  // Identifies the auction and bid this tracking belongs to. Four strings are required and
  // non-null. The decode check only tests for null, so an empty string counts as present.
  // exchange_name is an optional enum.
  public class Auction(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      schemaIndex = 0,
    )
    public val id: String,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      schemaIndex = 1,
    )
    public val bid_id: String,
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      schemaIndex = 2,
    )
    public val imp_id: String,
    @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      schemaIndex = 3,
    )
    public val bidder: String,
    @field:WireField(
      tag = 5,
      adapter = "io.privonor.wave.api.shared.exchange.v1.Name#ADAPTER",
      schemaIndex = 4,
    )
    public val exchange_name: Name? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<Auction, Nothing>(ADAPTER, unknownFields) {
    /**
     * Hidden from Kotlin in the same way as the outer message's newBuilder.
     */
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws; use copy to change fields.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Compares unknownFields, then each string and the enum; the enum compares by identity of its
     * constant.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is Auction) return false
      if (unknownFields != other.unknownFields) return false
      if (id != other.id) return false
      if (bid_id != other.bid_id) return false
      if (imp_id != other.imp_id) return false
      if (bidder != other.bidder) return false
      if (exchange_name != other.exchange_name) return false
      return true
    }

    /**
     * Same cached 37-multiplier scheme as the outer message; a null exchange_name adds 0.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + id.hashCode()
        result = result * 37 + bid_id.hashCode()
        result = result * 37 + imp_id.hashCode()
        result = result * 37 + bidder.hashCode()
        result = result * 37 + (exchange_name?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    /**
     * Each string is passed through sanitize, so a value holding commas or braces cannot blur the
     * separators in the printed text.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      result += """id=${sanitize(id)}"""
      result += """bid_id=${sanitize(bid_id)}"""
      result += """imp_id=${sanitize(imp_id)}"""
      result += """bidder=${sanitize(bidder)}"""
      // The enum prints by constant name, for example exchange_name=PRIVONOR.
      if (exchange_name != null) result += """exchange_name=$exchange_name"""
      return result.joinToString(prefix = "Auction{", separator = ", ", postfix = "}")
    }

    /**
     * Defaults keep every current value; redact below uses it only to clear unknownFields.
     */
    public fun copy(
      id: String = this.id,
      bid_id: String = this.bid_id,
      imp_id: String = this.imp_id,
      bidder: String = this.bidder,
      exchange_name: Name? = this.exchange_name,
      unknownFields: ByteString = this.unknownFields,
    ): Auction = Auction(id, bid_id, imp_id, bidder, exchange_name, unknownFields)

    /**
     * Holds this nested message's adapter, which the outer adapter calls for tag 1.
     */
    public companion object {
      // Type URL and proto path match the outer message's, with .Auction appended to the type.
      @JvmField
      public val ADAPTER: ProtoAdapter<Auction> = object : ProtoAdapter<Auction>(
        FieldEncoding.LENGTH_DELIMITED, 
        Auction::class, 
        "type.googleapis.com/shared.tracking_parameters.v1.TrackingParameters.Auction", 
        PROTO_2, 
        null, 
        "shared/tracking_parameters/v1/tracking_parameters.proto"
      ) {
        // A string costs key + length varint + UTF-8 bytes. For example, id = "abc" costs 1 + 1 +
        // 3 = 5 bytes. exchange_name = PRIVONOR costs 2 bytes: key 5 shl 3 = 40 in one byte, plus
        // a one-byte varint 0.
        override fun encodedSize(`value`: Auction): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.bid_id)
          size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.imp_id)
          size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.bidder)
          size += Name.ADAPTER.encodedSizeWithTag(5, value.exchange_name)
          return size
        }

        // Tags 1 to 5 in order, then the unknown bytes; a null exchange_name is skipped.
        override fun encode(writer: ProtoWriter, `value`: Auction) {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.bid_id)
          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.imp_id)
          ProtoAdapter.STRING.encodeWithTag(writer, 4, value.bidder)
          Name.ADAPTER.encodeWithTag(writer, 5, value.exchange_name)
          writer.writeBytes(value.unknownFields)
        }

        // Mirror of the forward encode for the back-to-front writer; keep both in step.
        override fun encode(writer: ReverseProtoWriter, `value`: Auction) {
          writer.writeBytes(value.unknownFields)
          Name.ADAPTER.encodeWithTag(writer, 5, value.exchange_name)
          ProtoAdapter.STRING.encodeWithTag(writer, 4, value.bidder)
          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.imp_id)
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.bid_id)
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        }

        // Same loop as the outer decode: a later duplicate tag replaces the earlier value.
        override fun decode(reader: ProtoReader): Auction {
          var id: String? = null
          var bid_id: String? = null
          var imp_id: String? = null
          var bidder: String? = null
          var exchange_name: Name? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> id = ProtoAdapter.STRING.decode(reader)
              2 -> bid_id = ProtoAdapter.STRING.decode(reader)
              3 -> imp_id = ProtoAdapter.STRING.decode(reader)
              4 -> bidder = ProtoAdapter.STRING.decode(reader)
              // An exchange number with no constant in Name, such as 3, is kept as an unknown
              // varint under tag 5, and exchange_name stays null instead of the decode failing.
              5 -> try {
                exchange_name = Name.ADAPTER.decode(reader)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              else -> reader.readUnknownField(tag)
            }
          }
          // Throws, naming the first of id, bid_id, imp_id and bidder that never arrived.
          return Auction(
            id = id ?: throw missingRequiredFields(id, "id"),
            bid_id = bid_id ?: throw missingRequiredFields(bid_id, "bid_id"),
            imp_id = imp_id ?: throw missingRequiredFields(imp_id, "imp_id"),
            bidder = bidder ?: throw missingRequiredFields(bidder, "bidder"),
            exchange_name = exchange_name,
            unknownFields = unknownFields
          )
        }

        // No field here is redacted; the strings stay as they are and only the unknown bytes are
        // dropped.
        override fun redact(`value`: Auction): Auction = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      // Parcels through ADAPTER, like the outer CREATOR.
      @JvmField
      public val CREATOR: Parcelable.Creator<Auction> = AndroidMessage.newCreator(ADAPTER)

      // Fixed serialization version, as on the outer message.
      private const val serialVersionUID: Long = 0L
    }
  }

  // Every field is optional, so this message always decodes, even with no fields. The outer
  // message still requires the campaign itself: an empty Campaign encodes under tag 7 as a key
  // byte plus a zero length, 2 bytes in all.
  public class Campaign(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 0,
    )
    public val cid: String? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 1,
    )
    public val crid: String? = null,
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 2,
    )
    public val language: String? = null,
    @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 3,
    )
    public val bundle: String? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<Campaign, Nothing>(ADAPTER, unknownFields) {
    /**
     * Hidden from Kotlin, as on the other messages.
     */
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws; use copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * All four strings compare with ==, so null equals only null.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is Campaign) return false
      if (unknownFields != other.unknownFields) return false
      if (cid != other.cid) return false
      if (crid != other.crid) return false
      if (language != other.language) return false
      if (bundle != other.bundle) return false
      return true
    }

    /**
     * Absent strings add 0 at their step; the result is cached in super.hashCode unless it comes
     * out 0.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (cid?.hashCode() ?: 0)
        result = result * 37 + (crid?.hashCode() ?: 0)
        result = result * 37 + (language?.hashCode() ?: 0)
        result = result * 37 + (bundle?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    /**
     * Only non-null strings are printed, so a Campaign with no fields set prints "Campaign{}".
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (cid != null) result += """cid=${sanitize(cid)}"""
      if (crid != null) result += """crid=${sanitize(crid)}"""
      if (language != null) result += """language=${sanitize(language)}"""
      if (bundle != null) result += """bundle=${sanitize(bundle)}"""
      return result.joinToString(prefix = "Campaign{", separator = ", ", postfix = "}")
    }

    /**
     * Passing null clears a string; unknownFields carries over unless it is replaced.
     */
    public fun copy(
      cid: String? = this.cid,
      crid: String? = this.crid,
      language: String? = this.language,
      bundle: String? = this.bundle,
      unknownFields: ByteString = this.unknownFields,
    ): Campaign = Campaign(cid, crid, language, bundle, unknownFields)

    /**
     * Holds the adapter that the outer message uses for tag 7.
     */
    public companion object {
      // Type URL ends in .Campaign and shares the outer proto path.
      @JvmField
      public val ADAPTER: ProtoAdapter<Campaign> = object : ProtoAdapter<Campaign>(
        FieldEncoding.LENGTH_DELIMITED, 
        Campaign::class, 
        "type.googleapis.com/shared.tracking_parameters.v1.TrackingParameters.Campaign", 
        PROTO_2, 
        null, 
        "shared/tracking_parameters/v1/tracking_parameters.proto"
      ) {
        // Each present string costs key + length + bytes; all-null fields give just the size of
        // the unknown bytes.
        override fun encodedSize(`value`: Campaign): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.cid)
          size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.crid)
          size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.language)
          size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.bundle)
          return size
        }

        // Writes tags 1 to 4 in order, skipping nulls, then the unknown bytes.
        override fun encode(writer: ProtoWriter, `value`: Campaign) {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cid)
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.crid)
          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.language)
          ProtoAdapter.STRING.encodeWithTag(writer, 4, value.bundle)
          writer.writeBytes(value.unknownFields)
        }

        // Reverse order of the forward encode, for the back-to-front writer.
        override fun encode(writer: ReverseProtoWriter, `value`: Campaign) {
          writer.writeBytes(value.unknownFields)
          ProtoAdapter.STRING.encodeWithTag(writer, 4, value.bundle)
          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.language)
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.crid)
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cid)
        }

        // There is no required-field check, so this never throws for a missing field; unrecognised
        // tags land in unknownFields.
        override fun decode(reader: ProtoReader): Campaign {
          var cid: String? = null
          var crid: String? = null
          var language: String? = null
          var bundle: String? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> cid = ProtoAdapter.STRING.decode(reader)
              2 -> crid = ProtoAdapter.STRING.decode(reader)
              3 -> language = ProtoAdapter.STRING.decode(reader)
              4 -> bundle = ProtoAdapter.STRING.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          // Fields that never arrived stay null.
          return Campaign(
            cid = cid,
            crid = crid,
            language = language,
            bundle = bundle,
            unknownFields = unknownFields
          )
        }

        // Keeps all four strings and drops only the unknown bytes.
        override fun redact(`value`: Campaign): Campaign = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      // Parcels through ADAPTER.
      @JvmField
      public val CREATOR: Parcelable.Creator<Campaign> = AndroidMessage.newCreator(ADAPTER)

      // Fixed serialization version.
      private const val serialVersionUID: Long = 0L
    }
  }

  // Two optional booleans, each with three states: null (not reported), true or false. Only the
  // two non-null states are written.
  public class PlaybackState(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      schemaIndex = 0,
    )
    public val videoPrecached: Boolean? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      schemaIndex = 1,
    )
    public val videoPlayed: Boolean? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<PlaybackState, Nothing>(ADAPTER, unknownFields) {
    /**
     * Hidden from Kotlin, as elsewhere.
     */
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws; use copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Nullable Booleans compare with ==, so null is not equal to false.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is PlaybackState) return false
      if (unknownFields != other.unknownFields) return false
      if (videoPrecached != other.videoPrecached) return false
      if (videoPlayed != other.videoPlayed) return false
      return true
    }

    /**
     * For example, with videoPrecached = true, videoPlayed = null and an unknown-bytes hash h, the
     * result is (h * 37 + 1231) * 37 + 0, where 1231 is the hash of true.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (videoPrecached?.hashCode() ?: 0)
        result = result * 37 + (videoPlayed?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    /**
     * Prints only the flags that are set; with neither set it prints "PlaybackState{}".
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (videoPrecached != null) result += """videoPrecached=$videoPrecached"""
      if (videoPlayed != null) result += """videoPlayed=$videoPlayed"""
      return result.joinToString(prefix = "PlaybackState{", separator = ", ", postfix = "}")
    }

    /**
     * Pass null to mark a flag as not reported.
     */
    public fun copy(
      videoPrecached: Boolean? = this.videoPrecached,
      videoPlayed: Boolean? = this.videoPlayed,
      unknownFields: ByteString = this.unknownFields,
    ): PlaybackState = PlaybackState(videoPrecached, videoPlayed, unknownFields)

    /**
     * Holds the adapter that the outer message uses for tag 15.
     */
    public companion object {
      // Type URL ends in .PlaybackState and shares the outer proto path.
      @JvmField
      public val ADAPTER: ProtoAdapter<PlaybackState> = object : ProtoAdapter<PlaybackState>(
        FieldEncoding.LENGTH_DELIMITED, 
        PlaybackState::class, 
        "type.googleapis.com/shared.tracking_parameters.v1.TrackingParameters.PlaybackState", 
        PROTO_2, 
        null, 
        "shared/tracking_parameters/v1/tracking_parameters.proto"
      ) {
        // Each set flag costs 2 bytes (a one-byte key plus a one-byte value), so both set gives 4
        // bytes plus the unknown bytes.
        override fun encodedSize(`value`: PlaybackState): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.videoPrecached)
          size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.videoPlayed)
          return size
        }

        // Writes tags 1 and 2 when non-null, then the unknown bytes.
        override fun encode(writer: ProtoWriter, `value`: PlaybackState) {
          ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.videoPrecached)
          ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.videoPlayed)
          writer.writeBytes(value.unknownFields)
        }

        // Reverse order, for the back-to-front writer.
        override fun encode(writer: ReverseProtoWriter, `value`: PlaybackState) {
          writer.writeBytes(value.unknownFields)
          ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.videoPlayed)
          ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.videoPrecached)
        }

        // A later duplicate tag replaces the earlier flag; unrecognised tags are kept.
        override fun decode(reader: ProtoReader): PlaybackState {
          var videoPrecached: Boolean? = null
          var videoPlayed: Boolean? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> videoPrecached = ProtoAdapter.BOOL.decode(reader)
              2 -> videoPlayed = ProtoAdapter.BOOL.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          // Unsent flags stay null.
          return PlaybackState(
            videoPrecached = videoPrecached,
            videoPlayed = videoPlayed,
            unknownFields = unknownFields
          )
        }

        // Keeps both flags and drops only the unknown bytes.
        override fun redact(`value`: PlaybackState): PlaybackState = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      // Parcels through ADAPTER.
      @JvmField
      public val CREATOR: Parcelable.Creator<PlaybackState> = AndroidMessage.newCreator(ADAPTER)

      // Fixed serialization version.
      private const val serialVersionUID: Long = 0L
    }
  }

  // The kind of ad content being tracked. Each constant's value is the number on the wire, so
  // renumbering a constant changes how data already sent or stored is read back.
  public enum class AdContentType(
    override val `value`: Int,
  ) : WireEnum {
    /**
     * Number 0 is also the constant handed to the adapter below as its default.
     */
    VAST(0),
    MRAID(1),
    ;

    public companion object {
      /**
       * Encodes a constant as its value in a varint. Decoding maps the number back through
       * fromValue, and a null result surfaces as EnumConstantNotFoundException, which the outer
       * decode catches at tag 16.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<AdContentType> = object : EnumAdapter<AdContentType>(
        AdContentType::class, 
        PROTO_2, 
        AdContentType.VAST
      ) {
        // Delegates to the companion's fromValue, so the mapping lives in one place.
        override fun fromValue(`value`: Int): AdContentType? = AdContentType.fromValue(`value`)
      }

      /**
       * Returns null for any number without a constant. Callers outside the adapter must handle
       * that null themselves.
       */
      @JvmStatic
      public fun fromValue(`value`: Int): AdContentType? = when (`value`) {
        // Each arm must match the number given to its constant above, or encode and decode would
        // disagree.
        0 -> VAST
        1 -> MRAID
        else -> null
      }
    }
  }
}

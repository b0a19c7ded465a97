/*
 * Defines a closed set of analytics metadata keys as singleton objects, each carrying a label.
 * Because each key implements CharSequence, it can be passed wherever text is expected and reads
 * exactly as its label.
 */
package io.privonor.wave

/**
 * Represents analytics metadata keys.
 */
internal sealed class AnalyticsKey(val label: String) : CharSequence {
    // same as get and length.
    fun charAtIndex(index: Int): Char = label[index]
    fun size(): Int = label.length
    /**
     * length, get and subSequence all delegate to label, so Count has length 5 and Count[0] is
     * 'C'.
     */
    override val length: Int get() = label.length
    override fun get(index: Int) = label[index]
    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
        label.subSequence(startIndex, endIndex)

    internal data object Count : AnalyticsKey("Count")
    internal data object NewValue : AnalyticsKey("NewValue")
    internal data object OldValue : AnalyticsKey("OldValue")
    internal data object StartTime : AnalyticsKey("StartTime")
    internal data object TimeElapsedMS : AnalyticsKey("TimeElapsedMS")
    internal data object TotalTime : AnalyticsKey("TotalTime")
    internal data object Duration : AnalyticsKey("Duration")
    internal data object TryCount : AnalyticsKey("TryCount")
    internal data object ActivityName : AnalyticsKey("ActivityName")
    internal data object BidToken : AnalyticsKey("BidToken")
    internal data object S2SURL : AnalyticsKey("S2SURL")
    internal data object Bundle : AnalyticsKey("Bundle")
    /**
     * The label can differ from the object name: URL reads as "Url".
     */
    internal data object URL : AnalyticsKey("Url")

    /**
     * These keys extend HashedKey rather than AnalyticsKey directly; EventReason is labelled
     * "Reason", not after its object name.
     */
    internal data object CampaignID : HashedKey("CampaignID")
    internal data object AdId : HashedKey("AdId")
    internal data object PlacementID : HashedKey("PlacementID")
    internal data object AdToken : HashedKey("AdToken")
    internal data object CreativeID : HashedKey("CreativeID")
    internal data object AuctionID : HashedKey("AuctionID")
    internal data object ImpressionID : HashedKey("ImpressionID")
    internal data object SDKHash : HashedKey("SDKHash")
    internal data object EventState : HashedKey("EventState")
    internal data object EventReason : HashedKey("Reason")
    internal data object Event : HashedKey("Event")
    internal data object BidderName : HashedKey("BidderName")
    internal data object PlacementType : HashedKey("PlacementType")
    internal data object ContentType : HashedKey("ContentType")
}

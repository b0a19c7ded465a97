/*
 * Value object that pairs a retrieved ad with optional video facts: played, duration, current
 * position and cached. Any of these is null when not supplied. Only the ad, cached and played
 * flags have getters; duration and position show up only in equality, the hash and toString.
 */
package io.privonor.wave

import io.privonor.wave.ad.RetrievedAd

class WaveEvent internal constructor(
    private val ad: RetrievedAd,
    private val videoPlayed: Boolean? = null,
    private val videoDuration: Long? = null,
    private val videoCurrentPosition: Long? = null,
    private val videoCached: Boolean? = null,
) {
    fun getAd(): RetrievedAd {
        return ad
    }

    fun getVideoCached(): Boolean? {
        return videoCached
    }

    fun getVideoPlayed(): Boolean? {
        return videoPlayed
    }

    /**
     * Two events are equal only when all five fields match, with nulls compared as values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WaveEvent) return false

        if (ad != other.ad) return false
        if (videoPlayed != other.videoPlayed) return false
        if (videoDuration != other.videoDuration) return false
        if (videoCurrentPosition != other.videoCurrentPosition) return false
        if (videoCached != other.videoCached) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier combination, in which a null field adds 0. For example, an
     * event with only an ad set hashes to ad.hashCode() times 31 to the fourth power, so equal
     * events always hash alike.
     */
    override fun hashCode(): Int {
        var result = ad.hashCode()
        result = 31 * result + (videoPlayed?.hashCode() ?: 0)
        result = 31 * result + (videoDuration?.hashCode() ?: 0)
        result = 31 * result + (videoCurrentPosition?.hashCode() ?: 0)
        result = 31 * result + (videoCached?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WaveEvent(ad=$ad, videoPlayed=$videoPlayed, videoDuration=$videoDuration, videoCurrentPosition=$videoCurrentPosition, videoCached=$videoCached)"
    }
}

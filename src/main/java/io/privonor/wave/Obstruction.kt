/*
 * A view drawn over an ad creative that Open Measurement should not count as covering it (a
 * "friendly obstruction"): the view, why it is there, and a short name for the measurement
 * report.
 */
package io.privonor.wave

import android.view.View
import com.iab.omid.library.adjoeio.adsession.FriendlyObstructionPurpose

data class Obstruction(
    val view: View,
    val purpose: FriendlyObstructionPurpose,
    val reason: String
)

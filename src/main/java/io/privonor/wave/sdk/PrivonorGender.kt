/*
 * Maps genders to single-letter codes and back; UNKNOWN carries a null code.
 */
package io.privonor.wave.sdk

public enum class PrivonorGender(internal val gender: String?) {
    MALE("M"),
    FEMALE("F"),
    OTHER("O"),
    UNKNOWN(null);

    public companion object {
        /**
         * Matching is exact and case-sensitive, so null, "" or "m" all yield UNKNOWN, and
         * fromValue(g.gender) returns g for every value.
         */
        public fun fromValue(gender: String?): PrivonorGender {
            return when (gender) {
                "M" -> MALE
                "F" -> FEMALE
                "O" -> OTHER
                else -> UNKNOWN
            }
        }
    }
}

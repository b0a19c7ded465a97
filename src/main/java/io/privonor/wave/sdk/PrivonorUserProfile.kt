/*
 * Optional user data: by default the gender is UNKNOWN and there is no birth year.
 */
package io.privonor.wave.sdk

/**
 * represents the user profile
 */
public data class PrivonorUserProfile
@JvmOverloads constructor(
    val gender: PrivonorGender = PrivonorGender.UNKNOWN,
    val birthYear: Int? = null,
)

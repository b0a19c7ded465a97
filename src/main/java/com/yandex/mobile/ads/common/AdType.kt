/*
 * Lists six ad format constants that carry no fields or behavior.
 */
package com.yandex.mobile.ads.common

enum class AdType {
    BANNER, INTERSTITIAL, REWARDED, NATIVE, APP_OPEN_AD
    , RETAIL_MEDIA
}

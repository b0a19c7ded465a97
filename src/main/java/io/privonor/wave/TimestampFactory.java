/*
 * Builds Timestamp values from epoch milliseconds, together with the device time zone's offset in
 * seconds at that instant.
 */
package io.privonor.wave;

import io.privonor.wave.api.shared.timestamp.v1.Timestamp;

import java.util.Calendar;

import okio.ByteString;

public final class TimestampFactory {
    public static final TimestampFactory INSTANCE = new TimestampFactory();

    private TimestampFactory() {
    }

    public static Timestamp create$default(TimestampFactory timestampFactory, long j, int i, Object obj) {
        // When no explicit time is given, the current clock is used.
        if ((i & 1) != 0) {
            DateUtils.INSTANCE.getClass();
            j = System.currentTimeMillis();
        }
        return timestampFactory.create(j);
    }

    public final Timestamp create(long j) {
        return new Timestamp(j, Integer.valueOf(timezoneOffsetSeconds(j)), ByteString.EMPTY);
    }

    private final int timezoneOffsetSeconds(long j) {
        // A non-positive time gets offset 0 instead of a time zone lookup.
        if (j <= 0) {
            return 0;
        }
        // getOffset includes daylight saving at that instant, and dividing by 1000 turns
        // milliseconds into seconds; for example, 7200000 ms becomes 7200.
        return Calendar.getInstance().getTimeZone().getOffset(j) / 1000;
    }
}

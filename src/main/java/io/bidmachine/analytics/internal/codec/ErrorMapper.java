/*
 * Maps an AdEvent to a JSON object holding its name, a numeric type code and its reason, and maps
 * such an object back again. The two switch tables must stay in step, so that a code written by
 * toJson is read back as the same type.
 */
package io.bidmachine.analytics.internal.codec;

import io.bidmachine.analytics.internal.event.AdEvent;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONObject;

public abstract class ErrorMapper {

    public static final JSONObject toJson(AdEvent adEvent) {
        try {
            JSONObject json = new JSONObject();
            json.put("name", adEvent.getName());
            // Stores the numeric code, not the enum name, so renaming a constant does not change
            // stored data.
            json.put("type", getErrorCode(adEvent.getType()));
            json.put("reason", adEvent.getReason());
            return json;
        } catch (Throwable e) {
            // JSONObject.put declares a checked JSONException; sneakyThrow rethrows it unchanged
            // as an undeclared exception instead of wrapping it.
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns null instead of throwing when name or type is missing or type is not an integer; a
     * missing reason does not fail the parse.
     */
    public static final AdEvent toAdEvent(JSONObject json) {
        try {
            return new AdEvent(
                    json.getString("name"),
                    from(json.getInt("type")),
                    json.optString("reason"));
        } catch (Throwable e) {
            return null;
        }
    }

    private static final int getErrorCode(AdEvent.ReaderErrorType type) {
        switch (type) {
            case UNKNOWN:
                return 2000;
            case MONITOR_INVALID:
                return 2100;
            case MONITOR_NO_CONTENT:
                return 2101;
            case MONITOR_BAD_CONTENT:
                return 2102;
            case READER_INVALID:
                return 2200;
            case READER_NO_CONTENT:
                return 2201;
            case READER_BAD_CONTENT:
                return 2202;
            case READER_NO_ACCESS:
                return 2203;
            default:
                // Reached only if an enum constant has no code listed above.
                throw new NoWhenBranchMatchedException();
        }
    }

    private static final AdEvent.ReaderErrorType from(int code) {
        switch (code) {
            case 2100:
                return AdEvent.ReaderErrorType.MONITOR_INVALID;
            case 2101:
                return AdEvent.ReaderErrorType.MONITOR_NO_CONTENT;
            case 2102:
                return AdEvent.ReaderErrorType.MONITOR_BAD_CONTENT;
            case 2200:
                return AdEvent.ReaderErrorType.READER_INVALID;
            case 2201:
                return AdEvent.ReaderErrorType.READER_NO_CONTENT;
            case 2202:
                return AdEvent.ReaderErrorType.READER_BAD_CONTENT;
            case 2203:
                return AdEvent.ReaderErrorType.READER_NO_ACCESS;
            default:
                // Any unlisted code, including 2000, reads back as UNKNOWN, so UNKNOWN still
                // round-trips.
                return AdEvent.ReaderErrorType.UNKNOWN;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

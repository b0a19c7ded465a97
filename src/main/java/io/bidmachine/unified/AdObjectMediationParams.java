/*
 * The values the ad server sent with an ad for its adapter, looked up by name, and the converter
 * that reads them as numbers or flags.
 */
package io.bidmachine.unified;

import java.util.Map;

public class AdObjectMediationParams {

    public final DataConverter dataConverter;
    private final Map<String, Object> values;

    public AdObjectMediationParams(Map<String, Object> values, DataConverter dataConverter) {
        this.values = values;
        this.dataConverter = dataConverter;
    }

    public Object getObjectOrNull(String name, Object fallback) {
        Object value = values.get(name);
        return value != null ? value : fallback;
    }
}

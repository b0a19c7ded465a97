/*
 * A configuration section that fills itself from one loosely typed map of the loaded config.
 */
package com.mbridge.msdk.config.component.base;

import java.util.Map;

public interface ConfigComponent {

    void parse(Map<String, Object> config);
}

/*
 * Reads loosely typed mediation values: numbers and numeric text as Float, booleans and "true" or
 * "false" text as Boolean; anything else gives null (or the fallback).
 */
package io.bidmachine.unified;

public class DataConverter {

    public Float toFloatOrNull(Object value) {
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        if (value instanceof String) {
            try {
                return Float.parseFloat((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public Boolean toBooleanOrNull(Object value, Boolean fallback) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if ("true".equalsIgnoreCase(String.valueOf(value))) {
            return Boolean.TRUE;
        }
        if ("false".equalsIgnoreCase(String.valueOf(value))) {
            return Boolean.FALSE;
        }
        return fallback;
    }
}

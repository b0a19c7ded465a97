/*
 * Immutable value that holds four boolean switches and a list of rules, with equality, hashing and
 * a text form built over all five fields. The constructor copies the rules into an unmodifiable
 * list, so later edits to the caller's list change neither the instance nor its hash.
 */
package com.ironsource.adqualitysdk.sdk.core;

import androidx.fragment.app.Fragment$4$$ExternalSyntheticOutline0;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConfigFlags {

    public final boolean enabled;
    public final boolean debug;
    public final boolean strict;
    public final boolean trusted;
    public final List rules;

    public ConfigFlags(
        boolean enabled, 
        boolean debug, 
        boolean strict, 
        boolean trusted, 
        ArrayList rules
    ) {
        this.enabled = enabled;
        this.debug = debug;
        this.strict = strict;
        this.trusted = trusted;
        // The copy keeps the caller's list from reaching this field. The unmodifiable wrapper
        // stops code that reads the public field from changing the rules through it.
        this.rules = Collections.unmodifiableList(new ArrayList(rules));
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;

        if (this != obj) {
            if (obj != null) {
                Class class_a = obj.getClass();
                // Compares exact classes rather than using instanceof. Because the class is final,
                // the two checks agree here.
                Class class_b = ConfigFlags.class;

                if (class_b == class_a) {
                    ConfigFlags configFlags = (ConfigFlags) obj;

                    // The cheap flag comparisons run first. The element-by-element list comparison
                    // runs only when all four flags match.
                    if (enabled != configFlags.enabled) {
                        return false;
                    } else if (debug != configFlags.debug) {
                        return false;
                    } else if (strict != configFlags.strict) {
                        return false;
                    } else if (trusted != configFlags.trusted) {
                        return false;
                    } else {
                        result = rules.equals(configFlags.rules);
                    }
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } else result = true;
        return result;
    }

    @Override
    public final int hashCode() {
        // Each flag adds 0 or 1 in Horner form with multiplier 31, and the rules hash comes last.
        // For example, with only enabled true and an empty rule list (hash 1): 1*31=31, *31=961,
        // *31=29791, *31=923521, +1 = 923522.
        return ((((((enabled ? 1 : 0) * 31 + (debug ? 1 : 0)) * 31 + (strict ? 1 : 0)) * 31 + (trusted ? 1 : 0)) * 31 + rules.hashCode()));
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringFog.decrypt("", ""));
        stringBuilder.append(enabled);
        stringBuilder.append(StringFog.decrypt("", ""));
        stringBuilder.append(debug);
        stringBuilder.append(StringFog.decrypt("", ""));
        stringBuilder.append(strict);
        stringBuilder.append(StringFog.decrypt("", ""));
        stringBuilder.append(trusted);
        stringBuilder.append(StringFog.decrypt("", ""));
        return Fragment$4$$ExternalSyntheticOutline0.m(stringBuilder, rules, '}');
    }
}

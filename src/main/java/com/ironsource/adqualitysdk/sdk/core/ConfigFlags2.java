/*
 * Immutable value holding two flags and a list of entries, with equality, hashing and a text form
 * all built from those three fields.
 */
package com.ironsource.adqualitysdk.sdk.core;

import androidx.fragment.app.Fragment$4$$ExternalSyntheticOutline0;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConfigFlags2
{
  public final List entries;
  public final boolean enabled;
  public final boolean verbose;
  
  public ConfigFlags2(boolean enabled, boolean verbose, ArrayList entries)
  {
    this.enabled = enabled;
    this.verbose = verbose;
    // The list is copied and then wrapped read-only, so later changes to the caller's ArrayList
    // reach neither this object nor its hash.
    this.entries = Collections.unmodifiableList(new ArrayList(entries));
  }
  
  @Override
  public final boolean equals(Object flags2)
  {
    if (this == flags2) {
      return true;
    }
    // An exact class match, not instanceof, is required for equality.
    if ((flags2 != null) && (ConfigFlags2.class == flags2.getClass()))
    {
      ConfigFlags2 builder = (ConfigFlags2)flags2;
      if (this.enabled != builder.enabled) {
        return false;
      }
      if (this.verbose != builder.verbose) {
        return false;
      }
      return this.entries.equals(builder.entries);
    }
    return false;
  }
  
  @Override
  public final int hashCode()
  {
    // Example: enabled true, verbose false and an empty list (hash 1) give (1*31+0)*31+1 = 962.
    int pairs = this.enabled ? 1 : 0;
    pairs = pairs * 31 + (this.verbose ? 1 : 0);
    pairs = pairs * 31 + this.entries.hashCode();
    
    return pairs;
  }
  
  @Override
  public final String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append(StringFog.decrypt("", "")).append(this.enabled)
        .append(StringFog.decrypt("", "")).append(this.verbose)
        .append(StringFog.decrypt("", ""));
    return Fragment$4$$ExternalSyntheticOutline0.m(builder, this.entries, '}');
  }
}

/*
 * Immutable value with a flag, a read-only copy of a list and two nullable strings, with equality,
 * hashing and a text form over all four fields.
 */
package com.ironsource.adqualitysdk.sdk.core;

import androidx.compose.runtime.OpaqueKey$$ExternalSyntheticOutline0;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TrackingInfo
{
  public final List items;
  public final String message;
  public final boolean active;
  public final String title;
  
  public TrackingInfo(boolean entries, List active, String items, String builder)
  {
    this.active = entries;
    // Copying and then wrapping keeps the list fixed even if the caller's list changes later. A
    // null list throws NullPointerException.
    this.items = Collections.unmodifiableList(new ArrayList(active));
    // The parameter names do not match the fields: the third argument becomes title and the fourth
    // becomes message.
    this.title = items;
    this.message = builder;
  }
  
  @Override
  public final boolean equals(Object builder)
  {
    if (this == builder) {
      return true;
    }
    if (builder != null)
    {
      if (TrackingInfo.class != builder.getClass()) {
        return false;
      }
      TrackingInfo info = (TrackingInfo)builder;
      if (this.active != info.active) {
        return false;
      }
      if (!this.items.equals(info.items)) {
        return false;
      }
      // title and message may be null. Two nulls count as equal, while a null on only one side
      // makes the objects unequal.
      if (this.title != null ? !this.title.equals(info.title) : info.title != null) {
        return false;
      }
      return this.message != null ? this.message.equals(info.message) : info.message == null;
    }
    return false;
  }
  
  @Override
  public final int hashCode()
  {
    // A null string contributes 0. Example: active false, an empty list (hash 1) and both strings
    // null give ((0*31+1)*31+0)*31+0 = 961.
    int title = this.active ? 1 : 0;
    title = title * 31 + this.items.hashCode();
    title = title * 31 + (this.title != null ? this.title.hashCode() : 0);
    title = title * 31 + (this.message != null ? this.message.hashCode() : 0);
    return title;
  }
  
  @Override
  public final String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append(StringFog.decrypt("", "")).append(this.active)
        .append(StringFog.decrypt("", "")).append(this.items)
        .append(StringFog.decrypt("", "")).append(this.title).append('\'')
        .append(StringFog.decrypt("", ""));
    return OpaqueKey$$ExternalSyntheticOutline0.m(builder, this.message, "'}");
  }
}

/*
 * Value that identifies a method by owning class, name and parameter list, with equals and
 * hashCode over those three fields, so it can serve as a comparison or map key.
 */
package com.ironsource.adqualitysdk.sdk.core;

import androidx.room.RoomOpenHelper$$ExternalSyntheticOutline1;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class MethodSignature
{
  public final String methodName;
  public final ArrayList parameters;
  public final Class owner;
  
  public MethodSignature(Object entry, String params, ArrayList log)
  {
    // A Class argument is used as the owner directly, and any other object contributes its runtime
    // class. An instance and its own class therefore give the same owner, and a null entry throws
    // NullPointerException.
    if ((entry instanceof Class)) {
      this.owner = ((Class)entry);
    } else {
      this.owner = entry.getClass();
    }
    this.methodName = params;
    // The parameter list is kept by reference, so later edits by the caller change equality and
    // hashing.
    this.parameters = log;
  }
  
  @Override
  public final boolean equals(Object dispatcher)
  {
    if (this == dispatcher) {
      return true;
    }
    if ((dispatcher != null) && (MethodSignature.class == dispatcher.getClass()))
    {
      MethodSignature executor = (MethodSignature)dispatcher;
      if (!this.owner.equals(executor.owner)) {
        return false;
      }
      if (!this.methodName.equals(executor.methodName)) {
        return false;
      }
      return this.parameters.equals(executor.parameters);
    }
    return false;
  }
  
  @Override
  public final int hashCode()
  {
    // The hash draws on the same three fields that equals compares.
    int pairs = RoomOpenHelper$$ExternalSyntheticOutline1.m(this.owner.hashCode() * 31, 31, this.methodName);
    
    return this.parameters.hashCode() + pairs;
  }
  
  @Override
  public final String toString()
  {
    StringBuilder builder = new StringBuilder(StringFog.decrypt("", ""));
    builder.append(StringFog.decrypt("", "")).append(this.owner).append(StringFog.decrypt("", ""))
        .append(this.methodName).append('\'')
        .append(StringFog.decrypt("", "")).append(this.parameters).append('}');
    return builder.toString();
  }
}

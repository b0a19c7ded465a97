/*
 * Fetches a remote resource over HTTP, turns its body into text, stores it with a fetch time, and
 * hands the outcome to a callback through a CacheResultTask posted on TaskScheduler. run first
 * reads the ready flag of the manager's shared StateHolder. While that flag is false, or when a
 * load fails while offline, the task queues a RetryTask on that holder's pending list instead of
 * producing a result. A 403 or 404 on a URL matching certain patterns clears a flag on the
 * UrlTemplate and hands it back to the manager for another attempt. Other failures are reported
 * and end with a null result.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.text.TextUtils;

import com.inmobi.media.Ej$$ExternalSyntheticOutline1;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public final class CacheLoadTask
  extends BaseTask
{
  public final SdkManager manager;
  public final String cacheKey;
  public final Callback callback;
  public final String url;
  public final UrlTemplate cacheEntry;
  
  public CacheLoadTask(SdkManager defaultCacheManager, String cacheKey, UrlTemplate url2, String callback, Callback callback2)
  {
    this.manager = defaultCacheManager;
    // The second constructor argument is the request URL and the fourth is the storage key,
    // whatever the parameter names say.
    this.url = cacheKey;
    this.cacheEntry = url2;
    this.cacheKey = callback;
    this.callback = callback2;
  }
  
  @Override
  public final void run()
  {
    String entry = this.url;
    UrlTemplate entry1 = this.cacheEntry;
    String entry2 = this.cacheKey;
    Callback entry3 = this.callback;
    StateHolder statebuffer;
    boolean stateReady;
    
    // The ready flag is read under the StateHolder's lock, which is the same monitor held when a
    // retry is appended to its pending list.
    synchronized (statebuffer = this.manager.core.state)
    {
      stateReady = statebuffer.ready;
    }
    
    // Not ready yet: queue the load until the state becomes ready
    if (!stateReady)
    {
      parseResponse(entry1, entry3);
      return;
    }
    
    try {
      HttpResponse result = HttpClient2.get(entry);
      
      if ((result == null) || (result.status.code != 200))
      {
        // errorCode becomes 1 only for HTTP 403 or 404. A null response or any other status leaves
        // it 0, so those failures skip both URL-pattern retries below.
        int errorCode = 0;
        
        if (result != null)
        {
          int code = result.status.code;
          errorCode = code == 403 || code == 404 ? 1 : 0;
        }
        
        // When offline, the failure is not reported; the load is queued to run again instead.
        if (!this.manager.core.state.isOnline())
        {
          parseResponse(entry1, entry3);
          return;
        }
        
        // A forbidden or missing resource disables the matching URL variant and retries
        if ((errorCode != 0) && (entry.contains(StringFog.decrypt("", ""))))
        {
          entry1.enabled = false;
          this.manager.retry(entry1, entry3);
          return;
        }
        
        if ((errorCode != 0) && (entry.endsWith(StringFog.decrypt("", ""))))
        {
          entry1.active = false;
          this.manager.retry(entry1, entry3);
          return;
        }
        
        // A missing response is reported with code -1, so the report always carries a number.
        int code = result != null ? result.status.code : -1;
        CrashReporter.report(StringFog.decrypt("", ""),
            StringFog.decrypt("", "") + entry + StringFog.decrypt("", "") + code, null, false);
        
        TaskScheduler.post(new CacheResultTask(entry3, entry2, null));
        return;
      }
      
      // The static parseResponse may unwrap and decompress the body. It returns an empty string
      // when unwrapping or decompression fails, and the isEmpty check below turns that into a null
      // result.
      String data = parseResponse(result.body);
      // Text that the named charset cannot encode is treated as a failed load and is never cached.
      if (!Charset.forName(StringFog.decrypt("", "")).newEncoder().canEncode(data))
      {
        CrashReporter.report(StringFog.decrypt("", ""),
            StringFog.decrypt("", "") + entry + StringFog.decrypt("", ""), null, false);

        TaskScheduler.post(new CacheResultTask(entry3, entry2, null));
        return;
      }

      if (TextUtils.isEmpty(data))
      {
        CrashReporter.report(StringFog.decrypt("", ""), StringFog.decrypt("", "") + entry, null, false);
        TaskScheduler.post(new CacheResultTask(entry3, entry2, null));
        return;
      }

      Storage values = this.manager.storage;
      // The data goes in under the cache key, and the fetch time in milliseconds under the key
      // plus a suffix. Both writes happen before the success callback is posted.
      values.put(entry2, data);
      String timeKey = entry2 + StringFog.decrypt("", "");
      String tag = Constants.TAG;
      values.put(timeKey, Long.toString(Calendar.getInstance().getTimeInMillis()));
      
      TaskScheduler.post(new CacheResultTask(entry3, entry2, data));
      return;
    }
    catch (Exception e)
    {
      // Any exception, including a JSONException from a body that is not JSON, takes the same
      // offline-or-report split as an HTTP failure.
      if (!this.manager.core.state.isOnline())
      {
        parseResponse(entry1, entry3);
      }
      else
      {
        CrashReporter.report(StringFog.decrypt("", ""), Ej$$ExternalSyntheticOutline1.m("", "", entry), e, false);
        TaskScheduler.post(new CacheResultTask(entry3, entry2, null));
      }
      return;
    }
  }
  
  /**
   * Wraps this task, the template and the callback in a RetryTask and appends it to the shared
   * pending list under the state lock. Nothing is executed here.
   */
  public final void parseResponse(UrlTemplate url, Callback data)
  {
    StateHolder buffer = this.manager.core.state;
    
    RetryTask task = new RetryTask(this, url, data);
    synchronized (buffer) {
      buffer.pending.add(task);
    }
  }
  
  /**
   * Parses the body as JSON. If the first field looked up is empty, the raw text is returned
   * unchanged. Otherwise the key, nonce and tag fields are unwrapped with SdkManager.key, and an
   * empty string is returned when that gives null.
   */
  public static String parseResponse(String text)
    throws JSONException
  {
    JSONObject json = IronSourceNetworkBridge.jsonObjectInit(text);
    
    String key = json.optString(StringFog.decrypt("", ""));
    if (TextUtils.isEmpty(key)) {
      return text;
    }
    
    String nonce = json.optString(StringFog.decrypt("", ""));
    String tag = json.optString(StringFog.decrypt("", ""));
    byte[] buffer = Constants.unwrap(key, SdkManager.key, nonce, tag);
    if (buffer == null) {
      return "";
    }
    try
    {
      // gzip magic bytes
      if ((buffer.length >= 2) && ((buffer[0] & 0xFF) == 31) && ((buffer[1] & 0xFF) == 139)) {
        buffer = GzipCodec.decompress(buffer);
      }
      return new String(buffer, StringFog.decrypt("", ""));
    }
    catch (IOException e)
    {
      CrashReporter.report(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
    }
    return "";
  }
}

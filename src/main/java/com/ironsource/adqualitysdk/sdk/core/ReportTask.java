/*
 * Records a JSON payload with the core's reporter, then builds a report URL from a settings prefix
 * and an id chosen from the config. The payload is sent on a new single-thread executor through an
 * ExecutorJob that wraps a ReportJob. When the device state is restricted, the config's fallback
 * id is used instead. Sending is skipped and logged when tags are blocked or the built URL is
 * empty.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.inmobi.media.Ej$$ExternalSyntheticOutline1;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.concurrent.Executors;

import org.json.JSONObject;

public final class ReportTask
  extends BaseTask
{
  public final JSONObject payload;
  public final Session2 session;
  
  public ReportTask(Session2 entry, JSONObject env)
  {
    this.session = entry;
    this.payload = env;
  }
  
  @Override
  public final void run()
  {
    Session2 entry = this.session;
    JSONObject env = this.payload;
    EnvironmentBase base = entry.environment;
    base.core.reporter.record(env);
    
    Core core = base.core;
    
    Tags tags = core.tags;
    Settings2 settings = core.settings;
    
    DeviceState companion = (DeviceState)Instance.get();

    String message;
    
    // When not restricted, the id comes from a nested object in a snapshot of the config JSON
    // taken under the config lock. It falls back to defaultId when that object or field is
    // missing.
    if (!companion.restricted) {
      Config2 config = core.config();
      JSONObject json;
      synchronized (config)
      {
        json = config.json;
      }
      JSONObject device = json.optJSONObject(StringFog.decrypt("", ""));
      if (device != null) {
        message = device.optString(StringFog.decrypt("", ""), config.defaultId);
      } else {
        message = config.defaultId;
      }
    } else {
      message = core.config().fallbackId();
    }
    String data = settings.prefix;
    StringBuilder sb = new StringBuilder();
    // A null prefix or a null id is replaced by an empty string before the two are joined.
    Ej$$ExternalSyntheticOutline1.m(data == null ? "" : data, "", sb, "");
    String url = sb.append(message == null ? "" : message).toString();

    CacheBase cache = base.core.services.cache;
    Context context = base.core.context;
    
    DeviceState state = (DeviceState)Instance.get();
    
    // Dispatch only when ready and the state changed since the last one
    boolean dispatchable = state.isReady() && state.lastState != state.currentState();
    ReportListener listener = new ReportListener(base);

    // An empty URL skips sending and only logs. The payload has already been recorded above in
    // every case.
    if (!TextUtils.isEmpty(url)) {
    	ReportJob base2 = new ReportJob(env, url, cache, context, dispatchable);
    	// When tags are blocked, the job is built but no executor is ever created.
    	if (tags.blocked)
        {
           Log2.print(Tags.TAG, StringFog.decrypt("", ""));
           return;
        }

        ExecutorJob dedicated = new ExecutorJob(tags, listener, base2);

        String tag = Constants.TAG;
        try
        {
          // Each report gets its own new single-thread executor. A Throwable raised while
          // submitting is reported and not rethrown.
          Executors.newSingleThreadExecutor().execute(dedicated);
          return;
        }
        catch (Throwable e)
        {
          CrashReporter.report(Constants.TAG, StringFog.decrypt("", ""), e, false);
          return;
        }
      }
      String topic = Tags.TAG;
      Log2.write(topic, topic, StringFog.decrypt("", ""), true);
  }
}

/*
 * Loads the native library at most once per instance and traces the start and the end of the load
 * with timing data. The loaded flag is set before the attempt, so a failed load is reported once
 * and never retried by the same instance. Both trace entries carry the Init and Native tags, and
 * the finishing entry adds the start time and the elapsed milliseconds.
 */
package io.privonor.wave;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;

public final class NativeLibraryLoader {
    private boolean loaded;

    public final void loadNativeLibrary() {
        if (this.loaded) {
            return;
        }
        this.loaded = true;
        try {
            Logger2.LogCategory[] logCategoryArr = {Logger2.LogCategory.Init, Logger2.LogCategory.Native};
            DateUtils dateUtils2 = DateUtils.INSTANCE;
            dateUtils2.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            ArrayList arrayList = new ArrayList(2);
            for (int i = 0; i < 2; i++) {
                arrayList.add(logCategoryArr[i].toJoeLogTag());
            }
            EventLogger eventLogger = Logger2.INSTANCE;
            EventLogger.LogBuilder trace = eventLogger.trace("Loading native library" + " was started");
            trace.addTagList(arrayList);
            AnalyticsKey.StartTime startTime = AnalyticsKey.StartTime.INSTANCE;
            startTime.getClass();
            // The start entry uses the literal key "StartTime", while the finish entry uses the
            // StartTime key object, which is turned into a string below.
            trace.putAllData(MapsKt.mapOf(TuplesKt.to("StartTime", Long.valueOf(currentTimeMillis))));
            trace.emit();
            System.loadLibrary("PrivonorWave");
            Unit unit = Unit.INSTANCE;
            EventLogger.LogBuilder trace2 = eventLogger.trace("Loading native library" + " was finished");
            trace2.addTagList(arrayList);
            Map emptyMap = MapsKt.emptyMap();
            Pair[] pairArr = new Pair[2];
            pairArr[0] = TuplesKt.to(startTime, Long.valueOf(currentTimeMillis));
            AnalyticsKey.TimeElapsedMS timeElapsedMs = AnalyticsKey.TimeElapsedMS.INSTANCE;
            dateUtils2.getClass();
            // Elapsed time is wall-clock milliseconds around loadLibrary; for example, a start of
            // 1000 and an end of 1250 log 250.
            pairArr[1] = TuplesKt.to(timeElapsedMs, Long.valueOf(System.currentTimeMillis() - currentTimeMillis));
            Map plus = MapsKt.plus(emptyMap, MapsKt.mapOf(pairArr));
            LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(plus.size()));
            // Keys are converted with toString so the map fits putAllData, and LinkedHashMap keeps
            // the insertion order of the entries.
            for (Object item : plus.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                linkedHashMap.put(entry.getKey().toString(), entry.getValue());
            }
            trace2.putAllData(linkedHashMap);
            trace2.emit();
        } catch (Throwable th) {
            // Any Throwable, including UnsatisfiedLinkError from loadLibrary, is reported instead
            // of propagating, and the finishing trace is skipped.
            Logger2.INSTANCE.reportError(Logger2.LogCategory.Init, Logger2.LogCategory.Native, "Error loading the native library", th);
        }
    }
}

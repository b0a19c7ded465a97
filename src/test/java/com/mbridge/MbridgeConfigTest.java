/*
 * Checks pieces of the mbridge config layer in isolation: two models built from loose key-to-value
 * maps, two expression nodes evaluated against a data scope, and a player monitor whose timed
 * checks run on its own looper, driven on Robolectric's fake clock. Each test builds its inputs
 * and reads results straight from getters, return values or a queue of listener events.
 */
package com.mbridge;

import android.os.Looper;

import com.mbridge.msdk.config.component.cal.model.AdUnitConfig;
import com.mbridge.msdk.config.component.common.express.EvalMode;
import com.mbridge.msdk.config.component.common.express.ExpressionContext;
import com.mbridge.msdk.config.component.common.express.node.AssignmentNode;
import com.mbridge.msdk.config.component.common.express.node.IndexAccessNode;
import com.mbridge.msdk.config.component.common.express.node.VariableNode;
import com.mbridge.msdk.config.component.log.model.LogSenderModel;
import com.mbridge.msdk.config.component.midi.monitor.MidiPlayerMonitor;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MbridgeConfigTest {

    @Test
    public void adUnitConfigParsesALooseMap() {
        // Values arrive in mixed types: the Integer 123 becomes the unit id "123", the strings "3"
        // and "5" become ints, and the BindDataWrapper under "210" supplies the extras; with 0
        // under "208" the unit is not enabled, and init status comes out 1.
        Map<String, Object> extras = new HashMap<>();
        extras.put("k", "v");
        Map<String, Object> map = new HashMap<>();
        map.put("100", 123);
        map.put("101", "camp");
        map.put("ad_type", "3");
        map.put("104", "5");
        map.put("115", "tpl");
        map.put("210", new BindDataWrapper(extras));
        map.put("208", 0);
        AdUnitConfig config = new AdUnitConfig(map);
        assertEquals("123", config.getUnitId());
        assertEquals("camp", config.getCampaignId());
        assertEquals(3, config.getAdType());
        assertEquals(5, config.getMaxShowCount());
        assertEquals("tpl", config.getTemplateId());
        assertEquals(extras, config.getExtras());
        assertEquals(1, config.getInitStatus());
        assertFalse(config.isEnabled());

        // An empty "104" and a non-integer "2.5" for init_status don't fail the build: init status
        // stays 1 and the template id keeps its value.
        map.put("104", "");
        map.put("init_status", "2.5");
        config = new AdUnitConfig(map);
        assertEquals(1, config.getInitStatus());
        assertEquals("tpl", config.getTemplateId());
    }

    @Test
    public void logSenderModelReadsSecondsAndHeaderMap() {
        Map<String, Object> header = new HashMap<>();
        header.put("172", "500");
        header.put("114", "https://logs.example/up");
        Map<String, Object> map = new HashMap<>();
        // "162" holds seconds, so "20" gives 20000 ms; the nested map under "179" supplies the
        // error code, parsed from "500", and the endpoint URL.
        map.put("162", "20");
        map.put("181", "abc");
        map.put("179", header);
        LogSenderModel model = new LogSenderModel(map);
        assertEquals(20000, model.getTimeoutMillis());
        assertEquals(2, model.getRetryCount());
        assertEquals(500, model.getErrorCode());
        assertEquals("https://logs.example/up", model.getEndpointUrl());
        // From this map the source id comes out empty, the retry count 2 and the send state 1.
        assertEquals("", model.getSourceId());
        assertEquals(1, model.getSendState());
    }

    @Test
    public void assignmentAndIndexNodesWorkOnTheDataScope() {
        BindDataWrapper scope = new BindDataWrapper();
        scope.put("count", 2);
        scope.put("items", Arrays.asList("a", "b", "c"));
        ExpressionContext context = new ExpressionContext();

        // "$count" reads the scope's 2 and the quoted "3" is a literal; += adds them as numbers, 2
        // + 3, returns 5 as a Long and writes it back to count.
        Object result = new AssignmentNode("+=", new VariableNode("$count"), new VariableNode("\"3\""))
                .evaluate(context, EvalMode.VALUE, scope);
        assertEquals(5L, result);
        assertEquals(5L, scope.get("count"));

        // The quoted index "1" is read as a number and picks the second element; index 3 is past
        // the end of the three-item list and yields null rather than throwing.
        IndexAccessNode index = new IndexAccessNode(new VariableNode("$items"), new VariableNode("\"1\""));
        assertEquals("b", index.evaluate(context, EvalMode.VALUE, scope));
        assertNull(new IndexAccessNode(new VariableNode("$items"), new VariableNode("\"3\""))
                .evaluate(context, EvalMode.VALUE, scope));
    }

    @Test
    public void monitorReportsFirstFrameTimeoutAndBufferedGrowth() throws Exception {
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        MidiPlayerMonitor monitor = new MidiPlayerMonitor();
        // Each callback appends a tag to one queue, so the asserts check both which events fired
        // and their order.
        monitor.setListener(new MidiPlayerMonitor.BufferingListener() {
            public void onBufferingStart() { events.add("start"); }
            public void onBufferingEnd() { events.add("end"); }
            public void onBufferingError(String m) { events.add("error " + m); }
            public void onFirstFrameTimeout(String m) { events.add(m); }
            public void onBufferingProgress(String path, int pos) { events.add("progress " + pos); }
        });
        // The monitor's HandlerThread is paused: its checks run only when idled here, on the fake clock.
        ShadowLooper looper = null;
        // The monitor's checks run on a thread named MidiPlayerMonitorThread; its looper is found
        // by that name.
        for (Looper l : ShadowLooper.getAllLoopers()) {
            if ("MidiPlayerMonitorThread".equals(l.getThread().getName())) {
                looper = shadowOf(l);
            }
        }
        looper.pause();
        // A 50 ms wait: after 49 ms nothing fires, and at 50 ms the timeout message carrying the
        // wait arrives.
        monitor.startFirstFrameWait(50);
        looper.idleFor(Duration.ofMillis(49));
        assertNull(events.poll());
        looper.idleFor(Duration.ofMillis(1));
        assertEquals("Video first frame render timeout : 50ms", events.poll());

        File video = File.createTempFile("video", ".mp4");
        video.deleteOnExit();
        assertTrue(monitor.startBuffering("file://" + video.getPath(), 7, 60000));
        assertEquals("start", events.poll());
        looper.idle();
        assertNull(events.poll());
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        // Once the file has bytes, the check a second later ends buffering and then reports
        // progress at the position given, 7.
        looper.idleFor(Duration.ofMillis(1000));
        assertEquals("end", events.poll());
        assertEquals("progress 7", events.poll());

        // A missing file with a 1 ms limit still starts buffering; once the limit has passed, the
        // next check reports the file as not found.
        assertTrue(monitor.startBuffering(video.getPath() + ".missing", 0, 1));
        assertEquals("start", events.poll());
        Thread.sleep(5); // the buffering deadline is read from the real clock
        looper.idle();
        assertEquals("error resource buffer exception file is not found", events.poll());
        monitor.release();
    }
}

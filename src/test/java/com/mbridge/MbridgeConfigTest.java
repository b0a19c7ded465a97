package com.mbridge;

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
import org.robolectric.shadows.ShadowSystemClock;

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
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MbridgeConfigTest {

    @Test
    public void adUnitConfigParsesALooseMap() {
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
    }

    @Test
    public void logSenderModelReadsSecondsAndHeaderMap() {
        Map<String, Object> header = new HashMap<>();
        header.put("172", "500");
        header.put("114", "https://logs.example/up");
        Map<String, Object> map = new HashMap<>();
        map.put("162", "20");
        map.put("181", "abc");
        map.put("179", header);
        LogSenderModel model = new LogSenderModel(map);
        assertEquals(20000, model.getTimeoutMillis());
        assertEquals(2, model.getRetryCount());
        assertEquals(500, model.getErrorCode());
        assertEquals("https://logs.example/up", model.getEndpointUrl());
        assertEquals("", model.getSourceId());
        assertEquals(1, model.getSendState());
    }

    @Test
    public void assignmentAndIndexNodesWorkOnTheDataScope() {
        BindDataWrapper scope = new BindDataWrapper();
        scope.put("count", 2);
        scope.put("items", Arrays.asList("a", "b", "c"));
        ExpressionContext context = new ExpressionContext();

        Object result = new AssignmentNode("+=", new VariableNode("$count"), new VariableNode("\"3\""))
                .evaluate(context, EvalMode.VALUE, scope);
        assertEquals(5L, result);
        assertEquals(5L, scope.get("count"));

        IndexAccessNode index = new IndexAccessNode(new VariableNode("$items"), new VariableNode("\"1\""));
        assertEquals("b", index.evaluate(context, EvalMode.VALUE, scope));
        assertNull(new IndexAccessNode(new VariableNode("$items"), new VariableNode("\"3\""))
                .evaluate(context, EvalMode.VALUE, scope));
    }

    @Test
    public void monitorReportsFirstFrameTimeoutAndBufferedGrowth() throws Exception {
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        MidiPlayerMonitor monitor = new MidiPlayerMonitor();
        monitor.setListener(new MidiPlayerMonitor.BufferingListener() {
            public void onBufferingStart() { events.add("start"); }
            public void onBufferingEnd() { events.add("end"); }
            public void onBufferingError(String m) { events.add("error " + m); }
            public void onFirstFrameTimeout(String m) { events.add(m); }
            public void onBufferingProgress(String path, int pos) { events.add("progress " + pos); }
        });
        monitor.startFirstFrameWait(50);
        assertEquals("Video first frame render timeout : 50ms", poll(events));

        File video = File.createTempFile("video", ".mp4");
        video.deleteOnExit();
        assertTrue(monitor.startBuffering("file://" + video.getPath(), 7, 5000));
        assertEquals("start", poll(events));
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        assertEquals("end", poll(events));
        assertEquals("progress 7", poll(events));

        assertTrue(monitor.startBuffering(video.getPath() + ".missing", 0, 1));
        assertEquals("start", poll(events));
        assertEquals("error resource buffer exception file is not found", poll(events));
        monitor.release();
    }

    private static String poll(BlockingQueue<String> events) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            String e = events.poll(50, TimeUnit.MILLISECONDS);
            if (e != null) {
                return e;
            }
        }
        return null;
    }
}

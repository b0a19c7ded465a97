/*
 * Turns a loosely typed configuration map into the settings a log uploader reads: retry count,
 * timeout, batch size, delay, per-file record cap, file count cap, maximum age, log type, and
 * three nested maps. The constructor runs parseConfig once. Each numeric setting keeps its field
 * default unless its key is present with a non-empty value other than "null" that parses as an
 * integer; parse failures are only logged. Nested entries may arrive as a plain Map or a
 * BindDataWrapper and are stored as maps. The error code, endpoint and source id are read from the
 * header and extra maps on each call rather than stored.
 */
package com.mbridge.msdk.config.component.log.model;

import android.text.TextUtils;

import com.mbridge.msdk.config.component.common.util.ConfigKeyResolver;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;
import com.mbridge.msdk.foundation.tools.SdkLogger;

import java.util.Map;

/**
 * 日志发送配置模型
 */
public class LogSenderModel {

    private Map<String, Object> extraParams;

    private Map<String, Object> headerParams;

    private Map<String, Object> bodyParams;

    private int logType;//日志类型

    /**
     * Defaults here stand until parseConfig overwrites them. A configured value replaces them
     * exactly as parsed, so zero or negative values are kept.
     */
    private int retryCount = 2;//重试次数

    /**
     * Held in milliseconds; the configured value is read as seconds and multiplied by 1000 in
     * parseConfig.
     */
    private int timeoutMillis = 15000;//超时时长

    private int sendBatchSize = 0;//每批发送条数

    private int sendDelay = 0;//发送延时

    private int maxRecords = 50;// 每文件最大条数

    private int maxFileCount = 50;// 最大文件数量

    private int maxAgeMillis = 604800000;// 文件最大保存时间(毫秒) 7 * 24 * 60 * 60 * 1000

    /**
     * A null map leaves every numeric field at its default and all three maps null, so the getters
     * fall back to their own defaults.
     */
    public LogSenderModel(Map<String, Object> logSenderParams) {
        if (logSenderParams != null){
            parseConfig(logSenderParams);
        }
    }

    private void parseConfig(Map<String, Object> params) {
        if (params != null){
            // Each numeric block follows the same pattern. The key must be present, the value is
            // cast to String, and an empty or case-insensitive "null" value is ignored. A parse
            // failure is logged and leaves the previous value. For example "3" sets retryCount to
            // 3, while "abc" leaves it at 2.
            if (params.containsKey(ConfigKeyResolver.resolve("181"))) {
                String retryCountS = (String) params.get(ConfigKeyResolver.resolve("181"));
                if (!TextUtils.isEmpty(retryCountS) && !"null".equalsIgnoreCase(retryCountS)) {
                    try {
                        retryCount = Integer.parseInt(retryCountS);
                    } catch (Exception e) {
                        SdkLogger.error("LogSenderModel", e.getMessage());
                    }
                }
            }

            if (params.containsKey(ConfigKeyResolver.resolve("162"))) {
                String t = (String) params.get(ConfigKeyResolver.resolve("162"));
                if (!TextUtils.isEmpty(t) && !"null".equalsIgnoreCase(t)) {
                    try {
                        // Seconds become milliseconds: a value of "20" gives 20000.
                        timeoutMillis = Integer.parseInt(t) * 1000;
                    } catch (Exception e) {
                        SdkLogger.error("LogSenderModel", e.getMessage());
                    }
                }
            }
            if (params.containsKey(ConfigKeyResolver.resolve("182"))) {
                String sendBatchSizeS = (String) params.get(ConfigKeyResolver.resolve("182"));
                if (!TextUtils.isEmpty(sendBatchSizeS) && !"null".equalsIgnoreCase(sendBatchSizeS)) {
                    try {
                        sendBatchSize = Integer.parseInt(sendBatchSizeS);
                    } catch (Exception e) {
                        SdkLogger.error("LogSenderModel", e.getMessage());
                    }
                }
            }
            if (params.containsKey(ConfigKeyResolver.resolve("183"))) {
                String sendDelayS = (String) params.get(ConfigKeyResolver.resolve("183"));
                if (!TextUtils.isEmpty(sendDelayS) && !"null".equalsIgnoreCase(sendDelayS)) {
                    try {
                        sendDelay = Integer.parseInt(sendDelayS);
                    } catch (Exception e) {
                        SdkLogger.error("LogSenderModel", e.getMessage());
                    }
                }
            }
            if (params.containsKey(ConfigKeyResolver.resolve("174"))) {
                String maxRecordsS = (String) params.get(ConfigKeyResolver.resolve("174"));
                if (!TextUtils.isEmpty(maxRecordsS) && !"null".equalsIgnoreCase(maxRecordsS)) {
                    try {
                        maxRecords = Integer.parseInt(maxRecordsS);
                    } catch (Exception e) {
                        SdkLogger.error("LogSenderModel", e.getMessage());
                    }
                }
            }

            if (params.containsKey(ConfigKeyResolver.resolve("184"))) {
                String maxFileCountS = (String) params.get(ConfigKeyResolver.resolve("184"));
                if (!TextUtils.isEmpty(maxFileCountS) && !"null".equalsIgnoreCase(maxFileCountS)) {
                    try {
                        maxFileCount = Integer.parseInt(maxFileCountS);
                    } catch (Exception e) {
                        SdkLogger.error("LogSenderModel", e.getMessage());
                    }
                }
            }
            if (params.containsKey(ConfigKeyResolver.resolve("185"))) {
                String maxAgeMillisS = (String) params.get(ConfigKeyResolver.resolve("185"));
                if (!TextUtils.isEmpty(maxAgeMillisS) && !"null".equalsIgnoreCase(maxAgeMillisS)) {
                    try {
                        // Same conversion as the timeout: "86400" gives 86400000.
                        maxAgeMillis = (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.parseInt(maxAgeMillisS) * 1000L, Integer.MAX_VALUE)); //传入时间是秒 要转换成毫秒
                    } catch (Exception e) {
                        SdkLogger.error("LogSenderModel", e.getMessage());
                    }
                }
            }
            if (params.containsKey(ConfigKeyResolver.resolve("178"))) {
                String logTypeS = (String) params.get(ConfigKeyResolver.resolve("178"));
                if (!TextUtils.isEmpty(logTypeS) && !"null".equalsIgnoreCase(logTypeS)) {
                    try {
                        logType = Integer.parseInt(logTypeS);
                    } catch (Exception e) {
                        SdkLogger.error("LogSenderModel", e.getMessage());
                    }
                }
            }
            // A Map value is stored by reference, and a BindDataWrapper is converted through
            // toMap. Any other type, including null, leaves the field as it was, which is null
            // after construction.
            if (params.containsKey(ConfigKeyResolver.resolve("180"))) {
                Object extra = params.get(ConfigKeyResolver.resolve("180"));
                if (extra instanceof Map) {
                    extraParams = (Map<String, Object>) extra;
                } else if (extra instanceof BindDataWrapper) {
                    extraParams = ((BindDataWrapper) extra).toMap();
                }
            }

            if (params.containsKey(ConfigKeyResolver.resolve("179"))) {
                Object header = params.get(ConfigKeyResolver.resolve("179"));
                if (header instanceof Map) {
                    headerParams = (Map<String, Object>) header;
                } else if (header instanceof BindDataWrapper) {
                    headerParams = ((BindDataWrapper) header).toMap();
                }
            }
            if (params.containsKey(ConfigKeyResolver.resolve("186"))) {
                Object body = params.get(ConfigKeyResolver.resolve("186"));
                if (body instanceof Map) {
                    bodyParams = (Map<String, Object>) body;
                } else if (body instanceof BindDataWrapper) {
                    bodyParams = ((BindDataWrapper) body).toMap();
                }
            }

        }

    }

    /**
     * Read from the header map on every call. Returns 9377 when the header map or key is absent,
     * the value is empty or "null", or the value fails to parse; a value of "500" returns 500.
     */
    public int getErrorCode() {
        int errorCode = 9377; //默认上报码
        if (headerParams != null && headerParams.containsKey(ConfigKeyResolver.resolve("172"))) {
            String errorS = (String) headerParams.get(ConfigKeyResolver.resolve("172"));
            if (!TextUtils.isEmpty(errorS) && !"null".equals(errorS)) {
                try {
                    errorCode = Integer.parseInt(errorS);
                } catch (Exception e) {
                    SdkLogger.error("LogSenderModel", e.getMessage());
                }
            }
        }

        return errorCode;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    /**
     * Returns an empty string rather than null when the header map holds no usable value, so
     * callers can test the result with TextUtils.isEmpty.
     */
    public String getEndpointUrl() {
        String url = "";
        if (headerParams != null && headerParams.containsKey(ConfigKeyResolver.resolve("114"))) {
            String urlBack = (String) headerParams.get(ConfigKeyResolver.resolve("114"));
            if (!TextUtils.isEmpty(urlBack) && !"null".equalsIgnoreCase(urlBack)) {
                url = urlBack;
            }
        }
        return url;
    }

    public int getMaxFileCount() {
        return maxFileCount;
    }

    public int getMaxAgeMillis() {
        return maxAgeMillis;
    }

    public int getMaxRecords() {
        return maxRecords;
    }

    /**
     * Same fallback as getEndpointUrl, but the value is read from the extra map.
     */
    public String getSourceId() {
        String sourceId = "";
        if (extraParams != null && extraParams.containsKey(ConfigKeyResolver.resolve("116"))) {
            String sourceIdBack = (String) extraParams.get(ConfigKeyResolver.resolve("116"));
            if (!TextUtils.isEmpty(sourceIdBack) && !"null".equalsIgnoreCase(sourceIdBack)) {
                sourceId = sourceIdBack;
            }
        }
        return sourceId;
    }

    /**
     * Returns the stored map itself, which is null when the key was absent or held a value of
     * another type.
     */
    public Map<String, Object> getBodyParams() {
        return bodyParams;
    }

    public int getLogType() {
        return logType;
    }

    /**
     * Returns 0 when the extra map holds at least one entry and 1 when it is null or empty; the
     * entries themselves are not inspected.
     */
    public int getSendState() {
        if (extraParams != null && !extraParams.isEmpty()){
            return 0;
        }
        return 1;
    }

    public int getRetryCount() {
        return retryCount;
    }
}

/*
 * Holds one ad unit's settings read from a loosely typed map. The constructor hands the map to
 * parse, which looks up each field under a key from ConfigKeyResolver.resolve and converts
 * whatever value type it finds. A field whose key is absent keeps its current value. After
 * parsing, the object is read through getters; initStatus also has a public setter, and isEnabled
 * derives a boolean from the stored flag string. Calling parse again overlays new values on the
 * old ones rather than clearing them.
 */
package com.mbridge.msdk.config.component.cal.model;

import com.mbridge.msdk.config.component.base.ConfigComponent;
import com.mbridge.msdk.config.component.common.util.ConfigKeyResolver;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;

import java.util.Map;

/**
 * 广告单元配置模型
 */
public class AdUnitConfig implements ConfigComponent {

    // 广告单元 ID
    private String unitId;
    // 模版ID
    private String templateId;
    // 活动id
    private String campaignId;
    // 推广应用包名
    private String packageName;
    // 素材链接
    private String sourceUrl;
    // 广告类型
    private int adType;
    // 最大展示次数
    private int maxShowCount;
    // 是否启用该广告单元，"1" 表示启用
    private String enabledFlag = "1";
    // 业务数据
    private Map<String, Object> params;
    // 客户端业务数据
    private Map<String, Object> extras;
    // 初始状态，缺省为 1
    private int initStatus;

    /**
     * All parsing happens here, so the object is fully populated as soon as it is constructed.
     */
    public AdUnitConfig(Map<String, Object> map) {
        parse(map);
    }

    @Override
    public void parse(Map<String, Object> itemConfig) {

        // A null map leaves every field at its default, including initStatus at 0 rather than 1,
        // because this return skips the init_status step.
        if (itemConfig == null) return;

        Object unitIdObject = itemConfig.get(ConfigKeyResolver.resolve("100"));
        if (unitIdObject != null) {
            // String.valueOf accepts any type, so a numeric id such as 123 is kept as "123".
            this.unitId = String.valueOf(unitIdObject);
        }
        Object packageNameObject = itemConfig.get(ConfigKeyResolver.resolve("106"));
        if (packageNameObject != null) {
            this.packageName = String.valueOf(packageNameObject);
        }
        Object paramsObject = itemConfig.get(ConfigKeyResolver.resolve("103"));
        // Nested data may arrive either as a plain Map, stored as is, or as a BindDataWrapper
        // flattened by toMap; any other type leaves params unchanged.
        if (paramsObject instanceof Map) {
            this.params = (Map<String, Object>) paramsObject;
        } else if (paramsObject instanceof BindDataWrapper) {
            this.params = ((BindDataWrapper) paramsObject).toMap();
        }
        Object campaignObject = itemConfig.get(ConfigKeyResolver.resolve("101"));
        if (campaignObject != null) {
            this.campaignId = String.valueOf(campaignObject);
        }
        Object sourceUrlObject = itemConfig.get(ConfigKeyResolver.resolve("102"));
        if (sourceUrlObject != null) {
            this.sourceUrl = String.valueOf(sourceUrlObject);
        }

        Object ad_type = itemConfig.get(ConfigKeyResolver.resolve("ad_type"));

        // Integer values are taken directly and anything else is parsed from its text: "3" gives
        // 3, while "3.0" throws inside the try and leaves adType at its prior value (0 on a fresh
        // object).
        if (ad_type instanceof Integer) {
            this.adType = (Integer) ad_type;
        } else if (ad_type != null) {
            try {
                this.adType = Integer.parseInt(String.valueOf(ad_type));
            } catch (Exception e) {
            }
        }


        Object maxShowCountObject = itemConfig.get(ConfigKeyResolver.resolve("104"));
        // Only String and Integer values are read here; a Long or Double leaves maxShowCount
        // unchanged.
        if (maxShowCountObject instanceof String) {
            try {
                this.maxShowCount = Integer.parseInt(String.valueOf(maxShowCountObject));
            } catch (NumberFormatException e) {
            }
        }
        if (maxShowCountObject instanceof Integer) {
            this.maxShowCount = (int) maxShowCountObject;
        }
        Object templateId = itemConfig.get(ConfigKeyResolver.resolve("115"));

        // The value is kept only when it is a String; a number under this key is ignored.
        if (templateId instanceof String) {
            this.templateId = (String.valueOf(templateId));
        }


        // 缺失时 String.valueOf 得到 "null"，此时使用缺省状态 1
        String initStatus = String.valueOf(itemConfig.get("init_status"));
        // Unlike the other keys, init_status is read by its literal name, not through
        // ConfigKeyResolver. The compare ignores case, so a stored value of 2 gives status 2,
        // while a missing key or a null value gives status 1.
        if (!initStatus.equalsIgnoreCase("null")) {
            try {
                setInitStatus(Integer.parseInt(initStatus));
            } catch (NumberFormatException e) {
                setInitStatus(1);
            }
        } else {
            setInitStatus(1);
        }
        Object extrasObject = itemConfig.get(ConfigKeyResolver.resolve("210"));
        // Handled the same way as params: a Map is stored directly, and a BindDataWrapper is
        // converted with toMap.
        if (extrasObject instanceof Map) {
            this.extras = (Map<String, Object>) extrasObject;
        } else if (extrasObject instanceof BindDataWrapper) {
            this.extras = ((BindDataWrapper) extrasObject).toMap();
        }

        Object enabledFlagObject = itemConfig.get(ConfigKeyResolver.resolve("208"));
        // Any non-null value is turned into text, so Integer 1 becomes "1" and counts as enabled,
        // while Boolean true becomes "true" and does not.
        if (enabledFlagObject != null) {
            this.enabledFlag = String.valueOf(enabledFlagObject);
        }
    }

    public String getTemplateId() {
        return templateId;
    }

    // Getter 方法
    public String getUnitId() {
        return unitId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public int getInitStatus() {
        return initStatus;
    }

    public int getMaxShowCount() {
        return maxShowCount;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public String getPackageName() {
        return packageName;
    }


    // 根据状态判断是否启用
    public boolean isEnabled() {
        // Only the exact string "1" enables the unit, so "0", " 1" and "true" all give false; the
        // "1" default means a missing key counts as enabled.
        return "1".equals(enabledFlag);
    }


    public int getAdType() {
        return adType;
    }

    /**
     * Used by parse as well, so a caller can override the parsed status afterwards.
     */
    public void setInitStatus(int status) {
        this.initStatus = status;
    }
}

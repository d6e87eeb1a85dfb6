// Stand-in for the Meicam video editing SDK (com.meicam.sdk), which no registry here serves: an effect on a clip with its named parameters.
package com.meicam.sdk;

import java.util.HashMap;
import java.util.Map;

public class NvsVideoFx {
    public static final int VIDEOFX_TYPE_BUILTIN = 0;
    private final String builtinVideoFxName;
    private final Map<String, Object> values = new HashMap<>();

    NvsVideoFx(String builtinVideoFxName) {
        this.builtinVideoFxName = builtinVideoFxName;
    }

    public String getBuiltinVideoFxName() {
        return builtinVideoFxName;
    }

    public int getVideoFxType() {
        return VIDEOFX_TYPE_BUILTIN;
    }

    public double getFloatVal(String name) {
        Object value = values.get(name);
        return value instanceof Double ? (Double) value : name.startsWith("Scale") ? 1.0 : 0.0;
    }

    public void setFloatVal(String name, double value) {
        values.put(name, value);
    }

    public void setStringVal(String name, String value) {
        values.put(name, value);
    }
}

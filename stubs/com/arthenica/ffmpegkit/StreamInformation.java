// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which no registry here serves: one stream of a media file, as ffprobe names its properties.
package com.arthenica.ffmpegkit;

import org.json.JSONObject;

public class StreamInformation {
    private final JSONObject properties;

    StreamInformation(JSONObject properties) {
        this.properties = properties;
    }

    public String getType() {
        return properties.optString("codec_type", null);
    }

    public String getCodec() {
        return properties.optString("codec_name", null);
    }

    public Long getWidth() {
        return properties.has("width") ? properties.optLong("width") : null;
    }

    public Long getHeight() {
        return properties.has("height") ? properties.optLong("height") : null;
    }

    public String getAverageFrameRate() {
        return properties.optString("avg_frame_rate", null);
    }

    public JSONObject getAllProperties() {
        return properties;
    }
}

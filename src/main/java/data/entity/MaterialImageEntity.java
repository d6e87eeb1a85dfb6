/*
 * Value holder, with all fields final, for an int id, a long timestamp and three path strings,
 * with equals, hashCode and toString over all five fields in that order. copy builds a new
 * instance from five explicit values, and copy$default lets a caller replace only some properties
 * by keeping the current value wherever a mask bit is set. The mask constructor only defaults the
 * id.
 */
package data.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MaterialImageEntity {
    private final int id;
    private final long timestamp;
    private final String localPath;
    private final String urlPath;
    private final String urlTempPath;

    public MaterialImageEntity(int id, long timestamp, String localPath, String urlPath, String urlTempPath) {
        this.id = id;
        this.timestamp = timestamp;
        this.localPath = localPath;
        this.urlPath = urlPath;
        this.urlTempPath = urlTempPath;
    }

    // each set bit of mask keeps the current value of that property
    public static MaterialImageEntity copy$default(MaterialImageEntity materialImageEntity, int id, long timestamp, String localPath, String urlPath, String urlTempPath, int mask, Object marker) {
        // Example: with mask 27 (1 + 2 + 8 + 16) only bit 4 is clear, so the result keeps id,
        // timestamp, urlPath and urlTempPath from materialImageEntity and takes localPath from the
        // argument. The marker is never read.
        return materialImageEntity.copy((mask & 1) != 0 ? materialImageEntity.id : id, (mask & 2) != 0 ? materialImageEntity.timestamp : timestamp, (mask & 4) != 0 ? materialImageEntity.localPath : localPath, (mask & 8) != 0 ? materialImageEntity.urlPath : urlPath, (mask & 16) != 0 ? materialImageEntity.urlTempPath : urlTempPath);
    }

    /**
     * Always returns a new instance; this one stays unchanged since all its fields are final.
     */
    public final MaterialImageEntity copy(int id, long timestamp, String localPath, String urlPath, String urlTempPath) {
        return new MaterialImageEntity(id, timestamp, localPath, urlPath, urlTempPath);
    }

    public final int getId() {
        return this.id;
    }

    public final String getLocalPath() {
        return this.localPath;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MaterialImageEntity)) {
            return false;
        }
        MaterialImageEntity materialImageEntity = (MaterialImageEntity) other;
        if (this.id != materialImageEntity.id) {
            return false;
        }
        if (this.timestamp != materialImageEntity.timestamp) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localPath, materialImageEntity.localPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.urlPath, materialImageEntity.urlPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.urlTempPath, materialImageEntity.urlTempPath)) {
            return false;
        }
        return true;
    }

    public final String getUrlPath() {
        return this.urlPath;
    }

    public final String getUrlTempPath() {
        return this.urlTempPath;
    }

    @Override
    public int hashCode() {
        // localPath, urlPath and urlTempPath are dereferenced, so they must be non-null when
        // hashing although equals accepts null.
        return (((Integer.hashCode(this.id) * 31 + Long.hashCode(this.timestamp)) * 31 + this.localPath.hashCode()) * 31 + this.urlPath.hashCode()) * 31
                + this.urlTempPath.hashCode();
    }

    @Override
    public String toString() {
        return "MaterialImageEntity(id=" + this.id + ", timestamp=" + this.timestamp + ", localPath=" + this.localPath + ", urlPath=" + this.urlPath
                + ", urlTempPath=" + this.urlTempPath + ")";
    }

    // Kotlin default-argument constructor: bit 1 of mask defaults the id to 0
    public MaterialImageEntity(int id, long timestamp, String localPath, String urlPath, String urlTempPath, int mask, DefaultConstructorMarker marker) {
        // Bits other than 1 are ignored, so mask 1 yields id 0 and mask 0 keeps the given id.
        this((mask & 1) != 0 ? 0 : id, timestamp, localPath, urlPath, urlTempPath);
    }
}

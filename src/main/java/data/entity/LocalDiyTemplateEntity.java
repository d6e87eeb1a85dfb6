/*
 * Value holder for a record with int id and tid, a long timestamp, three path strings and two
 * lists of strings. equals compares all eight fields in declaration order, and hashCode combines
 * the same eight, multiplying by 31 at each step. localPath, localSplitPath and splitUrl can be
 * replaced through setters; urlPath and the identifiers are final, and resultPath, though not
 * final, has no setter. The mask constructor can only default the id.
 */
package data.entity;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocalDiyTemplateEntity {
    private final int id;
    private final int tid;
    private final long timestamp;
    /**
     * Changing localPath, localSplitPath or splitUrl alters equals and hashCode, so they should
     * not change while the entity is a HashMap key or a HashSet element.
     */
    private String localPath;
    private final String urlPath;
    private String resultPath;
    private ArrayList<String> localSplitPath;
    private ArrayList<String> splitUrl;

    /**
     * Stores every argument as given, keeping the two lists by reference without copying or null
     * checks.
     */
    public LocalDiyTemplateEntity(int id, int tid, long timestamp, String localPath, String urlPath, String resultPath, ArrayList<String> localSplitPath, ArrayList<String> splitUrl) {
        this.id = id;
        this.tid = tid;
        this.timestamp = timestamp;
        this.localPath = localPath;
        this.urlPath = urlPath;
        this.resultPath = resultPath;
        this.localSplitPath = localSplitPath;
        this.splitUrl = splitUrl;
    }

    public final int getId() {
        return this.id;
    }

    public final String getLocalPath() {
        return this.localPath;
    }

    /**
     * Returns the stored list itself; adding to it changes this entity's equality and hash.
     */
    public final ArrayList<String> getLocalSplitPath() {
        return this.localSplitPath;
    }

    public final String getResultPath() {
        return this.resultPath;
    }

    public final ArrayList<String> getSplitUrl() {
        return this.splitUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocalDiyTemplateEntity)) {
            return false;
        }
        LocalDiyTemplateEntity localDiyTemplateEntity = (LocalDiyTemplateEntity) other;
        if (this.id != localDiyTemplateEntity.id) {
            return false;
        }
        if (this.tid != localDiyTemplateEntity.tid) {
            return false;
        }
        if (this.timestamp != localDiyTemplateEntity.timestamp) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localPath, localDiyTemplateEntity.localPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.urlPath, localDiyTemplateEntity.urlPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resultPath, localDiyTemplateEntity.resultPath)) {
            return false;
        }
        // List comparison is element-wise and order-sensitive, so split paths in a different order
        // make two entities unequal.
        if (!Intrinsics.areEqual(this.localSplitPath, localDiyTemplateEntity.localSplitPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.splitUrl, localDiyTemplateEntity.splitUrl)) {
            return false;
        }
        return true;
    }

    public final int getTid() {
        return this.tid;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getUrlPath() {
        return this.urlPath;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on all three strings and both lists, so none may be null when hashing,
        // although equals accepts null in them.
        return ((((((Integer.hashCode(this.id) * 31 + Integer.hashCode(this.tid)) * 31 + Long.hashCode(this.timestamp)) * 31 + this.localPath.hashCode()) * 31
                + this.urlPath.hashCode()) * 31 + this.resultPath.hashCode()) * 31 + this.localSplitPath.hashCode()) * 31 + this.splitUrl.hashCode();
    }

    public final void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public final void setLocalSplitPath(ArrayList<String> localSplitPath) {
        this.localSplitPath = localSplitPath;
    }

    public final void setSplitUrl(ArrayList<String> splitUrl) {
        this.splitUrl = splitUrl;
    }

    @Override
    public String toString() {
        return "LocalDiyTemplateEntity(id=" + this.id + ", tid=" + this.tid + ", timestamp=" + this.timestamp + ", localPath=" + this.localPath + ", urlPath="
                + this.urlPath + ", resultPath=" + this.resultPath + ", localSplitPath=" + this.localSplitPath + ", splitUrl=" + this.splitUrl + ")";
    }

    // Kotlin default-argument constructor: bit 1 of mask defaults the id to 0
    public LocalDiyTemplateEntity(int id, int tid, long timestamp, String localPath, String urlPath, String resultPath, ArrayList localSplitPath, ArrayList splitUrl, int mask, DefaultConstructorMarker marker) {
        // Only bit 1 is read: mask 1 replaces id with 0 whatever was passed, every other bit is
        // ignored, and the marker is unused.
        this((mask & 1) != 0 ? 0 : id, tid, timestamp, localPath, urlPath, resultPath, localSplitPath, splitUrl);
    }
}

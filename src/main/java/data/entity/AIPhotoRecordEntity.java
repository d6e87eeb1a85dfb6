/*
 * Value holder for one record made of four int identifiers, a name, a status, a long timestamp,
 * two lists of strings, a task parameter string and a message. Equality is by value: equals checks
 * all eleven fields in declaration order, hashCode folds the same eleven by multiplying by 31 at
 * each step, and toString prints them. The identifiers and name are final, while status,
 * timestamp, result_image, task_param and msg change through setters. Besides the full constructor
 * there is a no-argument one and a mask-driven one, and both fall back to the same defaults.
 */
package data.entity;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AIPhotoRecordEntity {
    private final int id;
    private final int type;
    private final int user_id;
    private final int request_id;
    private final String name;
    /**
     * Defaults to -1, not 0, when built without arguments or with mask bit 32; the other ints
     * default to 0.
     */
    private int status;
    private long timestamp;
    /**
     * The getters return these lists themselves, not copies, so a caller that adds or removes
     * elements changes this entity's equals and hashCode results.
     */
    private ArrayList<String> thumb_image;
    private ArrayList<String> result_image;
    private String task_param;
    private String msg;

    /** An empty record with the defaults of the default-argument constructor below. */
    public AIPhotoRecordEntity() {
        this(0, 0, 0, 0, "", -1, 0L, new ArrayList<>(), new ArrayList<>(), "", "");
    }

    /**
     * Stores every argument as given: lists are kept by reference and nothing is checked for null
     * here.
     */
    public AIPhotoRecordEntity(int id, int type, int user_id, int request_id, String name, int status, long timestamp, ArrayList<String> thumb_image, ArrayList<String> result_image, String task_param, String msg) {
        this.id = id;
        this.type = type;
        this.user_id = user_id;
        this.request_id = request_id;
        this.name = name;
        this.status = status;
        this.timestamp = timestamp;
        this.thumb_image = thumb_image;
        this.result_image = result_image;
        this.task_param = task_param;
        this.msg = msg;
    }

    public final int getId() {
        return this.id;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final String getName() {
        return this.name;
    }

    public final int getRequestId() {
        return this.request_id;
    }

    public final ArrayList<String> getResultImage() {
        return this.result_image;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null other also fails this instanceof test, so equals(null) returns false.
        if (!(other instanceof AIPhotoRecordEntity)) {
            return false;
        }
        AIPhotoRecordEntity aIPhotoRecordEntity = (AIPhotoRecordEntity) other;
        if (this.id != aIPhotoRecordEntity.id) {
            return false;
        }
        if (this.type != aIPhotoRecordEntity.type) {
            return false;
        }
        if (this.user_id != aIPhotoRecordEntity.user_id) {
            return false;
        }
        if (this.request_id != aIPhotoRecordEntity.request_id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, aIPhotoRecordEntity.name)) {
            return false;
        }
        if (this.status != aIPhotoRecordEntity.status) {
            return false;
        }
        if (this.timestamp != aIPhotoRecordEntity.timestamp) {
            return false;
        }
        // ArrayList equality is element by element in order, so the same strings in another order
        // make two records unequal.
        if (!Intrinsics.areEqual(this.thumb_image, aIPhotoRecordEntity.thumb_image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.result_image, aIPhotoRecordEntity.result_image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.task_param, aIPhotoRecordEntity.task_param)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.msg, aIPhotoRecordEntity.msg)) {
            return false;
        }
        return true;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getTaskParam() {
        return this.task_param;
    }

    public final ArrayList<String> getThumbImage() {
        return this.thumb_image;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on name, both lists, task_param and msg directly, so all five must be
        // non-null whenever the entity is hashed, although equals accepts nulls in them.
        return (((((((((Integer.hashCode(this.id) * 31 + Integer.hashCode(this.type)) * 31 + Integer.hashCode(this.user_id)) * 31
                + Integer.hashCode(this.request_id)) * 31 + this.name.hashCode()) * 31 + Integer.hashCode(this.status)) * 31 + Long.hashCode(this.timestamp)) * 31
                + this.thumb_image.hashCode()) * 31 + this.result_image.hashCode()) * 31 + this.task_param.hashCode()) * 31 + this.msg.hashCode();
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final int getType() {
        return this.type;
    }

    public final int getUserId() {
        return this.user_id;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setResultImage(ArrayList<String> result_image) {
        this.result_image = result_image;
    }

    /**
     * Status, timestamp, msg, task_param and result_image all feed equals and hashCode, so
     * changing them while the entity is a HashMap key or HashSet element leaves it stored under
     * its old hash.
     */
    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTaskParam(String task_param) {
        this.task_param = task_param;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "AIPhotoRecordEntity(id=" + this.id + ", type=" + this.type + ", user_id=" + this.user_id + ", request_id=" + this.request_id + ", name=" + this.name
                + ", status=" + this.status + ", timestamp=" + this.timestamp + ", thumb_image=" + this.thumb_image + ", result_image=" + this.result_image + ", task_param="
                + this.task_param + ", msg=" + this.msg + ")";
    }

    // Kotlin default-argument constructor: each set bit of mask picks the default for that parameter
    public AIPhotoRecordEntity(int id, int type, int user_id, int request_id, String name, int status, long timestamp, ArrayList thumb_image, ArrayList result_image, String task_param, String msg, int mask, DefaultConstructorMarker marker) {
        // Mask bits run 1, 2, 4 up to 1024 in parameter order. Example: mask 48 (16 + 32) replaces
        // name with "" and status with -1 and keeps the other nine arguments; mask 0 keeps all.
        // The marker is never read, and each defaulted list is a new empty ArrayList.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? 0 : type, (mask & 4) != 0 ? 0 : user_id, (mask & 8) != 0 ? 0 : request_id, (mask & 16) != 0 ? "" : name, (mask & 32) != 0 ? -1 : status, (mask & 64) != 0 ? 0L : timestamp, (mask & 128) != 0 ? new ArrayList() : thumb_image, (mask & 256) != 0 ? new ArrayList() : result_image, (mask & 512) != 0 ? "" : task_param, (mask & 1024) != 0 ? "" : msg);
    }
}

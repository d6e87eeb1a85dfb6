/*
 * Value holder for a record with three int fields (id, rid, status), a long timestamp, three lists
 * of strings and one result path string. equals compares all eight fields in declaration order,
 * and hashCode combines the same eight by multiplying by 31 at each step, so the two stay
 * consistent. Only resultLocalPath has a setter; the three lists are not final but can be changed
 * only through the list objects the getters hand out. The mask constructor can only default the
 * id.
 */
package data.entity;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DiyTemplateRecordEntity {
    private final int id;
    private final int rid;
    private final int status;
    private final long timestamp;
    /**
     * The getters return these lists by reference; editing their contents alters equals and
     * hashCode for this entity.
     */
    private ArrayList<String> template_res_link;
    private String resultLocalPath;
    private ArrayList<String> local_res_link;
    private ArrayList<String> res_link;

    /**
     * Keeps each argument as passed; lists are not copied and nulls are not rejected.
     */
    public DiyTemplateRecordEntity(int id, int rid, int status, long timestamp, ArrayList<String> template_res_link, String resultLocalPath, ArrayList<String> local_res_link, ArrayList<String> res_link) {
        this.id = id;
        this.rid = rid;
        this.status = status;
        this.timestamp = timestamp;
        this.template_res_link = template_res_link;
        this.resultLocalPath = resultLocalPath;
        this.local_res_link = local_res_link;
        this.res_link = res_link;
    }

    public final int getId() {
        return this.id;
    }

    public final ArrayList<String> getLocalResLink() {
        return this.local_res_link;
    }

    public final ArrayList<String> getResLink() {
        return this.res_link;
    }

    public final String getResultLocalPath() {
        return this.resultLocalPath;
    }

    public final int getRid() {
        return this.rid;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DiyTemplateRecordEntity)) {
            return false;
        }
        DiyTemplateRecordEntity diyTemplateRecordEntity = (DiyTemplateRecordEntity) other;
        if (this.id != diyTemplateRecordEntity.id) {
            return false;
        }
        if (this.rid != diyTemplateRecordEntity.rid) {
            return false;
        }
        if (this.status != diyTemplateRecordEntity.status) {
            return false;
        }
        if (this.timestamp != diyTemplateRecordEntity.timestamp) {
            return false;
        }
        // Intrinsics.areEqual is null-safe and otherwise uses equals, so two lists holding the
        // same strings in the same order match.
        if (!Intrinsics.areEqual(this.template_res_link, diyTemplateRecordEntity.template_res_link)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resultLocalPath, diyTemplateRecordEntity.resultLocalPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.local_res_link, diyTemplateRecordEntity.local_res_link)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.res_link, diyTemplateRecordEntity.res_link)) {
            return false;
        }
        return true;
    }

    public final int getStatus() {
        return this.status;
    }

    public final ArrayList<String> getTemplateResLink() {
        return this.template_res_link;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public int hashCode() {
        // Dereferences every list and resultLocalPath, so these must be non-null when the entity
        // is hashed, even though equals tolerates null.
        return ((((((Integer.hashCode(this.id) * 31 + Integer.hashCode(this.rid)) * 31 + Integer.hashCode(this.status)) * 31 + Long.hashCode(this.timestamp))
                * 31 + this.template_res_link.hashCode()) * 31 + this.resultLocalPath.hashCode()) * 31 + this.local_res_link.hashCode()) * 31 + this.res_link.hashCode();
    }

    /**
     * resultLocalPath is part of equals and hashCode, so setting it on an entity held in a
     * hash-based collection leaves it filed under its old hash.
     */
    public final void setResultLocalPath(String resultLocalPath) {
        this.resultLocalPath = resultLocalPath;
    }

    @Override
    public String toString() {
        return "DiyTemplateRecordEntity(id=" + this.id + ", rid=" + this.rid + ", status=" + this.status + ", timestamp=" + this.timestamp
                + ", template_res_link=" + this.template_res_link + ", resultLocalPath=" + this.resultLocalPath + ", local_res_link=" + this.local_res_link + ", res_link=" + this.res_link
                + ")";
    }

    // Kotlin default-argument constructor: bit 1 of mask defaults the id to 0
    public DiyTemplateRecordEntity(int id, int rid, int status, long timestamp, ArrayList template_res_link, String resultLocalPath, ArrayList local_res_link, ArrayList res_link, int mask, DefaultConstructorMarker marker) {
        // Only bit 1 is tested: mask 1 with id 7 gives id 0, mask 2 keeps id 7, and mask 3 acts
        // like mask 1. The marker is never read.
        this((mask & 1) != 0 ? 0 : id, rid, status, timestamp, template_res_link, resultLocalPath, local_res_link, res_link);
    }
}

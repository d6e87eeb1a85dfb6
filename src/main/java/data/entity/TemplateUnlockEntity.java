/*
 * Holds an int id and two nullable Integers, mid and templateId, and gives them value semantics
 * through equals, hashCode and toString.
 */
package data.entity;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateUnlockEntity {
    private int id;

    private Integer mid;

    private Integer templateId;

    public TemplateUnlockEntity(int id, Integer mid, Integer templateId) {
        this.id = id;
        this.mid = mid;
        this.templateId = templateId;
    }

    public final int getId() {
        return this.id;
    }

    public final Integer getMid() {
        return this.mid;
    }

    public final Integer getTemplateId() {
        return this.templateId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TemplateUnlockEntity)) {
            return false;
        }
        TemplateUnlockEntity templateUnlockEntity = (TemplateUnlockEntity) other;
        if (this.id != templateUnlockEntity.id) {
            return false;
        }
        // areEqual compares the boxed values with equals, so two Integers of the same value match
        // even when they are different objects, and two nulls match.
        if (!Intrinsics.areEqual(this.mid, templateUnlockEntity.mid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.templateId, templateUnlockEntity.templateId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = Integer.hashCode(this.id) * 31;
        Integer mid = this.mid;
        // A null field adds 0. Example: id 5, mid null, templateId 2 gives (5 * 31 + 0) * 31 + 2 =
        // 4807.
        int hashCode2 = (hashCode + (mid == null ? 0 : mid.hashCode())) * 31;
        Integer templateId = this.templateId;
        return hashCode2 + (templateId != null ? templateId.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TemplateUnlockEntity(id=" + this.id + ", mid=" + this.mid + ", templateId=" + this.templateId + ")";
    }
}

package types;

import dq.e1_2;

import np.Intrinsics;

import ur.e0;

import vr.e_2;

final class TypeParameterProjection {
    private final e1_2 typeParameter;
    private final e0 inProjection;
    private final e0 outProjection;

    /**
     * All three arguments are checked for null before any field is set.
     */
    public TypeParameterProjection(e1_2 typeParameter, e0 inProjection, e0 outProjection) {
        Intrinsics.checkNotNullParameter(typeParameter, "typeParameter");
        Intrinsics.checkNotNullParameter(inProjection, "inProjection");
        Intrinsics.checkNotNullParameter(outProjection, "outProjection");
        this.typeParameter = typeParameter;
        this.inProjection = inProjection;
        this.outProjection = outProjection;
    }

    public final e0 getInProjection() {
        return this.inProjection;
    }

    public final e0 getOutProjection() {
        return this.outProjection;
    }

    public final e1_2 getTypeParameter() {
        return this.typeParameter;
    }

    /**
     * Decided only by e_2.a.a on the in and out projections; the type parameter plays no part.
     */
    public final boolean isConsistent() {
        return e_2.a.a(this.inProjection, this.outProjection);
    }
}

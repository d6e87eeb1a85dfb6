/*
 * Holds a type parameter together with its in and out projection types, all non-null and fixed at
 * construction, and reports whether the in type is a subtype of the out type using the default
 * Kotlin type checker.
 */
package types;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker;

final class TypeParameterProjection {
    /**
     * The fields are final and have no setters, so an instance never changes after construction.
     */
    private final TypeParameterDescriptor typeParameter;
    private final KotlinType inProjection;
    private final KotlinType outProjection;

    /**
     * All three arguments are checked for null before any field is set.
     */
    public TypeParameterProjection(TypeParameterDescriptor typeParameter, KotlinType inProjection, KotlinType outProjection) {
        Intrinsics.checkNotNullParameter(typeParameter, "typeParameter");
        Intrinsics.checkNotNullParameter(inProjection, "inProjection");
        Intrinsics.checkNotNullParameter(outProjection, "outProjection");
        this.typeParameter = typeParameter;
        this.inProjection = inProjection;
        this.outProjection = outProjection;
    }

    public final KotlinType getInProjection() {
        return this.inProjection;
    }

    public final KotlinType getOutProjection() {
        return this.outProjection;
    }

    public final TypeParameterDescriptor getTypeParameter() {
        return this.typeParameter;
    }

    /**
     * Decided only by e_2.a.a on the in and out projections; the type parameter plays no part.
     */
    public final boolean isConsistent() {
        // Example: with in Int and out Number this gives true; swapping the two gives false,
        // because the check runs only from in to out.
        return KotlinTypeChecker.DEFAULT.isSubtypeOf(this.inProjection, this.outProjection);
    }
}

/*
 * Declares the lookup contract that maps a KClass to deserializers, serializers and resolved
 * values, and lets callbacks be registered. Subclasses supply the four abstract operations. The
 * static getContextual bridge fills in a default argument and then dispatches to resolveCall.
 */
package resolution;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.DeserializationStrategy;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.SerializationStrategy;

import kotlin.reflect.KClass;

import kotlin.collections.CollectionsKt;

public abstract class ResolutionContext {

    /**
     * Delegates to the private constructor, so subclasses must pass through this marker-taking
     * constructor.
     */
    public ResolutionContext(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    private ResolutionContext() {
    }

    public abstract DeserializationStrategy findClassifier(KClass callableDescriptor, String str);

    public abstract KSerializer resolveCall(KClass callableDescriptor, List list);

    public abstract SerializationStrategy resolveValue(KClass callableDescriptor, Object obj);

    public abstract void registerCallback(ResolutionCallback resolutionCallback);

    // Default-argument bridge: bit 2 of the mask substitutes an empty list.
    public static KSerializer getContextual(ResolutionContext resolutionContext, KClass callableDescriptor, List list, int i, Object obj) {
        // A non-null trailing argument marks a super call, which this bridge rejects.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContextual");
        }
        // With mask 2, the caller's list is replaced by an empty list; with mask 0, it is passed
        // through unchanged.
        if ((i & 2) != 0) {
            list = CollectionsKt.emptyList();
        }
        return resolutionContext.resolveCall(callableDescriptor, list);
    }
}

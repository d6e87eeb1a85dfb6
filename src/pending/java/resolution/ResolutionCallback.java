/*
 * Declares three callbacks that receive KClass values paired with either a serializer or a
 * function; only the method shapes are defined here.
 */
package resolution;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;

import kotlin.reflect.KClass;

/**
 * Implementations are handed to ResolutionContext.registerCallback.
 */
public interface ResolutionCallback {
    void onSubstitution(KClass callableDescriptor, KClass callableDescriptor2, KSerializer resolutionResult);

    void onError(KClass callableDescriptor, Function1 function1);

    void onWarning(KClass callableDescriptor, Function1 function1);
}

package resolution;

import java.util.List;

import np.DefaultConstructorMarker;

import ts.b_2;

import ts.c_2;

import ts.i_2;

import up.d_2;

import zo.CollectionsKt;

public abstract class ResolutionContext {

    /**
     * The only way in for subclasses outside this class, because the no-argument constructor is
     * private.
     */
    public ResolutionContext(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    private ResolutionContext() {
    }

    public abstract b_2 findClassifier(d_2 callableDescriptor, String str);

    public abstract c_2 resolveCall(d_2 callableDescriptor, List list);

    public abstract i_2 resolveValue(d_2 callableDescriptor, Object obj);

    public abstract void registerCallback(ResolutionCallback resolutionCallback);

    // Default-argument bridge: bit 2 of the mask substitutes an empty list.
    public static c_2 getContextual(ResolutionContext resolutionContext, d_2 callableDescriptor, List list, int i, Object obj) {
        // A non-null last argument makes this throw before the mask is read.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContextual");
        }
        // Other mask bits are ignored, and the list is passed through unchanged when bit 2 is
        // clear.
        if ((i & 2) != 0) {
            list = CollectionsKt.emptyList();
        }
        return resolutionContext.resolveCall(callableDescriptor, list);
    }
}

package resolution;

import mp.l_2;

import ts.c_2;

import up.d_2;

/**
 * Implementations are handed to ResolutionContext.registerCallback.
 */
public interface ResolutionCallback {
    void onSubstitution(d_2 callableDescriptor, d_2 callableDescriptor2, c_2 resolutionResult);

    void onError(d_2 callableDescriptor, l_2 function1);

    void onWarning(d_2 callableDescriptor, l_2 function1);
}

package resolution;

import zo.l0_2;

public abstract class ResolutionContextHolder {
    /**
     * Built once when the class loads, so every getDefaultContext call shares this single
     * instance.
     */
    private static final ResolutionContext defaultContext = new ResolutionContextImpl(l0_2.i(), l0_2.i(), l0_2.i(), l0_2.i(), l0_2.i());

    public static final ResolutionContext getDefaultContext() {
        return defaultContext;
    }
}

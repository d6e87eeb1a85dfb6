/*
 * Builder-made holder for one purchase token. newBuilder returns an empty builder, and
 * setPurchaseToken records the token. build then copies the token into a new AcknowledgeParams
 * through the static assignPurchaseToken, because the outer field has no setter.
 */
package billing2;

public final class AcknowledgeParams {
    private String purchaseToken;

    AcknowledgeParams(AcknowledgeParamsMarker marker) {
    }

    public static AcknowledgeParamsBuilder newBuilder() {
        return new AcknowledgeParamsBuilder(null);
    }

    public String getPurchaseToken() {
        return this.purchaseToken;
    }

    public static final class AcknowledgeParamsBuilder {
        private String purchaseToken;

        AcknowledgeParamsBuilder(AcknowledgeParamsBuilderMarker marker) {
        }

        public AcknowledgeParams build() {
            String token = purchaseToken;
            // A null token, including a builder whose setPurchaseToken was never called, throws
            // IllegalArgumentException; only null is rejected and the token's content is not
            // checked.
            if (token != null) {
                AcknowledgeParams acknowledgeParams = new AcknowledgeParams(null);
                assignPurchaseToken(acknowledgeParams, token);
                return acknowledgeParams;
            } else {
                throw new IllegalArgumentException("Purchase token must be set");
            }
        }

        public AcknowledgeParamsBuilder setPurchaseToken(String token) {
            purchaseToken = token;
            return this;
        }

    }

    /**
     * The static helper is the only shown path that writes the outer token, and build always calls
     * it before returning the instance.
     */
    static void assignPurchaseToken(AcknowledgeParams exempt, String token) {
        exempt.purchaseToken = token;
    }
}

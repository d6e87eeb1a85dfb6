/*
 * Builder-made holder for one purchase token. newBuilder returns an empty builder, and
 * setPurchaseToken records the token. build copies the token into a new ConsumeParams through the
 * static assignPurchaseToken, because the outer field has no setter.
 */
package billing2;

public final class ConsumeParams {
    private String purchaseToken;

    ConsumeParams(ConsumeParamsBase marker) {
    }

    public static ConsumeParams.ConsumeParamsBuilder newBuilder() {
        return new ConsumeParams.ConsumeParamsBuilder((ConsumeParamsBuilderMarker)null);
    }

    public String getPurchaseToken() {
        return this.purchaseToken;
    }

    public static final class ConsumeParamsBuilder {
        private String purchaseToken;

        ConsumeParamsBuilder(ConsumeParamsBuilderMarker marker) {
        }

        public ConsumeParams build() {
            String token = purchaseToken;
            // A null token, including one never set, throws IllegalArgumentException; only null is
            // rejected and the token's content is not checked.
            if (token != null) {
                ConsumeParams consumeParams = new ConsumeParams(null);
                assignPurchaseToken(consumeParams, token);
                return consumeParams;
            } else {
                throw new IllegalArgumentException("Purchase token must be set");
            }
        }

        public ConsumeParamsBuilder setPurchaseToken(String purchase) {
            purchaseToken = purchase;
            return this;
        }

    }

    /**
     * This helper is the only shown writer of the outer token, and build calls it before handing
     * out the instance.
     */
    static void assignPurchaseToken(ConsumeParams exempr, String token) {
        exempr.purchaseToken = token;
    }
}

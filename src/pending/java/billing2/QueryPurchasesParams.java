/*
 * Immutable params carrying one product type. A builder collects the type, and build rejects null.
 * The package-private constructor then reads the type from the builder through the static
 * readProductType. The field is final, so a built instance keeps its type even if the builder is
 * reused with a different value.
 */
package billing2;

public final class QueryPurchasesParams {
    private final String productType;

    QueryPurchasesParams(QueryPurchasesParams.QueryPurchasesParamsBuilder builder, QueryPurchasesParamsMarker marker) {
        this.productType = QueryPurchasesParams.QueryPurchasesParamsBuilder.readProductType(builder);
    }

    public static QueryPurchasesParams.QueryPurchasesParamsBuilder newBuilder() {
        return new QueryPurchasesParams.QueryPurchasesParamsBuilder((QueryPurchasesParamsBuilderMarker)null);
    }

    public final String getProductType() {
        return this.productType;
    }

    public static class QueryPurchasesParamsBuilder {
        private String productType;

        QueryPurchasesParamsBuilder(QueryPurchasesParamsBuilderMarker marker) {
        }

        static String readProductType(QueryPurchasesParams.QueryPurchasesParamsBuilder param) {
            return param.productType;
        }

        public QueryPurchasesParams build() {
            // Only null is rejected; any non-null string passes without checking it against known
            // product types.
            if (productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            } else {
                return new QueryPurchasesParams(this, (QueryPurchasesParamsMarker)null);
            }
        }

        public QueryPurchasesParams.QueryPurchasesParamsBuilder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

    }
}

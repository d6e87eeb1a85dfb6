/*
 * Immutable params carrying one product type. A builder collects the type, and build rejects null.
 * The package-private constructor then reads the type from the builder through the static
 * readProductType. The field is final, so a built instance keeps its type even if the same builder
 * is later given another one.
 */
package billing2;

public final class QueryPurchaseHistoryParams {
    private final String productType;

    QueryPurchaseHistoryParams(QueryPurchaseHistoryParamsBuilder builder, QueryPurchaseHistoryParamsMarker marker) {
        this.productType = QueryPurchaseHistoryParamsBuilder.readProductType(builder);
    }

    public static QueryPurchaseHistoryParamsBuilder newBuilder() {
        return new QueryPurchaseHistoryParamsBuilder((QueryPurchaseHistoryParamsBuilderMarker)null);
    }

    public final String getProductType() {
        return this.productType;
    }

    public static class QueryPurchaseHistoryParamsBuilder {
        private String productType;

        QueryPurchaseHistoryParamsBuilder(QueryPurchaseHistoryParamsBuilderMarker marker) {
        }

        static String readProductType(QueryPurchaseHistoryParams.QueryPurchaseHistoryParamsBuilder param) {
            return param.productType;
        }

        public QueryPurchaseHistoryParams build() {
            // Only null is rejected; any non-null string is accepted without checking it against
            // known product types.
            if (productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            } else {
                return new QueryPurchaseHistoryParams(this, (QueryPurchaseHistoryParamsMarker)null);
            }
        }

        public QueryPurchaseHistoryParamsBuilder setProductType(String producttype) {
            productType = producttype;
            return this;
        }

    }
}

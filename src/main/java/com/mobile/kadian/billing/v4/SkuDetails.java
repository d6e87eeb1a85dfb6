/*
 * Holds one store product's details from the billing library, with the price kept as a number and
 * as display text, plus any subscription offers. Equality and hashing depend only on productId and
 * isSubscription. Two instances with the same id and flag therefore count as equal even if their
 * price or title differ.
 */
package com.mobile.kadian.billing.v4;

import com.android.billingclient.api.ProductDetails;

import java.util.List;
import java.util.Locale;

public class SkuDetails {
        public String productId;
        public String title;
        public String name;
        public String description;
        public boolean isSubscription;
        public String currency;
        /**
         * Boxed, so it may be null, unlike priceLong.
         */
        public Double priceValue;
        public long priceLong;
        public String priceText;
        public String responseData;
        public List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails;

        public SkuDetails(String sku, String title, String name, String description, boolean isSubscription,
                          String currency, Double priceValue, long priceLong,String priceText,
                          List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails) {
            this.productId = sku;
            this.title = title;
            this.name = name;
            this.description = description;
            this.isSubscription = isSubscription;
            this.currency = currency;
            this.priceValue = priceValue;
            this.priceLong = priceLong;
            this.priceText = priceText;
            this.subscriptionOfferDetails = subscriptionOfferDetails;
        }

        @Override
        public String toString() {
            // Locale.US keeps the decimal separator a dot on every device. %f prints six decimals,
            // so 4.99 appears as 4.990000.
            return String.format(Locale.US, "%s: %s(%s) %f in %s (%s)",
                    productId, title, description, priceValue, currency, priceText);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            SkuDetails that = (SkuDetails) o;
            // The same productId seen once as a subscription and once as a one-off product gives
            // two unequal entries.
            if (this.isSubscription != that.isSubscription)
                return false;
            // Two null ids compare equal.
            return productId != null ? productId.equals(that.productId) : that.productId == null;
        }

        @Override
        public int hashCode() {
            // Uses the same two fields as equals, so equal objects hash alike. A null id
            // contributes 0; for example, a null id with isSubscription true hashes to 31*0+1 = 1.
            int result = productId != null ? productId.hashCode() : 0;
            result = 31 * result + (isSubscription ? 1 : 0);
            return result;
        }
    }

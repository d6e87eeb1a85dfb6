/*
 * Lists the four outcomes that a purchase flow can report.
 */
package app.billing;

public enum PurchaseResult {
	PurchasedSuccessfully,
	Canceled,
	Refunded,
	SubscriptionExpired
}

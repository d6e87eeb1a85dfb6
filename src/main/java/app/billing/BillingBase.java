package app.billing;

/**
 * Base class of BillingServiceChecker (the role of BillingBase in the in-app billing v3 helper the
 * checker comes from). The checker only has static helpers, and nothing in the app reads a
 * member of this base, so it holds none.
 */
public abstract class BillingBase {
}

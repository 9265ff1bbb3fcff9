package singleton;

/** Lock object for creating the one BillingClientLifecycle. */
public final class BillingLifecycleCompanion {
}

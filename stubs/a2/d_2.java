// Stand-in for anjlab iabv3's BillingProcessor.IBillingHandler (obfuscated name a2.d_2): the
// listener a BillingProcessor reports to. The app calls none of its callbacks by name.
package a2;

/**
 * Declares none of the callbacks of iabv3's IBillingHandler.
 */
public interface d_2 {
}

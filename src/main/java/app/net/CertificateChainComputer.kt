/*
 * Computes a list lazily as a zero-argument function whose meaning depends on kind: a certificate
 * chain for kinds 0 and 1, and a proxy list for any other kind. The constructor stores three
 * untyped values whose real types are fixed by kind and cast in computeReadableCertificateChain,
 * so an argument set that does not match its kind fails with ClassCastException on invoke.
 */
package app.net

import app.route.ProxyRouteSelector
import app.threads.ImmutableLists
import java.net.Proxy
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda

class CertificateChainComputer : Lambda<List<*>>, () -> List<*> {
    val kind: Int
    val client: Any?
    val value: Any?
    val address: Any?

    constructor(client: Any?, value: Any?, address: Any?, kind: Int) : super(0) {
        this.kind = kind
        this.client = client
        this.value = value
        this.address = address
    }

    override fun invoke(): List<*> = computeReadableCertificateChain()

    @Suppress("UNCHECKED_CAST")
    fun computeReadableCertificateChain(): List<*> {
        when (kind) {
            0 -> {
                // With no chain cleaner the chain is kept as given, but every element must still
                // be an X509Certificate or the map throws.
                val cleaner = (client as CertificateChecker).chainCleaner
                val list = cleaner?.clean(value as List<Certificate>, address as String)
                    ?: value as List<Certificate>
                return list.map { it as X509Certificate }
            }
            1 -> {
                // Unlike kind 0, this branch requires a chain cleaner and throws if it is null.
                val cleaner = (client as CertificateChecker).chainCleaner!!
                return cleaner.clean(
                    (value as HandshakeInfo).peerCertificates(),
                    (address as ServerAddress).url.host
                )
            }
            else -> {
                val proxy = value as Proxy?
                val list: List<Proxy>
                // An explicit proxy wins. A URI without a host, or a selector that returns null or
                // an empty list, yields only NO_PROXY.
                if (proxy != null) {
                    list = listOf(proxy)
                } else {
                    val uri = (address as RequestUrl).toUri()
                    if (uri.host == null) {
                        list = ImmutableLists.of(Proxy.NO_PROXY)
                    } else {
                        val proxies = (client as ProxyRouteSelector).address.proxySelector.select(uri)
                        list = if (proxies.isNullOrEmpty()) {
                            ImmutableLists.of(Proxy.NO_PROXY)
                        } else {
                            ImmutableLists.copyOf(proxies)
                        }
                    }
                }
                return list
            }
        }
    }
}

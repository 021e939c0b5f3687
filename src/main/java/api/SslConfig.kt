/*
 * Builds one TLS SSLContext in the constructor from the given key store for client keys and the
 * platform default trust store. It also exposes the X509 trust manager it used, for clients that
 * need both.
 */
package api

import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * TLS setup: the client keys come from [keyStore]; server certificates are checked against the
 * platform's trusted certificates.
 */
class SslConfig(keyStore: KeyStore) {
    val trustManager: X509TrustManager
    val sslContext: SSLContext

    init {
        val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        // The keys in the store are opened with an empty password.
        keyManagerFactory.init(keyStore, CharArray(0))
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null key store makes the factory use the system's default trusted certificates.
        trustManagerFactory.init(null as KeyStore?)
        // Throws NoSuchElementException when no X509 trust manager is offered.
        trustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
        sslContext = SSLContext.getInstance("TLS")
        sslContext.init(keyManagerFactory.keyManagers, arrayOf(trustManager), null)
    }
}

/*
 * Parses a DER-encoded chain, checks the leaf's dates, then asks the platform's default X509 trust
 * manager whether the chain is trusted. It returns the code of the first step that fails.
 */
package us.zoom.proguard

import java.io.ByteArrayInputStream
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.CertificateExpiredException
import java.security.cert.CertificateFactory
import java.security.cert.CertificateNotYetValidException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Checks server certificate chains for the native TLS stack against the platform's trust store.
 * Results: 0 valid, -1 failed, -2 no trusted root, -3 expired, -4 not yet valid, -5 unparsable.
 */
object CertVerifier {

    /**
     * Built once, on first use. Initialising with a null key store loads the system's default
     * trusted roots.
     */
    private val trustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    @JvmStatic
    @Throws(CertificateException::class, NoSuchAlgorithmException::class)
    fun createCertificateFromBytes(der: ByteArray): X509Certificate =
        CertificateFactory.getInstance("X.509").generateCertificate(ByteArrayInputStream(der)) as X509Certificate

    @JvmStatic
    fun verifyServerCertificates(certChain: Array<ByteArray>?, authType: String?, host: String?): Int {
        // A null or empty chain gives -1.
        if (certChain.isNullOrEmpty()) return -1
        // If any certificate in the chain fails to parse, the result is -5.
        val chain = try {
            certChain.map { createCertificateFromBytes(it) }.toTypedArray()
        } catch (e: Exception) {
            return -5
        }
        try {
            // Only the leaf's dates are checked here, and before trust, so an expired leaf gives
            // -3 even when its root is untrusted.
            chain[0].checkValidity()
        } catch (e: CertificateExpiredException) {
            return -3
        } catch (e: CertificateNotYetValidException) {
            return -4
        }
        return try {
            // Without an auth type, RSA is assumed. Any CertificateException from the trust
            // manager maps to -2, including one caused by an expired intermediate certificate.
            trustManager.checkServerTrusted(chain, authType ?: "RSA")
            0
        } catch (e: CertificateException) {
            -2
        }
    }
}

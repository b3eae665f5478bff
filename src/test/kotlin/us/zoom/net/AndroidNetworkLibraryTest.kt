/*
 * Checks the status codes that AndroidNetworkLibrary returns for certificate chain and revocation
 * checks under Robolectric. Each assertion passes a chain of DER byte arrays, a key-exchange name
 * and a host name, and compares only the status field of the result.
 */
package us.zoom.net

import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AndroidNetworkLibraryTest {
    /**
     * Decoded once for each test instance and passed as a one-element chain in the calls below.
     */
    private val selfSigned = Base64.getDecoder().decode("MIIBfTCCASOgAwIBAgIUCZnkGt5FitYQS5hxAceMntK/NsgwCgYIKoZIzj0EAwIwEzERMA8GA1UEAwwIcGJ4LnRlc3QwIBcNMjYxMjE3MTU1MjQ0WhgPMjEyNjExMjMxNTUyNDRaMBMxETAPBgNVBAMMCHBieC50ZXN0MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEbqyUUXSfATc9KXpsfLW0jtwWWc8qKiwYjzGLLKi88lzRXSyCNlSo5U+/mbVTle+Oh/QIQbkE4AQDXOqJcopZOaNTMFEwHQYDVR0OBBYEFK+mlr3kd96YB4Fr+pLZy+DJhTCpMB8GA1UdIwQYMBaAFK+mlr3kd96YB4Fr+pLZy+DJhTCpMA8GA1UdEwEB/wQFMAMBAf8wCgYIKoZIzj0EAwIDSAAwRQIhAOrZhdH232icPMFxPaEWLcJ65Jo9qLJDNHmDGLCpr2/tAiBZWop3wnH7J8Ga7aiO2Sdhb6FBdJzWc+QU8QJffcdilQ==")

    @Test
    fun chainAndRevocationChecks() {
        // Chain verification of this single certificate for the host is expected to return -2.
        assertEquals(-2, AndroidNetworkLibrary.verifyServerCertificates(arrayOf(selfSigned), "ECDHE_ECDSA", "pbx.test").status)
        // A two-byte array in place of a certificate is expected to return -5.
        assertEquals(-5, AndroidNetworkLibrary.verifyServerCertificates(arrayOf(byteArrayOf(1, 2)), "RSA", "pbx.test").status)
        assertEquals(0, AndroidNetworkLibrary.verifyServerCertificateRevoked(arrayOf(selfSigned), "RSA", "pbx.test").status)
        // Appending a one-byte entry after a chain that alone returns 0 changes the result to -5.
        assertEquals(-5, AndroidNetworkLibrary.verifyServerCertificateRevoked(arrayOf(selfSigned, byteArrayOf(1)), "RSA", "pbx.test").status)
        // An empty chain is expected to return -1.
        assertEquals(-1, AndroidNetworkLibrary.verifyServerCertificateRevoked(arrayOf(), "RSA", "pbx.test").status)
    }
}

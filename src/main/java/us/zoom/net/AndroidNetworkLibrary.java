/*
 * Checks server certificate chains and reports each outcome as an AndroidCertVerifyResult built
 * from an integer code. verifyServerCertificates hands the chain to CertVerifier and maps any
 * throwable to -1. The revocation check decodes each certificate and makes the last one the only
 * trust anchor. It then runs a PKIX validation of the rest with revocation and OCSP on. A
 * revoked-certificate failure or a null result gives -7, a decode failure gives -5, and every
 * other outcome, setup errors included, gives 0. The three-argument entry point ignores authType
 * and host and maps any throwable to -1.
 */
package us.zoom.net;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXCertPathValidatorResult;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import us.zoom.proguard.CertVerifier;
import us.zoom.proguard.LogMessageBuilder;
import us.zoom.proguard.ZmLogger;

class AndroidNetworkLibrary {
    private static final String TAG = "AndroidNetworkLibrary";

    /**
     * Chain, auth type and host go to CertVerifier unchanged and its integer is wrapped as it is;
     * any throwable, errors included, is logged and becomes -1.
     */
    public static AndroidCertVerifyResult verifyServerCertificates(byte[][] certChain, String authType, String host) {
        try {
            int result = CertVerifier.verifyServerCertificates(certChain, authType, host);
            return new AndroidCertVerifyResult(result);
        } catch (Throwable e) {
            ZmLogger.e(TAG, e, "verifyServerCertificates exception");
            return new AndroidCertVerifyResult(-1);
        }
    }

    /**
     * authType and host are unused here; catching Throwable also turns the
     * IllegalArgumentException thrown for a null or empty chain into -1.
     */
    public static AndroidCertVerifyResult verifyServerCertificateRevoked(byte[][] certChain, String authType, String host) {
        try {
            return verifyServerCertificateRevoked(certChain);
        } catch (Throwable e) {
            ZmLogger.e(TAG, e, "verifyServerCertificateRevoked exception");
            return new AndroidCertVerifyResult(-1);
        }
    }

    /**
     * Precondition: certChain is non-null and non-empty, with a non-null first entry; otherwise
     * IllegalArgumentException carrying the chain's deepToString.
     */
    public static AndroidCertVerifyResult verifyServerCertificateRevoked(byte[][] certChain) throws KeyStoreException {
        if (certChain != null && certChain.length != 0 && certChain[0] != null) {
            X509Certificate[] serverCertificates = new X509Certificate[certChain.length];

            try {
                // Every entry is decoded first, so one undecodable entry fails the whole call with
                // -5 before any path is built.
                for(int i = 0; i < certChain.length; ++i) {
                    serverCertificates[i] = CertVerifier.createCertificateFromBytes(certChain[i]);
                }
            } catch (CertificateException | NoSuchAlgorithmException e) {
                return new AndroidCertVerifyResult(-5);
            }

            // A chain of one certificate has nothing beneath an anchor to validate, so it returns
            // 0 without a revocation check.
            if (serverCertificates.length <= 1) {
                return new AndroidCertVerifyResult(0);
            }

            // The last certificate of the chain is used as the trust anchor for the revocation check.
            X509Certificate rootCert = serverCertificates[serverCertificates.length - 1];
            Set<TrustAnchor> trustAnchors = Collections.singleton(new TrustAnchor(rootCert, null));
            CertificateFactory certFactory = null;

            try {
                certFactory = CertificateFactory.getInstance("X.509");
            } catch (CertificateException e) {
                // This and each later setup failure log a warning and return 0, the same code a
                // passing validation gives.
                ZmLogger.w(TAG, e.getCause(), "CertificateException in X509Util");
                return new AndroidCertVerifyResult(0);
            }

            List<Certificate> listCerts = new ArrayList<>();

            // The anchor is kept out of the path: for a chain [leaf, intermediate, root] the path
            // is [leaf, intermediate] and root is the anchor.
            for(int i = 0; i < serverCertificates.length - 1; ++i) {
                listCerts.add(serverCertificates[i]);
            }

            CertPath certPath = null;

            try {
                certPath = certFactory.generateCertPath(listCerts);
            } catch (CertificateException e) {
                ZmLogger.w(TAG, e.getCause(), "CertificateException in X509Util");
                return new AndroidCertVerifyResult(0);
            }

            PKIXParameters params = null;

            try {
                params = new PKIXParameters(trustAnchors);
            } catch (InvalidAlgorithmParameterException e) {
                ZmLogger.w(TAG, e.getCause(), "InvalidAlgorithmParameterException in X509Util");
                return new AndroidCertVerifyResult(0);
            }

            params.setRevocationEnabled(true);
            // These are process-wide security properties, so they stay set for any later
            // certificate validation in the same process.
            Security.setProperty("ocsp.enable", "true");
            Security.setProperty("com.sun.security.ocsp.timeout", "2");
            CertPathValidator cpv = null;

            try {
                cpv = CertPathValidator.getInstance("PKIX");
            } catch (NoSuchAlgorithmException e) {
                ZmLogger.w(TAG, e.getCause(), "NoSuchAlgorithmException in X509Util");
                return new AndroidCertVerifyResult(0);
            }

            PKIXCertPathValidatorResult result = null;

            try {
                result = (PKIXCertPathValidatorResult)cpv.validate(certPath, params);
            } catch (InvalidAlgorithmParameterException e) {
                ZmLogger.w(TAG, e.getCause(), "InvalidAlgorithmParameterException in X509Util");
                return new AndroidCertVerifyResult(0);
            } catch (CertPathValidatorException e) {
                ZmLogger.w(TAG, e.getCause(), "CertPathValidatorException in X509Util");
                // Only a failure whose message starts with the revoked text yields -7; any other
                // validation failure returns 0.
                if ((e.getMessage() == null ? false : e.getMessage().startsWith("Certificate has been revoked")) == true) {
                    return new AndroidCertVerifyResult(-7);
                } else {
                    return new AndroidCertVerifyResult(0);
                }
            }

            if (result != null) {
                return new AndroidCertVerifyResult(0);
            } else {
                return new AndroidCertVerifyResult(-7);
            }
        } else {
            throw new IllegalArgumentException(LogMessageBuilder.create("Expected non-null and non-empty certificate chain passed as |certChain|. |certChain|=")
                    .append(Arrays.deepToString(certChain)).toString());
        }
    }
}

package us.zoom.proguard

import androidx.biometric.BiometricPrompt

/** What [BiometricHelper]'s prompt reports back to its caller. */
interface BiometricAuthCallback {
    fun onAuthenticationFailed()
    fun onBiometricAuthenticateError(errorCode: Int, errMsg: String)
    fun onBiometricAuthenticateSuccess(result: BiometricPrompt.AuthenticationResult)
}

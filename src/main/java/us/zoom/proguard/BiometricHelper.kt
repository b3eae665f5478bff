/*
 * Shows the system biometric prompt for an activity, and each new prompt cancels the one before
 * it. A count of failed attempts is shared across prompts; callers advance it through canRetry. A
 * success or a change of the lock setting resets the count. The setting is stored as an int in a
 * private preferences file.
 */
package us.zoom.proguard

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.VideoBoxApplication

/** The biometric app lock: the system prompt, its failed-attempt count and the lock setting. */
object BiometricHelper {
    private const val MAX_FAILED_ATTEMPTS = 3
    private const val PREFS = "biometric"
    private const val KEY_ENABLED = "biometric_enabled"

    private var failedAttempts = 0
    private var prompt: BiometricPrompt? = null

    /** Counts a failed attempt; false once [MAX_FAILED_ATTEMPTS] have failed in a row, which starts the count anew. */
    fun canRetry(): Boolean {
        // The pre-increment counts this failure first. With a limit of 3, the first and second
        // failures return true, and the third returns false and sets the count back to 0.
        if (++failedAttempts < MAX_FAILED_ATTEMPTS) return true
        failedAttempts = 0
        return false
    }

    fun cancelBiometricPrompt() {
        prompt?.cancelAuthentication()
        // Clearing the reference means a second cancel does nothing.
        prompt = null
    }

    /** Turning the lock on or off (as a logout does) starts the failed-attempt count anew. */
    fun setIfBiometricEnabled(enabled: Int) {
        failedAttempts = 0
        VideoBoxApplication.getNonNullInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit().putInt(KEY_ENABLED, enabled).apply()
    }

    /**
     * BIOMETRIC_WEAK accepts any enrolled biometric class. Any other result, such as no hardware
     * or nothing enrolled, gives false.
     */
    fun hasEnrolledBiometric(context: Context): Boolean =
        BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) ==
            BiometricManager.BIOMETRIC_SUCCESS

    fun showBiometricPrompt(title: String, activity: FragmentActivity, callback: BiometricAuthCallback, subtitle: String?) {
        cancelBiometricPrompt()
        // The main executor delivers every callback on the main thread.
        val biometricPrompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) =
                    callback.onBiometricAuthenticateError(errorCode, errString.toString())

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    // A success resets the shared count, so the next prompt starts with full
                    // retries.
                    failedAttempts = 0
                    callback.onBiometricAuthenticateSuccess(result)
                }

                // A rejected biometric is only forwarded here. The count changes only when the
                // caller calls canRetry.
                override fun onAuthenticationFailed() = callback.onAuthenticationFailed()
            })
        prompt = biometricPrompt
        // Device credentials are not allowed here, so PromptInfo needs the negative button text,
        // and build throws without it.
        biometricPrompt.authenticate(BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setNegativeButtonText(activity.getString(android.R.string.cancel))
            .build())
    }
}

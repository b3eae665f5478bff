/*
 * Robolectric tests of BiometricActivity that drive the shadow biometric prompt to succeed or
 * fail, or make biometrics unavailable. A failed attempt finishes the lock and starts a new
 * BiometricActivity with SHOW_PROMPT false, which offers Retry. Retry starts another one with
 * SHOW_PROMPT true, which prompts again. The tests check that two failures allow retries and a
 * third leads to WelcomeActivity. They also check that cancel and back finish the other
 * activities, and that the attempt count starts over after a logout.
 */
package com.belrozo.videobox.signin

import android.content.Context
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belrozo.videobox.Screens
import com.belrozo.videobox.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

@RunWith(AndroidJUnit4::class)
class BiometricActivityTest {
    /**
     * Builds the lock from an optional intent and lets posted work run, so the prompt is already
     * up when the test continues.
     */
    private fun open(intent: Intent? = null): ActivityController<BiometricActivity> =
        Robolectric.buildActivity(BiometricActivity::class.java, intent).setup().also { Screens.idle() }

    private fun nextStarted(controller: ActivityController<*>): Intent? =
        shadowOf(controller.get()).nextStartedActivity

    @Test
    fun successClosesTheLockScreen() {
        val lock = open()
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt())
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        Screens.idle()
        assertTrue(lock.get().isFinishing)
    }

    @Test
    fun failedAttemptsRetryUntilTheLimitThenLogOut() {
        var lock = open()
        // Two failed rounds each pass through the retry page. Each SHOW_PROMPT read uses the
        // opposite default, so a missing extra fails the check.
        repeat(2) {
            ShadowBiometricPrompt.failCurrentSessionOnce()
            Screens.idle()
            assertTrue(lock.get().isFinishing)
            val retry = nextStarted(lock)!!
            assertFalse(retry.getBooleanExtra("SHOW_PROMPT", true))
            val retryPage = Robolectric.buildActivity(BiometricActivity::class.java, retry).setup()
            assertTrue("Retry" in Screens.texts(retryPage.get()))
            Screens.click(retryPage.get(), "Retry")
            lock = open(nextStarted(retryPage)!!.also { assertTrue(it.getBooleanExtra("SHOW_PROMPT", false)) })
        }
        // The third failure reaches the limit: after 600 ms of idle the lock starts
        // WelcomeActivity instead of a retry page.
        ShadowBiometricPrompt.failCurrentSessionOnce()
        Screens.idle(600)
        assertEquals(WelcomeActivity::class.java.name, nextStarted(lock)!!.component!!.className)
    }

    @Test
    fun notEnrolledOpensTheSecuritySettings() {
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(BiometricManager::class.java)
        // With setCanAuthenticate(false) the lock shows a dialog whose OK opens the system
        // security settings.
        Shadow.extract<ShadowBiometricManager>(manager).setCanAuthenticate(false)
        val lock = open()
        Screens.click(lock.get(), "OK")
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, nextStarted(lock)!!.action)
    }

    @Test
    fun cancelLogsOutAndOpensTheWelcomeScreen() {
        val other = Robolectric.buildActivity(com.belrozo.videobox.SimpleActivity::class.java).setup()
        val first = open()
        ShadowBiometricPrompt.failCurrentSessionOnce()
        Screens.idle()
        val lock = Robolectric.buildActivity(BiometricActivity::class.java, nextStarted(first)).setup()
        // Cancel finishes the other activity at once. The lock itself finishes only after the 600
        // ms idle, and then starts WelcomeActivity.
        Screens.click(lock.get(), "Cancel")
        assertTrue(other.get().isFinishing)
        assertFalse(lock.get().isFinishing)
        Screens.idle(600)
        assertTrue(lock.get().isFinishing)
        assertEquals(WelcomeActivity::class.java.name, nextStarted(lock)!!.component!!.className)
        // The next lock allows the full number of attempts again.
        repeat(2) {
            val again = open()
            ShadowBiometricPrompt.failCurrentSessionOnce()
            Screens.idle()
            assertFalse(nextStarted(again)!!.getBooleanExtra("SHOW_PROMPT", true))
        }
    }

    @Test
    fun backFinishesTheOtherActivitiesButTheRoot() {
        val root = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        val other = Robolectric.buildActivity(com.belrozo.videobox.SimpleActivity::class.java).setup()
        val lock = open()
        // Back must finish every other activity except the first one built, WelcomeActivity, and
        // finish the lock too.
        lock.get().onBackPressed()
        assertTrue(other.get().isFinishing)
        assertFalse(root.get().isFinishing)
        assertTrue(lock.get().isFinishing)
    }
}

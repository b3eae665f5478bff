/*
 * Puts the app behind a biometric check. On each resume the activity shows one of three screens:
 * the system biometric prompt, a retry screen, or a setup screen that links to security settings.
 * The choice depends on whether biometrics are enrolled and on the SHOW_PROMPT extra. Prompt
 * results come back through the BiometricAuthCallback overrides: success finishes the activity,
 * failure either relaunches it in retry mode or logs out, and a user cancel relaunches it fresh.
 * Logging out registers the activity as a PTUI listener. PT app event type 1 then removes that
 * listener, closes the other activities and opens the welcome screen after a short delay.
 */
package com.belrozo.videobox.signin

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.biometric.BiometricPrompt
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.WelcomeActivity
import com.belrozo.videobox.billing.AppTheme
import com.belrozo.videobox.ptapp.LogoutHandler
import com.belrozo.videobox.ptapp.PTUI
import us.zoom.proguard.ActivityLauncher
import us.zoom.proguard.BiometricAuthCallback
import us.zoom.proguard.BiometricHelper
import us.zoom.proguard.PTUIListenerDefaults
import us.zoom.proguard.PTUIEventListener
import us.zoom.proguard.ActivityClassUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/**
 * Acts as its own biometric callback and PTUI listener, so prompt results and app events arrive on
 * this same instance.
 */
class BiometricActivity : ZMActivity(), BiometricAuthCallback, PTUIEventListener
{

    companion object
    {
        // Intent extra key that sets isShowingPrompt. If the intent has extras but not this key,
        // getBoolean yields false, so that launch shows the retry screen rather than the prompt.
        private const val SHOW_PROMPT = "SHOW_PROMPT"
    }

    // Finishes every other activity in the stack except this one and the root activity class.
    private fun finishActivity()
    {
        // Walks the stack from the top index n - 1 down to 0.
        val n = getInProcessActivityCountInStack()
        // A count of zero or less leaves nothing to finish.
        if (n <= 0) return
        for (i in n - 1 downTo 0)
        {
            // Null entries are skipped, not treated as the end of the stack.
            val activity = getInProcessActivityInStackAt(i) ?: continue
            if (activity.javaClass != ActivityClassUtils.getRootActivityClass() && activity !== this) activity.finish()
        }
    }

    // Stays true when the intent has no extras at all, so a plain launch goes straight to the
    // prompt.
    private var isShowingPrompt = true

    // Hands this notification to the shared default handler.
    override fun notifyIMDBInitEnded()
    {
        PTUIListenerDefaults.notifyIMDBInitEnded(this)
    }

    override fun onAuthenticationFailed()
    {
        // When a retry is allowed, this instance is replaced by a new one launched with
        // SHOW_PROMPT false, which shows the retry screen.
        if (BiometricHelper.canRetry())
        {
            val intent = Intent(this, BiometricActivity::class.java)
            intent.putExtra(SHOW_PROMPT, false)
            ActivityLauncher.startActivity(this, intent)
            // Cancels the open prompt before finishing, so it does not stay up over the new
            // instance.
            BiometricHelper.cancelBiometricPrompt()
            finish()
        } else
        {
            // With no retries left, the user is logged out instead.
            logout()
        }
    }

    override fun onBackPressed()
    {
        // Closes the other stacked activities (except the root class) first, then default back
        // handling ends this one.
        finishActivity()
        super.onBackPressed()
    }

    override fun onBiometricAuthenticateError(errorCode: Int, errMsg: String)
    {
        // Only a user cancel is handled; other error codes leave the activity as it is.
        if (errorCode == BiometricPrompt.ERROR_USER_CANCELED)
        {
            // The relaunch has no extras, so isShowingPrompt stays true and the prompt appears
            // again.
            ActivityLauncher.startActivity(this, Intent(this, BiometricActivity::class.java))
            finish()
        }
    }

    override fun onBiometricAuthenticateSuccess(result: BiometricPrompt.AuthenticationResult)
    {
        // Success only finishes this activity, which reveals whatever was beneath it.
        this.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Null extras keep the default of true.
        intent.extras?.let {
            isShowingPrompt = it.getBoolean(SHOW_PROMPT)
        }
    }

    override fun onDataNetworkStatusChanged(isConnected: Boolean)
    {
    }

    fun logout()
    {
        // Order matters: dismiss the prompt, turn the biometric setting off with 0, then register
        // for events before logout starts, so the event that follows is not missed.
        BiometricHelper.cancelBiometricPrompt()
        BiometricHelper.setIfBiometricEnabled(0)
        PTUI.getInstance().addPTUIListener(this)
        // Logout runs against the front activity with an empty completion lambda; progress is
        // followed through onPTAppEvent.
        LogoutHandler.getInstance().startLogout(getFrontActivity(), {}, 0)
    }

    override fun onPTAppCustomEvent(eventType: Int, param: Long)
    {
    }

    override fun onPTAppEvent(eventType: Int, param: Long)
    {
        // Only event type 1 is acted on; all other types are ignored.
        if (eventType == 1)
        {
            // Drops the listener that logout added, so later events no longer reach this activity.
            PTUI.getInstance().removePTUIListener(this)
            finishActivity()
            // Waits 500 ms before opening the welcome screen with the application context and
            // finishing this activity.
            Handler(Looper.getMainLooper()).postDelayed({
                WelcomeActivity.show(VideoBoxApplication.getGlobalContext(), false, false)
                finish()
            }, 500)
        }
    }

    override fun onPause()
    {
        super.onPause()
        // Cancels the prompt whenever the activity leaves the foreground; onResume shows it again.
        BiometricHelper.cancelBiometricPrompt()
    }

    override fun onResume()
    {
        super.onResume()
        val context = this
        // Content is rebuilt on every resume, so enrollment is checked again after the user
        // returns from settings. For example, with nothing enrolled the setup screen appears;
        // after enrolling and coming back, onResume shows the prompt or the retry screen.
        setContent {
            if (BiometricHelper.hasEnrolledBiometric(context))
            {
                if (isShowingPrompt) BiometricPromptScreen()
                else BiometricSetupScreen(true, {}, {
                    val intent = Intent(context, BiometricActivity::class.java)
                    intent.putExtra(SHOW_PROMPT, true)
                    ActivityLauncher.startActivity(context, intent)
                    finish()
                }) { logout() }
            } else
            {
                // Setup mode: OK opens the system security settings, the retry action is an empty
                // lambda, and cancel logs out.
                BiometricSetupScreen(false, {
                    ActivityLauncher.startActivity(context, Intent(Settings.ACTION_SECURITY_SETTINGS))
                }, {}) { logout() }
            }
        }
    }

    // Draws only an empty background and opens the prompt. The activity itself is both host and
    // callback, so the result lands in the overrides above.
    @Composable
    fun BiometricPromptScreen()
    {
        AppTheme {
            Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {}
        }
        BiometricHelper.showBiometricPrompt(
            title = getString(R.string.zm_biometric_require_697820),
            activity = this,
            callback = this,
            subtitle = null
        )
    }

    // isRetry selects the layout. Retry shows the splash logo and a Retry button that calls
    // onRetryClicked. Setup shows the requirement text and an OK button that calls onOkClicked.
    // Cancel calls onCancelClicked in both layouts.
    @Composable
    fun BiometricSetupScreen(
        isRetry: Boolean,
        onOkClicked: () -> Unit,
        onRetryClicked: () -> Unit,
        onCancelClicked: () -> Unit
    )
    {
        AppTheme {
            // Bottom gap under the cancel button; the other gaps use normalMarginDp.
            var bigMargin = dimensionResource(
                R.dimen.zm_margin_32dp
            )
            val normalMarginDp = dimensionResource(R.dimen.zm_margin_normal)
            Surface(
                color = MaterialTheme.colorScheme.background
            )
            {
                val logoHeight = dimensionResource(R.dimen.zm_wlc_join_btn_width)
                val itemHeight = dimensionResource(R.dimen.zm_item_height_normal)
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(dimensionResource(R.dimen.zm_margin_medium))
                )
                {
                    // Header sits between the parent top and the OK button. OK is anchored above
                    // Cancel, and Cancel is pinned to the parent bottom, so the buttons stack from
                    // the bottom up.
                    val (header, btnOk, btnCancel) = createRefs()
                    Column(
                        modifier = Modifier.constrainAs(header)
                        {
                            top.linkTo(parent.top)
                            bottom.linkTo(btnOk.top)
                            start.linkTo(parent.start, margin = normalMarginDp)
                            end.linkTo(parent.end, margin = normalMarginDp)
                            // Fills the width between the start and end constraints, which are
                            // inset by normalMarginDp, and keeps the height of its content.
                            width = Dimension.fillToConstraints
                            height = Dimension.wrapContent
                        },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    )
                    {
                        if (isRetry)
                        {
                            Image(
                                painter = painterResource(id = R.drawable.zm_launcher_splash),
                                contentDescription = null,
                                Modifier
                                    .height(logoHeight)
                                    .padding()
                            )
                        } else
                        {
                            Text(
                                text = stringResource(R.string.zm_biometric_require_697820),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.titleMedium
                            )
                        }
                    }
                    // One button serves both modes, so only one of onRetryClicked or onOkClicked
                    // can fire for a given screen.
                    TextButton(onClick = { if (isRetry) onRetryClicked() else onOkClicked() },
                        modifier = Modifier.constrainAs(btnOk) {
                            start.linkTo(parent.start, normalMarginDp)
                            end.linkTo(parent.end, normalMarginDp)
                            bottom.linkTo(btnCancel.top, normalMarginDp)
                            width = Dimension.fillToConstraints
                            // Both buttons get the same fixed item height, so the stack height
                            // does not depend on label size.
                            height = Dimension.value(itemHeight)
                        },
                        enabled = true,
                        shape = RoundedCornerShape(normalMarginDp),
                        colors = ButtonDefaults.textButtonColors(
                            containerColor = MaterialTheme.colorScheme.primary
                        )) {
                        Text(
                            text = if (isRetry) stringResource(
                                R.string.zm_biometric_retry_697820
                            )
                            else stringResource(R.string.zm_biometric_ok_697820),
                            color = colorResource(R.color.zm_v1_white),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                    // Cancel always calls onCancelClicked, whatever isRetry is.
                    TextButton(onClick = { onCancelClicked() },
                        modifier = Modifier.constrainAs(btnCancel) {
                            start.linkTo(parent.start, normalMarginDp)
                            end.linkTo(parent.end, normalMarginDp)
                            bottom.linkTo(parent.bottom, bigMargin)
                            width = Dimension.fillToConstraints
                            height = Dimension.value(itemHeight)
                        },
                        enabled = true,
                        shape = RoundedCornerShape(normalMarginDp),
                        colors = ButtonDefaults.textButtonColors(
                            containerColor = colorResource(R.color.zm_v2_svg_setting_option)
                        )) {
                        Text(
                            text = stringResource(R.string.zm_biometric_cancel_697820),
                            color = colorResource(R.color.zm_v2_btn_txt_blue_normal),
                            fontSize = 17.sp,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
        }
    }

    // Retry layout with no-op callbacks, so none of its buttons do anything.
    @Composable
    fun RetryScreen()
    {
        BiometricSetupScreen(true, {}, {}, {})
    }

    // Same call as RetryScreen: retry layout with no-op callbacks.
    @Composable
    fun RetryScreenDark()
    {
        BiometricSetupScreen(true, {}, {}, {})
    }

    // Setup layout with no-op callbacks, so OK, retry and cancel do nothing.
    @Composable
    fun SetupScreen()
    {
        BiometricSetupScreen(false, {}, {}, {})
    }

    // Same call as SetupScreen: setup layout with no-op callbacks.
    @Composable
    fun SetupScreenDark()
    {
        BiometricSetupScreen(false, {}, {}, {})
    }

}

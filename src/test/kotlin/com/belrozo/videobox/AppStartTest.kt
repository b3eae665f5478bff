package com.belrozo.videobox

import android.app.Activity
import android.app.Service
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import us.zoom.videomeetings.R

/**
 * The app's start under Robolectric: the application is created from the manifest, the welcome
 * screen opens, its texts are printed and its picture is written to target/screenshots/.
 * With -Dentry="label" the welcome screen's entry of that label is clicked and the screen it
 * opens is shown the same way; -Dentry="label > label2" then clicks label2 on that screen.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Test
    fun startsOnTheWelcomeScreen() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertTrue(show(welcome, "welcome").contains(welcome.getString(R.string.zm_welcome_title)))
        val entry = System.getProperty("entry")?.takeIf { it.isNotEmpty() } ?: return
        val labels = entry.split(" > ")
        Screens.click(welcome, labels.first())
        // Services the screens start run as the system would run them, and the activity started
        // last opens, until a screen starts no other.
        var screen: Activity = welcome
        repeat(5) {
            shadowOf(welcome.application).nextStartedService?.let {
                Robolectric.buildService(Class.forName(it.component!!.className).asSubclass(Service::class.java), it).create().startCommand(0, 1)
            }
            val started = generateSequence { shadowOf(welcome.application).nextStartedActivity }.toList()
            val next = started.firstOrNull() ?: return@repeat
            screen = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        }
        labels.drop(1).forEach { Screens.click(screen, it) }
        show(screen, entry.replace(Regex("\\W+"), "_"))
    }

    private fun show(activity: Activity, name: String): List<String> {
        val texts = Screens.texts(activity)
        println("== $name: ${activity.javaClass.name}")
        texts.forEach { println("  $it") }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The dialogs and popups over the screen are drawn where their windows are.
        Screens.windows(activity).forEach { window ->
            val at = IntArray(2).also { window.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        val file = File("target/screenshots/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: ${file.absolutePath}")
        return texts
    }
}

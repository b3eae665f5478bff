package us.zoom.bridge.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import us.zoom.proguard.ActivityLauncher

/**
 * The router's card for one page: the route's target with the flags and arguments to open it with.
 * An activity target is started; a fragment target opens in [SimpleActivity].
 */
class Fiche(val path: String, private val target: Class<*>) {
    private var flags = 0
    private var arguments: Bundle? = null

    fun withFlags(flags: Int): Fiche = apply { this.flags = flags }

    fun withArguments(arguments: Bundle?): Fiche = apply { this.arguments = arguments }

    /** Opens the page from [source] (an Activity, a Fragment or another Context), for a result when [requestCode] > 0. */
    fun navigate(source: Any?, requestCode: Int) {
        if (Fragment::class.java.isAssignableFrom(target)) {
            when (source) {
                is Fragment -> SimpleActivity.show(source, target.name, arguments, requestCode, 0, false, 0)
                is Activity -> SimpleActivity.show(source, target.name, arguments, requestCode)
            }
            return
        }
        val context = (source as? Fragment)?.context ?: source as? Context ?: return
        val intent = Intent(context, target).addFlags(flags)
        arguments?.let { intent.putExtras(it) }
        when {
            requestCode > 0 && source is Fragment -> source.startActivityForResult(intent, requestCode)
            requestCode > 0 && source is Activity -> source.startActivityForResult(intent, requestCode)
            else -> ActivityLauncher.startActivity(context, intent)
        }
    }
}

/** The app's route table: each route path names the page that opens for it. */
object FicheFactory {
    private val routes = HashMap<String, Class<*>>()

    @JvmStatic
    fun register(path: String, target: Class<*>) {
        routes[path] = target
    }

    @JvmStatic
    fun create(path: String): Fiche = Fiche(path, routes[path] ?: throw IllegalArgumentException("no page for route $path"))
}

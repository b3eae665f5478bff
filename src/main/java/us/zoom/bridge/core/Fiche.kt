package us.zoom.bridge.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import us.zoom.annotation.ZmRoute
import us.zoom.proguard.ActivityLauncher
import us.zoom.proguard.PathReplaceInterceptor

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

    /** Registers [target] under the path of its @ZmRoute. */
    @JvmStatic
    fun register(target: Class<*>) = register(target.getAnnotation(ZmRoute::class.java).path, target)

    /** The page for [path], after the registered rewrites. */
    @JvmStatic
    fun create(path: String): Fiche {
        val route = PathReplaceRegistry.replace(path)
        return Fiche(route, routes[route] ?: throw IllegalArgumentException("no page for route $path"))
    }
}

/** The router's path rewrites, by the path they were registered for. */
object PathReplaceRegistry {
    val interceptors = HashMap<String, PathReplaceInterceptor>()

    @JvmStatic
    fun register(path: String, interceptor: PathReplaceInterceptor) {
        interceptors[path] = interceptor
    }

    /** [path] rewritten by the first rewrite that takes it, or [path] itself. */
    fun replace(path: String): String = interceptors.values.firstOrNull { it.watch(path) }?.replace(path) ?: path
}

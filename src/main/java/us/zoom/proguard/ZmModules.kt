package us.zoom.proguard

import android.content.Context
import us.zoom.annotation.ZmRoute

/** A module a service builds for a main board. */
interface ZmModule

/** A message to a module service. */
class ZmMessage<T>(val type: Int, val data: T?)

object ModuleHelper {
    /** Registers [service] with the service locator under the interface its route names. */
    @JvmStatic
    fun register(service: Any, context: Context) {
        val name = service.javaClass.getAnnotation(ZmRoute::class.java)?.name ?: return
        @Suppress("UNCHECKED_CAST")
        val type = service.javaClass.interfaces.firstOrNull { it.simpleName == name } as Class<Any>? ?: return
        ModuleServiceLocator.getInstance().registerService(type, service)
    }
}

package us.zoom.proguard

/** The registry of module services: the app's start registers them by interface, callers look them up. */
class ModuleServiceLocator private constructor() {
    private val services = HashMap<Class<*>, Any>()

    fun <T : Any> registerService(type: Class<T>, service: T) {
        services[type] = service
    }

    fun <T> getService(type: Class<T>): T? = type.cast(services[type])

    companion object {
        private val instance = ModuleServiceLocator()

        @JvmStatic
        fun getInstance() = instance
    }
}

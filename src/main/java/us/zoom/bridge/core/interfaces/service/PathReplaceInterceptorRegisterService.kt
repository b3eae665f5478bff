package us.zoom.bridge.core.interfaces.service

import android.content.Context
import us.zoom.proguard.PathReplaceInterceptor

/** A service that gives the router its path rewrites. */
interface PathReplaceInterceptorRegisterService {
    fun init(context: Context?)
    fun registerPathReplaceInterceptor(pathReplaceInterceptorMap: Map<String, PathReplaceInterceptor>)
}

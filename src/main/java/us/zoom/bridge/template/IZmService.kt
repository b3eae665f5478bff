package us.zoom.bridge.template

import android.content.Context
import us.zoom.core.model.ZmMainboardType
import us.zoom.proguard.ZmMessage
import us.zoom.proguard.ZmModule

/** A module service: set up with the app's context, it may build a module per main board and take messages. */
interface IZmService {
    fun init(context: Context)
    fun createModule(mainboardType: ZmMainboardType): ZmModule?
    fun getModuleName(): String
    fun <T> onMessageReceived(zmMessage: ZmMessage<T>)
}

package us.zoom.proguard

object SafeStringUtil {
    @JvmStatic
    fun isEmptyOrNull(s: String?): Boolean = s.isNullOrEmpty()
}

package com.belrozo.annotate

/** The annotation session over a share, while one runs. */
class ZmAnnotationInstance {
    private val annoDataMgr = AnnoDataMgr()

    fun getAnnoDataMgr() = annoDataMgr

    class AnnoDataMgr {
        fun isEditMode() = false
    }
}

object ZmAnnotationMgr {
    /** The running annotation session; none is started in this app. */
    @JvmStatic
    fun getInstance(): ZmAnnotationInstance? = null
}

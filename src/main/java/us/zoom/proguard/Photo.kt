package us.zoom.proguard

/** One picture or video of the media store. */
class Photo(
    val id: Int,
    val bucketId: String,
    val path: String,
    val size: Long,
    val lastModified: Long,
    val mimeType: String?,
    val duration: Long,
)

/** An album: its photos, newest time, and cover. */
class PhotoBucket(var name: String? = null) {
    var id: String? = null
        private set
    var cover: String? = null
        private set
    val photos = ArrayList<Photo>()
    var lastModified = 0L
        private set

    fun setId(id: String?) {
        this.id = id
    }

    fun setCover(cover: String?) {
        this.cover = cover
    }

    fun addPhoto(photo: Photo) {
        photos += photo
        lastModified = maxOf(lastModified, photo.lastModified)
    }
}

/*
 * Loads the device's images, and optionally videos and GIFs, from the external MediaStore files
 * table and groups them into albums by bucket id. start runs fetchPhotos on a background
 * coroutine, and fetchPhotos delegates to queryPhotos. queryPhotos builds a selection whose
 * placeholders must line up one to one with the array from buildMimeTypes. It then walks the
 * cursor once, filling per-bucket PhotoBucket objects and one combined bucket. The caller gets
 * that list through ResultCallback, with the combined bucket first.
 */
package us.zoom.zmsg.util.photopicker

import android.provider.MediaStore

import androidx.core.content.ContentResolverCompat
import androidx.core.os.CancellationSignal

import java.io.Closeable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import us.zoom.libtools.ZmBaseApplication
import us.zoom.proguard.Photo
import us.zoom.proguard.PhotoBucket
import us.zoom.proguard.FileUriUtil
import us.zoom.proguard.ZmLogger
import us.zoom.videomeetings.R

object MediaLoader {

    private const val logTag = "MediaLoader"

    const val DEFAULT_MODE = 0

    /**
     * Media type 1 is image and 3 is video in MediaStore's media_type column, so this filter alone
     * admits both; the mime clause below narrows it.
     */
    private const val selection: String = "media_type=1 OR media_type=3"

    private val filesUri = MediaStore.Files.getContentUri("external")

    private val PROJECTION = arrayOf(
        MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.BUCKET_ID,
        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
        MediaStore.MediaColumns.DATE_MODIFIED,
        MediaStore.MediaColumns.MIME_TYPE,
        MediaStore.MediaColumns.DURATION,
        MediaStore.MediaColumns.SIZE,
    )

    interface ResultCallback {
        fun onSuccess(photoBuckets: List<PhotoBucket>)
        fun onError(message: String)
    }

    private fun queryPhotos(showGif: Boolean, isShowVideo: Boolean): List<PhotoBucket>? {
        // Without an application instance there is no content resolver, so an empty list is
        // returned; start then still reports success.
        if (ZmBaseApplication.getInstance() == null) {
            return arrayListOf()
        }

        // The placeholder order must be the three exact image types, then the video LIKE, then the
        // GIF match, as buildMimeTypes fills its array. With showGif=true and isShowVideo=false
        // this yields four "mime_type=?" terms bound to jpeg, png, jpg and gif.
        val showVideoCondition = if (isShowVideo) "or mime_type like ? " else ""
        var sql = "($selection)" +
                        " AND (mime_type=? or mime_type=? or mime_type=? $showVideoCondition"
        sql += buildString {
            if (showGif) {
                append("or mime_type=?")
            }
            append(')')
        }

        val cancellationSignal = CancellationSignal()
        ZmLogger.i(logTag, "photo query start")
        val cursor = ContentResolverCompat.query(
            ZmBaseApplication.getInstance()!!.contentResolver,
            filesUri,
            PROJECTION,
            sql,
            buildMimeTypes(showGif, isShowVideo),
            "date_added DESC",
            cancellationSignal
        )
        // A null cursor returns null, and start then calls neither onSuccess nor onError.
        if (null == cursor) {
            return null
        }
        ZmLogger.i(logTag, "photo query end")
        val result = arrayListOf<PhotoBucket>()
        // Maps bucket id to its album so each row joins the bucket created by the first valid row
        // with that id.
        val idMapping: MutableMap<String, PhotoBucket?> = HashMap()
        val photoAllBucket = PhotoBucket(
            ZmBaseApplication.getInstance()?.getString(R.string.zm_picker_all_image) ?: "All Images"
        )
        ZmLogger.i(logTag, "photo process start")
        // The finally block closes the cursor even when getColumnIndexOrThrow throws; that
        // exception still reaches start's catch and becomes onError.
        try {
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
            val bucketIdColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID)
            val bucketNameColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
            val path = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
            val size = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
            val lastModifyIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)
            val mimeType = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)
            val used = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION)
            while (cursor.moveToNext()) {
                val id = cursor.getInt(idColumn)
                val bucketId = cursor.getString(bucketIdColumn)
                val realPath = cursor.getString(path)
                val fileSize = cursor.getLong(size)
                val createdTime = cursor.getLong(lastModifyIndex)
                val fileType = cursor.getString(mimeType)
                val duration = cursor.getLong(used)
                // Empty files and rows without a path are dropped before any bucket is made, so a
                // bucket holding only such rows never appears.
                if (fileSize < 1 || realPath.isNullOrEmpty()) {
                    continue
                }
                val photo = Photo(
                    id, bucketId, realPath, fileSize, createdTime, fileType, duration
                )
                var photoBucket = idMapping[bucketId]
                // Rows arrive newest date_added first, so the row that creates a bucket sets its
                // name and its cover.
                if (null == photoBucket) {
                    photoBucket = PhotoBucket(cursor.getString(bucketNameColumn))
                    photoBucket.setId(photo.bucketId)
                    photoBucket.setCover(FileUriUtil.toDisplayUri(FileUriUtil.toFileUri(realPath)))
                    idMapping[photo.bucketId] = photoBucket
                    result.add(photoBucket)
                }
                photoBucket.addPhoto(photo)
                photoAllBucket.addPhoto(photo)
            }
        } finally {
            closeQuietly(cursor)
        }

        // Albums are ordered by lastModified, larger values first. The combined bucket is inserted
        // after this sort, so it always stays at index 0.
        result.sortWith { lhs, rhs -> rhs.lastModified.compareTo(lhs.lastModified) }

        result.add(0, photoAllBucket)
        ZmLogger.i(logTag, "photo process end")
        return result
    }

    /**
     * A failure while closing is only logged, so it cannot replace the query's result or its
     * original exception.
     */
    private fun closeQuietly(closeable: Closeable?) {
        try {
            if (null != closeable) {
                closeable.close()
            }
        } catch (e: Exception) {
            ZmLogger.e(logTag, e.toString())
        }
    }

    @JvmStatic
    fun start(resultCallback: ResultCallback, showGif: Boolean, isShowVideo: Boolean) {
        // The query runs on Dispatchers.Default, and onSuccess and onError are switched to Main.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                fetchPhotos(showGif, isShowVideo)?.let {
                    withContext(Dispatchers.Main) {
                        resultCallback.onSuccess(it)
                    }
                }
            } catch (e: Throwable) {
                ZmLogger.e(logTag, e.toString())
                withContext(Dispatchers.Main) {
                    resultCallback.onError(e.toString())
                }
            }
        }
    }

    /**
     * The order of values here is bound positionally to the "?" marks in queryPhotos' selection.
     * "video/%" is matched with LIKE, so it admits every video subtype.
     */
    private fun buildMimeTypes(showGif: Boolean, isShowVideo: Boolean): Array<String> {
        val mimeType = ArrayList<String>()
        mimeType.add("image/jpeg")
        mimeType.add("image/png")
        mimeType.add("image/jpg")
        if (isShowVideo) {
            mimeType.add("video/%")
        }
        if (showGif) {
            mimeType.add("image/gif")
        }
        return mimeType.toTypedArray()
    }

    private fun fetchPhotos(showGif: Boolean, isShowVideo: Boolean): List<PhotoBucket>? {
        return queryPhotos(showGif, isShowVideo)
    }
}

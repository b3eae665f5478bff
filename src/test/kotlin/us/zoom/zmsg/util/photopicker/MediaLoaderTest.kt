/*
 * Checks a media loader against a fake media store. FilesProvider keeps a six-row SQLite files
 * table and answers every query URI from it, using the caller's projection, selection and sort
 * order. FailingFilesProvider refuses every query with a SecurityException. Each test registers
 * one provider, starts MediaLoader with a callback and polls until the callback fires. The first
 * test checks which rows land in which buckets and in what order; the second checks that a refused
 * query reaches onError on the main thread.
 */
package us.zoom.zmsg.util.photopicker

import android.content.ContentProvider
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import com.belrozo.videobox.Screens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import us.zoom.proguard.PhotoBucket

/** The media store's files table in SQLite, answering queries with their own selection. */
open class FilesProvider : ContentProvider() {
    /**
     * SQLiteDatabase.create(null) opens an in-memory database, so each provider instance starts
     * from these six rows and nothing carries over between tests.
     */
    private val db = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE files (_id INTEGER, _data TEXT, bucket_id TEXT, bucket_display_name TEXT, date_modified INTEGER, date_added INTEGER, mime_type TEXT, duration INTEGER, _size INTEGER, media_type INTEGER)")
        // Each row gives _id, path, bucket id, bucket name, date_modified, mime type, duration,
        // size and media type; it + it[4] appends date_modified again as date_added, so row 2 gets
        // date_added 30. Both loads expect row 5 (media type 0) and row 6 (size 0) to be left out.
        // Row 4 (a GIF) is expected only when GIFs are shown, and row 2 (a video) only when videos
        // are shown.
        listOf<Array<Any>>(
            arrayOf(1, "/dcim/a.jpg", "cam", "Camera", 10, "image/jpeg", 0, 100, 1),
            arrayOf(2, "/dcim/b.mp4", "cam", "Camera", 30, "video/mp4", 5000, 900, 3),
            arrayOf(3, "/shots/c.png", "shots", "Screenshots", 20, "image/png", 0, 50, 1),
            arrayOf(4, "/shots/d.gif", "shots", "Screenshots", 40, "image/gif", 0, 70, 1),
            arrayOf(5, "/docs/e.pdf", "docs", "Docs", 50, "image/jpeg", 0, 10, 0),
            arrayOf(6, "/dcim/empty.jpg", "cam", "Camera", 60, "image/jpeg", 0, 0, 1),
        ).forEach { execSQL("INSERT INTO files (_id, _data, bucket_id, bucket_display_name, date_modified, mime_type, duration, _size, media_type, date_added) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", it + it[4]) }
    }

    /**
     * Returning true reports the provider as started.
     */
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) =
        db.query("files", projection, selection, args, null, null, sortOrder)
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/** A media store the app may not read. */
class FailingFilesProvider : FilesProvider() {
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) =
        throw SecurityException("no permission to read the media store")
}

@RunWith(RobolectricTestRunner::class)
class MediaLoaderTest {
    /**
     * Starts a load and waits for onSuccess to store the buckets. It tries up to 100 times,
     * sleeping 20 ms and calling Screens.idle() each time, so it waits about 2 s; if nothing
     * arrives, result!! throws. onError fails the test by throwing AssertionError.
     */
    private fun load(showGif: Boolean, showVideo: Boolean): List<PhotoBucket> {
        var result: List<PhotoBucket>? = null
        MediaLoader.start(object : MediaLoader.ResultCallback {
            override fun onSuccess(photoBuckets: List<PhotoBucket>) {
                result = photoBuckets
            }

            override fun onError(message: String) = throw AssertionError(message)
        }, showGif, showVideo)
        repeat(100) { if (result == null) { Thread.sleep(20); Screens.idle() } }
        return result!!
    }

    @Test
    fun imagesAndVideosGroupedInBucketsByType() {
        // "media" is the MediaStore authority, so the loader's queries reach this provider
        // whatever URI they use.
        Robolectric.setupContentProvider(FilesProvider::class.java, "media")
        val all = load(showGif = false, showVideo = true)
        // The expected order is newest first by date_modified: 2 (30), 3 (20), 1 (10). GIF row 4
        // is out because showGif is false.
        assertEquals(listOf("All images" to listOf(2, 3, 1), "Camera" to listOf(2, 1), "Screenshots" to listOf(3)),
            all.map { it.name to it.photos.map { p -> p.id } })
        assertEquals(listOf("cam", "shots"), all.drop(1).map { it.id })
        // With GIFs shown and videos hidden, row 4 (40) leads and video row 2 drops out.
        assertEquals(listOf(4, 3, 1), load(showGif = true, showVideo = false)[0].photos.map { it.id })
    }

    @Test
    fun aFailedQueryIsReportedOnTheMainThread() {
        Robolectric.setupContentProvider(FailingFilesProvider::class.java, "media")
        var reportedOn: Thread? = null
        MediaLoader.start(object : MediaLoader.ResultCallback {
            override fun onSuccess(photoBuckets: List<PhotoBucket>) = throw AssertionError("no photos expected")

            override fun onError(message: String) {
                reportedOn = Thread.currentThread()
            }
        }, false, false)
        repeat(100) { if (reportedOn == null) { Thread.sleep(20); Screens.idle() } }
        // Passes only if onError ran on the main looper's thread; any onSuccess call fails the
        // test.
        assertEquals(Looper.getMainLooper().thread, reportedOn)
    }
}

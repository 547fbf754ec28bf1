// Stand-in for EasyImage (com.github.jkwiecien:EasyImage 3.x, not on Maven Central): takes a photo with the
// camera app into a cache file shared through a FileProvider, or picks one from the gallery and copies it
// into the cache, and hands the file to the caller's callback from onActivityResult.
package pl.aprilapps.easyphotopicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File

class EasyImage private constructor(private val context: Context) {

    /** The file the camera app was asked to write into, until its result comes back. */
    private var lastCameraFile: MediaFile? = null

    class Builder(private val context: Context) {
        fun build(): EasyImage = EasyImage(context.applicationContext)
    }

    fun openCameraForImage(activity: Activity) {
        cleanup()
        val dir = File(context.cacheDir, "EasyImage").apply { mkdirs() }
        val file = File.createTempFile("ei_" + System.currentTimeMillis(), ".jpg", dir)
        val uri = FileProvider.getUriForFile(context, context.packageName + ".easyphotopicker.fileprovider", file)
        lastCameraFile = MediaFile(uri, file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivityForResult(intent, REQ_TAKE_PICTURE)
        } else {
            Log.e("EasyImage", "No app capable of handling camera intent")
            cleanup()
        }
    }

    fun openGallery(activity: Activity) {
        cleanup()
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        activity.startActivityForResult(intent, REQ_PICK_PICTURE_FROM_GALLERY)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, resultIntent: Intent?, activity: Activity, callbacks: Callbacks) {
        val source = when (requestCode) {
            REQ_TAKE_PICTURE -> MediaSource.CAMERA_IMAGE
            REQ_PICK_PICTURE_FROM_GALLERY -> MediaSource.GALLERY
            else -> return
        }
        if (resultCode != Activity.RESULT_OK) {
            if (source == MediaSource.CAMERA_IMAGE) lastCameraFile?.file?.delete()
            cleanup()
            callbacks.onCanceled(source)
            return
        }
        try {
            val files = if (source == MediaSource.CAMERA_IMAGE) {
                listOfNotNull(lastCameraFile)
            } else {
                listOfNotNull(resultIntent?.data?.let { MediaFile(it, copyToCache(activity, it)) })
            }
            cleanup()
            if (files.isEmpty()) callbacks.onImagePickerError(IllegalStateException("No image was returned"), source)
            else callbacks.onMediaFilesPicked(files.toTypedArray(), source)
        } catch (e: Exception) {
            cleanup()
            callbacks.onImagePickerError(e, source)
        }
    }

    private fun copyToCache(activity: Activity, uri: Uri): File {
        val dir = File(context.cacheDir, "EasyImage").apply { mkdirs() }
        val file = File.createTempFile("ei_" + System.currentTimeMillis(), ".jpg", dir)
        val input = activity.contentResolver.openInputStream(uri) ?: throw IllegalStateException("Cannot read $uri")
        input.use { i -> file.outputStream().use { o -> i.copyTo(o) } }
        return file
    }

    private fun cleanup() {
        lastCameraFile = null
    }

    interface Callbacks {
        fun onImagePickerError(error: Throwable, source: MediaSource)
        fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource)
        fun onCanceled(source: MediaSource)
    }

    companion object {
        const val REQ_PICK_PICTURE_FROM_GALLERY = 34962
        const val REQ_TAKE_PICTURE = 34964
    }
}

/** Callbacks whose error and cancel cases only log. */
abstract class DefaultCallback : EasyImage.Callbacks {
    override fun onImagePickerError(error: Throwable, source: MediaSource) {
        Log.e("EasyImage", "Image picker error from $source", error)
    }

    override fun onCanceled(source: MediaSource) {
        Log.d("EasyImage", "Image picking canceled from $source")
    }
}

class MediaFile(val uri: Uri, val file: File)

enum class MediaSource { GALLERY, CAMERA_IMAGE }

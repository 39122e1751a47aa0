/*
 * Wraps Amplify S3 storage in a singleton that builds access-level options, uploads files as
 * RxJava Singles, downloads files into the app's files directory and turns object keys into URLs
 * for Glide. Protected and private options take the identity id stored in PrefHelpers at the
 * moment each builder runs. Before a request, a doubled image extension is trimmed from the key.
 * Keys under a fixed list of shared folders are switched to public options. Every URL helper goes
 * through getUrl, which makes the callback API blocking with a CountDownLatch.
 */
package com.talvafen.services

import android.util.Log
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.model.ObjectMetadata
import com.amplifyframework.core.Amplify
import com.amplifyframework.rx.RxAmplify
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.options.StorageDownloadFileOptions
import com.amplifyframework.storage.options.StorageGetUrlOptions
import com.amplifyframework.storage.options.StorageUploadFileOptions
import com.amplifyframework.storage.result.StorageUploadFileResult
import com.amplifyframework.storage.s3.AWSS3StoragePlugin
import com.talvafen.base.TroveApp
import com.talvafen.base.glide.AppGlideUrl
import com.talvafen.utils.PrefHelpers
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.net.URI
import java.net.URISyntaxException
import java.net.URL
import java.util.concurrent.CountDownLatch
import org.joda.time.LocalDate

object StorageService {

    const val BUCKET_NAME = "app-bucket.example"
    private const val COGNITO_POOL_ID = "YOUR_COGNITO_POOL_ID"
    private val REGION = Regions.AP_SOUTHEAST_1
    /**
     * getUrl uses this URL when generation fails, so callers still get an AppGlideUrl rather than
     * an error.
     */
    private const val ERROR_IMG_URL = "https://null"
    /**
     * Folder prefixes. downloadFile prepends PUBLIC to keys that are fetched with the public
     * access level.
     */
    val PRIVATE = "private/"
    val PUBLIC = "public/"
    val PROTECTED = "protected/"

    //region GET TARGET ID
    private fun getTargetId(): String = PrefHelpers.getCurrentUserInfo().cognitoId
    //endregion

    //region GET URL OPTIONS
    private fun getGetPrivateUrlOptions(): StorageGetUrlOptions = StorageGetUrlOptions
        .builder()
        .accessLevel(StorageAccessLevel.PRIVATE)
        .targetIdentityId(getTargetId())
        .build()

    private fun getGetPublicUrlOptions(): StorageGetUrlOptions = StorageGetUrlOptions
        .builder()
        .accessLevel(StorageAccessLevel.PUBLIC)
        .build()

    /**
     * Uses the stored current user's identity. getProtectedUrl(key, cogID) builds the same options
     * for a given identity.
     */
    private fun getGetProtectedUrlOptions(): StorageGetUrlOptions = StorageGetUrlOptions
        .builder()
        .accessLevel(StorageAccessLevel.PROTECTED)
        .targetIdentityId(getTargetId()).build()
    //endregion

    //region UPLOAD OPTIONS
    fun getUploadPrivateOptions(): StorageUploadFileOptions = StorageUploadFileOptions
        .builder()
        .accessLevel(StorageAccessLevel.PRIVATE)
        .targetIdentityId(getTargetId())
        .build()

    private fun getUploadProtectedOptions(): StorageUploadFileOptions = StorageUploadFileOptions
        .builder()
        .accessLevel(StorageAccessLevel.PROTECTED)
        .targetIdentityId(getTargetId())
        .build()
    //endregion

    //region DOWNLOAD OPTIONS
    fun getDownloadPublicOptions(): StorageDownloadFileOptions = StorageDownloadFileOptions
        .builder()
        .accessLevel(StorageAccessLevel.PUBLIC)
        .build()

    fun getDownloadProtectedOptions(): StorageDownloadFileOptions = StorageDownloadFileOptions
        .builder()
        .accessLevel(StorageAccessLevel.PROTECTED)
        .targetIdentityId(getTargetId())
        .build()

    fun getDownloadPrivateOptions(): StorageDownloadFileOptions = StorageDownloadFileOptions
        .builder()
        .accessLevel(StorageAccessLevel.PRIVATE)
        .targetIdentityId(getTargetId())
        .build()
    //endregion

    //region UPLOAD PUBLIC FILE
    fun uploadPublicFile(
        keyPath: String,
        file: File
    ): Single<StorageUploadFileResult> =
        RxAmplify
            .Storage
            .uploadFile(
                keyPath,
                file
            ).observeResult()
    //endregion

    //region UPLOAD PROTECTED FILE
    fun uploadProtectedFile(
        keyPath: String,
        file: File
    ): Single<StorageUploadFileResult> =
        RxAmplify
            .Storage
            .uploadFile(
                keyPath,
                file,
                getUploadProtectedOptions()
            ).observeResult()
    //endregion

    //region UPLOAD PRIVATE FILE
    fun uploadPrivateFile(
        keyPath: String,
        file: File
    ): Single<StorageUploadFileResult> =
        RxAmplify
            .Storage
            .uploadFile(
                keyPath,
                file,
                getUploadPrivateOptions()
            ).observeResult()
    //endregion

    //region DOWNLOAD FILE
    fun downloadFile(
        key: String,
        options: StorageDownloadFileOptions,
        onResult: (downloadedFile: File) -> Unit,
        onError: (errorMessage: String) -> Unit
    ) {

        // Example: photos/a.jpg.jpg becomes photos/a.jpg. The trimmed key is used both for the S3
        // request and as the local file name.
        var myKey = removeDuplicateFileType(key)

        // The download target mirrors the key under filesDir, e.g. <filesDir>/usr-avatars/a.jpg
        // for the key usr-avatars/a.jpg.
        val file =
            File(TroveApp.getInstance().applicationContext.filesDir.toString() + "/" + myKey)

        Log.i("GET_URL", "Request download: $myKey")
        var myDownloadOptions = options

        // For public access, the public/ folder is added to the request key only, not to the local
        // path built above. Protected and private keys stay unchanged, but keys under the shared
        // folders (checked on the untrimmed key) switch to public options. Other levels keep the
        // given options.
        when (options.accessLevel) {
            StorageAccessLevel.PUBLIC -> {
                myKey = "$PUBLIC$myKey"
            }
            StorageAccessLevel.PROTECTED, StorageAccessLevel.PRIVATE -> {
                // Keys under the known shared paths are fetched with public options
                if (checkIfPathStartWith(key)) {
                    // Example: usr-avatars/a.jpg with PRIVATE options is fetched with public
                    // options and no identity id.
                    myDownloadOptions = getDownloadPublicOptions()
                }
            }
            else -> {
            }
        }

        // Both callbacks only log and forward. onError receives a message built from the
        // exception's localized message, not the exception itself.
        Amplify
            .Storage
            .downloadFile(
                myKey,
                file,
                myDownloadOptions,
                {
                    Log.i("GET_URL", "Successfully downloaded: ${it.file}")
                    val downloadedFile: File = it.file
                    onResult.invoke(downloadedFile)
                },
                {
                    Log.i("GET_URL", "Download Failure", it)
                    onError.invoke("Download Failure ${it.localizedMessage}")
                }
            )

    }
    //endregion

    //region GET PRIVATE URL| should only be called if what you want to get is private
    fun getPrivateUrl(key: String): Any? {
        // Blocks like getUrl and returns its AppGlideUrl typed as Any?.
        return getUrl(key, getGetPrivateUrlOptions())
    }
    //endregion

    //region GET PUBLIC URL| should only be called if what you want to get is public
    fun getPublicUrl(key: String): Any? {
        return getUrl(key, getGetPublicUrlOptions())
    }
    //endregion

    //region Get Protected URL| should only be called if what you want to get is protected; default option will use current user
    fun getProtectedUrl(
        key: String
    ): Any? {
        return getUrl(key, getGetProtectedUrlOptions())
    }
    //endregion

    //region Get Protected URL| should only be called if what you want to get is protected
    fun getProtectedUrl(
        key: String,
        cogID: String
    ): Any? {
        // Lets the caller name the identity id instead of using the stored current user's.
        val options = StorageGetUrlOptions.builder()
            .accessLevel(StorageAccessLevel.PROTECTED)
            .targetIdentityId(cogID)
            .build()

        return getUrl(key, options)
    }
    //endregion

    //region GET URL METHOD USED BY ALL | This method is the base of all other URL get methods
    private fun getUrl(
        key: String,
        options: StorageGetUrlOptions
    ): Any? {

        // The callbacks set myUrl and count down. latch.await below stops the method returning
        // before one of them has run.
        val latch = CountDownLatch(1)
        var myUrl = ""
        Log.i("GET_URL", "Requesting key path: $key")
        Log.i("GET_URL", "Requesting cognitoId: ${options.targetIdentityId}")

        // Shared-folder keys are always signed with public options, overriding the caller's access
        // level. For example, getPrivateUrl("usr-avatars/a.png") asks for a public-level URL.
        val getUrlOption = if (checkIfPathStartWith(key)) {
            getGetPublicUrlOptions()
        } else {
            options
        }

        Amplify
            .Storage
            .getUrl(
                removeDuplicateFileType(key),
                getUrlOption,
                {
                    Log.i("GET_URL", "Successfully generated: ${it.url}")
                    myUrl = it.url.toString()
                    latch.countDown()
                },
                {
                    Log.i("GET_URL", "URL generation failure", it)
                    myUrl = ERROR_IMG_URL
                    latch.countDown()
                }
            )

        // Blocks the calling thread, with no timeout, until Amplify reports success or failure.
        latch.await()

        // Every path returns an AppGlideUrl holding either the generated URL or ERROR_IMG_URL.
        return AppGlideUrl(myUrl)
    }
    //endregion

    //region GET PRE-SIGNED URL FOR ESCAPE HATCH
    private fun getPreSignedUrl(
        key: String
    ): URL {
        val s3Plugin = Amplify.Storage.getPlugin("awsS3StoragePlugin") as AWSS3StoragePlugin

        return s3Plugin.escapeHatch.generatePresignedUrl(
            BUCKET_NAME,
            key,
            LocalDate.now().plusDays(1).toDate()
        )
    }
    //endregion

    //region GET BUCKET NAME FROM URL
    @Throws(URISyntaxException::class)
    fun getBucketName(
        url: String?
    ): String {
        return URI(url).host.removePrefix("www.")
    }
    //endregion

    //region GET OBJECT METADATA
    fun getMetaObject(
        key: String
    ): ObjectMetadata {
        // The cast assumes the plugin registered as awsS3StoragePlugin is an AWSS3StoragePlugin.
        // The escape hatch calls the S3 client directly and synchronously on BUCKET_NAME, so no
        // access-level prefix is added to the key.
        val s3Plugin = Amplify.Storage.getPlugin("awsS3StoragePlugin") as AWSS3StoragePlugin
        return s3Plugin.escapeHatch.getObjectMetadata(BUCKET_NAME, key)
    }
    //endregion

    // Paths that are always requested with public access options
    private fun checkIfPathStartWith(
        urlToCheck: String
    ): Boolean {
        // Every test except one is a prefix test. "analysis" matches anywhere, so
        // img/analysis/1.png counts as shared. Keys starting with private or protected are
        // included too, so keys that already carry their full folder are sent with public options.
        return urlToCheck.startsWith("user-data") ||
                urlToCheck.startsWith("skn-logs") ||
                urlToCheck.startsWith("anlys") ||
                urlToCheck.contains("analysis") ||
                urlToCheck.startsWith("usr-avatars") ||
                urlToCheck.startsWith("usr-prods/dev") ||
                urlToCheck.startsWith("usr-prods/prod") ||
                urlToCheck.startsWith("private") ||
                urlToCheck.startsWith("protected")
    }

    private fun checkIfPathStartWithForProtected(
        urlToCheck: String
    ): Boolean {
        return urlToCheck.startsWith("usr-prods/dev") ||
                urlToCheck.startsWith("usr-prods/prod")
    }

    fun checkIfPathStartWithAccessLevels(
        path: String
    ): Boolean {
        // Checks the bare words with no trailing slash, so a key such as publications/x.png also
        // returns true.
        return path.startsWith("public") ||
                path.startsWith("private") ||
                path.startsWith("protected")
    }

    // Strips the access level directory and the target id directory from a path
    private fun removeDirectoryPartFromUrl(
        toTrim: String,
        targetId: String
    ): String {

        var cleanedUr = toTrim
        if (toTrim.contains(PUBLIC)) {
            cleanedUr = cleanedUr.replace(PUBLIC, "")
        } else if (toTrim.contains(PRIVATE)) {
            cleanedUr = cleanedUr.replace(PRIVATE, "")
        } else if (toTrim.contains(PROTECTED)) {
            cleanedUr = cleanedUr.replace(PROTECTED, "")
        }

        if (cleanedUr.contains(targetId)) {
            cleanedUr = cleanedUr.replace("$targetId/", "")
        }
        return cleanedUr
    }

    private fun removeDuplicateFileType(
        path: String
    ): String {
        var cleanedPath = path
        // Only one trailing extension is removed, so a.jpg.jpg becomes a.jpg and a.jpg.jpg.jpg
        // becomes a.jpg.jpg. The check looks anywhere in the path but removes only at the end, so
        // x.jpg.jpg/y.png stays unchanged.
        if (cleanedPath.contains("jpg.jpg")) {
            cleanedPath = cleanedPath.removeSuffix(".jpg")
        }

        if (cleanedPath.contains("png.png")) {
            cleanedPath = cleanedPath.removeSuffix(".png")
        }
        return cleanedPath
    }
}

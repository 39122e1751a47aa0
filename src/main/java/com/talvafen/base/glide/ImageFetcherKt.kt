/*
 * Loads an image for Glide by asking StorageService to download the file named by the model's
 * keyPath and options, then passing Glide a FileInputStream over that file. The open stream is
 * kept in mInputStream so that cleanup, which Glide calls once the data is used, can close it.
 * Both a failed download and a file that cannot be opened end in onLoadFailed.
 */
package com.talvafen.base.glide

import android.util.Log
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.talvafen.services.StorageService
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

class ImageFetcherKt(private val imageModel: ImageModel) : DataFetcher<InputStream> {

    private var mInputStream: InputStream? = null

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        // The result arrives through the two lambdas: the first gets the downloaded file, the
        // second gets the failure value, which is wrapped in an Exception.
        StorageService.downloadFile(
            imageModel.keyPath,
            imageModel.options,
            { file ->
                try {
                    mInputStream = FileInputStream(file)
                    callback.onDataReady(mInputStream)
                } catch (fnfe: FileNotFoundException) {
                    fnfe.printStackTrace()
                    Log.i("GET_URL", "load data failed excep")
                    callback.onLoadFailed(fnfe)
                }
            },
            { callback.onLoadFailed(Exception("Image download failed: $it")) }
        )
    }

    override fun cleanup() {
        if (mInputStream != null) {
            try {
                mInputStream?.close()
                Log.i("GET_URL", "input close")
            } catch (ex: IOException) {
                ex.printStackTrace()
                Log.i("GET_URL", "input io excep")
            } finally {
                // Clearing the field in finally makes a later cleanup call do nothing, even when
                // close threw.
                mInputStream = null
            }

        }

    }

    override fun cancel() {

    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }
}

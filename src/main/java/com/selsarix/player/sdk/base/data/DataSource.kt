/*
 * Describes a media source by up to five optional fields, with value equality, hashing and a
 * readable description. When several fields are set, the first non-null one in the order url, uri,
 * asset, raw, file decides getData, getDataString, getDataType and toString.
 */
package com.selsarix.player.sdk.base.data

import android.net.Uri
import java.io.Serializable

class DataSource(
    val url: kotlin.String? = null,
    val uri: Uri? = null,
    val assetFileName: kotlin.String? = null,
    val rawResId: Int? = null,
    val localFilePath: kotlin.String? = null
) : Serializable {

    /**
     * Computed once, on the first toString call; for example, DataSource(rawResId = 5) gives
     * "source-raw: 5".
     */
    private val msg: kotlin.String by lazy {
        if (url != null) "source-url: $url"
        else if (uri != null) "source-uri: $uri"
        else if (assetFileName != null) "source-assets: $assetFileName"
        else if (rawResId != null) "source-raw: $rawResId"
        else if (localFilePath != null) "source-file: $localFilePath"
        else "source-null: empty"
    }

    /**
     * Empty strings count as empty here but not in getDataType, so DataSource(url = "") is empty
     * yet reports type "url".
     */
    fun isEmpty(): Boolean = url.isNullOrEmpty() && uri == null && assetFileName.isNullOrEmpty() && rawResId == null && localFilePath.isNullOrEmpty()

    fun getData(): Any? = url ?: uri ?: assetFileName ?: rawResId ?: localFilePath

    fun getDataString(): kotlin.String? = url ?: uri?.toString()  ?: assetFileName ?: rawResId?.toString() ?: localFilePath

    fun getDataType(): kotlin.String = when {
        url != null -> "url"
        uri != null -> "uri"
        assetFileName != null -> "assets"
        rawResId != null -> "raw"
        localFilePath != null -> "file"
        else -> "unknown"
    }

    override fun toString(): kotlin.String = msg

    /**
     * Folds all five fields with multiplier 31, with null counted as 0, which matches the fields
     * compared in equals.
     */
    override fun hashCode(): Int = 31 * (31 * (31 * (31 * (url?.hashCode() ?: 0) + (uri?.hashCode() ?: 0)) + (assetFileName?.hashCode() ?: 0)) + (rawResId ?: 0)) + (localFilePath?.hashCode() ?: 0)

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is DataSource -> return (this.url == other.url && (this.uri == other.uri) && this.assetFileName == other.assetFileName && this.rawResId == other.rawResId && this.localFilePath == other.localFilePath)
            else -> false
        }
    }

}

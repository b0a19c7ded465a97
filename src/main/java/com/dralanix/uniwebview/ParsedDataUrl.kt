/*
 * Holds the media type and decoded bytes that parseDataUrl produces from a data: URL.
 */
package com.dralanix.uniwebview

class ParsedDataUrl(val mediaType: String?, val data: ByteArray) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParsedDataUrl) return false

        if (mediaType != other.mediaType) return false
        // The data arrays are compared by reference.
        if (data !== other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // A null media type hashes as 0 and the bytes hash by content, so a null type gives 31*0
        // plus the array's content hash.
        var result = mediaType?.hashCode() ?: 0
        result = 31 * result + data.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "ParsedDataUrl(mediaType=$mediaType, data=${data.contentToString()})"
    }
}

/*
 * Counts for one type plus a mutable isSelected flag; the checks match type against GoldConfType
 * album entries.
 */
package com.mobile.kadian.http.bean

data class TypeUseNum(
    val play_num: Int,
    val type: String,
    val use_num: Int,
    var isSelected: Boolean = false
) {
    /**
     * Matches only if type equals the entry's type rendered by toString().
     */
    fun is9PhotoAlbum(): Boolean {
        return type == GoldConfType.AI_COLLECTION_NINE.type.toString()
    }

    fun is20PhotoAlbum(): Boolean {
        return type == GoldConfType.AI_COLLECTION_TWENTY.type.toString()
    }

    fun is50PhotoAlbum(): Boolean {
        return type == GoldConfType.AI_COLLECTION_FIFTY.type.toString()
    }
}

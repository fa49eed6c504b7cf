package com.welmevik.calmcash.presentation.home

// Maps a list index to the content type of the item at that index
class ContentTypeAt(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    /**
     * The result may be null; an out-of-range index throws from items[index].
     */
    override operator fun invoke(index: Int): Any? = contentType(items[index])
}

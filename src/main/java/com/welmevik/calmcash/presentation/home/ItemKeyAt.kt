package com.welmevik.calmcash.presentation.home

// Maps a list index to the key of the item at that index
class ItemKeyAt(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>
) : Function1<Int, Any> {
    /**
     * The index must be within items, or items[index] throws IndexOutOfBoundsException.
     */
    override operator fun invoke(
        index: Int
    ): Any = key(items[index])
}

package com.welmevik.calmcash.presentation.home

// Default content type selector: items carry no content type
object NullContentType : Function1<Any?, Nothing?> {
    /**
     * Returns null for every item, including a null item.
     */
    override operator fun invoke(
        it: Any?
    ): Nothing? = null
}

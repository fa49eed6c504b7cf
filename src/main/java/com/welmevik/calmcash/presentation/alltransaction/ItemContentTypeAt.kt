package com.welmevik.calmcash.presentation.alltransaction

import com.welmevik.calmcash.domain.model.Transaction

// Maps a list index to the content type of the item at that index.
internal fun ItemContentTypeAt(contentType: (Transaction) -> Any?, items: List<Transaction>): (Int) -> Any? =
    { index -> contentType(items[index]) }

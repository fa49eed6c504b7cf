package com.welmevik.calmcash.presentation.alltransaction

import com.welmevik.calmcash.domain.model.Transaction

// Maps a list index to the key of the item at that index.
internal fun ItemKeyAt(key: (Transaction) -> Any, items: List<Transaction>): (Int) -> Any =
    { index -> key(items[index]) }

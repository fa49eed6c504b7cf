package com.welmevik.calmcash.presentation.alltransaction

// Default content type: every item gets null.
internal val NullContentType: (Any?) -> Any? = { null }

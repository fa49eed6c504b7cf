package com.welmevik.calmcash.presentation.alltransaction

// Default content type: every item gets null.
private val NullContentType: (Any?) -> Any? = { null }

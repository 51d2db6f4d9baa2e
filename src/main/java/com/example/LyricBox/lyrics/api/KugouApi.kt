package com.example.LyricBox.lyrics.api

import okhttp3.RequestBody

private fun String.toRequestBody() = RequestBody.create(null, this.toByteArray())

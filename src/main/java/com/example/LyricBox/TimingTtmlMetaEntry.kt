/*
 * Holds one key and value metadata string pair, implementing java.io.Serializable for Java
 * serialization.
 */
package com.example.LyricBox

import java.io.Serializable

data class TimingTtmlMetaEntry(
    val key: String,
    val value: String
) : Serializable

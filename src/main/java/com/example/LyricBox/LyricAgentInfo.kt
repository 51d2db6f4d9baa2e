/*
 * Pairs an agent id with its TTML agent type; name defaults to empty.
 */
package com.example.LyricBox

import java.io.Serializable

data class LyricAgentInfo(
    val id: String,
    val type: LyricTtmlAgentType,
    val name: String = ""
) : Serializable

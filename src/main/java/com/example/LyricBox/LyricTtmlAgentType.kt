/*
 * Lists four agent kinds: person, organization, group, or other.
 */
package com.example.LyricBox

enum class LyricTtmlAgentType {
    PERSON,
    ORGANIZATION,
    GROUP,
    OTHER
}

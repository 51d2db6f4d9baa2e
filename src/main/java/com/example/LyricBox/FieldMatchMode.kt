/*
 * Two constants, SUPPLEMENT and OVERWRITE, with no fields or behavior of their own.
 */
package com.example.LyricBox

enum class FieldMatchMode {
    SUPPLEMENT,
    OVERWRITE
}

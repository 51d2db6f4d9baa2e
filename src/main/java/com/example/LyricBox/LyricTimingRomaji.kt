/*
 * Converts Japanese lyric text into romaji tokens. A syllable table is built lazily once: plain,
 * voiced, semi-voiced and small kana, plus combinations with a small ya, yu or yo. tokenizeRomaji
 * walks the text left to right, folding katakana into hiragana for lookup. Each kana syllable, っ
 * or ー becomes its own kana token. Runs of anything else become tokens with empty romaji. The two
 * helpers at the end read a token back as display text or as compact lower-case romaji.
 */
@file:JvmName("LyricTimingActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

/**
 * A piece of Japanese lyric text and its romaji: one kana syllable (with a following small kana,
 * ッ or ー folded in) or a run of other characters, which has no romaji.
 */
data class RomajiToken(
    val source: String,
    val romaji: String,
    val isKana: Boolean
)

/**
 * Built on first use and reused afterwards. Keys are hiragana only: single characters, or a base
 * kana followed by a small ya, yu or yo.
 */
private val ROMAJI_SYLLABLES: Map<String, String> by lazy {
    val rows = listOf(
        "あいうえお" to listOf("a", "i", "u", "e", "o"), "かきくけこ" to listOf("ka", "ki", "ku", "ke", "ko"),
        "さしすせそ" to listOf("sa", "shi", "su", "se", "so"), "たちつてと" to listOf("ta", "chi", "tsu", "te", "to"),
        "なにぬねの" to listOf("na", "ni", "nu", "ne", "no"), "はひふへほ" to listOf("ha", "hi", "fu", "he", "ho"),
        "まみむめも" to listOf("ma", "mi", "mu", "me", "mo"), "やゆよ" to listOf("ya", "yu", "yo"),
        "らりるれろ" to listOf("ra", "ri", "ru", "re", "ro"), "わをん" to listOf("wa", "o", "n"),
        "がぎぐげご" to listOf("ga", "gi", "gu", "ge", "go"), "ざじずぜぞ" to listOf("za", "ji", "zu", "ze", "zo"),
        "だぢづでど" to listOf("da", "ji", "zu", "de", "do"), "ばびぶべぼ" to listOf("ba", "bi", "bu", "be", "bo"),
        "ぱぴぷぺぽ" to listOf("pa", "pi", "pu", "pe", "po"), "ぁぃぅぇぉ" to listOf("a", "i", "u", "e", "o"),
        "ゃゅょ" to listOf("ya", "yu", "yo"), "ゔ" to listOf("vu")
    )
    /**
     * Each character of a row maps to the romaji at the same position. For example, "さしすせそ" gives
     * さ→sa and し→shi, and the small vowels ぁ..ぉ map to plain vowels.
     */
    val map = mutableMapOf<String, String>()
    rows.forEach { (kana, romaji) -> kana.forEachIndexed { i, c -> map[c.toString()] = romaji[i] } }
    // Syllables with a small ya/yu/yo: きゃ kya, しゃ sha, ちゃ cha, じゃ ja.
    for (base in "きしちにひみりぎじぢびぴ") {
        // getValue cannot fail, because every base is in the rows above. dropLast(1) removes the
        // vowel: ki→k, shi→sh, chi→ch, ji→j, ni→n.
        val stem = map.getValue(base.toString()).dropLast(1)
        "ゃゅょ".forEachIndexed { i, small ->
            val vowel = "auo"[i]
            // The sh, ch and j stems take the vowel directly; others insert y. For example, し+ゃ
            // gives sha, じ+ゅ gives ju, ぢ+ゃ gives ja, き+ょ gives kyo and に+ゃ gives nya.
            map["$base$small"] = if (stem.endsWith("sh") || stem.endsWith("ch") || stem == "j") "$stem$vowel" else "${stem}y$vowel"
        }
    }
    map
}

/**
 * Katakana ァ..ヶ sit 0x60 code points above their hiragana, so カ becomes か. ー lies outside that
 * range and stays ー.
 */
private fun Char.toHiragana(): Char = if (this in 'ァ'..'ヶ') this - 0x60 else this

/** Splits text into romaji tokens, kana syllable by syllable. */
fun tokenizeRomaji(text: String): List<RomajiToken> {
    // Tokens come out in text order. Concatenating their sources rebuilds the input exactly.
    val tokens = mutableListOf<RomajiToken>()
    var i = 0
    // Collects consecutive non-kana characters, such as kanji, Latin letters or spaces, into one
    // token.
    val other = StringBuilder()
    fun flushOther() {
        // Emits the pending non-kana run as a single token with empty romaji, then clears it.
        if (other.isNotEmpty()) tokens.add(RomajiToken(other.toString(), "", false)).also { other.clear() }
    }
    while (i < text.length) {
        val kana = text[i].toHiragana()
        // At the last character the pair is empty, so the first branch below fails without reading
        // past the end of the text.
        val pair = if (i + 1 < text.length) "$kana${text[i + 1].toHiragana()}" else ""
        val (key, length) = when {
            // Two characters are taken together only when the second is a small ya, yu or yo, as
            // in キャ→kya. ふぁ stays two tokens: fu and a.
            pair in ROMAJI_SYLLABLES && text[i + 1].toHiragana() in "ゃゅょ" -> pair to 2
            kana.toString() in ROMAJI_SYLLABLES -> kana.toString() to 1
            // っ and ー are not table keys, yet they still form one-character kana tokens, whose
            // romaji depends on their neighbours.
            kana == 'っ' || kana == 'ー' -> kana.toString() to 1
            else -> null to 1
        }
        if (key == null) {
            // Appends the original character, so katakana or other text in the run keeps its own
            // form.
            other.append(text[i]); i++; continue
        }
        // The pending non-kana run is flushed first, so it stays in front of this kana token.
        flushOther()
        // っ takes the first letter of the next kana's romaji: っか gives k, and the following ka
        // completes kka. It is empty when nothing kana follows. ー repeats the last letter of the
        // nearest earlier kana token, so らー gives ra then a.
        val romaji = when (key) {
            // っ doubles the next consonant; ー lengthens the vowel before it.
            "っ" -> ROMAJI_SYLLABLES[text.getOrNull(i + 1)?.toHiragana()?.toString()]?.firstOrNull()?.toString() ?: ""
            "ー" -> tokens.lastOrNull { it.isKana }?.romaji?.lastOrNull()?.toString() ?: ""
            else -> ROMAJI_SYLLABLES.getValue(key)
        }
        // source is cut from the original text, so katakana keeps its own form while the romaji
        // comes from the hiragana table.
        tokens.add(RomajiToken(text.substring(i, i + length), romaji, true))
        i += length
    }
    // Emits a non-kana run left at the end of the text.
    flushOther()
    return tokens
}

/** The token's romaji, or its own text when it is not kana. */
fun romajiTokenToText(token: RomajiToken): String = if (token.isKana) token.romaji else token.source

/** The token's romaji in lower case without spaces; empty for tokens that are not kana. */
fun normalizedRomajiText(token: RomajiToken): String =
    if (token.isKana) token.romaji.lowercase().filterNot { it.isWhitespace() } else ""

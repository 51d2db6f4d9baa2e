/*
 * Converts lyric lines to and from TTML text. buildTtmlContent writes the head (agents, amll:meta
 * entries, songwriters), then one <p> per main line, with its background lines nested as x-bg
 * spans. It uses appendLineBody for the words, translations and romanisation of each line.
 * parseTtmlContent parses the XML with namespaces on and gathers head data from every element. It
 * then turns each <p> into a main line followed by its background lines through readLine, which
 * calls itself for x-bg spans. Unit times are kept as strings made by formatLyricTime and are
 * turned back into milliseconds by parseLyricTimeMs or parseTtmlTime.
 */
package com.example.LyricBox

import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.xml.sax.InputSource

private const val NS_TTML = "http://www.w3.org/ns/ttml"
private const val NS_TTM = "http://www.w3.org/ns/ttml#metadata"
private const val NS_ITUNES = "http://music.apple.com/lyric-ttml-internal"
private const val NS_AMLL = "http://www.example.com/ns/amll"
private const val NS_XML = "http://www.w3.org/XML/1998/namespace"

/** Milliseconds as a TTML clock time: "mm:ss.SSS", or "h:mm:ss.SSS" from an hour on. */
private fun ttmlTime(ms: Long): String {
    // Negative times are written as zero. From one hour on, hours are not wrapped: 3_723_004 ms
    // gives "1:02:03.004".
    val t = ms.coerceAtLeast(0L)
    return if (t >= 3_600_000L) {
        "%d:%02d:%02d.%03d".format(t / 3_600_000L, t / 60_000L % 60L, t / 1000L % 60L, t % 1000L)
    } else formatLyricTime(t)
}

/** TTML clock time ("[h:]mm:ss.fff") or offset time ("12.5s") to milliseconds. */
private fun parseTtmlTime(value: String): Long {
    val v = value.trim()
    // Handles offset times: "12.5s" gives 12_500, and a number that does not parse gives 0. The
    // colon check keeps clock times out of this branch.
    if (v.endsWith("s") && !v.contains(':')) return ((v.dropLast(1).toDoubleOrNull() ?: 0.0) * 1000).toLong()
    // A bare number counts as seconds. An empty value, such as a missing attribute, gives 0.
    if (!v.contains(':')) return ((v.toDoubleOrNull() ?: 0.0) * 1000).toLong()
    return parseLyricTimeMs(v)
}

/**
 * & is replaced first, so the & of the entities added afterwards is not escaped a second time.
 */
private fun String.xmlEscaped(): String = replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

/**
 * Writes lines as TTML: agents and metadata (amll:meta entries, iTunes songwriters) in the head,
 * one <p> per main line with a span per unit, background lines of the same key as an x-bg span,
 * translations as x-translation spans (one per language) and unit transliterations as a timed
 * x-roman span. creators are songwriters used when the metadata has none.
 */
internal fun buildTtmlContent(
    lyricLines: List<LyricLine>,
    creators: List<String>,
    agents: List<LyricAgentInfo>,
    metadata: TimingTtmlMetadata
): String {
    // Creator names are trimmed and blank ones dropped before mergeLegacySongwriters takes them.
    val meta = metadata.mergeLegacySongwriters(creators.map { it.trim() }.filter { it.isNotEmpty() })
    // Line timing writes each line as plain text; every other mode writes one timed span per unit.
    val lineTimed = meta.itunesTiming == TtmlTimingMode.LINE
    // Declared agents come first, then the agents used by main lines. distinct keeps the first
    // occurrence, so each agent is written once, in that order. Background lines add no agents.
    val usedAgents = (agents.map { it.id } + lyricLines.filter { !it.isBackground }.map { normalizeLyricAgentId(it.agentId) }).distinct()
    // The latest end of all lines, or 0 when there are no lines, serves as both the body dur and
    // the div end.
    val end = lyricLines.maxOfOrNull { it.endMs() } ?: 0L
    val sb = StringBuilder()
    sb.append("<tt xmlns=\"$NS_TTML\" xmlns:ttm=\"$NS_TTM\" xmlns:itunes=\"$NS_ITUNES\" xmlns:amll=\"$NS_AMLL\"")
    sb.append(" itunes:timing=\"").append(meta.itunesTiming.rawValue).append('"')
    if (meta.xmlLang.isNotBlank()) sb.append(" xml:lang=\"").append(meta.xmlLang.xmlEscaped()).append('"')
    sb.append(">\n  <head>\n    <metadata>\n")
    for (id in usedAgents) {
        // An agent used by a line but not declared has no info. Its type then comes from
        // defaultLyricAgentTypeForId, and it is written without a name.
        val info = agents.firstOrNull { it.id == id }
        // The lower-cased enum name becomes the type attribute, which the parser matches back
        // while ignoring case.
        val type = (info?.type ?: defaultLyricAgentTypeForId(id)).name.lowercase()
        sb.append("      <ttm:agent type=\"$type\" xml:id=\"${id.xmlEscaped()}\"")
        if (info != null && info.name.isNotEmpty()) {
            sb.append("><ttm:name type=\"full\">${info.name.xmlEscaped()}</ttm:name></ttm:agent>\n")
        } else sb.append("/>\n")
    }
    meta.entries.forEach { sb.append("      <amll:meta key=\"${it.key.xmlEscaped()}\" value=\"${it.value.xmlEscaped()}\"/>\n") }
    val songwriters = meta.songwriterValues()
    if (songwriters.isNotEmpty()) {
        sb.append("      <iTunesMetadata xmlns=\"$NS_ITUNES\"><songwriters>")
        songwriters.forEach { sb.append("<songwriter>${it.xmlEscaped()}</songwriter>") }
        sb.append("</songwriters></iTunesMetadata>\n")
    }
    sb.append("    </metadata>\n  </head>\n")
    sb.append("  <body dur=\"${ttmlTime(end)}\">\n    <div begin=\"${ttmlTime(lyricLines.minOfOrNull { it.beginMs() } ?: 0L)}\" end=\"${ttmlTime(end)}\">\n")
    lyricLines.forEachIndexed { index, line ->
        if (line.isBackground || line.timeUnits.isEmpty()) return@forEachIndexed
        // A blank key becomes L plus the line's 1-based position among all lines, background lines
        // included. The background match below still compares the original, possibly blank, key.
        val key = line.lineKey.ifBlank { "L${index + 1}" }
        sb.append("      <p begin=\"${ttmlTime(line.beginMs())}\" end=\"${ttmlTime(line.endMs())}\"")
        sb.append(" ttm:agent=\"${normalizeLyricAgentId(line.agentId).xmlEscaped()}\" itunes:key=\"${key.xmlEscaped()}\">")
        appendLineBody(sb, line, lineTimed)
        // Background lines are those right after this line that share its key.
        lyricLines.drop(index + 1).takeWhile { it.isBackground }.filter { it.lineKey == line.lineKey && it.timeUnits.isNotEmpty() }.forEach { bg ->
            sb.append("<span ttm:role=\"x-bg\" begin=\"${ttmlTime(bg.beginMs())}\" end=\"${ttmlTime(bg.endMs())}\">")
            // A background line goes through the same body writer, so its words, translation and
            // romaji nest inside the x-bg span. A background line that another main line separates
            // from its own main line is never written.
            appendLineBody(sb, bg, lineTimed)
            sb.append("</span>")
        }
        sb.append("</p>\n")
    }
    sb.append("    </div>\n  </body>\n</tt>\n")
    return sb.toString()
}

/**
 * Writes one line's content into sb. First come the words: plain text in line timing, otherwise
 * one timed span per unit. Then one x-translation span per translation line, then a single x-roman
 * span holding a timed span for each unit that has a transliteration.
 */
private fun appendLineBody(sb: StringBuilder, line: LyricLine, lineTimed: Boolean) {
    if (lineTimed) {
        sb.append(line.text().xmlEscaped())
    } else {
        for (unit in line.timeUnits) {
            // Spaces around a word stay outside its span, as TTML writers put them.
            val core = unit.text.trim()
            val lead = unit.text.takeWhile { it.isWhitespace() }
            val trail = unit.text.drop(lead.length + core.length)
            sb.append(lead.xmlEscaped())
            // Unit times are stored as strings, so they are parsed to milliseconds and rewritten
            // in TTML form.
            sb.append("<span begin=\"${ttmlTime(parseLyricTimeMs(unit.startTime))}\" end=\"${ttmlTime(parseLyricTimeMs(unit.endTime))}\">")
            sb.append(core.xmlEscaped()).append("</span>").append(trail.xmlEscaped())
        }
    }
    if (line.translation.isNotEmpty()) {
        // Translation lines and languages pair up by position. For "Hi\nHola" with languages [en],
        // the second span gets DEFAULT_TTML_TRANSLATION_LANGUAGE.
        line.translation.split('\n').forEachIndexed { i, text ->
            val lang = line.translationLanguages.getOrNull(i)?.takeIf { it.isNotBlank() } ?: DEFAULT_TTML_TRANSLATION_LANGUAGE
            sb.append("<span ttm:role=\"x-translation\" xml:lang=\"${lang.xmlEscaped()}\">${text.xmlEscaped()}</span>")
        }
    }
    // Romanisation is written per unit, even in line timing, with each span timed like its unit.
    // This lets the parser attach it back by start time.
    if (line.timeUnits.any { it.transliteration.isNotEmpty() }) {
        sb.append("<span ttm:role=\"x-roman\" xml:lang=\"$DEFAULT_TTML_ROMAN_LANGUAGE\">")
        line.timeUnits.filter { it.transliteration.isNotEmpty() }.forEach { unit ->
            sb.append("<span begin=\"${ttmlTime(parseLyricTimeMs(unit.startTime))}\" end=\"${ttmlTime(parseLyricTimeMs(unit.endTime))}\">")
            sb.append(unit.transliteration.xmlEscaped()).append("</span>")
        }
        sb.append("</span>")
    }
}

/**
 * Reads TTML written by [buildTtmlContent] or by other TTML lyric tools: agents, metadata,
 * word or line timing, background (x-bg), translation (x-translation) and romanisation (x-roman)
 * spans.
 */
internal fun parseTtmlContent(content: String): LyricParseResult {
    // Namespace awareness is needed for localName, namespaceURI and getAttributeNS below.
    val factory = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
    // A byte order mark left at the start of the string would stand before the root element, and
    // the parser would reject the document.
    val doc = factory.newDocumentBuilder().parse(InputSource(StringReader(content.trimStart('\uFEFF'))))
    val root = doc.documentElement
    val agents = mutableListOf<LyricAgentInfo>()
    val entries = mutableListOf<TimingTtmlMetaEntry>()
    val songwriters = mutableListOf<String>()
    // Head data is taken from every element in the document, wherever it sits, not only from
    // <head>.
    root.descendants().forEach { el ->
        when {
            el.localName == "agent" && el.namespaceURI == NS_TTM -> {
                val id = el.getAttributeNS(NS_XML, "id")
                // The type attribute is matched to LyricTtmlAgentType names while ignoring case. A
                // missing or unknown value falls back to the default for the id.
                val type = LyricTtmlAgentType.entries.firstOrNull { it.name.equals(el.getAttribute("type"), true) }
                    ?: defaultLyricAgentTypeForId(id)
                val name = el.descendants().firstOrNull { it.localName == "name" }?.textContent.orEmpty()
                agents.add(LyricAgentInfo(normalizeLyricAgentId(id), type, name))
            }
            el.localName == "meta" && el.namespaceURI == NS_AMLL ->
                entries.add(TimingTtmlMetaEntry(el.getAttribute("key"), el.getAttribute("value")))
            // Songwriters are matched by local name alone, in any namespace. Empty ones are
            // dropped before the merge below.
            el.localName == "songwriter" -> songwriters.add(el.textContent.trim())
        }
    }
    var metadata = TimingTtmlMetadata(
        xmlLang = root.getAttributeNS(NS_XML, "lang"),
        itunesTiming = TtmlTimingMode.fromRawValue(root.getAttributeNS(NS_ITUNES, "timing")),
        entries = entries
    )
    metadata = metadata.mergeLegacySongwriters(songwriters.filter { it.isNotEmpty() })
    val agentOrder = mutableListOf<String>()
    val lines = mutableListOf<LyricLine>()
    // Every <p> in document order becomes a group of lines. index counts <p> elements, so a
    // default key here is L plus the paragraph's 1-based position.
    root.descendants().filter { it.localName == "p" }.forEachIndexed { index, p ->
        val agentId = normalizeLyricAgentId(p.getAttributeNS(NS_TTM, "agent"))
        if (agentId !in agentOrder) agentOrder.add(agentId)
        val key = p.getAttributeNS(NS_ITUNES, "key").ifBlank { "L${index + 1}" }
        // Sides alternate in the order agents first appear: the first agent is left, the second
        // right and a third left again. The declared agent type plays no part in this.
        val agentType = if (agentOrder.indexOf(agentId) % 2 == 0) LyricAgentType.LEFT else LyricAgentType.RIGHT
        val backgrounds = mutableListOf<LyricLine>()
        val main = readLine(p, agentType, key, agentId, backgrounds)
        // A paragraph with no units adds no main line, yet its background lines are still added.
        if (main.timeUnits.isNotEmpty()) lines.add(main)
        lines.addAll(backgrounds.filter { it.timeUnits.isNotEmpty() })
    }
    // lyrics holds only the main lines' texts. lyricLines keeps each background line right after
    // its main line.
    return LyricParseResult(lyrics = lines.filter { !it.isBackground }.map { it.text() }, lyricLines = lines, agents = agents, metadata = metadata)
}

/**
 * Reads the direct children of a <p> or an x-bg span into one line. Timed spans become units. Role
 * spans give translations, romanisation and background lines, which go into backgrounds. Loose
 * text is used only when there are no timed spans. Backgrounds found inside a background span are
 * read but not kept.
 */
private fun readLine(
    container: Element,
    agentType: LyricAgentType,
    key: String,
    agentId: String,
    backgrounds: MutableList<LyricLine>
): LyricLine {
    val units = mutableListOf<LyricTimeUnit>()
    val translations = mutableListOf<Pair<String, String>>()
    val roman = mutableListOf<Pair<String, String>>()
    var pendingSpace = ""
    var loose = StringBuilder()
    for (node in container.childNodes.let { list -> (0 until list.length).map { list.item(it) } }) {
        if (node.nodeType == Node.TEXT_NODE) {
            val text = node.textContent
            // Each run of whitespace shrinks to one space. Before the first unit, the raw text is
            // held in pendingSpace and put in front of the first timed span.
            if (text.isBlank()) {
                // Whitespace between spans belongs to the word before it.
                if (units.isNotEmpty()) units[units.lastIndex] = units.last().let { it.copy(text = it.text + text.replace(Regex("\\s+"), " ")) }
                else pendingSpace = text
            } else loose.append(text)
            continue
        }
        // Children that are not span elements are skipped, along with any text inside them.
        if (node !is Element || node.localName != "span") continue
        when (node.getAttributeNS(NS_TTM, "role")) {
            "x-translation" -> translations.add(node.textContent.trim() to node.getAttributeNS(NS_XML, "lang"))
            "x-roman" -> {
                // A romanisation span with timed inner spans gives one entry per inner span, keyed
                // by its begin and formatted like unit start times. Otherwise its whole text
                // becomes one untimed entry.
                val timed = node.descendants().filter { it.localName == "span" && it.hasAttribute("begin") }
                if (timed.isEmpty()) roman.add("" to node.textContent.trim())
                else timed.forEach { roman.add(formatLyricTime(parseTtmlTime(it.getAttribute("begin"))) to it.textContent.trim()) }
            }
            "x-bg" -> backgrounds.add(readLine(node, LyricAgentType.BACKGROUND, key, agentId, mutableListOf()))
            else -> if (node.hasAttribute("begin")) {
                // Only spans with a begin attribute become units. A missing end parses to 0.
                units.add(
                    LyricTimeUnit(
                        text = pendingSpace + node.textContent,
                        startTime = formatLyricTime(parseTtmlTime(node.getAttribute("begin"))),
                        endTime = formatLyricTime(parseTtmlTime(node.getAttribute("end")))
                    )
                )
                pendingSpace = ""
            } else loose.append(node.textContent)
        }
    }
    // Line-timed paragraphs end up here: their plain text becomes one unit spanning the
    // container's begin and end. Loose text is dropped whenever timed units exist.
    if (units.isEmpty() && loose.isNotBlank()) {
        units.add(
            LyricTimeUnit(
                text = loose.toString().trim(),
                startTime = formatLyricTime(parseTtmlTime(container.getAttribute("begin"))),
                endTime = formatLyricTime(parseTtmlTime(container.getAttribute("end")))
            )
        )
    }
    // Timed romanisation goes to the unit starting at the same time; untimed to the first unit.
    for ((start, text) in roman) {
        // Both sides went through formatLyricTime, so equal times give equal strings. A timed
        // entry that matches no unit yields -1 and is dropped. Several untimed entries all land on
        // unit 0, and the last one wins.
        val i = if (start.isEmpty()) 0 else units.indexOfFirst { it.startTime == start }
        if (i in units.indices) units[i] = units[i].copy(transliteration = text)
    }
    // A trailing space after the last word is layout, not text.
    if (units.isNotEmpty()) units[units.lastIndex] = units.last().let { it.copy(text = it.text.trimEnd()) }
    // Translations are joined with newlines, matching how buildTtmlContent splits them. Languages
    // are kept only if at least one is non-blank; otherwise the list is empty.
    return LyricLine(
        timeUnits = units,
        translation = translations.joinToString("\n") { it.first },
        agentType = agentType,
        lineKey = key,
        agentId = agentId,
        translationLanguages = translations.map { it.second }.takeIf { langs -> langs.any { it.isNotBlank() } }.orEmpty()
    )
}

/**
 * Returns all element descendants in document order, at any depth, without the element itself.
 * Callers therefore also see spans nested inside other spans.
 */
private fun Element.descendants(): List<Element> {
    val out = mutableListOf<Element>()
    val list = getElementsByTagNameNS("*", "*")
    for (i in 0 until list.length) out.add(list.item(i) as Element)
    return out
}

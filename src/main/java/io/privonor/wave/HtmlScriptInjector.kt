/*
 * Adds an external script tag to an HTML string unless a script with the same path or file name is
 * already there, and separately reads the target URL from a meta refresh tag. injectScript first
 * calls hasMatchingScript, which compares each existing src with the new URL through splitUrl. It
 * then tries insertion points in a fixed order: after an opening head tag, after the html tag,
 * after a doctype, or at the very start. Both public methods return Result, so exceptions raised
 * inside come back as failures instead of being thrown. The regex patterns are compiled lazily
 * once and shared.
 */
package io.privonor.wave

object HtmlScriptInjector {

    fun injectScript(html: String, url: String, scriptId: String?): Result<String> {
        return try {
            // A duplicate returns the input unchanged, so calling injectScript twice with the same
            // URL leaves only one tag.
            if (hasMatchingScript(html, url)) {
                return Result.success(html)
            }

            val scriptTag = buildString {
                append("<script")
                // A null or blank id leaves the id attribute out; id and url are inserted as
                // given.
                if (!scriptId.isNullOrBlank()) {
                    append(" id=\"$scriptId\"")
                }
                append(" src=\"$url\"></script>")
            }

            // Strategy 1: If <head> exists, inject right after it
            val headMatch = this.headRegex.find(html)
            if (headMatch != null) {
                // Only the first match is used; range.last is the index of the tag's closing '>',
                // so for "<head>" at index 0 the script goes in at index 6.
                val insertPos = headMatch.range.last + 1
                val patched = html.replaceRange(
                    insertPos, insertPos,
                    "\n$scriptTag\n"
                )
                return Result.success(patched)
            }

            // Strategy 2: If <html> exists, inject <head> tag after it
            val htmlMatch = this.htmlRegex.find(html)
            if (htmlMatch != null) {
                // With no head tag present, a whole head element is created to hold the script.
                val insertPos = htmlMatch.range.last + 1
                val patched = html.replaceRange(
                    insertPos, insertPos,
                    "\n<head>\n$scriptTag\n</head>\n"
                )
                return Result.success(patched)
            }

            // Strategy 3: If a <!DOCTYPE ...> exists, inject <head> after it
            val doctypeMatch = this.doctypeRegex.find(html)
            if (doctypeMatch != null) {
                val insertPos = doctypeMatch.range.last + 1
                val patched = html.replaceRange(
                    insertPos, insertPos,
                    "\n<head>\n$scriptTag\n</head>\n"
                )
                return Result.success(patched)
            }

            // Strategy 4: Prepend a head tag at the beginning
            val patched = "<head>\n$scriptTag\n</head>\n$html"
            Result.success(patched)

        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private fun splitUrl(url: String): Pair<String, String> {
        val input = url.substringBefore('#')
            .substringBefore('?')

        val baseName = input.substringAfterLast('/', missingDelimiterValue = input)
            .lowercase()

        return input to baseName
    }

    private val scriptRegex: Regex by lazy {
        // Group 1 captures an optional opening quote and \1 requires the same quote after the
        // value; group 2 is the src value, ending at a quote, whitespace or '>'.
        Regex("<script\\b[^>]*\\bsrc\\s*=\\s*(['\"]?)([^'\"\\s>]+)\\1", RegexOption.IGNORE_CASE)
    }

    private val headRegex: Regex by lazy {
        Regex("<head\\b[^>]*>", RegexOption.IGNORE_CASE)
    }

    private val htmlRegex: Regex by lazy {
        Regex("<html\\b[^>]*>", RegexOption.IGNORE_CASE)
    }

    private val doctypeRegex: Regex by lazy {
        Regex("<!DOCTYPE\\b[^>]*>", RegexOption.IGNORE_CASE)
    }

    fun extractRefreshUrl(html: String): Result<String?> {
        return try {

            // http-equiv must come before content in the same tag, and each value needs matching
            // quotes; group 3 is the content value.
            val metaRefreshPattern = Regex(
                "<meta\\b[^>]*http-equiv\\s*=\\s*(['\"])refresh\\1[^>]*content\\s*=\\s*(['\"])([^'\"]+)\\2",
                RegexOption.IGNORE_CASE
            )

            val metaTag = metaRefreshPattern.find(html)

            if (metaTag != null) {
                val contentAttr = metaTag.groupValues[3]

                // Parse the URL from content="0;url=..."
                val urlPattern = Regex("""(?i)\burl\s*=\s*(.+)""")
                val urlMatch = urlPattern.find(contentAttr)

                if (urlMatch != null) {
                    val extractedUrl = urlMatch.groupValues[1].trim()
                    Result.success(extractedUrl)
                } else {
                    Result.success(null) // No URL found in refresh tag
                }
            } else {
                Result.success(null) // No refresh meta tag found
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


    private fun hasMatchingScript(html: String, url: String): Boolean {
        val (incomingPath, incomingBase) = splitUrl(url)

        for (scriptMatch in this.scriptRegex.findAll(html)) {
            val existingSrc = scriptMatch.groupValues[2]
            val (existingPath, existingBase) = splitUrl(existingSrc)

            // Paths are compared ignoring case, and base names were already lowercased, so
            // "/x/app.js" and "/y/APP.js" count as the same script.
            if (existingPath.equals(incomingPath, ignoreCase = true) || existingBase == incomingBase) {
                return true
            }
        }

        return false
    }
}

/*
 * Turns integers into their decimal text.
 */
package app.settings

object NumberUtil {
    fun toText(i: Int) = i.toString()
    /**
     * The remainder keeps the sign of the input, so 45 gives "15" and -31 gives "-1".
     */
    fun toCycledText(i: Int) = (i % 30).toString()
}

package cl

import java.nio.charset.Charset

object Encoding {
    val charset: Charset = Charsets.UTF_8
}

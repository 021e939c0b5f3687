package random

import java.util.Random

/**
 * Implements core random number generation functions on JVM using [java.util.Random].
 */
public class PlatformRandom : PlatformRandomBase() {

    /**
     * Each thread gets its own Random, so no instance is shared across threads.
     */
    private val holder = RandomHolder()

    override fun getRandom(): Random = holder.get()
}

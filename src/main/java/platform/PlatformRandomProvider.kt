/*
 * Each getDefaultRandom call returns a new PlatformRandom; instance is the shared provider.
 */
package platform

import random.PlatformRandom
import random.RandomBase

class PlatformRandomProvider {
    fun getDefaultRandom(): RandomBase = PlatformRandom()

    companion object {
        val instance = PlatformRandomProvider()
    }
}

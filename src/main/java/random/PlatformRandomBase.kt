/*
 * Forwards RandomBase's int, long and double draws to the java.util.Random that subclasses return
 * from getRandom.
 */
package random

public abstract class PlatformRandomBase: RandomBase() {
    public abstract fun getRandom(): java.util.Random

    public override fun nextInt(): Int = getRandom().nextInt()
    public override fun nextLong(): Long = getRandom().nextLong()
    public override fun nextDouble(): Double = getRandom().nextDouble()
}

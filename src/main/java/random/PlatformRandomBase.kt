package random

/**
 * Subclasses pick the Random; every draw delegates to what getRandom() returns.
 */
public abstract class PlatformRandomBase: RandomBase() {
    public abstract fun getRandom(): java.util.Random

    public override fun nextInt2(): Int = getRandom().nextInt()
    public override fun nextLong2(): Long = getRandom().nextLong()
    public override fun nextDouble2(): Double = getRandom().nextDouble()
}

package com.evdemex.enchants.config;

/**
 * Field initialisers are the defaults used when a config value is absent.
 */
public class ModConfig {
    public int veinMinerLimit = 64;
    public int treeFellerLimit = 256;

    public boolean fastLeafDecay = true;
    /**
     * Larger values slow fast leaf decay; zero would make any division by it fail.
     */
    public int leafDecayDivisor = 40;

    public float fullbrightBrightness = 1000f;

    /**
     * Radius is base plus per-level step for each level above one: level 3 gives 5 + 2 * 3 = 11
     * blocks.
     */
    public double magnetBaseRadius = 5.0;
    public double magnetRadiusPerLevel = 3.0;
    public double magnetPullSpeed = 0.35;

    /** Speed multiplier for Fast Climbing boots on climbable surfaces; 1.0 disables the effect. */
    public double climbSpeedMultiplier = 4.0;
}

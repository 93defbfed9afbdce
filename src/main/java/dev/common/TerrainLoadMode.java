package dev.common;

/**
 * Three ways to load terrains: classic, partly random or fully random.
 */
public enum TerrainLoadMode
{

    loadTerrains_CLASSIC_MODE,
    loadTerrains_PARTIAL_RANDOM_MODE,
    loadTerrains_FULL_RANDOM_MODE

}

package dev.common;

/**
 * Entity categories; their names are compared as strings against the mode combo's items.
 */
public enum ItemCategory
{
    All,
    Favorite,
    Group,
    noSteel,
    Object,
    Steel,
    Terrain,
    Helper
}

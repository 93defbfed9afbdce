package dev.common;

/**
 * Five detail levels, from FULL down to dropping both map and text.
 */
public enum DetailLevel
{
    FULL,
    LITE,
    NO_MAP,
    NO_TEXT,
    NO_MAP_NO_TEXT
}

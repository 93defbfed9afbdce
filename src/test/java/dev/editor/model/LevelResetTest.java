package dev.editor.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** A new level takes its size, masks and skill labels from ./config.ini and its defaults. */
class LevelResetTest {

    @Test
    void resetReadsConfigValues() {
        Level level = new Level();
        assertEquals(3200, level.getLevelWidth());
        assertEquals(320, level.getLevelHeight());
        assertEquals(640, level.getVisibilityMaskWidth());
        assertEquals(32, level.getLevelSpoilerMessageMaxLength());
        assertEquals("Gliders", Level.skillButtonNames[2]);
    }
}

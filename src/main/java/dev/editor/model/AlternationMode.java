/*
 * Three alternation orders, with ordinals following declaration order: LEFT_RIGHT 0, RIGHT_LEFT 1,
 * ALTERNATE 2.
 */
package dev.editor.model;

public enum AlternationMode {LEFT_RIGHT, RIGHT_LEFT, ALTERNATE}

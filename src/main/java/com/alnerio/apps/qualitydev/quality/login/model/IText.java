/*
 * A list entry: a type code from the three constants, display text and letters.
 */
package com.alnerio.apps.qualitydev.quality.login.model;

public interface IText {
    int TEXT_SCHOOL_NAME = 1;
    int TEXT_HINT = 2;
    int TEXT_LETTER = 3;

    int type();

    String text();

    String letters();
}

/*
 * A BaseRestriction subtype that adds no fields or methods of its own.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

public class RestrictionRepeat extends BaseRestriction {}

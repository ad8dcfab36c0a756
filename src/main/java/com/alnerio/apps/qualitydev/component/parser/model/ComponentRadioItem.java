/*
 * A serializable BaseComponent subtype that adds no fields or methods of its own.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

import java.io.Serializable;

public class ComponentRadioItem extends BaseComponent implements Serializable {
}

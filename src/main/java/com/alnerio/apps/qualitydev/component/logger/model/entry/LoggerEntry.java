/*
 * Subclass of BaseApiRequest that adds no fields or behavior.
 */
package com.alnerio.apps.qualitydev.component.logger.model.entry;

import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;

public class LoggerEntry extends BaseApiRequest {

}

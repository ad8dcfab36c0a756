package com.alnerio.apps.qualitydev.common.exception;

/**
 * Thrown when a view is not bound.
 */
public class ViewNotBindException extends RuntimeException {

}

package com.alnerio.apps.qualitydev.common.exception;

/**
 * Thrown when there is a problem with storage.
 */
public class StorageException extends RuntimeException {

}

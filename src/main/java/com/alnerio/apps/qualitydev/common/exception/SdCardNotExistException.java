package com.alnerio.apps.qualitydev.common.exception;

/**
 * Thrown when the SD card is not exist.
 */
public class SdCardNotExistException extends RuntimeException {

}

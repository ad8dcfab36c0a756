/*
 * Declares no fields or methods, so instances carry nothing beyond their type.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signup;

import java.io.Serializable;

public class SignupCancel implements Serializable{
}

/*
 * Callback receiving an action string and a SignUpPerson when an abandon click occurs.
 */
package com.alnerio.apps.qualitydev.quality.activity.utils;

import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.SignUpPerson;

public interface OnAbandonClickListener {
    void onAbandonClick(String action, SignUpPerson signupPerson);
}

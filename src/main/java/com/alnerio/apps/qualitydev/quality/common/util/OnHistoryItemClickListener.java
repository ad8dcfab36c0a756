/*
 * Callback contract that hands the clicked history entry's string data to a listener.
 */
package com.alnerio.apps.qualitydev.quality.common.util;

public interface OnHistoryItemClickListener {
    void onItemClick(String data);
}

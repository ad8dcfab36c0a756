// Stand-in for the Baidu location SDK (com.baidu.location): the result listener.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}

/*
 * Subclass of MockManager whose only behaviour is enableDemo(), which turns the global mock switch
 * on. It also holds a private counter and three package-visible URL strings.
 */
package com.alnerio.apps.qualitydev.component.mock.core;

public class DemoMock extends MockManager {
    private static int counter = 0;
    static String imageUrlA = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1505198734719&di=87fa2cd867697680f6f05c08411b3407&imgtype=0&src=http%3A%2F%2Fww2.sinaimg.cn%2Fthumb150%2F655db825tw1enxseivutij20hb0hbwh5.jpg";
    static String imageUrlB = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1489657138812&di=f80268031a3015b984b29d175a8f4ba7&imgtype=0&src=http%3A%2F%2Ff.hiphotos.baidu.com%2Fimage%2Fpic%2Fitem%2Fa8773912b31bb051e5ec6e89337adab44bede043.jpg";
    static String homeUrl = "http://www.baidu.com";

    public static void enableDemo(){
        // Only the global switch changes; a URL still needs its own registration before applyMock
        // answers for it.
        MockManager.setEnabled(true);
    }

}

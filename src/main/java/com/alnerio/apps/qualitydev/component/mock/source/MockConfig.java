/*
 * Pairs a MockSource with a flag that MockManager reads to answer with the source's data (true) or
 * a simulated failure (false).
 */
package com.alnerio.apps.qualitydev.component.mock.source;

public class MockConfig {

    private MockSource source;
    private boolean enabled=false;

    public MockConfig(MockSource source, boolean enabled) {
        this.source = source;
        this.enabled = enabled;
    }
    public MockSource getSource(){
        return source;
    }
    /**
     * Leaves source null and the flag false.
     */
    public MockConfig(){}

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}

// Stand-in for the BeeCloud payment SDK: BCCallback (called off the main thread).
package cn.beecloud.async;

public interface BCCallback {
    void done(BCResult result);
}

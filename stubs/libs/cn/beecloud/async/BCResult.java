// Stand-in for the BeeCloud payment SDK: BCResult.
package cn.beecloud.async;

public interface BCResult {
}

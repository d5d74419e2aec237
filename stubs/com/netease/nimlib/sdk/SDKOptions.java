// Stand-in for NetEase IM (com.netease.nimlib.sdk.SDKOptions): options given to NIMClient.init (none is needed by the stand-in).
package com.netease.nimlib.sdk;

public class SDKOptions {
}

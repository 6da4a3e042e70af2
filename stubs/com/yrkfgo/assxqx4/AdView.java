// Stand-in for the ad SDK's banner view; the app only declares a field of this type.
package com.yrkfgo.assxqx4;

public class AdView {
}

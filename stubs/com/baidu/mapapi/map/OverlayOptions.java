// Stand-in for the Baidu map SDK (not served by any registry): supertype of what can be added to a BaiduMap.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}

// Stand-in for the Baidu map SDK (not served by any registry): where the map logo sits (spelling as the SDK's).
package com.baidu.mapapi.map;

public enum LogoPosition {
    logoPostionRightBottom
}

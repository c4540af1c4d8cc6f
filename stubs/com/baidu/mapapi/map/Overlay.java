package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's thing drawn on the map.
 */
public class Overlay {
}

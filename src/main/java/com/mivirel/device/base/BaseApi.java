package com.mivirel.device.base;

/**
 * Marker of a data source (repository) that a presenter asks.
 */
public interface BaseApi {
}

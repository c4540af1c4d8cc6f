package com.mivirel.device.message;

/**
 * Posted when a device's timer was saved: its timer list reloads.
 */
public class TimerSavedEvent {
}

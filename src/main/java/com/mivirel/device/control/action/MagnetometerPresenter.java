package com.mivirel.device.control.action;

import com.mivirel.device.contract.MagnetometerContract;

/**
 * Adds nothing of its own; all behaviour comes from the base presenter.
 */
public class MagnetometerPresenter extends MagnetometerContract.MagnetometerPresenter {
}

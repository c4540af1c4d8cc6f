package com.mivirel.device.control.action;

import com.mivirel.device.contract.TempPasswordContract;

/**
 * Adds nothing of its own; all behaviour comes from the base presenter.
 */
public class ScenePresenter extends TempPasswordContract.TempPasswordPresenter {
}

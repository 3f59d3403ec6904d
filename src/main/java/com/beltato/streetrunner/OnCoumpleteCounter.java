/*
 * Single-method callback whose implementer supplies the action run by onComplete.
 */
package com.beltato.streetrunner;

public interface OnCoumpleteCounter {
	public void onComplete();
}

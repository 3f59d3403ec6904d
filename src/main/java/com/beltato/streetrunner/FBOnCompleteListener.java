/*
 * A callback with three outcomes: an exception, a failure reason, or a success response.
 */
package com.beltato.streetrunner;

public interface FBOnCompleteListener {
	public void onException(Throwable e);

	public void onFail(String reason);

	public void onComplete(String response);

}

/*
 * Callback that receives each warning, error or plain message a Log prints.
 */
package com.calveria.ab.rtegen21.log;

public interface LogListenner {

	public void warning (String message);
	public void error (String message);
	public void message (String message);

}

/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.ui.forms.messages.IFormMessage: a message shown
 * in a form page about the page's element or one of its features.
 */
package org.artop.ecl.emf.ui.forms.messages;

public interface IFormMessage {

	String getMessage();

	/** An IMessageProvider type: NONE, INFORMATION, WARNING or ERROR. */
	int getMessageType();
}

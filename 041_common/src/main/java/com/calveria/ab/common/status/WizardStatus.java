/*
 * A fixed IStatus carrying only a severity and a message: no children, no exception, code always
 * OK, and this bundle's plug-in id.
 */
package com.calveria.ab.common.status;

import com.calveria.ab.common.internal.Activator;

import org.eclipse.core.runtime.IStatus;

/**
 * Status of a wizard page field check. Unlike {@link org.eclipse.core.runtime.Status}, the message
 * stays null when none is given, so pages can tell a status without message.
 */
public class WizardStatus implements IStatus {

	private final int severity;

	private final String message;

	public WizardStatus(int severity, String message) {
		this.severity = severity;
		this.message = message;
	}

	public IStatus[] getChildren() {
		return new IStatus[0];
	}

	public int getCode() {
		return OK;
	}

	public Throwable getException() {
		return null;
	}

	public String getMessage() {
		return message;
	}

	public String getPlugin() {
		return Activator.PLUGIN_ID;
	}

	public int getSeverity() {
		return severity;
	}

	public boolean isMultiStatus() {
		return false;
	}

	public boolean isOK() {
		return severity == OK;
	}

	public boolean matches(int severityMask) {
		// Bitwise test: WARNING against ERROR|WARNING matches, while severity OK (0) matches no
		// mask.
		return (severity & severityMask) != 0;
	}
}

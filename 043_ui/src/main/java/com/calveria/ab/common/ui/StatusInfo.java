/*
 * Holds a mutable status that a page can check after validating its fields. It starts as OK with
 * no message, and setError switches it to ERROR with a message. The IStatus getters report that
 * single pair and never report children or an exception.
 */
package com.calveria.ab.common.ui;

import org.eclipse.core.runtime.IStatus;

/**
 * A status that a page changes as its fields are checked: OK until setError is called.
 */
public class StatusInfo implements IStatus {

	private String fStatusMessage;
	private int fSeverity;

	/**
	 * An OK status with no message.
	 */
	public StatusInfo() {
		// A null message is kept as null and read back as an empty string by getMessage.
		this( OK, null );
	}

	public StatusInfo( int severity, String message ) {
		fStatusMessage = message;
		fSeverity = severity;
	}

	/**
	 * Makes this an error status with that message.
	 */
	public void setError( String errorMessage ) {
		fStatusMessage = errorMessage;
		fSeverity = ERROR;
	}

	@Override
	public IStatus[] getChildren() {
		return new IStatus[0];
	}

	@Override
	public int getCode() {
		// The code is the severity itself, so a caller cannot tell the two apart.
		return fSeverity;
	}

	@Override
	public Throwable getException() {
		return null;
	}

	@Override
	public String getMessage() {
		return fStatusMessage == null ? "" : fStatusMessage; //$NON-NLS-1$
	}

	@Override
	public String getPlugin() {
		return IABPageLayout.ID_PLUGIN;
	}

	@Override
	public int getSeverity() {
		return fSeverity;
	}

	@Override
	public boolean isMultiStatus() {
		return false;
	}

	@Override
	public boolean isOK() {
		return fSeverity == OK;
	}

	@Override
	public boolean matches( int severityMask ) {
		// Bitwise test over the IStatus severity flags. For example, ERROR (4) against the mask
		// WARNING | ERROR (6) gives 4, which is true. OK is 0, so an OK status never matches any
		// mask.
		return ( fSeverity & severityMask ) != 0;
	}
}

/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.validation.markers.ValidationStatusCode: the
 * status codes of validation (those of Diagnostic: 0 ok, 1 info, 2 warning, 4 error) from marker
 * severities.
 */
package org.artop.ecl.emf.validation.markers;

import org.eclipse.core.resources.IMarker;
import org.eclipse.emf.common.util.Diagnostic;

public class ValidationStatusCode {

	/** A marker severity (IMarker.SEVERITY_*, -1 for no marker) as a status code. */
	public static int convertMarkerToValidationStatusCode(int markerSeverity) {
		switch (markerSeverity) {
		case IMarker.SEVERITY_ERROR:
			return Diagnostic.ERROR;
		case IMarker.SEVERITY_WARNING:
			return Diagnostic.WARNING;
		case IMarker.SEVERITY_INFO:
			return Diagnostic.INFO;
		default:
			return Diagnostic.OK;
		}
	}

	/** A diagnostic severity as a marker severity (-1 for OK). */
	public static int convertDiagnosticToMarkerSeverity(int diagnosticSeverity) {
		if (diagnosticSeverity >= Diagnostic.ERROR) {
			return IMarker.SEVERITY_ERROR;
		}
		if (diagnosticSeverity >= Diagnostic.WARNING) {
			return IMarker.SEVERITY_WARNING;
		}
		return diagnosticSeverity >= Diagnostic.INFO ? IMarker.SEVERITY_INFO : -1;
	}

	private ValidationStatusCode() {
	}
}

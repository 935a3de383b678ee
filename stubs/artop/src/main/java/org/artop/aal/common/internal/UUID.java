/*
 * Stand-in for Artop's (not served) org.artop.aal.common.internal.UUID: an AUTOSAR UUID as a value;
 * two UUIDs are equal when their strings are, case and surrounding blanks aside.
 */
package org.artop.aal.common.internal;

public class UUID {

	private final String value;

	public UUID(String uuid) {
		value = uuid == null ? "" : uuid.trim().toLowerCase(); //$NON-NLS-1$
	}

	@Override
	public boolean equals(Object object) {
		return object instanceof UUID && ((UUID) object).value.equals(value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}

	@Override
	public String toString() {
		return value;
	}
}

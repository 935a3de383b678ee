/*
 * Editing domain holder subclass with its own shared INSTANCE and no overrides.
 */
package com.calveria.ab.compatibility;

public class MappedEditingDomainHolder extends BasicEditingDomainHolder {
	public static MappedEditingDomainHolder INSTANCE = new MappedEditingDomainHolder();
}

/*
 * Holds one public, mutable static flag, true by default, that any code may switch off at runtime.
 */
package com.calveria.ecl.pluglet.scripting.quickfix;

/**
 * Switch of the framework's own quick fixes on problem markers; a program offering its own marker
 * resolutions for the rules' quick fixes turns it off.
 */
public class QuickFixer {

	public static boolean enabled = true;
}

/*
 * Supplies help text for metamodel classes: getClassHelp reads a class's documentation, and
 * castStringToRichText makes plain text safe to show as rich text.
 */
package com.calveria.ab.common.ui.docview;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * The help texts of the metamodel classes: the documentation that the metamodel carries for each
 * class (its GenModel "documentation" annotation).
 */
public class HelpManager {

	/**
	 * The documentation of the class, or an empty string when it has none.
	 */
	public static String getClassHelp( EClass eClass ) {
		// A null class and a class without documentation both give an empty string, never null.
		String doc = eClass == null ? null : EcoreUtil.getDocumentation( eClass );
		return doc == null ? "" : doc; //$NON-NLS-1$
	}

	/**
	 * The text as rich text: markup characters escaped, line breaks as breaks.
	 */
	public static String castStringToRichText( String text ) {
		if ( text == null ) {
			return ""; //$NON-NLS-1$
		}
		// The ampersand is escaped first so that the entities added next are not escaped again;
		// for example, "a<b\nc" becomes "a&lt;b<br/>c".
		return text.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				.replace( "\n", "<br/>" ); //$NON-NLS-1$ //$NON-NLS-2$
	}
}

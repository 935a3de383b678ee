/*
 * A list-selection dialog whose prompt names the reference being filled and the class of the new
 * object. It also keeps the container, reference and new object for its subclasses.
 */
package com.calveria.ab.common.ui.wizards.dialogs;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListSelectionDialog;

/**
 * A check-box list of the candidate values of a reference of a new object in its container: the
 * result is the checked values.
 */
public class BasicListSelectionDialog extends ListSelectionDialog {

	protected final EObject container;
	protected final EReference eReference;
	protected final EObject newObject;

	@SuppressWarnings( "deprecation" )
	public BasicListSelectionDialog( Shell parentShell, Object input, IStructuredContentProvider contentProvider,
			ILabelProvider labelProvider, String title, EObject container, EReference eReference, EObject newObject ) {
		// The message comes from a static helper because it must be ready for the super call,
		// before the fields are set.
		super( parentShell, input, contentProvider, labelProvider, message( eReference, newObject ) );
		setTitle( title );
		this.container = container;
		this.eReference = eReference;
		this.newObject = newObject;
	}

	/**
	 * "Select the <reference> of the new <class>:", or only "Select:" when either is unknown.
	 */
	private static String message( EReference eReference, EObject newObject ) {
		if ( eReference == null || newObject == null ) {
			return "Select:"; //$NON-NLS-1$
		}
		// For a reference named "elements" on a new object of class "Foo", this gives "Select the
		// elements of the new Foo:".
		return "Select the " + eReference.getName() + " of the new " + newObject.eClass().getName() + ":"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}

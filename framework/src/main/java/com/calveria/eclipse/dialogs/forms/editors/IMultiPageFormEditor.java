/*
 * Lists what a FormEditorPage needs from its editor: the subject, whether it is loaded, and the
 * calls that fill a page's header and fields from it. Being a PropertyChangeListener, the editor
 * hears the changes of its pages' fields.
 */
package com.calveria.eclipse.dialogs.forms.editors;

import java.beans.PropertyChangeListener;

/**
 * A form editor whose pages are {@link FormEditorPage}s of fields about one subject: it hears
 * the changes of the fields and shows the subject in them.
 * 
 * @param <T> type of the subject
 */
public interface IMultiPageFormEditor<T> extends PropertyChangeListener {

	T getSubject();

	boolean subjectIsReady();

	/** Shows the subject in the page's title. */
	void refreshHeader(FormEditorPage page);

	/** Shows the subject in the page's fields. */
	void doRefreshFields(FormEditorPage page);

	/** The toolkit through which the editor's pages open their dialogs. */
	Object getDialogToolkit();
}

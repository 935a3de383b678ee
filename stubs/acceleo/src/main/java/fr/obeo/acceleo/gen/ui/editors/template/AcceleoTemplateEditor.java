/*
 * Stand-in for the Acceleo 2 template engine (fr.obeo.acceleo, not served by Maven Central): only the
 * members the configuration code generator (040) calls; the evaluator is gen/template/scripts/SpecificScript.
 */
package fr.obeo.acceleo.gen.ui.editors.template;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.part.FileEditorInput;

/** The template (.mt) editor: a plain text editor. */
public class AcceleoTemplateEditor extends TextEditor {

	public IFile getFile() {
		return getEditorInput() instanceof FileEditorInput ? ((FileEditorInput) getEditorInput()).getFile() : null;
	}

	/** Re-reads the file into the editor. */
	public void update() {
		doRevertToSaved();
	}
}

package com.calveria.swt.diagrams.rcp;

import org.eclipse.ui.part.EditorPart;

/**
 * Base of the diagram editors. The Properties view follows the selections made in such an editor.
 */
public abstract class AbstractDiagramEditor extends EditorPart {
}

package com.geensoft.workflow.diagram.editor;

import org.eclipse.ui.part.EditorPart;

/**
 * The workflow manager editor. The workflow diagram editor is not part of this product; the
 * Properties view only recognises the editor by this type.
 */
public abstract class WorkflowManagerEditor extends EditorPart {
}

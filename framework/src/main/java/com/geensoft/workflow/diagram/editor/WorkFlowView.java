package com.geensoft.workflow.diagram.editor;

import org.eclipse.ui.part.ViewPart;

/**
 * The workflow diagram view. The workflow diagram editor is not part of this product; the
 * Properties view only recognises the view by this type.
 */
public abstract class WorkFlowView extends ViewPart {
}

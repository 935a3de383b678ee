/*
 * Represents a sender annotation as a leaf node: the label comes from UiUtil.getText, and it has
 * no children and no context actions.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.applicationattributes.SenderAnnotation;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class SenderAnnotationItem extends AbstractItem {

	@Override
	public String getText(final Object object) {
		return UiUtil.getText(object);
	}

	public Collection<?> getChildren(final Object senderAnnotationObject) {
        // Collections.emptyList returns a shared immutable list, so callers cannot add children to
        // it.
        return Collections.emptyList();
	}

	@Override
	public List<IAction> getActions(final Object senderAnnotationObject) {
	    // With an empty action list, no menu action leads to createExternalAnnotation.
	    return Collections.emptyList();
	}

    public void createExternalAnnotation(SenderAnnotation currentSenderAnnotation) throws OperationCanceledException {
            
    }
}

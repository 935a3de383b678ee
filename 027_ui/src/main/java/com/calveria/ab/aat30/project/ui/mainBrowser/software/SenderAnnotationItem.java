/*
 * Shows SenderAnnotation objects in the browser tree as leaf nodes whose label comes from
 * UiUtil.getText, with no children and no context actions.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.applicationattributes.SenderAnnotation;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents="default", extendedClasses = SenderAnnotation.class)
public class SenderAnnotationItem extends AbstractItem {

    public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.software.SenderAnnotationItem";

    @Override
    public String getText(Object object) {
        return UiUtil.getText(object);
    }

    public Collection<?> getChildren(Object senderAnnotationObject) {
        // Both this method and getActions return the shared immutable empty list from Collections,
        // so callers cannot add to them.
        return Collections.emptyList();
    }
    
    @Override
    public List<IAction> getActions(Object senderAnnotationObject) {
    	return Collections.emptyList();
    }
    
	   public void createExternalAnnotation(SenderAnnotation currentSenderAnnotation) throws OperationCanceledException {
	    	
	    }
}

/*
 * Shows a reference to a composition type under a component prototype node, labelled with the
 * composition's short name and naming, through getDefinitionParentContexts, the tree path where
 * compositions are defined.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.composition.CompositionType;

import com.calveria.ab.aat21.project.ui.AbstractReferenceItem;
import com.calveria.commons.treeviewer.Tree;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Tree(parents = "com.calveria.ab.aat21.ui.mainBrowser.software.ComponentPrototypeComponentPrototypesItem",
        extendedClasses = CompositionType.class)
public class CompositionTypeReferenceItem extends AbstractReferenceItem {
    public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.CompositionTypeReferenceItem";
    
    @Override
    public String getText(Object object) {
        final CompositionType ct = (CompositionType) object;
        return ct.getShortName();
    }
    
    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/CompositionType.gif";
    }

    @Override
    protected List<String> getDefinitionParentContexts() {
        final List<String> contexts = new ArrayList<>();
        // The two item IDs form one path string joined by File.pathSeparator, ":" on Unix-like
        // systems and ";" on Windows, so the list holds a single context.
        contexts.add(	"com.calveria.ab.aat21.ui.mainBrowser.software.ProjectSoftwareCategory" +File.pathSeparator
                       +"com.calveria.ab.aat21.ui.mainBrowser.software.ProjectCompositeComponentsCategory");
        return contexts;
    }
}

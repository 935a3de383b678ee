/*
 * Leaf tree items that stand for references and lead to their definition. A double-click or the
 * single "Open definition" action gathers the element's wrappers from the structural tree. It
 * keeps only the tree paths whose leading segment IDs match one of the parent contexts supplied by
 * the subclass, and it expands the shortest of them. Subclasses only have to supply those
 * contexts.
 */
package com.calveria.ab.aat30.project.ui;

import com.calveria.commons.treeviewer.IDelegateItemProvider;
import com.calveria.commons.treeviewer.IWrapper;
import com.calveria.commons.treeviewer.TreeViewerUtil;
import com.calveria.commons.treeviewer.decorator.StructuralTree;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.TreePath;

public abstract class AbstractReferenceItem  extends AbstractItem{

    /**
     * Each entry is a list of tree item IDs joined by File.pathSeparator, so the separator depends
     * on the platform. The IDs are matched against the leading segments of a tree path.
     */
    protected abstract List<String> getDefinitionParentContexts();
    
    /**
     * Reference items are leaves in the tree.
     */
    @Override
    public Collection<?> getChildren(Object senderReceiverInterfaceObject) {
	return Collections.emptyList();
    }

    /**
     * Expands the shortest tree path found among the wrappers of element. The event is never read,
     * so openDefinition passes null.
     */
    public void doubleClick(DoubleClickEvent event, Object element){
	List<String> contexts=getDefinitionParentContexts();
	
	// Because this is a set, its iteration order decides which of several equal-length paths
	// counts as earliest within each context.
	Set<IWrapper> wrappers = StructuralTree.getInstance().getWrappers(element);	
	List<TreePath> paths = new ArrayList<TreePath>();
	// A path that matches two contexts is added twice. That does not change which path is
	// shortest.
	for (String context : contexts ) {
	    // split takes a regular expression, but ':' and ';' have no special meaning in one, so the
	    // context is cut at each literal separator. For example, "a:b" on a ':' platform gives the
	    // IDs a and b.
	    String[] splits =  context.split(File.pathSeparator);
	    for (IWrapper wrapper : wrappers) {
		TreePath treePath = TreeViewerUtil.getTreePath(wrapper);
		// A path shorter than the context cannot match it. Each compared segment must be an
		// IDelegateItemProvider whose ID equals the context entry at the same position.
		if(treePath.getSegmentCount()>=splits.length){
		    boolean hasFound = true;
		    for (int i=0;i< splits.length;i++) {
			String parent = splits[i];
			String treePathSegmentId = ((IDelegateItemProvider)treePath.getSegment(i)).getID();
			if(treePathSegmentId == null || !treePathSegmentId.equals(parent)){
				hasFound = false;
				break;
			}
		    }
		    if(hasFound){
			paths.add(treePath);
		    }
		}
	    }
	}
	// The shortest path wins, and on a tie the earliest one is kept: given paths of 5, 3 and 3
	// segments, the first 3-segment path is expanded. Nothing expands when element has no
	// wrappers.
	if(paths.size()>0){
	    TreePath minPath=paths.get(0);
	    for (TreePath treePath : paths) {
		if(treePath.getSegmentCount()<minPath.getSegmentCount()){
		    minPath=treePath;
		}
	    }
	    // A one-element array holds only the chosen path.
	    getDelegatingItemProvider().setExpandedTreePaths(new TreePath[]{minPath});

	}
    }
    
    @Override
    public List<IAction> getActions(Object senderReceiverInterfaceObject) {
	// The item offers a single action, labelled "Open definition" and given the name of the
	// openDefinition method below.
	return Arrays.asList(new IAction[]{action("Open definition", "openDefinition")});
    }
    public void openDefinition(Object object) throws OperationCanceledException {
	// Runs the same path search and expansion as a double-click.
	doubleClick(null, object);
    }
}

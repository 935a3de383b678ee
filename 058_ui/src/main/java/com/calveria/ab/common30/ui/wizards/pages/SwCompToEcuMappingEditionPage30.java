package com.calveria.ab.common30.ui.wizards.pages;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.system.SoftwareComposition;
import autosar3x.system.SystemMapping;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.swmapping.ComponentClustering;
import autosar3x.system.swmapping.ComponentSeparation;
import autosar3x.system.swmapping.MappingConstraint;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.system.swmapping.instanceref.ComponentClusteringClusteredComponent;
import autosar3x.system.swmapping.instanceref.ComponentSeparationSeparatedComponent;

import com.calveria.ab.common.ui.dialogfields.DialogField;
import com.calveria.ab.common.ui.dialogfields.custom.BasicCheckListDialogField;
import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;
import com.calveria.ab.common.ui.wizards.pages.AbstractSwCompToEcuMappingEditionPage;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.wizards.validators.SwComponentMappingValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;

/**
 * This edition page edits the component prototypes of a SwCompToEcuMapping, either an existing one
 * or a new one of the given SystemMapping.
 * <br/> In the case an SwCompToEcuMapping is already provided, its selection is displayed by default. Otherwise, no selection is set.
 * <br/> Each selection change is corrected to respect the Component Clustering and Component Separation
 * mapping constraints of the SystemMapping, and a warning is displayed when the selection was impacted.
 */
public class SwCompToEcuMappingEditionPage30 extends AbstractSwCompToEcuMappingEditionPage<EcuInstance, SystemMapping, SwcToEcuMapping, SoftwareComposition, ComponentPrototype> {
	
	private CustomTreeViewerData30SoftwareComposition softCompoRep = null;
	private List<CustomTreeViewerData30ComponentPrototype> lastSelection = new ArrayList<CustomTreeViewerData30ComponentPrototype>();
	private SwComponentMappingValidator validator = new SwComponentMappingValidator(); 
	/**
	 * DO_SELECT and DO_UNSELECT name the checkValue argument of
	 * makeSelectedOrUnselectedTheBranchOf.
	 */
	static boolean DO_SELECT = true;
	static boolean DO_UNSELECT = false;
	
	
	public SwCompToEcuMappingEditionPage30(SystemMapping arSystemMapping) {
		super(arSystemMapping, null);
	}
	
	public SwCompToEcuMappingEditionPage30(SwcToEcuMapping arSwCompToEcuMapping) {
		// With an existing mapping, its already mapped prototypes are shown checked when the tree
		// data is first built.
		super(arSwCompToEcuMapping.getSystemMapping(), arSwCompToEcuMapping);
	}

	protected IStatus doValidateRules() {
		return validator.validate();
	}

	@Override
	protected BasicCheckListDialogField getCheckListDialogField() {
		return new ComponentPrototypeCheckListDialogField();
	}


	@Override
	protected String getShortNameEcuInstance() {
		// Returns null while the mapping has no ECU instance.
		if ( arMapping.getEcuInstance() == null)
			return null;
		return arMapping.getEcuInstance().getShortName();
	}


	@Override
	protected String getShortNameMapping() {
		return arMapping.getShortName();
	}
	
    @Override
	protected BasicTreeViewerData getTreeViewerDataForTopLevelComposition()  {
    	// Built once and cached, so later lookups see the same tree elements. Already mapped
    	// prototypes are pre-marked only when an existing mapping was given.
    	if (softCompoRep==null) {
    		softCompoRep = new CustomTreeViewerData30SoftwareComposition(arSystemMapping.getSystem().getSoftwareComposition());
    		if (arMapping!=null) {
    			softCompoRep.setAlreadyMappedComponentPrototypes(arMapping);
    		}
    	}
        return softCompoRep;
    }
    
    @Override
    protected void fireDialogFieldChanged( DialogField field) {
    	
    	// Order matters: separation constraints run first, then clustering. Clustering may re-add
    	// components, so it applies separation again itself. The selection is re-read after each
    	// pass because the corrections change the checked state.
    	List<CustomTreeViewerData30ComponentPrototype> selection = getFinalElementsSelection();
    	
    	List<ARObject> allAddedElts = new ArrayList<ARObject>();
    	List<ARObject> allRemovedElts = new ArrayList<ARObject>();
    	
    	for (MappingConstraint mapconstr : arSystemMapping.getMappingConstraints()) {
    		if (mapconstr instanceof ComponentSeparation) {
    			ComponentSeparation cs = (ComponentSeparation)mapconstr;
    			applyComponentSeparationConstraint(cs, selection, allRemovedElts);
    		}
    	}
    	treeViewerField.updateSelection();
    	selection = getFinalElementsSelection(); // overkill to do it by propagating the info from the function but avoid bug potentially due to invalid information
    	
    	for (MappingConstraint mapconstr : arSystemMapping.getMappingConstraints()) {
    		if (mapconstr instanceof ComponentClustering) {
    			ComponentClustering cc = (ComponentClustering)mapconstr;
    			applyComponentClusteringConstraint(cc, selection, allAddedElts, allRemovedElts);
    		}
    	}
    	treeViewerField.updateSelection();
    	// lastSelection is the reference for the next change. It decides whether a partial cluster
    	// is completed or dropped, and which separated component is unchecked.
    	lastSelection.clear();
    	lastSelection.addAll(getFinalElementsSelection());
    	
    	StringBuffer report = new StringBuffer();
    	if (!allAddedElts.isEmpty()) {
    		report.append("To respect Mapping Constraints, following elements have been added to the selection:");
    		for (ARObject cccc : allAddedElts) {
    			report.append("\n\t"); report.append(PrintService.instance.print(cccc));
    		}
    		report.append("\n");
    	}
    	if (!allRemovedElts.isEmpty()) {
    		report.append("To respect Mapping Constraints, following elements have been removed from the selection:");
    		for (ARObject cccc : allRemovedElts) {
    			report.append("\n\t"); report.append(PrintService.instance.print(cccc));
    		}
    	}
    	// Any added or removed element shows a single warning line.
    	if (report.length()>0)
    		reportField.setText("WARNING: some Mapping Constraints impacted the selection");
    	else
    		reportField.setText("");
    	
    	IStatus status = validateRules();
		updateStatus(status);
		// A warning keeps the page complete; only a status with a message and another severity
		// makes it incomplete.
		setPageComplete(status.getMessage() == null || status.getSeverity() == IStatus.WARNING);
    	
    }

    // for all constraint of type Mapping - Component Clustering
    private void applyComponentClusteringConstraint(ComponentClustering cc, List<CustomTreeViewerData30ComponentPrototype> selection, List<ARObject> allAddedElts, List<ARObject> allRemovedElts) {
    	// When only part of the clustered components is in the selection:
    	//   - if they were not all selected before, the missing ones are added to the selection
    	//   - otherwise all clustered components are removed from the selection

    	List<ComponentClusteringClusteredComponent> missingInSelection = new ArrayList<ComponentClusteringClusteredComponent>();
    	// Collects the clustered components that have no matching leaf in the current selection.
    	for (ComponentClusteringClusteredComponent cccc : cc.getClusteredComponents()) {
			boolean found = false;
			for (CustomTreeViewerData30ComponentPrototype treeElt : selection) {
				if ( treeElt.sameBranch(cccc)) {
					found = true;
					break;
				}
			}
			if (!found) {
				missingInSelection.add(cccc);
			}
    	}
    	// Acts only on a partial cluster. If no component is missing, or all are missing, the
    	// selection is left as is.
    	if (!missingInSelection.isEmpty() && missingInSelection.size() != cc.getClusteredComponents().size()) {
			int count = 0;
			for (ComponentClusteringClusteredComponent cccc : cc.getClusteredComponents()) {
	    		for (CustomTreeViewerData30ComponentPrototype treeElt : lastSelection) {
					if ( treeElt.sameBranch(cccc)) {
						count++;
					}
				}
	    	}
			// Example: a cluster of 3 with 3 matches before and 2 now means one was unchecked, so
			// the whole cluster is unchecked. With 1 before and 2 now, the cluster is being built,
			// so the third is added.
			boolean wereAllSelected = cc.getClusteredComponents().size() == count;
			if (!wereAllSelected) {
				// Corrective action: select with the purpose to propagate the selection then to the Separation Constraint
	    		for (ComponentClusteringClusteredComponent cccc : missingInSelection) {
	    			// Clustered components with no tree element are skipped and are not reported.
	    			CustomTreeViewerData30ComponentPrototype treeelt = findTreeElementFor(cccc.getClusteredComponent(), cccc.getComponentPrototypes());
	    			if (treeelt!=null) {
	    				allAddedElts.add(cccc);
	    				makeSelectedOrUnselectedTheBranchOf(treeelt, DO_SELECT);
	    			}
	    		}
	    		treeViewerField.updateSelection();
	    		// Added cluster members may break a separation constraint, so separation is
	    		// applied again on the refreshed selection.
	    		selection = getFinalElementsSelection(); // overkill to do it by propagating the info from the function but avoid bug potentially due to invalid information
	    		// Ensuring no component separation
    			for (MappingConstraint mapconstr2 : arSystemMapping.getMappingConstraints()) {
    		    		if (mapconstr2 instanceof ComponentSeparation) {
    		    			ComponentSeparation cs2 = (ComponentSeparation)mapconstr2;
    		    			applyComponentSeparationConstraint(cs2, selection, allRemovedElts);
    		    		}
    		    	}
	    	}
			else {
				if (wereAllSelected) {
					// Corrective action: unselect the whole cluster since part of it has been deselected
		    		for (ComponentClusteringClusteredComponent cccc : cc.getClusteredComponents()) {
		    			CustomTreeViewerData30ComponentPrototype treeelt = findTreeElementFor(cccc.getClusteredComponent(), cccc.getComponentPrototypes());
		    			if (treeelt!=null) {
		    				allRemovedElts.add(cccc);
		    				makeSelectedOrUnselectedTheBranchOf(treeelt, DO_UNSELECT);
		    			}
		    		}
				}
			}
		}
    }
    
    // for all constraints of type Mapping - Component Separation
    // Only constraints with exactly two separated components are applied.
    // When both separated components are in the selection, the one(s) already selected before are deselected.
    private void applyComponentSeparationConstraint(ComponentSeparation cs, List<CustomTreeViewerData30ComponentPrototype> selection, List<ARObject> allRemovedElts) {
    	if (cs.getSeparatedComponents().size()!=2) {
    		return;
    	}
		ComponentSeparationSeparatedComponent cssc0 = cs.getSeparatedComponents().get(0);
		ComponentSeparationSeparatedComponent cssc1 = cs.getSeparatedComponents().get(1);
    	CustomTreeViewerData30ComponentPrototype sel0 = null;
    	CustomTreeViewerData30ComponentPrototype sel1= null;
    	// A tree element matching both separated components is taken as sel0 only.
    	for (CustomTreeViewerData30ComponentPrototype treeElt : selection) {
			if ( treeElt.sameBranch(cssc0)) {
				sel0 = treeElt;
			}
			else {
				if ( treeElt.sameBranch(cssc1)) {
					sel1 = treeElt;
				}
			}
		}
		// Nothing is done unless both separated components are in the current selection.
		if (sel0 != null && sel1 != null) {
			boolean found0 = false, found1 = false;
			// Compared by identity with the previous selection. The loop stops at the first of the
			// two it finds, so at most one of them is marked as previously selected.
			for (CustomTreeViewerData30ComponentPrototype treeElt : lastSelection) {
				if ( treeElt == sel0) {
					found0 = true;
					break;
				}
				if ( treeElt == sel1) {
					found1 = true;
					break;
				}
			}
			// Check if a ComponentClustering is loosing part of its clustered components.
			// 	The direction of the clustering dominates the direction of the Separation Constraint.
			// 	
			// Note: use the lastSelection list since it allows to detect properly what is deselected to propagate the unselection
			//		Otherwise both elements already deselected in the selection list
			for (MappingConstraint mapconstr2 : arSystemMapping.getMappingConstraints()) {
	    		// If the previously selected component belongs to a cluster that was fully
	    		// selected, the whole cluster is unchecked, not just that component.
	    		if (mapconstr2 instanceof ComponentClustering) {
	    			ComponentClustering cc2 = (ComponentClustering)mapconstr2;
	    			boolean removedSelIsInCluster = false;
	    			for (ComponentClusteringClusteredComponent cccc2 : cc2.getClusteredComponents()) {
						if (found0 && sel0.sameBranch(cccc2)) {
							removedSelIsInCluster = true; break;
						}
						if (found1 && sel1.sameBranch(cccc2)) {
							removedSelIsInCluster = true; break;
						}
					}
	    			if (removedSelIsInCluster) {
	    				int count = 0;
	    				for (ComponentClusteringClusteredComponent cccc2 : cc2.getClusteredComponents()) {
	    		    		for (CustomTreeViewerData30ComponentPrototype treeElt : lastSelection) {
	    						if ( treeElt.sameBranch(cccc2)) {
	    							count++;
	    						}
	    					}
	    		    	}
	    				boolean wereAllSelected = cc2.getClusteredComponents().size() == count;
						if (wereAllSelected) {
				    		for (ComponentClusteringClusteredComponent cccc : cc2.getClusteredComponents()) {
				    			CustomTreeViewerData30ComponentPrototype treeelt = findTreeElementFor(cccc.getClusteredComponent(), cccc.getComponentPrototypes());
				    			if (treeelt!=null) {
				    				allRemovedElts.add(cccc);
				    				makeSelectedOrUnselectedTheBranchOf(treeelt, DO_UNSELECT);
				    			}
				    		}
						}
					}
	    		}
	    	}
			// The previously selected separated component is unchecked, and the newly checked one
			// stays.
			if (found0 && !allRemovedElts.contains(sel0)) {
				allRemovedElts.add(cssc0);
				makeSelectedOrUnselectedTheBranchOf(sel0, DO_UNSELECT);
			}
			if (found1 && !allRemovedElts.contains(sel1)) {
				allRemovedElts.add(cssc1);
				makeSelectedOrUnselectedTheBranchOf(sel1, DO_UNSELECT);
			}
		}

    }
	
	// Find the selected element which not only keep their Parent Branch selected and are the leaf of it
    // This will allow to have only the leaf of the selected branch
	// Make sure to call to treeViewerField.updateSelection();
	protected List<CustomTreeViewerData30ComponentPrototype> getFinalElementsSelection() {
		// Only leaves are kept, so a checked composite does not count as a selected component.
		// Every selected item is cast, so an item of another type throws a ClassCastException.
		List<CustomTreeViewerData30ComponentPrototype> selection = new ArrayList<CustomTreeViewerData30ComponentPrototype>();
		for (Object obj : treeViewerField.getSelection()) {
			CustomTreeViewerData30ComponentPrototype elt = (CustomTreeViewerData30ComponentPrototype)obj;
			if (elt.getChildren().isEmpty()) {
				selection.add(elt);
			}
		}
		return selection;
	}
    
	// Find the element corresponding to the final composite or atomic component
	private CustomTreeViewerData30ComponentPrototype findTreeElementFor(ComponentPrototype finalCP, EList<ComponentPrototype> componentPrototypesPath) {
		// Depth-first search from the top level. Returns the first element whose branch matches,
		// or null.
		for (BasicTreeViewerData elt : getTreeViewerDataForTopLevelComposition().getChildren()) {
			if ( elt instanceof CustomTreeViewerData30ComponentPrototype) {
				CustomTreeViewerData30ComponentPrototype treeelt = (CustomTreeViewerData30ComponentPrototype)elt;
				if ( treeelt.sameBranch(finalCP, componentPrototypesPath)) {
					return treeelt;
				}
				CustomTreeViewerData30ComponentPrototype search = findTreeElementFor(finalCP, componentPrototypesPath, treeelt);
				if (search!=null)
					return search;
			}
		}
		return null;
	}

	private CustomTreeViewerData30ComponentPrototype findTreeElementFor(ComponentPrototype finalCP, EList<ComponentPrototype> componentPrototypesPath, CustomTreeViewerData30ComponentPrototype parentElt) {
		for (BasicTreeViewerData elt : parentElt.getChildren()) {
			if ( elt instanceof CustomTreeViewerData30ComponentPrototype) {
				CustomTreeViewerData30ComponentPrototype treeelt = (CustomTreeViewerData30ComponentPrototype)elt;
				if ( treeelt.sameBranch(finalCP, componentPrototypesPath)) {
					return treeelt;
				}
				CustomTreeViewerData30ComponentPrototype search = findTreeElementFor(finalCP, componentPrototypesPath, treeelt);
				if (search!=null)
					return search;
			}
		}
		return null;
	}


	// go up to the parent to make selected (or unselected depending on the parameter selectedOrUnselected and on its siblings states)
	private void makeSelectedOrUnselectedTheBranchOf(CustomTreeViewerData30ComponentPrototype treeelt, boolean checkValue) {
		// Checking propagates upward to each unchecked ancestor prototype. It stops at the first
		// node that is already checked or at a parent that is not a prototype.
		if (checkValue) {
			if (!treeViewerField.getCheckBoxTreeViewer().getChecked(treeelt)) {
				treeViewerField.getCheckBoxTreeViewer().setChecked(treeelt, checkValue);
				if (treeelt.getParent()!=null && treeelt.getParent() instanceof CustomTreeViewerData30ComponentPrototype)
					makeSelectedOrUnselectedTheBranchOf((CustomTreeViewerData30ComponentPrototype)treeelt.getParent(), checkValue);
			}
		}
		else {
			// Unchecking walks up and unchecks each ancestor left with no checked child; a checked
			// sibling keeps the ancestors checked.
			treeViewerField.getCheckBoxTreeViewer().setChecked(treeelt, false);
			uncheckParentsIfNecessary(treeelt.getParent());
		}
	}
	
	// assume that the tree viewer selection has not been updated
	protected void uncheckParentsIfNecessary(BasicTreeViewerData parent) {
		// Reads the checked state directly from the viewer, because the field's selection is
		// refreshed only by updateSelection.
		if (parent!=null) {
			boolean parentHasNoCheckedChildren = true;
			for (BasicTreeViewerData ch : parent.getChildren()) {
				if (treeViewerField.getCheckBoxTreeViewer().getChecked(ch)) {
					parentHasNoCheckedChildren = false;
					break;
				}
			}
			if (parentHasNoCheckedChildren && treeViewerField.getCheckBoxTreeViewer().getChecked(parent)) {
				treeViewerField.getCheckBoxTreeViewer().setChecked(parent, false);
				uncheckParentsIfNecessary(parent.getParent());
			}
		}
	}


}

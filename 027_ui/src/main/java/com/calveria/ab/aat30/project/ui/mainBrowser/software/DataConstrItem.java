/*
 * Presents a DataConstr model object as a tree node whose children are its DataConstrRule list,
 * and offers one context action that builds a new rule from a dialog. The action's method-name
 * string links the menu entry to createDataConstrRule. That method collects four limit texts and
 * four interval types, and creates only the limit objects whose text and interval are both set. It
 * then attaches the rule to the selected constraint and passes it to showObjectsInView.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.globalconstraints.DataConstr;
import autosar3x.commonstructure.globalconstraints.DataConstrRule;
import autosar3x.commonstructure.globalconstraints.GlobalconstraintsFactory;
import autosar3x.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar3x.swcomponent.datatype.localconstraints.LocalconstraintsFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = {"default"}, extendedClasses = {DataConstr.class})
public class DataConstrItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.DataConstrItem";
	
	public String getText(final Object object) {
		return UiUtil.getText(object);
	}
	
	public Collection<?> getChildren(final Object object) {
		final DataConstr dataConstr = (DataConstr)object;
		// Returns the constraint's own rule list as the node's children, so each DataConstrRule
		// appears directly beneath its DataConstr.
		return dataConstr.getDataConstrRules();
	}
	
	@Override
	public List<IAction> getActions(final Object object) {
		// The second argument spells the handler method createDataConstrRule exactly; it is the
		// only link shown between this menu entry and that method, so a rename has to change both.
		return Arrays.asList(
				action("Create Data Constr Rule", "createDataConstrRule")
		);
	}
	
	// Handles the Create Data Constr Rule action for the selected constraint. The new rule is made
	// before the dialog opens, but it is only linked to a constraint at the setDataConstr step
	// near the end, after all its limits are filled in.
	@SuppressWarnings({ "unused", "unchecked", "rawtypes" })
	public void createDataConstrRule(final DataConstr currentDataConstr) throws OperationCanceledException {

		final DataConstrRule newDataConstrRule = GlobalconstraintsFactory.eINSTANCE.createDataConstrRule();
				
		// Start values shown in the four text fields; each is overwritten with the dialog's result
		// once the dialog returns.
		String phyConstrLowerLimit = "";
		String phyConstrUpperLimit = "";
		String internalConstrLowerLimit = "";
		String internalConstrUpperLimit = "";
		
		// Starting with no interval chosen means that any limit whose interval the user leaves
		// empty is skipped by the build steps below, even when its text is filled in.
		IntervalTypeEnum interval1 = null;
		IntervalTypeEnum interval2 = null;
		IntervalTypeEnum interval3 = null;
		IntervalTypeEnum interval4 = null;
		
		final TextField fPhysicalconstraintlowerlimit = new TextField("Physical constraint lower limit", phyConstrLowerLimit);
		// Each choice lists every IntervalTypeEnum value and labels it with that value's toString
		// result; the same pattern repeats for all four intervals.
		final ChoiceField<IntervalTypeEnum> fInterval1 = new ChoiceField<IntervalTypeEnum>("interval", interval1, IntervalTypeEnum.VALUES) {
		    @Override public String getText(IntervalTypeEnum i) { return i.toString(); }
		};			
		
		final TextField fPhysicalconstraintupperlimit = new TextField("Physical constraint upper limit", phyConstrUpperLimit);
		final ChoiceField<IntervalTypeEnum> fInterval2 = new ChoiceField<IntervalTypeEnum>("interval", interval2, IntervalTypeEnum.VALUES) {
		    @Override public String getText(IntervalTypeEnum i) { return i.toString(); }
		};
		
		final TextField fInternalconstraintlowerlimit = new TextField("Internal constraint lower limit", internalConstrLowerLimit);
		final ChoiceField<IntervalTypeEnum> fInterval3 = new ChoiceField<IntervalTypeEnum>("interval", interval3, IntervalTypeEnum.VALUES) {
		    @Override public String getText(IntervalTypeEnum i) { return i.toString(); }
		};
				
		final TextField fInternalconstraintupperlimit = new TextField("Internal constraint upper limit", internalConstrUpperLimit);
		final ChoiceField<IntervalTypeEnum> fInterval4 = new ChoiceField<IntervalTypeEnum>("interval", interval4, IntervalTypeEnum.VALUES) {
		    @Override public String getText(IntervalTypeEnum i) { return i.toString(); }
		};
		
		// Fields are passed in pairs, a limit text followed by its interval, in the order the
		// dialog receives them.
		openDialog(CREATE_DLG, "Create Data Constr Rule", new IField[] {
                //values
                 fPhysicalconstraintlowerlimit, fInterval1,
                 fPhysicalconstraintupperlimit, fInterval2,
                 fInternalconstraintlowerlimit, fInterval3, 
                 fInternalconstraintupperlimit, fInterval4
    			}
		);
		
		//Get the data from the dialog.
		phyConstrLowerLimit = fPhysicalconstraintlowerlimit.getValue();
		interval1 = fInterval1.getValue();
		phyConstrUpperLimit = fPhysicalconstraintupperlimit.getValue();
		interval2 = fInterval2.getValue();
		internalConstrLowerLimit = fInternalconstraintlowerlimit.getValue();
		interval3 = fInterval3.getValue();
		internalConstrUpperLimit = fInternalconstraintupperlimit.getValue();
		interval4 = fInterval4.getValue();
		
        //Build Data Constr Rule
        if((phyConstrLowerLimit != null) && (interval1 != null) ) {
        	// The container check lets the lower and upper physical limits share one PhysConstrs
        	// object: whichever branch runs first creates it and the other reuses it. For example,
        	// entering 0 and 100 with an interval for each, and leaving both internal intervals
        	// empty, gives one PhysConstrs holding both limits, while the internal branches are
        	// skipped and no InternalConstrs is created.
        	if(newDataConstrRule.getPhysConstrs() == null) { newDataConstrRule.setPhysConstrs(GlobalconstraintsFactory.eINSTANCE.createPhysConstrs()); }
        	if(newDataConstrRule.getPhysConstrs().getLowerLimit() == null) { newDataConstrRule.getPhysConstrs().setLowerLimit(LocalconstraintsFactory.eINSTANCE.createLimit()); }
        	newDataConstrRule.getPhysConstrs().getLowerLimit().setText(phyConstrLowerLimit);
        	newDataConstrRule.getPhysConstrs().getLowerLimit().setIntervalType(interval1);
        }
        // Mirrors the lower-limit step for the upper physical limit, creating PhysConstrs only if
        // the previous step did not.
        if((phyConstrUpperLimit != null) && (interval2 != null)) {
          	if(newDataConstrRule.getPhysConstrs() == null) { newDataConstrRule.setPhysConstrs(GlobalconstraintsFactory.eINSTANCE.createPhysConstrs()); }
        	if(newDataConstrRule.getPhysConstrs().getUpperLimit() == null) { newDataConstrRule.getPhysConstrs().setUpperLimit(LocalconstraintsFactory.eINSTANCE.createLimit()); }
        	newDataConstrRule.getPhysConstrs().getUpperLimit().setText(phyConstrUpperLimit);
        	newDataConstrRule.getPhysConstrs().getUpperLimit().setIntervalType(interval2);      	
        }
        // Same pattern for the internal limits: the lower and upper branches share one
        // InternalConstrs container, created by whichever of them runs first.
        if((internalConstrLowerLimit != null) && (interval3 != null)) {
          	if(newDataConstrRule.getInternalConstrs() == null) { newDataConstrRule.setInternalConstrs(GlobalconstraintsFactory.eINSTANCE.createInternalConstrs()); }
        	if(newDataConstrRule.getInternalConstrs().getLowerLimit() == null) { newDataConstrRule.getInternalConstrs().setLowerLimit(LocalconstraintsFactory.eINSTANCE.createLimit()); }
        	newDataConstrRule.getInternalConstrs().getLowerLimit().setText(internalConstrLowerLimit);
        	newDataConstrRule.getInternalConstrs().getLowerLimit().setIntervalType(interval3);
        }
        if((internalConstrUpperLimit != null) && (interval4 != null)) {
        	if(newDataConstrRule.getInternalConstrs() == null) { newDataConstrRule.setInternalConstrs(GlobalconstraintsFactory.eINSTANCE.createInternalConstrs()); }
        	if(newDataConstrRule.getInternalConstrs().getUpperLimit() == null) { newDataConstrRule.getInternalConstrs().setUpperLimit(LocalconstraintsFactory.eINSTANCE.createLimit()); }
        	newDataConstrRule.getInternalConstrs().getUpperLimit().setText(internalConstrUpperLimit);
        	newDataConstrRule.getInternalConstrs().getUpperLimit().setIntervalType(interval4);	
        }
        
        // Links the finished rule to the constraint the action was invoked on; every limit chosen
        // in the dialog is already set at this point.
        newDataConstrRule.setDataConstr(currentDataConstr);
        
        showObjectsInView(Collections.singleton(newDataConstrRule));
	}
	
	@Override
	public String getImageName(Object object) {
		return "/icons/full/obj16/DataConstr.gif";
	}
}

package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar21.swcomponent.datatype.localconstraints.LocalconstraintsFactory;
import autosar21.swcomponent.measurementandcalibration.globalconstraints.DataConstr;
import autosar21.swcomponent.measurementandcalibration.globalconstraints.DataConstrRule;
import autosar21.swcomponent.measurementandcalibration.globalconstraints.GlobalconstraintsFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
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

/**
 * @generated
 */
@Tree ( parents = { "default" }, extendedClasses = {DataConstr.class} )

public class DataConstrItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.DataConstrItem";

	@Override
	public String getText(Object element) {
		return UiUtil.getText(element);
	}

	@Override
	public Collection<?> getChildren(Object dataConstrObject) {
		DataConstr dataConstr = (DataConstr) dataConstrObject;
		return dataConstr.getDataConstrRules();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public List<IAction> getActions(Object dataConstrObject) {
		return Arrays.asList(//
			action("Create Data Constr Rule", "createDataConstrRule")//
		);
	}

	/**
	 * @generated NOT
	 */
	public void createDataConstrRule(DataConstr currentDataConstr) throws OperationCanceledException {
		DataConstrRule newDataConstrRule = GlobalconstraintsFactory.eINSTANCE.createDataConstrRule();

		String phyConstrLowerLimit = "";
		String phyConstrUpperLimit = "";
		String internalConstrLowerLimit = "";
		String internalConstrUpperLimit = "";
		IntervalTypeEnum interval1 = null;
		IntervalTypeEnum interval2 = null;
		IntervalTypeEnum interval3 = null;
		IntervalTypeEnum interval4 = null;
		TextField fPhysicalconstraintlowerlimit = new TextField("Physical constraint lower limit", phyConstrLowerLimit);
		ChoiceField<IntervalTypeEnum> fInterval1 = new ChoiceField<IntervalTypeEnum>("interval", interval1, IntervalTypeEnum.VALUES) {
			@Override
			public String getText(IntervalTypeEnum i) {
				return i.toString();
			}
		};
		TextField fPhysicalconstraintupperlimit = new TextField("Physical constraint upper limit", phyConstrUpperLimit);
		ChoiceField<IntervalTypeEnum> fInterval2 = new ChoiceField<IntervalTypeEnum>("interval", interval2, IntervalTypeEnum.VALUES) {
			@Override
			public String getText(IntervalTypeEnum i) {
				return i.toString();
			}
		};
		TextField fInternalconstraintlowerlimit = new TextField("Internal constraint lower limit", internalConstrLowerLimit);
		ChoiceField<IntervalTypeEnum> fInterval3 = new ChoiceField<IntervalTypeEnum>("interval", interval3, IntervalTypeEnum.VALUES) {
			@Override
			public String getText(IntervalTypeEnum i) {
				return i.toString();
			}
		};
		TextField fInternalconstraintupperlimit = new TextField("Internal constraint upper limit", internalConstrUpperLimit);
		ChoiceField<IntervalTypeEnum> fInterval4 = new ChoiceField<IntervalTypeEnum>("interval", interval4, IntervalTypeEnum.VALUES) {
			@Override
			public String getText(IntervalTypeEnum i) {
				return i.toString();
			}
		};
		openDialog(CREATE_DLG, "Create Data Constr Rule", //
				new IField[] { fPhysicalconstraintlowerlimit, fInterval1, fPhysicalconstraintupperlimit, fInterval2, //
					fInternalconstraintlowerlimit, fInterval3, fInternalconstraintupperlimit, fInterval4 });

		phyConstrLowerLimit = fPhysicalconstraintlowerlimit.getValue();
		interval1 = fInterval1.getValue();
		phyConstrUpperLimit = fPhysicalconstraintupperlimit.getValue();
		interval2 = fInterval2.getValue();
		internalConstrLowerLimit = fInternalconstraintlowerlimit.getValue();
		interval3 = fInterval3.getValue();
		internalConstrUpperLimit = fInternalconstraintupperlimit.getValue();
		interval4 = fInterval4.getValue();
		if (phyConstrLowerLimit != null && interval1 != null) {
			if (newDataConstrRule.getPhysConstrs() == null) {
				newDataConstrRule.setPhysConstrs(GlobalconstraintsFactory.eINSTANCE.createPhysConstrs());
			}
			if (newDataConstrRule.getPhysConstrs().getLowerLimit() == null) {
				newDataConstrRule.getPhysConstrs().setLowerLimit(LocalconstraintsFactory.eINSTANCE.createLimit());
			}
			newDataConstrRule.getPhysConstrs().getLowerLimit().setText(phyConstrLowerLimit);
			newDataConstrRule.getPhysConstrs().getLowerLimit().setIntervalType(interval1);
		}
		if (phyConstrUpperLimit != null && interval2 != null) {
			if (newDataConstrRule.getPhysConstrs() == null) {
				newDataConstrRule.setPhysConstrs(GlobalconstraintsFactory.eINSTANCE.createPhysConstrs());
			}
			if (newDataConstrRule.getPhysConstrs().getUpperLimit() == null) {
				newDataConstrRule.getPhysConstrs().setUpperLimit(LocalconstraintsFactory.eINSTANCE.createLimit());
			}
			newDataConstrRule.getPhysConstrs().getUpperLimit().setText(phyConstrUpperLimit);
			newDataConstrRule.getPhysConstrs().getUpperLimit().setIntervalType(interval2);
		}
		if (internalConstrLowerLimit != null && interval3 != null) {
			if (newDataConstrRule.getInternalConstrs() == null) {
				newDataConstrRule.setInternalConstrs(GlobalconstraintsFactory.eINSTANCE.createInternalConstrs());
			}
			if (newDataConstrRule.getInternalConstrs().getLowerLimit() == null) {
				newDataConstrRule.getInternalConstrs().setLowerLimit(LocalconstraintsFactory.eINSTANCE.createLimit());
			}
			newDataConstrRule.getInternalConstrs().getLowerLimit().setText(internalConstrLowerLimit);
			newDataConstrRule.getInternalConstrs().getLowerLimit().setIntervalType(interval3);
		}
		if (internalConstrUpperLimit != null && interval4 != null) {
			if (newDataConstrRule.getInternalConstrs() == null) {
				newDataConstrRule.setInternalConstrs(GlobalconstraintsFactory.eINSTANCE.createInternalConstrs());
			}
			if (newDataConstrRule.getInternalConstrs().getUpperLimit() == null) {
				newDataConstrRule.getInternalConstrs().setUpperLimit(LocalconstraintsFactory.eINSTANCE.createLimit());
			}
			newDataConstrRule.getInternalConstrs().getUpperLimit().setText(internalConstrUpperLimit);
			newDataConstrRule.getInternalConstrs().getUpperLimit().setIntervalType(interval4);
		}

		newDataConstrRule.setDataConstr(currentDataConstr);
		showObjectsInView(Collections.singleton(newDataConstrRule));
	}

	@Override
	public String getImageName(Object dataConstr) {
		return "/icons/full/obj16/DataConstr.gif";
	}
}

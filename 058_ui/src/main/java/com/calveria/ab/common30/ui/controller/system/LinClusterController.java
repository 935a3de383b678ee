/*
 * Edits a LinCluster by embedding the generic communication-cluster controller. Its fields appear
 * in one section, refreshes are forwarded to it with the same subject, and any update it handles
 * is reported as handled. createFields creates that inner controller, so it must run before
 * refreshFields or updateModel.
 */
package com.calveria.ab.common30.ui.controller.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibex4lin.lintopology.LinCluster;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;

public class LinClusterController extends ABController<LinCluster> {
	public LinClusterController(){
		this(ABStyles.DEFAULT);
	}
	
	public LinClusterController(int style){
		this.style = style;
	}
	
	protected CommunicationClusterController parentController;

	@Override 
	public CompositeField createFields() {
		parentController = new CommunicationClusterController();
		parentController.setActionExecuter(getActionExecuter());
		SectionField Communication_ClusterParentFields=new SectionField("Communication Cluster Setting",parentController.createFields());
		CompositeField fields = new CompositeField("Lin Setting",Communication_ClusterParentFields);
		return fields;
	}

	@Override
	public void refreshFields() {
		// Without a subject nothing is refreshed, not even the base fields.
		if(subject==null)
			return;
		parentController.setSubject(subject);
		parentController.refreshFields();
		
		super.refreshFields();
	}
	
	@Override
	public boolean updateModel(IField field) {
		if(super.updateModel(field))
			return true;
		if(hasStyle(ABStyles.READ_ONLY))
			return false;
		if(parentController.updateModel(field)){
			// If the inner controller swapped its subject, this controller adopts that subject,
			// cast to LinCluster.
			if(this.subject != this.parentController.getSubject()){
				this.subject = (LinCluster) this.parentController.getSubject();
			}
			return true;
		}
		return false;
	}

	/**
	 * Null unless the context is an ARPackage.
	 */
	protected ARPackage getARPackage(){
		if (getControllerContext() instanceof ARPackage)
			return (ARPackage) getControllerContext();
		else
			return null;

	}
}

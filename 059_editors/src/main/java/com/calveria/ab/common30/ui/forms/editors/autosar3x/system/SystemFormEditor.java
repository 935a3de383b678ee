/*
 * Edits a system in a form editor whose overview shows a software-composition text field and a
 * list of communication clusters. The composition is changed only through the field's "…" action.
 * That action lists every composition type reachable from the system, sorted, and on a selection
 * replaces the system's software composition with a new one that references the chosen type.
 * updateModelOverview returns false, so no overview field edit is applied by this editor itself.
 * Refreshing writes the composition's short name and its type's reference name into the text
 * field.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system;

import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.system.SoftwareComposition;
import autosar3x.system.System;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.extendedapi.system.System_ExtendedApi;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;
import com.calveria.swt.actions.Action;

public class SystemFormEditor extends IdentifiableFormEditor<System> {

	// Fields that are displayed on Overview page
	protected TextField softwareComposition;
	protected ListField<CommunicationCluster> communicationClustersField;

	@Override
	protected void refreshFields(FormEditorPage formEditorPage) {
		//Refresh the fields inherited from the super class
		super.refreshFields(formEditorPage);

		//Refresh the fields according to the id of the page
		String id = formEditorPage.getId();
		if("overviewPage".equals(id)) {
			refreshFieldsOverview();
		}
	}

	@Override
	protected boolean updateModel(IField field) {
		if(super.updateModel(field)) {
			return true;
		}
		if(updateModelOverview(field)) {
			return true;
		}
		return false;
	}

	@Override
	protected void addOverviewSections() {
		super.addOverviewSections();

		// Create common-settings section of the overview page
		softwareComposition = new TextField("Software Composition");
		// Attaches the documentation text for the System class's "softwareComposition" feature to
		// the field.
		installAutosarDocumentation(softwareComposition, System.class,"softwareComposition");
		softwareComposition.setActionExecuter(this);
		softwareComposition.addAction(new Action.Stub("\u2026"){
			@Override
			public int getVisibility() {
				// 3 when a resolved composition type is referenced, 1 otherwise
				int visibility = 3;
				System sys = SystemFormEditor.this.getSubject();
				// A missing system or a missing composition returns 1 before the type is looked
				// at.
				if(sys==null || sys.getSoftwareComposition()==null) {
					return 1;
				}
				// A type that is null or an unresolved EMF proxy (eIsProxy true) also yields 1.
				// For example, a composition whose type reference points into an unloaded resource
				// gives 1, not 3.
				if(sys.getSoftwareComposition().getSoftwareComposition()==null ||
					sys.getSoftwareComposition().getSoftwareComposition().eIsProxy()) {
					visibility = 1;
				}
				return visibility;
			}
			@Override
			public void run() {
				System subject = SystemFormEditor.this.getSubject();
				if(subject!=null) {
					// The candidates are all CompositionType objects found for the subject, sorted
					// by ARPackageUtil. A null result means nothing was chosen, and the model is
					// left unchanged.
					CompositionType compoTyp = dialogUtil
							.<CompositionType>inputfromlist(
							ARPackageUtil.<CompositionType>getAllIdentifiablesSorted(subject, CompositionType.class), "Select a Composition Type");
					if(compoTyp!=null) {
						// A fresh SoftwareComposition is built each time rather than the existing
						// one being modified. It takes the chosen type's short name and references
						// that type.
						SoftwareComposition newSoftwareComposition = Autosar3xFactory.eINSTANCE.createSoftwareComposition();
						newSoftwareComposition.setShortName(compoTyp.getShortName());
						newSoftwareComposition.setSoftwareComposition(compoTyp);
						// Replaces any previous composition, which also changes what getVisibility
						// and the next overview refresh report.
						subject.setSoftwareComposition(newSoftwareComposition);
					}
				}
			}
		});
		// The list field is built once from the subject at this point and is not rebuilt by
		// refreshFieldsOverview.
		communicationClustersField = System_ExtendedApi.getCommunicationClustersDialogListField(getSubject());
		communicationClustersField.setActionExecuter(this);

		SectionField commonSetting = new SectionField("Common Setting",new IField[]{softwareComposition,communicationClustersField});
		addOverviewSectionInCol2(commonSetting);

	}

	@Override
	protected void refreshFieldsOverview() {
		System sys = getSubject();
		if(sys!=null && sys.getSoftwareComposition()!=null) {
			// Shows "shortName (refName)". For a composition named Top whose type's getRefName
			// gives X, the text is "Top (X)".
			softwareComposition.setValue(sys.getSoftwareComposition().getShortName()+" ("+
					IdentifiableUtil30.getRefName(sys.getSoftwareComposition().getSoftwareComposition())+")");
		} else {
			// With no system or no composition, the field is cleared instead of showing stale
			// text.
			softwareComposition.setValue(null);
		}
	}

	@Override
	protected boolean updateModelOverview(IField field) {
		// Always false, so every overview field falls through unhandled. Changes made by the
		// action go straight to the model through setSoftwareComposition.
		return false;
	}
}

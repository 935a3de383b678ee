/*
 * Form editor for an NPdu whose overview hooks add nothing, so its pages, refresh and edits come
 * from IdentifiableFormEditor alone.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.system.fibex.fibexcore.corecommunication.NPdu;
import autosar3x.system.transportprotocols.FlexRayTpChannel;

import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

public class NPduFormEditor extends IdentifiableFormEditor<NPdu>{

	protected ChoiceField<FlexRayTpChannel> fleyrayTpChannelChoiceField;
	
	@Override
	protected void refreshFields(FormEditorPage page) {
		super.refreshFields(page);
		if("overviewPage".equals(page.getId())){
			refreshFieldsOverview();
		}
	}
	
	  @Override
	  protected boolean updateModel(IField field){
	     // Base handling comes first; since updateModelOverview always returns false, the result
	     // equals the base editor's answer.
	     if (super.updateModel(field))
	        return true;
	      if (updateModelOverview(field))
	        return true;
	      return false;
	   }

	  @Override
	  protected void addOverviewSections() {
		  // No extra sections are added beyond those of the base editor.
		  super.addOverviewSections();
	  }

	/**
	 * Empty, so refreshing the overview page runs only the base editor's refresh.
	 */
	protected void refreshFieldsOverview() {
	}
	
	/**
	 * Always false: this editor claims no overview fields of its own.
	 */
	protected boolean updateModelOverview(IField field) {
		return false;
	}

}

/*
 * Action script that opens the CDT paths and symbols property page for the C project found from
 * the current selection. isActivable must run before run, because it stores the project that run
 * passes to the dialog. initialize registers the category and label split from the label string.
 */
package com.calveria.ab.aat30.validation.scvt.extra;

import com.calveria.ab.aat30.validation.scvt.Util;
import com.calveria.ab.compatibility.EObjectUtil;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.IActionScript;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.internal.dialogs.PropertyDialog;

/**
 * Action script opening the CDT paths and symbols property page of the C project
 * related to the current selection.
 */
public class ConfigurePaths implements IActionScript{
	
	
	public static final String CATEGORY = "Validation";
	
	protected String getLabel() {
		
		return  CATEGORY + "/Utils/" +  "Configure CDT Paths";
	}

	
	
	private IProject currentPrj=null;
	
	
	public IProject getCurrentPrj(){
		return this.currentPrj;
	}
	
	@Override
	public boolean run(ActionScriptContext sc) {
		PropertyDialog dlg = PropertyDialog.createDialogOn(
				null, "org.eclipse.cdt.managedbuilder.ui.properties.Page_PathAndSymb", getCurrentPrj());
		dlg.open();
		return false;
	}

	@Override
	public void initialize(ActionScriptContext sc) {
		initCategoryAndLabel(sc, getLabel());
	}

	protected void initCategoryAndLabel(ActionScriptContext sc, String label){
		String category = "";
		//split the category off the label at the first single "/" separator
		int length = label.length();
		// The i+1<length bound keeps charAt(i+1) in range, and a "//" pair is skipped. For
		// "Validation/Utils/Configure CDT Paths" this gives category "Validation" and label
		// "Utils/Configure CDT Paths". With no single slash, the category stays empty and the
		// label is unchanged.
		for(int i=0; i+1<length; i++){
			if(label.charAt(i) == '/' && label.charAt(i+1) != '/'){
				category = label.substring(0, i);
				label=label.substring(i+1);
				break;
			}
		}
		sc.setCategory(category);
		sc.setLabel(label);
	}
	
	@Override
	public boolean isActivable(ActionScriptContext sc) {
		// Cleared first so a project from an earlier selection is not kept when the new selection
		// yields none.
		currentPrj=null;
		IProject prj=null;
		if(sc.getSelection() instanceof IResource){
			IResource resource = (IResource)sc.getSelection();
			prj=resource.getProject();
		} else if(sc.getSelection() instanceof EObject){
			prj= EObjectUtil.getProject((EObject)sc.getSelection());
		}
		if (Util.isCProject(prj)){
			this.currentPrj=prj;
		} else if(prj != null && prj.isAccessible()){
			for(IProject p : prj.getReferencingProjects()){
				if (Util.isCProject(p)){
					this.currentPrj=p;
					break;
				}
			}
		}
		if(this.currentPrj != null){
			return true;
		}
		return false;
	}

	@Override
	public void release(ActionScriptContext sc) {
	}
	
}

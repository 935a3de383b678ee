/*
 * Lists the Implementation elements of an AUTOSAR package under an "Implementations" folder node
 * and holds a dialog for creating one. getActions returns an empty list, so this category lists no
 * create action itself. doCreateImplementation asks for a short name, one InternalBehavior and any
 * number of ProcessingUnits, which are gathered from the whole AUTOSAR model. It then fills the
 * new Implementation from the dialog values and places it in a package if none was set.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.ecuresource.ECU;
import autosar21.ecuresource.HWElement;
import autosar21.ecuresource.processingunit.ProcessingUnit;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.implementation.Implementation;
import autosar21.swcomponent.implementation.ImplementationFactory;
import autosar21.swcomponent.internalbehavior.InternalBehavior;

import com.calveria.ab.aat21.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * The priority value and single parent place this category only under the packages item.
 */
@Tree(parents="com.calveria.ab.aat21.ui.mainBrowser.software.ARPackagePackagesItem", priority=400)
public class ARPackageImplementationsCategory extends AutosarCategory {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ARPackageImplementationsCategory";
	
	/**
	 * The cast means the argument must be an ARPackage.
	 */
	public Collection<?> doGetChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage)aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, Implementation.class);
	}

	public List<IAction> getActions(Object aRPackageObject) {
		return new ArrayList<IAction>();
	}

	public void doCreateImplementation(ARPackage currentARPackage) throws OperationCanceledException{
		Implementation newImplementation = ImplementationFactory.eINSTANCE.createImplementation();
		
		List<ProcessingUnit> pus = new ArrayList<ProcessingUnit>();
		// The behavior choice starts empty, so the user has to pick one before the mandatory check
		// in validate passes.
		InternalBehavior temp =     null;
		
		TextField fShortName = UiUtil.createShortNameTextField(newImplementation.getShortName(),IdentifiableUtil21.getIdentifiables(currentARPackage));
		ShortNameCompositeField shortNameAndPackageFields= new ShortNameCompositeField(newImplementation,currentARPackage,fShortName, this);
		
		// The choices are every InternalBehavior in the package's AUTOSAR model, not just this
		// package, and each is shown as its short name followed by its qualified name in brackets.
		ChoiceField<InternalBehavior> fBehavior = new ChoiceField<InternalBehavior>("behavior",temp, ARPackageUtil.getAllElements(currentARPackage.getAUTOSAR(),InternalBehavior.class)){
			public String getText(InternalBehavior ib) {
				return ib.getShortName() + "   [" + IdentifiableUtil21.getFullyQualifiedName(ib) + "]";
			}
		
			public IMessageProvider validate() {
				IMessageProvider msg = super.validate();
				// A message from the parent validate takes precedence; only when there is none,
				// and the field is required but still empty, is an error returned.
				if (msg == null && !optional && value==null)
					msg = new IMessageProvider() {
						public String getMessage() {
							return "Field is mandatory";
						}

						public int getMessageType() {
							return IMessageProvider.ERROR;
						}
					};

				return msg;
			}
		};
				
		// Gathers the ProcessingUnits contained in every ECU of the model, one ECU after another;
		// other HWElement kinds are skipped.
		for (ECU ecu : ARPackageUtil.getAllElements(currentARPackage.getAUTOSAR(), ECU.class)) {
			for (HWElement hw : ecu.getContainedElements()) {
				if (hw instanceof ProcessingUnit) pus.add((ProcessingUnit)hw);
			}
		}
		
		ListField<ProcessingUnit> fProcessors = new ListField<ProcessingUnit>("processors", pus) {
			@Override
			public String getText(ProcessingUnit pu) {
				return pu.getShortName() + "   [" + IdentifiableUtil21.getFullyQualifiedName(pu) + "]";
			}
		};
		
		// Multiple selection lets one implementation be tied to several processors.
		fProcessors.setMultiple(true);
		

		openDialog(CREATE_DLG, "Create Implementation",new IField[]{shortNameAndPackageFields,fBehavior,fProcessors});

		// All values are read after the dialog returns; the short name is set before the
		// identifiers are computed.
		newImplementation.setShortName(shortNameAndPackageFields.getValue());
		temp = fBehavior.getValue();
		pus = fProcessors.getSelections();
		IdentifiableUtil21.computeIdentifiers(newImplementation);
		newImplementation.setBehavior(temp);
		// The processor list is extended only when the user picked at least one.
		if (!pus.isEmpty()) newImplementation.getProcessors().addAll(pus);
		// Attached to currentARPackage, when no package was chosen in the dialog, only after the
		// name and identifiers are set.
		if (newImplementation.getARPackage() == null) {
			currentARPackage.getElements().add(newImplementation);
		}
		showObjectsInView(Collections.singleton(newImplementation));
		
		
	}
	
	
	
	
	
	
	
	
	public String getImageName(Object element) {
		 return "/icons/full/obj16/Folder.gif";
	}
	public String getText(Object element) {
		return "Implementations";
	}

	/**
	 * ARPackage selections are used as they are, IProject selections go through
	 * getPackageFromProject, and anything else is ignored.
	 */
	public void createImplementation(Object object) throws OperationCanceledException {
		if(object instanceof ARPackage){
			doCreateImplementation((ARPackage)object);
		}else if(object instanceof IProject){
			doCreateImplementation(getPackageFromProject());	
		}	
	}	
	
}

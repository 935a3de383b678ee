/*
 * Supplies the browser tree node labelled "Port Interfaces", which lists the port interfaces of a
 * package and offers menu actions to create sender-receiver, client-server and calibration
 * parameter interfaces. Each public create* action takes the selected tree object and turns it
 * into an ARPackage. It uses the object directly when it is a package, or calls
 * getPackageFromProject() when it is an IProject, and then calls the matching doCreate* method.
 * The doCreate* methods leave model building and any prompting to the extended API classes, then
 * pass the result to showObjectsInView. initializationWizardforDataElements separately creates
 * initial-value constants for sender-receiver data elements that have none yet.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.datatype.constants.ConstantSpecification;
import autosar21.swcomponent.datatype.constants.ValueSpecification;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.PortInterface;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.CalprmInterface_ExtendedApi;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ClientServerInterface_ExtendedApi;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.SenderReceiverInterface_ExtendedApi;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.ConstantSpecificationUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * The parents attribute points at the package item by its full ID string, so that string must
 * follow any rename of the parent class.
 */
@Tree(parents="com.calveria.ab.aat21.ui.mainBrowser.software.ARPackagePackagesItem", priority=100)
public class ARPackagePortInterfacesCategory extends AutosarCategory
{

	/** Class Identifier **/
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ARPackagePortInterfacesCategory";
	
	/**
	 * Holds no state of its own; behaviour comes from AutosarCategory and the methods below.
	 */
	public ARPackagePortInterfacesCategory()
	{	
	}

	/**
	 * Casts without a check, so the tree must pass an ARPackage here; any other object raises
	 * ClassCastException.
	 */
	@Override
	public Collection<?> doGetChildren(Object aRPackageObject) 
	{
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, PortInterface.class);
	}

	/**
	 * Lists only the bulk-creation entries. Each second argument equals the name of a
	 * createSeveral* method in this class, and only the calibration entry gives its own icon path.
	 */
	@Override
	public List<IAction> getActions(Object aRPackageObject) 
	{
		return Arrays.asList(
				action("Create Sender-Receiver Interfaces", "createSeveralSenderReceiverInterfaces"),

				action("Create Client-Server Interfaces", "createSeveralClientServerInterfaces"),
				
				action("Create Calibration Parameter Interfaces", "createSeveralCalibrationParameterInterfaces", "/icons/full/obj16/CalprmInterface.gif")
				);
	}
	
	
	
	/**
	 * A data element counts as already initialised when a ConstantSpecification in this package
	 * has the short name that getCSpecInitName gives for it. Matching is by name only and only
	 * within this package. The user picks from the remaining elements, and each chosen element
	 * that has a type gets one new constant.
	 */
	public void initializationWizardforDataElements(ARPackage currentARPackage)
	{
		// Only the short names are kept, because the filter below compares generated names, not
		// object references.
		List<ConstantSpecification> constantSpecs = ARPackageUtil.getElementsForType(currentARPackage, ConstantSpecification.class);
		List<String> constantSpecNames = new ArrayList<String>();
		for(ConstantSpecification cs : constantSpecs) {
			constantSpecNames.add(cs.getShortName());
		}
		
		// 1. get all child data elements without an initial constant yet
		List<SenderReceiverInterface> sris = ARPackageUtil.getElementsForType(currentARPackage, SenderReceiverInterface.class);
		List<DataElementPrototype> deps = new ArrayList<DataElementPrototype>();
		for(SenderReceiverInterface sri : sris) {
			for(DataElementPrototype dep : sri.getDataElements()) {
				// Example: if getCSpecInitName(dep) returns a name already in constantSpecNames,
				// dep is left out of the list shown to the user; otherwise it is offered.
				if(!constantSpecNames.contains(ConstantSpecificationUtil.getCSpecInitName(dep))){
					deps.add(dep);	
				}
			}
		}		
		
		// 2. show wizard and select data elements
		List<DataElementPrototype> selectedDeps = getDialogUtil().inputfrommlist(deps,"Select Data Elements Prototypes");

		// 3. for each data element create constant spec and value spec 
		for(DataElementPrototype dep : selectedDeps) {
			// Elements without a type are skipped without notice, since the value specification is
			// built from the type.
			Datatype dataTyp = dep.getType();
			if(dataTyp != null) {
				ConstantSpecification cspec = Autosar21Factory.eINSTANCE.createConstantSpecification();
				// The constant joins the package before its value specification is built from the
				// datatype.
				cspec.setARPackage(currentARPackage);
				cspec.setShortName(ConstantSpecificationUtil.getCSpecInitName(dep));
				ValueSpecification valueSpec = ConstantSpecificationUtil.instanciateConstantFrom(dataTyp, cspec);
				// instanciateConstantFrom may return null. The constant then stays in the package,
				// but no value name is set and no message is printed.
				if(valueSpec != null) {
					valueSpec.setShortName(ConstantSpecificationUtil.getValueInitName(dep));
					System.out.println("CONSTANT-SPECIFICATION '"+cspec.getShortName()+"' and "+valueSpec.getClass().getSimpleName()+" '"+valueSpec.getShortName()+"' created in current package");
				} 
			} 
		}
	}
	
	
	
	
	
	/**
	 * Passes no dialog helper to the extended API, then reveals the single new interface in the
	 * view.
	 */
	public SenderReceiverInterface doCreateSenderReceiverInterface(ARPackage currentARPackage)
		throws OperationCanceledException 
	{
		
		SenderReceiverInterface newSenderReceiverInterface = SenderReceiverInterface_ExtendedApi.createSenderReceiverInterface(currentARPackage);
						
		showObjectsInView(Collections.singleton(newSenderReceiverInterface));
		
		return newSenderReceiverInterface;
	}
	
	/**
	 * The extended API gets getDialogUtil(), so any prompting for the bulk creation happens inside
	 * it; the returned list is shown and returned unchanged.
	 */
	public List<SenderReceiverInterface> doCreateSeveralSenderReceiverInterfaces(ARPackage currentARPackage)
			throws OperationCanceledException 
		{
			List<SenderReceiverInterface> newSenderReceiverInterfaceList = SenderReceiverInterface_ExtendedApi.createSeveralSenderReceiverInterfaces(currentARPackage, getDialogUtil());
							
			showObjectsInView(newSenderReceiverInterfaceList);
			
			return newSenderReceiverInterfaceList;
		}	
	
	/**
	 * Same flow as doCreateSenderReceiverInterface, using the client-server extended API.
	 */
	public ClientServerInterface doCreateClientServerInterface(ARPackage currentARPackage)
			throws OperationCanceledException 
		{
			ClientServerInterface newClientServerInterface = ClientServerInterface_ExtendedApi.createClientServerInterface(currentARPackage);
							
			showObjectsInView(Collections.singleton(newClientServerInterface));
			
			return newClientServerInterface;
		}
	
	/**
	 * The bulk client-server creation also leaves its prompting to the extended API through
	 * getDialogUtil().
	 */
	public List<ClientServerInterface> doCreateSeveralClientServerInterfaces(ARPackage currentARPackage)
			throws OperationCanceledException 
		{
			List<ClientServerInterface> newClientServerInterfaceList = ClientServerInterface_ExtendedApi.createSeveralClientServerInterfaces(currentARPackage, getDialogUtil());
							
			showObjectsInView(Collections.singleton(newClientServerInterfaceList));
			
			return newClientServerInterfaceList;
		}	
	
	/**
	 * Unlike the single sender-receiver and client-server variants, this one passes the dialog
	 * helper to the extended API.
	 */
	public CalprmInterface doCreateCalibrationParameterInterface(ARPackage currentARPackage)
			throws OperationCanceledException 
		{
			CalprmInterface newCalprmInterface	= CalprmInterface_ExtendedApi.createCalibrationParameterInterface(currentARPackage, getDialogUtil());
							
			showObjectsInView(Collections.singleton(newCalprmInterface));
			
			return newCalprmInterface;
		}
	
	/**
	 * Bulk calibration parameter creation; OperationCanceledException from the extended API passes
	 * through uncaught.
	 */
	public List<CalprmInterface> doCreateSeveralCalibrationParameterInterfaces(ARPackage currentARPackage)
			throws OperationCanceledException 
		{
		List<CalprmInterface> newCalprmInterfaceList = CalprmInterface_ExtendedApi.createSeveralCalprmInterfaces(currentARPackage, getDialogUtil());
							
			showObjectsInView(Collections.singleton(newCalprmInterfaceList));
			
			return newCalprmInterfaceList;
		}
	
	/**
	 * Returns the same folder icon whatever element is passed.
	 */
	@Override
	public String getImageName(Object element) 
	{
		return "/icons/full/obj16/Folder.gif";
	}

	/**
	 * Fixed label, independent of the package shown.
	 */
	@Override
	public String getText(Object element) 
	{
		return "Port Interfaces";
	}
	

	//****************
	//* ACTIONS *
	//****************	

	public SenderReceiverInterface createSenderReceiverInterface(Object object) 
		throws OperationCanceledException 
	{
		// A package is used directly and a project is mapped through getPackageFromProject(). Any
		// other selection creates nothing and returns null.
		if (object instanceof ARPackage)
		{	
			return doCreateSenderReceiverInterface((ARPackage) object);
		}
		if ((object instanceof IProject)) 
		{
			return doCreateSenderReceiverInterface(getPackageFromProject());
		}
		return null;
	}
	
	/**
	 * Uses the same selection rules as createSenderReceiverInterface, but drops the created list.
	 * Selections that are neither a package nor a project are ignored without error.
	 */
	public void createSeveralSenderReceiverInterfaces(Object object) 
			throws OperationCanceledException 
		{
		if (object instanceof ARPackage)
		{			
			doCreateSeveralSenderReceiverInterfaces((ARPackage) object);
		}
		if ((object instanceof IProject)) 
		{
			doCreateSeveralSenderReceiverInterfaces(getPackageFromProject());
		}
	}
	
	/**
	 * Returns null for a selection that is neither a package nor a project, so callers must handle
	 * a missing result.
	 */
	public ClientServerInterface createClientServerInterface(Object object) 
			throws OperationCanceledException 
		{
			if (object instanceof ARPackage)
			{	
				return doCreateClientServerInterface((ARPackage) object);
			}
			if ((object instanceof IProject)) 
			{
				return doCreateClientServerInterface(getPackageFromProject());
			}
			return null;
		}


	/**
	 * Target of the second action in getActions; it resolves the package the same way as the other
	 * create* methods.
	 */
	public void createSeveralClientServerInterfaces(Object object) 
			throws OperationCanceledException 
		{
		if (object instanceof ARPackage)
		{			
			doCreateSeveralClientServerInterfaces((ARPackage) object);
		}
		if ((object instanceof IProject)) 
		{
			doCreateSeveralClientServerInterfaces(getPackageFromProject());
		}
	}
	
	/**
	 * Resolves the package the same way, and returns null when neither check matches.
	 */
	public CalprmInterface createCalibrationParameterInterface(Object object) 
			throws OperationCanceledException 
		{
			if (object instanceof ARPackage)
			{	
				return doCreateCalibrationParameterInterface((ARPackage) object);
			}
			if ((object instanceof IProject)) 
			{
				return doCreateCalibrationParameterInterface(getPackageFromProject());
			}
			return null;
		}

	/**
	 * Target of the third action in getActions; unmatched selections are ignored.
	 */
	public void createSeveralCalibrationParameterInterfaces(Object object) 
			throws OperationCanceledException 
		{
		if (object instanceof ARPackage)
		{			
			doCreateSeveralCalibrationParameterInterfaces((ARPackage) object);
		}
		if ((object instanceof IProject)) 
		{
			doCreateSeveralCalibrationParameterInterfaces(getPackageFromProject());
		}
	}
	
		

}

/*
 * Builds the "Atomic Components" folder under a package node in the software browser, and the
 * actions that create component types in it. doGetChildren lists the package's atomic and
 * calibration-parameter component types. getActions offers six creation actions, and each names
 * one of the public create...(Object) methods here by string. Each of those methods resolves a
 * target package from either an ARPackage or an IProject and passes it to its doCreate... partner.
 * That partner hands the package and the dialog utility to
 * AtomicSoftwareComponentType_ExtendedApi, which builds the new types.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.components.ApplicationSoftwareComponentType;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.CalprmComponentType;
import autosar3x.swcomponent.components.ComplexDeviceDriverComponentType;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.components.EcuAbstractionComponentType;
import autosar3x.swcomponent.components.SensorActuatorSoftwareComponentType;
import autosar3x.swcomponent.components.ServiceComponentType;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.AtomicSoftwareComponentType_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Hangs this category under the package-packages item at priority 200. onlyDelegatings limits it
 * to the FileDelegatingItemProvider.
 */
@Tree(	parents		= "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem"
		,priority	= 200
		,onlyDelegatings	= FileDelegatingItemProvider.class)
public 		class		ARPackageAtomicComponentsCategory
			extends	AutosarCategory {
	public	static final 	String	ID	= "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackageAtomicComponentsCategory";

					/**
					 * The input must be an ARPackage, because the cast throws for anything else.
					 * The result lists all atomic component types first, then all
					 * calibration-parameter component types, each group in the order
					 * getElementsForType returns it.
					 */
					@Override
					public 	Collection<?> doGetChildren(
                                Object 		        aRPackageObject) {
	    final ARPackage 							aRPackage;
        final List<ComponentType> 					result;
    
        aRPackage	= 			(ARPackage) 		aRPackageObject;
        result		= new ArrayList<ComponentType>();
        result.addAll(ARPackageUtil.getElementsForType(aRPackage, AtomicSoftwareComponentType.class));
        result.addAll(ARPackageUtil.getElementsForType(aRPackage, CalprmComponentType.class));
    
        return		result;
	}

	/**
	 * Builds a fresh list of six actions on each call. Each second argument must equal the name of
	 * a create...(Object) method below. If one of those methods is renamed, the string must be
	 * renamed with it.
	 */
	@Override
	public 	List<IAction>		getActions(
			    final Object 			            aRPackageObject) {
		return Arrays.asList(
                        action(AatUIMessages.createComponentType_AtomicSoftware,
							"createAtomicSoftwareComponentType"),
                        action(AatUIMessages.createComponentType_SensorActuatorSoftware,
							"createSensorActuatorSoftwareComponentType"),
                        action(AatUIMessages.createComponentType_Service,
							"createServiceComponentType"),
                        action(AatUIMessages.createComponentType_ComplexDeviceDriver,
							"createComplexDeviceDriverComponentType"),
                        action(AatUIMessages.createComponentType_Calprm,
							"createCalprmComponentType"),
                        action(AatUIMessages.createComponentType_EcuAbstraction,
							"createEcuAbstractionComponentType")
        );
	}

    // atomicSoftwareComponentType /////////////////////////////////////////////////
	public List<ApplicationSoftwareComponentType>
							doCreateAtomicSoftwareComponentType(
    				final 	ARPackage 							currentARPackage )
			throws OperationCanceledException {
		// Returns the types created by the extended API's application-component variant, typed as
		// ApplicationSoftwareComponentType. OperationCanceledException from that call reaches the
		// caller unchanged.
		return 		AtomicSoftwareComponentType_ExtendedApi
        .createSeveralApplicationSoftwareComponentTypes(currentARPackage, getDialogUtil());
	}
		/**
		 * Fixed folder icon, whatever element is passed.
		 */
		@Override
		public String
							getImageName(
	    					final Object		element ) {
			return "/icons/full/obj16/Folder.gif";
		}
		/**
		 * Fixed folder label; the element argument is ignored.
		 */
		@Override
		public String
							getText(
	    					final Object 		element ) {
			return "Atomic Components";
		}
						/**
						 * Target of the "createAtomicSoftwareComponentType" action string. It
						 * discards the created list, and it does nothing for inputs that are
						 * neither an ARPackage nor an IProject.
						 */
						public void
							createAtomicSoftwareComponentType(
									final Object 		object )
									throws OperationCanceledException {
	        if( object instanceof ARPackage ) {
	            final ARPackage aRPackage = (ARPackage) object;
	            doCreateAtomicSoftwareComponentType( aRPackage );
	        } else
			if( object instanceof IProject ) {
	            // For a project node, the package comes from getPackageFromProject(), which takes
	            // no argument, so the project object itself is not used.
	            doCreateAtomicSoftwareComponentType( getPackageFromProject() );
	        }
	    }
    // end atomicSoftwareComponentType /////////////////////////////////////////////
    // SensorActuatorSoftwareComponentType /////////////////////////////////////////////////
	public List<SensorActuatorSoftwareComponentType>
							doCreateSensorActuatorSoftwareComponentType(
    				final 	ARPackage 							currentARPackage )
			throws OperationCanceledException {
		// Creates sensor/actuator component types in the given package through the extended API,
		// using this item's dialog utility.
		return 		AtomicSoftwareComponentType_ExtendedApi
        .createSeveralSensorActuatorSoftwareComponentTypes( currentARPackage, getDialogUtil());
	}
	                    /**
	                     * Action target that dispatches the same way as
	                     * createAtomicSoftwareComponentType. Package input is used directly,
	                     * project input goes through getPackageFromProject(), and any other input
	                     * is ignored.
	                     */
	                    public void
							createSensorActuatorSoftwareComponentType(
									final Object 		object )
									throws OperationCanceledException {
	        if( object instanceof ARPackage ) {
	            final ARPackage aRPackage = (ARPackage) object;
	            doCreateSensorActuatorSoftwareComponentType( aRPackage );
	        } else
			if( object instanceof IProject ) {
	            doCreateSensorActuatorSoftwareComponentType( getPackageFromProject() );
	        }
	    }
    // end SensorActuatorSoftwareComponentType ////////////////////////////////////////
	// ServiceComponentType  /////////////////////////////////////////////////
	public List<ServiceComponentType>
							doCreateServiceComponentType(
    				final 	ARPackage 							currentARPackage )
			throws OperationCanceledException {
		// Creates service component types in the given package through the extended API.
		return 		AtomicSoftwareComponentType_ExtendedApi
        .createSeveralServiceComponentTypes(currentARPackage, getDialogUtil());
	}
						/**
						 * Action target for service component types. It uses the same
						 * ARPackage/IProject dispatch and discards the returned list.
						 */
						public void
							createServiceComponentType(
									final Object 		object )
									throws OperationCanceledException {
	        if( object instanceof ARPackage ) {
	            final ARPackage aRPackage = (ARPackage) object;
	            doCreateServiceComponentType( aRPackage );
	        } else
			if( object instanceof IProject ) {
	            doCreateServiceComponentType( getPackageFromProject() );
	        }
	    }
    // end ServiceComponentType  //////////////////////////////////////////////

	// CalprmComponentType  /////////////////////////////////////////////////
	public List<CalprmComponentType>
							doCreateCalprmComponentType(
    				final 	ARPackage 							currentARPackage )
			throws OperationCanceledException {
		// Creates calibration-parameter component types in the given package, so new ones show up
		// in the second group of doGetChildren.
		return 		AtomicSoftwareComponentType_ExtendedApi
        .createSeveralCalprmComponentTypes( currentARPackage, getDialogUtil());
	}

						/**
						 * Action target for calibration-parameter component types, with the same
						 * package/project dispatch.
						 */
						public void
							createCalprmComponentType(
									final Object 		object )
									throws OperationCanceledException {
	        if( object instanceof ARPackage ) {
	            final ARPackage aRPackage = (ARPackage) object;
	            doCreateCalprmComponentType( aRPackage );
	        } else
			if( object instanceof IProject ) {
	            doCreateCalprmComponentType( getPackageFromProject() );
	        }
	    }
    // end CalprmComponentType  //////////////////////////////////////////////

	// ComplexDeviceDriverComponentType  /////////////////////////////////////////////////
	public List<ComplexDeviceDriverComponentType>
							doCreateComplexDeviceDriverComponentType(
    				final 	ARPackage 							currentARPackage )
			throws OperationCanceledException {
		// Creates complex-device-driver component types in the given package through the extended
		// API.
		return 		AtomicSoftwareComponentType_ExtendedApi
        .createSeveralComplexDeviceDriverComponentTypes(currentARPackage, getDialogUtil());
	}
	                /**
	                 * Action target for complex-device-driver component types. Inputs other than a
	                 * package or project are ignored.
	                 */
	                public void
							createComplexDeviceDriverComponentType(
									final Object 		object )
									throws OperationCanceledException {
	        if( object instanceof ARPackage ) {
	            final ARPackage aRPackage = (ARPackage) object;
	            doCreateComplexDeviceDriverComponentType( aRPackage );
	        } else
			if( object instanceof IProject ) {
	            doCreateComplexDeviceDriverComponentType( getPackageFromProject() );
	        }
	    }
    // end ComplexDeviceDriverComponentType  //////////////////////////////////////////////

	// EcuAbstractionComponentType  /////////////////////////////////////////////////
	public  List<EcuAbstractionComponentType>
							doCreateEcuAbstractionComponentType(
    				final 	ARPackage 							currentARPackage )
			throws OperationCanceledException {
		// Creates ECU-abstraction component types in the given package through the extended API.
		return 		AtomicSoftwareComponentType_ExtendedApi
        .createSeveralEcuAbstractionComponentTypes(currentARPackage, getDialogUtil());
	}
							/**
							 * Action target for ECU-abstraction component types, with the same
							 * dispatch as the other create methods.
							 */
							public void
							createEcuAbstractionComponentType(
									final Object 		object )
									throws OperationCanceledException {
	        if( object instanceof ARPackage ) {
	            final ARPackage aRPackage = (ARPackage) object;
	            doCreateEcuAbstractionComponentType( aRPackage );
	        } else
			if( object instanceof IProject ) {
	            doCreateEcuAbstractionComponentType( getPackageFromProject() );
	        }
	    }
    // end EcuAbstractionComponentType  //////////////////////////////////////////////
}

/*
 * Imports AUTOSAR service port interfaces from a library kept under the platform install location
 * into the model that owns a given package. importServiceInterfaces drives the flow.
 * loadExternalLibraries loads the library files into that package's resource set and resolves
 * their references, and getAllPackages flattens the library's package tree. The user then picks
 * from the service interfaces whose fully qualified name is not yet in the local model.
 * importPortInterfaceIn deep-copies each pick and rebinds its element types to local datatypes,
 * and the copies can be appended to a caller-supplied list field.
 */
package com.calveria.ab.common30.ui.extendedapi.swcomponent;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar3x.swcomponent.portinterface.ArgumentPrototype;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.OperationPrototype;
import autosar3x.swcomponent.portinterface.PortInterface;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.artop.ecl.emf.ecore.EcoreIndex;
import org.artop.ecl.emf.ecore.ExtendedEObjectImpl;
import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.filesystem.IFileSystem;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class PortInterface_ExtendedApi {

	/**
	 * Shared toolkit that importServiceInterfaces uses to open the selection dialog; it is public
	 * and not final, so other code can assign a different instance before that method runs.
	 */
	public static DialogToolkit dialogUtil = new DialogToolkit() {
	};

	/**
	 * Returns a deep copy of interf placed in the mirror package that ARPackageUtil gives for it
	 * in localAutosar. The copy's element types still point at the library's datatypes, so each
	 * branch below rebinds them. It looks up a datatype with the same fully qualified name in
	 * localAutosar and, when none exists, copies the library datatype into its own mirror package.
	 * Elements of the copy are matched to the originals by short name.
	 */
	public static PortInterface importPortInterfaceIn(AUTOSAR localAutosar, PortInterface interf) {
		ARPackage mirrorPackageIn = ARPackageUtil.getMirrorPackageIn(localAutosar, interf);
		PortInterface interfCopy = EcoreUtil.copy(interf);
		interfCopy.setARPackage(mirrorPackageIn);

		if (interf instanceof SenderReceiverInterface) {
			SenderReceiverInterface sri = (SenderReceiverInterface) interf;

			for (DataElementPrototype dep : sri.getDataElements()) {
				Datatype typCopy = (Datatype) IdentifiableUtil30.findIdentifiableFromFullyQualifiedName(localAutosar,
						IdentifiableUtil30.getFullyQualifiedName(dep.getType()));
				if (typCopy == null) {
					mirrorPackageIn = ARPackageUtil.getMirrorPackageIn(localAutosar, dep.getType());
					typCopy = EcoreUtil.copy(dep.getType());
					typCopy.setARPackage(mirrorPackageIn);
				}

				// Pairs the original element with its copy by short name; only the first copy with
				// that name receives the local type.
				for (DataElementPrototype depCopy : ((SenderReceiverInterface) interfCopy).getDataElements()) {
					if (depCopy.getShortName().equals(dep.getShortName())) {
						depCopy.setType(typCopy);
						break;
					}
				}
			}
		}

		if (interf instanceof ClientServerInterface) {
			ClientServerInterface csi = (ClientServerInterface) interf;
			for (OperationPrototype op : csi.getOperations()) {
				for (ArgumentPrototype arg : op.getArguments()) {
					Datatype typCopy = (Datatype) IdentifiableUtil30.findIdentifiableFromFullyQualifiedName(localAutosar,
							IdentifiableUtil30.getFullyQualifiedName(arg.getType()));
					if (typCopy == null) {
						mirrorPackageIn = ARPackageUtil.getMirrorPackageIn(localAutosar, arg.getType());
						typCopy = EcoreUtil.copy(arg.getType());
						typCopy.setARPackage(mirrorPackageIn);
					}

					// Finds the copied operation by short name, then the copied argument inside
					// it; the outer break stops after the first operation with that name, whether
					// or not an argument matched.
					for (OperationPrototype opCopy : ((ClientServerInterface) interfCopy).getOperations()) {
						if (opCopy.getShortName().equals(op.getShortName())) {
							for (ArgumentPrototype argCopy : opCopy.getArguments()) {

								if (argCopy.getShortName().equals(arg.getShortName())) {
									argCopy.setType(typCopy);
									break;
								}
							}
							break;
						}
					}

				}

			}
}
		// Calibration interfaces get the same type rebinding for their calibration elements.
		if (interf instanceof CalprmInterface) {
			CalprmInterface cali = (CalprmInterface) interf;

			for (CalprmElementPrototype cep : cali.getCalprmElements()) {
				Datatype typCopy = (Datatype) IdentifiableUtil30.findIdentifiableFromFullyQualifiedName(localAutosar,
						IdentifiableUtil30.getFullyQualifiedName(cep.getType()));
				if (typCopy == null) {
					mirrorPackageIn = ARPackageUtil.getMirrorPackageIn(localAutosar, cep.getType());
					typCopy = EcoreUtil.copy(cep.getType());
					typCopy.setARPackage(mirrorPackageIn);
				}

				for (CalprmElementPrototype cepCopy : ((CalprmInterface) interfCopy).getCalprmElements()) {
					if (cepCopy.getShortName().equals(cep.getShortName())) {
						cepCopy.setType(typCopy);
						break;
					}
				}
			}

		}

		return interfCopy;
	}

	/**
	 * Load external Libraries location in the resourceSet of the current package <br>
	 * Returns the resource corresponding to Service interfaces library, or null if there is none
	 * 
	 * @param curreArPackage
	 */
	public static Resource loadExternalLibraries(ARPackage curreArPackage) {
	    IFileSystem fileSystem = EFS.getLocalFileSystem();
	    String libraries = Platform.getInstallLocation().getURL().getPath() + "templates/Libraries3x/" + "AUTOSAR";
	    IFileStore homeDir = fileSystem.getStore(new Path(libraries));

	    String serviceFile = null;
	    String typeFile = null;
	    String unitFile = null;
	    String[] childNames = null;
	    try {
	    	// Any failure while listing the directory is swallowed, which leaves childNames null
	    	// so the method returns null just below.
	    	childNames = homeDir.childNames(EFS.NONE, null);
		} catch (Exception e) {
			// TODO: Gestion de exceptions
		}
	    if (childNames == null) {
	        return null;
	    }
	    // Files are sorted by substring, tested in the order Service, Type, Unit, so a name
	    // containing both Service and Type counts as the services file; when several files fall in
	    // one group, the last one listed wins.
	    for (String childName : childNames) {
	        if (childName.matches(".*Service.*")) {
	            serviceFile = childName;
	        } else if (childName.matches(".*Type.*")) {
	            typeFile = childName;
	        } else if (childName.matches(".*Unit.*")) {
	            unitFile = childName;
	        }
	    }

	    // Without a services file there is nothing to offer, so the types and units files are not
	    // loaded either.
	    if (serviceFile == null) {
	        return null;
	    }
	    String servicesFilename = libraries+"/"+serviceFile;
	    String typesFilename = (typeFile == null) ? null : libraries+"/"+typeFile;
	    String unitsFilename = (unitFile == null) ? null : libraries+"/"+unitFile;

	    ResourceSet resourceSet = curreArPackage.eResource().getResourceSet();
	    URI servicesFileURI = URI.createFileURI(new File(servicesFilename).getAbsolutePath());
	    // getResource with true loads each file into the current package's resource set on demand,
	    // so the services resource and the types and units resources share one set when proxies
	    // are resolved below.
	    Resource resourceServices = resourceSet.getResource(servicesFileURI, true);
	    if (typesFilename != null) {
	        URI typesFileURI = URI.createFileURI(new File(typesFilename).getAbsolutePath());
	        resourceSet.getResource(typesFileURI, true);
	    }
	    if (unitsFilename != null) {
	        URI unitsFileURI = URI.createFileURI(new File(unitsFilename).getAbsolutePath());
	        resourceSet.getResource(unitsFileURI, true);
	    }

	    // Proxy resolution is switched on only while references are resolved, and the finally
	    // block restores the caller's setting even if resolution throws.
	    boolean oldProxyResolution = ExtendedEObjectImpl.isDisableProxyResolution();
	    try {
	        ExtendedEObjectImpl.setDisableProxyResolution(false);
	        // The shared index is filled from every resource in the set, used while all proxies
	        // are resolved, then cleared; holding its monitor keeps other threads that lock it
	        // from seeing it in between.
	        synchronized (EcoreIndex.INSTANCE) {
	            EcoreIndex.INSTANCE.fill(resourceSet.getResources());

	            for (Resource resource : resourceSet.getResources()) {
	                EcoreUtil.resolveAll(resource);
	            }

	            EcoreIndex.INSTANCE.clear();

	            return resourceServices;
	        }
	    } finally {
	        ExtendedEObjectImpl.setDisableProxyResolution(oldProxyResolution);
	    }

	}

	/**
	 * Asks the user which library service interfaces to import into the model of currentPackage
	 * and returns the imported copies; returns an empty list when no library is found or the
	 * dialog is cancelled.
	 */
	public static List<PortInterface> importServiceInterfaces(ARPackage currentPackage,
			ListField<PortInterface> interfaceField) {
		Resource resourceServices = loadExternalLibraries(currentPackage);
		if (resourceServices == null) {
			return Collections.<PortInterface> emptyList();
		}
		List<PortInterface> serviceInterfaces = new ArrayList<PortInterface>();
		AUTOSAR autosarContents = null;
		for (EObject obj : resourceServices.getContents()) {
			if (obj instanceof AUTOSAR) {
				autosarContents = (AUTOSAR) obj;
				// A fresh list is needed because getAllPackages appends to the list it receives;
				// passing the model's own top-level list would add packages to the model.
				List<ARPackage> packages = new ArrayList<ARPackage>(autosarContents.getTopLevelPackages());

				getAllPackages(packages);
				for (ARPackage pack : packages) {
					for (PackageableElement elt : pack.getElements()) {
						if (elt instanceof PortInterface) {
							// Offers only interfaces flagged as service whose fully qualified name
							// does not already resolve in the local model, so an interface that
							// was imported earlier is not offered again.
							if (((PortInterface) elt).getIsService()) {
								Identifiable ident = IdentifiableUtil30.findIdentifiableFromFullyQualifiedName(
										ARPackageUtil.getAUTOSAR(currentPackage),
										IdentifiableUtil30.getFullyQualifiedName(elt));

								if (ident == null) {
									serviceInterfaces.add((PortInterface) elt);
								}
							}
						}
					}
				}
			}

		}
		// Multi-select list that shows each interface as PrintService prints it.
		ListField<PortInterface> serviceInterfacesField = new ListField<PortInterface>("Service Interfaces",
				serviceInterfaces) {
			@Override
			public String getText(PortInterface element) {
				return PrintService.instance.print(element);
			}
		};
		serviceInterfacesField.setMultiple(true);
		try {
			dialogUtil.openDialog(DialogToolkit.DO_DLG, "Select interfaces to be imported", new IField[] { serviceInterfacesField });
		} catch (OperationCanceledException e) {

			// Cancelling the dialog imports nothing.
			return Collections.emptyList();
		}

		List<PortInterface> importedServiceInterfaces = new ArrayList<PortInterface>();
		AUTOSAR localAutosar = ARPackageUtil.getAUTOSAR(currentPackage);
		for (PortInterface interf : serviceInterfacesField.getSelections()) {
			PortInterface interfCopy = importPortInterfaceIn(localAutosar, interf);
			importedServiceInterfaces.add(interfCopy);

		}
		// The field's current value is extended rather than replaced, then refreshed so it shows
		// the new entries.
		if (!importedServiceInterfaces.isEmpty() && interfaceField != null) {
			List<PortInterface> list = interfaceField.getValue();
			list.addAll(importedServiceInterfaces);
			interfaceField.setValue(list);
			interfaceField.refresh(true);
		}
		return importedServiceInterfaces;
	}

	/**
	 * Appends every descendant package of the given packages to the same list. It collects the
	 * direct subpackages of all entries and recurses on that list so that it first gains the
	 * deeper levels, then appends the whole batch. Example: for [A], with A containing B and B
	 * containing C, the call on [B] turns it into [B, C] and the result is [A, B, C].
	 */
	private static void getAllPackages(List<ARPackage> packages) {
		List<ARPackage> subPackages = new ArrayList<ARPackage>();
		for (ARPackage pack : packages) {
			subPackages.addAll(pack.getSubPackages());
		}
		if (!subPackages.isEmpty()) {
			getAllPackages(subPackages);
		}
		packages.addAll(subPackages);

	}
}

/*
 * Loads files written for older AUTOSAR releases and prints what the converters make of them.
 * file() creates a project with the AUTOSAR nature and the given release, copies a file from
 * src/test/resources/converter into it and loads the project's models, so the model root is
 * available on return. Load.run reads the converted 2.1 and 3.x models, prints the namespace each
 * one was loaded as, saves both and prints the saved text; any exception is rethrown as a
 * RuntimeException so the run fails.
 */
package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.Probes.print;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.workspace.loading.ModelLoadManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.EObject;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.system.GatewayInstance;
import autosar21.util.Autosar21ReleaseDescriptor;
import autosar3x.util.Autosar3xReleaseDescriptor;

/** Probes of the AUTOSAR resource version converters (063), run headless. */
public final class ConverterProbes {

	private ConverterProbes() {
	}

	/** A 2.1.2 and a 3.0.2 file in projects of their releases: loaded as 2.1.4 and 3.1.1, then saved. */
	public static class Load implements Runnable {
		public void run() {
			try {
				IFile file21 = file("conv21", Autosar21ReleaseDescriptor.INSTANCE, "old212.arxml");
				IFile file30 = file("conv30", Autosar3xReleaseDescriptor.INSTANCE, "old302.arxml");
				AUTOSAR autosar = (AUTOSAR) EcorePlatformUtil.getModelRoot(file21);
				ARPackage pkg = autosar.getTopLevelPackages().get(0);
				// The casts rely on old212.arxml's first package holding a GatewayInstance
				// followed by an InternalBehavior.
				GatewayInstance gateway = (GatewayInstance) pkg.getElements().get(0);
				InternalBehavior behavior = (InternalBehavior) pkg.getElements().get(1);
				// The namespace of the descriptor the registry assigns to the root tells which
				// release the file was loaded as.
				print("release21", MetaModelDescriptorRegistry.INSTANCE.getDescriptor(autosar).getNamespace());
				print("gateway", gateway.getShortName() + " " + gateway.getUuid());
				// True when the first runnable's first data write access still resolves its data
				// element after conversion.
				print("written", behavior.getRunnables().get(0).getDataWriteAccess().get(0).getDataElement() != null);
				EObject root30 = EcorePlatformUtil.getModelRoot(file30);
				print("release30", MetaModelDescriptorRegistry.INSTANCE.getDescriptor(root30).getNamespace());
				autosar.eResource().save(null);
				root30.eResource().save(null);
				// The saved text is read from disk through the file's location, not from the
				// workspace.
				print("saved21", Files.readString(Paths.get(file21.getLocationURI())));
				print("saved30", Files.readString(Paths.get(file30.getLocationURI())));
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		}
	}

	private static IFile file(String name, AutosarReleaseDescriptor release, String resource) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		// create fails if a project of that name already exists, so each name can be used once per
		// workspace.
		project.create(null);
		project.open(null);
		AutosarNature.addAutosarNature(project, null);
		AutosarPreferenceUtil.setAutosarRelease(project, release);
		IFile file = project.getFile(resource);
		file.create(Files.newInputStream(Paths.get("src/test/resources/converter/" + resource)), true, null);
		ModelLoadManager.INSTANCE.loadProject(project, false, false, null);
		return file;
	}
}

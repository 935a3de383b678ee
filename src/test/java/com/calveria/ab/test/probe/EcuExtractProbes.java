package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.Probes.print;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.artop.aal.common.resource.impl.AutosarResourceSetImpl;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

import com.calveria.ab.eex21.EcuExtract;
import com.calveria.ab.eex21.EcuExtractErrorHandler;
import com.calveria.ab.eex21.cli.EcuExtractor;

import autosar21.system.swmapping.SwCompToEcuMapping;
import autosar21.util.Autosar21ResourceFactoryImpl;

/** Probes of the ECU extract (064), run headless. */
public final class EcuExtractProbes {

	private EcuExtractProbes() {
	}

	/**
	 * The EcuExtractor application's steps behind its EEX licence check (which the stand-in refuses):
	 * a mapping of every atomic prototype of /Demo/Sys to Ecu1, then its extract.
	 */
	public static class ExtractBehindLicence extends EcuExtractor implements Runnable {
		public void run() {
			try {
				initFactory();
				File out = ResourcesPlugin.getWorkspace().getRoot().getLocation().append("extract.arxml").toFile();
				createAAT(".ecuExtract", new String[] { Paths.get("src/test/resources/eex21/system21.arxml").toAbsolutePath().toString() });
				SwCompToEcuMapping mapping = getSwCompToEcuMapping("/Demo/Sys/Map/EcuMap", "/Demo/Topo/Ecu1");
				Resource resource = new Autosar21ResourceFactoryImpl().createResource(URI.createFileURI(out.getPath()));
				new AutosarResourceSetImpl().getResources().add(resource);
				EcuExtractErrorHandler.initializeErrorReport();
				EcuExtract eex = new EcuExtract();
				eex.doRun(mapping, resource);
				eex.save(resource);
				print("extract", Files.readString(out.toPath()).replaceAll("\\s*\n\\s*", ""));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}
}

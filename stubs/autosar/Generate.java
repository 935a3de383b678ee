/*
 * Build step, not a stand-in class: turns the AUTOSAR metamodel stand-ins (stubs/autosar/model/**.ecore,
 * one file per sub-package, the folders naming the Java package above it) into Java with EMF's own
 * generator, standalone (no Eclipse running, no JDT). The XxxPackage/XxxFactory prefix is the package
 * name capitalized, or the "prefix" detail of the package's GenModel annotation where the callers use
 * another one (BswBundle). One GenModel per release (top folder).
 *
 * usage: java -cp <codegen classpath> stubs/autosar/Generate.java <model dir> <output dir>
 */
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.emf.codegen.ecore.generator.Generator;
import org.eclipse.emf.codegen.ecore.genmodel.GenJDKLevel;
import org.eclipse.emf.codegen.ecore.genmodel.GenModel;
import org.eclipse.emf.codegen.ecore.genmodel.GenModelFactory;
import org.eclipse.emf.codegen.ecore.genmodel.GenModelPackage;
import org.eclipse.emf.codegen.ecore.genmodel.GenPackage;
import org.eclipse.emf.codegen.ecore.genmodel.generator.GenBaseGeneratorAdapter;
import org.eclipse.emf.codegen.ecore.genmodel.generator.GenModelGeneratorAdapterFactory;
import org.eclipse.emf.codegen.merge.java.JControlModel;
import org.eclipse.emf.common.util.BasicMonitor;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

public class Generate {

	private static final String PROJECT = "autosar-model";

	public static void main(String[] args) throws IOException {
		File modelDir = new File(args[0]).getCanonicalFile();
		File outDir = new File(args[1]).getCanonicalFile();
		outDir.mkdirs();

		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("ecore", new EcoreResourceFactoryImpl());
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("genmodel", new XMIResourceFactoryImpl());
		resourceSet.getPackageRegistry().put(EcorePackage.eNS_URI, EcorePackage.eINSTANCE);
		resourceSet.getPackageRegistry().put(GenModelPackage.eNS_URI, GenModelPackage.eINSTANCE);
		URIConverter.URI_MAP.put(URI.createPlatformResourceURI("/" + PROJECT + "/", false), URI.createFileURI(outDir.getPath() + "/"));

		List<File> files = new ArrayList<File>();
		collect(modelDir, files);
		Collections.sort(files);
		List<EPackage> ePackages = new ArrayList<EPackage>();
		List<String> basePackages = new ArrayList<String>();
		for (File file : files) {
			Resource resource = resourceSet.getResource(URI.createFileURI(file.getPath()), true);
			String relative = modelDir.toPath().relativize(file.getParentFile().toPath()).toString();
			for (Object content : resource.getContents()) {
				ePackages.add((EPackage) content);
				basePackages.add(relative.replace(File.separatorChar, '.'));
			}
		}
		EcoreUtil.resolveAll(resourceSet);

		// one GenModel per release (first folder), so that a package's initialization only pulls in the
		// packages of its own release
		Map<String, List<EPackage>> releases = new TreeMap<String, List<EPackage>>();
		for (int i = 0; i < ePackages.size(); i++) {
			String release = basePackages.get(i).split("\\.")[0];
			if (!releases.containsKey(release)) {
				releases.put(release, new ArrayList<EPackage>());
			}
			releases.get(release).add(ePackages.get(i));
		}
		for (Map.Entry<String, List<EPackage>> release : releases.entrySet()) {
			generate(resourceSet, release.getKey(), release.getValue(), ePackages, basePackages);
		}
		System.out.println("Generate: " + ePackages.size() + " packages into " + outDir);
	}

	private static void generate(ResourceSet resourceSet, String release, List<EPackage> releasePackages, List<EPackage> ePackages,
			List<String> basePackages) {
		GenModel genModel = GenModelFactory.eINSTANCE.createGenModel();
		resourceSet.createResource(URI.createPlatformResourceURI("/" + PROJECT + "/" + release + ".genmodel", false)).getContents().add(genModel);
		genModel.initialize(releasePackages);
		genModel.setModelName(release);
		genModel.setModelDirectory("/" + PROJECT);
		genModel.setComplianceLevel(GenJDKLevel.JDK80_LITERAL);
		genModel.setRootExtendsClass("org.eclipse.emf.ecore.impl.MinimalEObjectImpl$Container");
		genModel.setCanGenerate(true);
		genModel.setForceOverwrite(true);
		genModel.setCodeFormatting(false);
		genModel.setUpdateClasspath(false);
		genModel.setBundleManifest(false);
		genModel.setModelPluginID(null);
		genModel.setEditDirectory(null);
		genModel.setEditorDirectory(null);
		genModel.setTestsDirectory(null);
		for (GenPackage genPackage : genModel.getGenPackages()) {
			int index = ePackages.indexOf(genPackage.getEcorePackage());
			genPackage.setBasePackage(basePackages.get(index).isEmpty() ? null : basePackages.get(index));
			String name = genPackage.getEcorePackage().getName();
			String prefix = EcoreUtil.getAnnotation(genPackage.getEcorePackage(), GenModelPackage.eNS_URI, "prefix");
			genPackage.setPrefix(prefix != null ? prefix : Character.toUpperCase(name.charAt(0)) + name.substring(1));
		}
		Diagnostic diagnostic = genModel.diagnose();
		if (diagnostic.getSeverity() == Diagnostic.ERROR) {
			System.err.println(diagnostic);
			System.exit(1);
		}

		Generator generator = new Generator() {
			@Override
			public JControlModel getJControlModel() {
				return new JControlModel();
			}
		};
		generator.getAdapterFactoryDescriptorRegistry().addDescriptor(GenModelPackage.eNS_URI, GenModelGeneratorAdapterFactory.DESCRIPTOR);
		generator.setInput(genModel);
		diagnostic = generator.generate(genModel, GenBaseGeneratorAdapter.MODEL_PROJECT_TYPE, new BasicMonitor());
		if (diagnostic.getSeverity() == Diagnostic.ERROR) {
			System.err.println(diagnostic);
			System.exit(1);
		}
	}

	private static void collect(File dir, List<File> files) {
		File[] children = dir.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			if (child.isDirectory()) {
				collect(child, files);
			} else if (child.getName().endsWith(".ecore")) {
				files.add(child);
			}
		}
	}
}

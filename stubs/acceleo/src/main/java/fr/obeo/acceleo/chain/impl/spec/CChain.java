/*
 * Stand-in for the Acceleo 2 template engine (fr.obeo.acceleo, not served by Maven Central): runs a
 * chain's generate actions through the small evaluator in SpecificScript.
 */
package fr.obeo.acceleo.chain.impl.spec;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

import fr.obeo.acceleo.chain.ActionSet;
import fr.obeo.acceleo.chain.Chain;
import fr.obeo.acceleo.gen.IGenFilter;
import fr.obeo.acceleo.gen.template.eval.ENode;
import fr.obeo.acceleo.gen.template.eval.LaunchManager;
import fr.obeo.acceleo.gen.template.scripts.SpecificScript;

/** A chain that can be launched, saved in a .chain file. */
public class CChain extends Chain {
	private IFile file;

	public void setFile(IFile file) {
		this.file = file;
	}

	public IFile getFile() {
		return file;
	}

	/** Runs every generate action; a failure is written to the action's log file. */
	public void launch(IGenFilter filter, IProgressMonitor monitor, LaunchManager mode) throws CoreException {
		for (Object action : getActions())
			for (Object child : action instanceof ActionSet ? ((ActionSet) action).getActions() : java.util.List.of(action))
				if (child instanceof CGenerate && !monitor.isCanceled())
					generate((CGenerate) child, filter);
	}

	private static IFile file(String path) {
		return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(path));
	}

	private void generate(CGenerate action, IGenFilter filter) throws CoreException {
		try {
			IFile modelFile = file(action.getModel().getPath());
			Object content = CGenerate.getModelContent(modelFile);
			EObject root = content instanceof EObject ? (EObject) content
					: new ResourceSetImpl().getResource(URI.createPlatformResourceURI(modelFile.getFullPath().toString(), true), true)
							.getContents().get(0);
			SpecificScript script = new SpecificScript(file(action.getGenerator().getPath()));
			for (Map.Entry<String, String> target : script.getTargets().entrySet()) {
				// In this stub the file attribute is used as a literal path under the folder, and
				// each file script runs once, on the model's root. Acceleo instead evaluates the
				// file attribute as a template and runs the script on every model object of the
				// script's type.
				IFile out = file(action.getFolder().getPath() + "/" + target.getValue());
				if (!filter.filter(script.getFile(), out, root))
					continue;
				byte[] text = script.generate(target.getKey(), new ENode(root, null)).getBytes(StandardCharsets.UTF_8);
				if (out.exists())
					out.setContents(new ByteArrayInputStream(text), true, false, null);
				else
					out.create(new ByteArrayInputStream(text), true, null);
			}
		} catch (Exception | AssertionError e) {
			StringWriter log = new StringWriter();
			e.printStackTrace(new PrintWriter(log));
			IFile logFile = file(action.getLog().getPath());
			logFile.getParent().refreshLocal(IResource.DEPTH_ONE, null);
			byte[] text = log.toString().getBytes(StandardCharsets.UTF_8);
			if (logFile.exists())
				logFile.setContents(new ByteArrayInputStream(text), true, false, null);
			else
				logFile.create(new ByteArrayInputStream(text), true, null);
		}
	}
}

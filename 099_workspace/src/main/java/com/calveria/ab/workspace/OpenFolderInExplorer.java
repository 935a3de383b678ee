/*
 * Adds an "Explore" action, available only on Windows, that opens the selected folder in Windows
 * Explorer, or opens a file's folder with that file selected. isActivable turns the current
 * selection into a filesystem path and stores it, with a file/folder flag, in the shared fields.
 * run calls isActivable again to refresh those fields, then starts explorer.exe on a daemon thread
 * so the caller does not wait for it.
 */
package com.calveria.ab.workspace;

import com.calveria.ab.workspace.internal.Activator;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.IActionScript;

import org.artop.ecl.platform.util.PlatformLogUtil;
import org.eclipse.cdt.core.model.ICContainer;
import org.eclipse.cdt.core.model.ITranslationUnit;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.resource.ImageDescriptor;

public class OpenFolderInExplorer implements IActionScript {
	public static final String FOLDER_CATEGORY = "AB Tools";
	protected String path;
	protected boolean pathIsFile;
	
	@Override
	public void initialize(ActionScriptContext sc) {
		sc.setCategory(FOLDER_CATEGORY);
		sc.setLabel("Explore");
		sc.setImageDescriptor(ImageDescriptor.createFromFile(this.getClass(), "/icons/posteDeTravail.png"));
	}

	@Override
	public boolean isActivable(ActionScriptContext sc) {
		// Reset first so a path left from an earlier selection cannot make the action activable
		// for a selection that has no location.
		path = null;
		{
			String os = System.getProperty("os.name");
			if (os!=null && os.toLowerCase().contains("window")) {
				Object sel = sc.getSelection();
				// CDT translation units and containers are unwrapped to their workspace resources,
				// so C files and folders are handled like plain resources.
				if (sel instanceof ITranslationUnit) {
					sel = ((ITranslationUnit)sel).getResource();
				}
				if (sel instanceof ICContainer) {
					sel = ((ICContainer)sel).getResource();
				}
				if (sel instanceof IResource) {
					IResource fold = (IResource) sel;
					// Resources with no local filesystem location leave path null, so the action
					// stays inactive for them.
					if (fold.getLocation()!=null) {
						path = fold.getLocation().toOSString();
						pathIsFile = fold.getType()==IResource.FILE;
					}
				}
			}
		}
		
		if (path!=null) {
			return true;
		}
		return false;
	}

	@Override
	public void release(ActionScriptContext sc) {
		// nothing to do
	}

	@Override
	public boolean run(ActionScriptContext sc) {

		if (isActivable(sc)) {
			new Thread("WindowsExplorer on "+path) {
				{
					setDaemon(true);
				}
				public void run() {
					// Copied to a local so the "/select," prefix never touches the shared field.
					String path = OpenFolderInExplorer.this.path;

					if (pathIsFile) {
						// For a file, Explorer opens the containing folder with the file selected,
						// e.g. C:\w\a.c becomes the argument "/select,C:\w\a.c".
						path="/select,"+path;
					}
					
					try {
						Process proc = Runtime.getRuntime().exec (new String[]{"explorer.exe", path} );
						
						proc.getOutputStream().close();
						proc.getInputStream().close();
						proc.getErrorStream().close();
						proc.waitFor();
					}
					catch (Exception ex) {
						PlatformLogUtil.logAsError(Activator.getPlugin(), ex);
					}
				}
			}.start();
		}

		// Returns false whether or not Explorer was started.
		return false;
	}

}

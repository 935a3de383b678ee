package com.calveria.ab.test.probe;

import org.eclipse.ui.IStartup;
import org.eclipse.ui.PlatformUI;

/** Runs the probe named by -Dprobe.class on the UI thread once the workbench is up, then closes it. */
public class ProbeStartup implements IStartup {

	public void earlyStartup() {
		String probe = System.getProperty("probe.class");
		if (probe == null)
			return;
		PlatformUI.getWorkbench().getDisplay().asyncExec(() -> {
			try {
				((Runnable) Class.forName(probe).getDeclaredConstructor().newInstance()).run();
			} catch (Throwable t) {
				t.printStackTrace();
				Probes.print("failed", t.toString());
			}
			System.out.flush();
			PlatformUI.getWorkbench().close();
		});
	}
}

package com.calveria.ab.aat20.validation.internal;

import org.eclipse.ui.IStartup;

public class Startup implements IStartup {

    /**
     * Registering the early-startup extension is what makes the workbench load this plug-in early;
     * a plug-in started before the workbench ran has its license checked here.
     */
    @Override
    public void earlyStartup() {
        Activator.getPlugin().checkLicense();
    }

}

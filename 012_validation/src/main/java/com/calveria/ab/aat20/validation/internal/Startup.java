package com.calveria.ab.aat20.validation.internal;

import org.eclipse.ui.IStartup;

public class Startup implements IStartup {

    /**
     * Does nothing; registering the early-startup extension is what makes the workbench load this
     * plug-in early.
     */
    @Override
    public void earlyStartup() {

    }

}

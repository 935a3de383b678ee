/*
 * Process-wide generator settings held in static fields: simulation, contract-phase, command-line
 * and compatibility flags, plus a project and a directory name. The project and directory
 * accessors are instance methods, but they write the same static fields, so every instance shares
 * those values.
 */
package com.calveria.ab.rtegen21.util;

import org.eclipse.core.resources.IProject;

public class RtegConfiguration
{
	/**
	 * Mode de fonctionnement du RTE : Simulation ou Non-simulation
	 */
	private static boolean simulationMode = false;
	private static boolean contractPhase = false;
	/**
	 * When true, SystemUtil.rteErrorDialog builds and returns its status without opening a dialog.
	 */
	private static boolean commandLine = false;
	/**
	 * The only flag that starts true; the other three start false.
	 */
	private static boolean compatibilityMode = true;
	private static IProject project;
	private static String directoryName;
	
	public static void setCompatibilityMode(boolean mode)
	{
		compatibilityMode = mode;
	}
	
	public static boolean isCompatibilityMode()
	{
		return compatibilityMode;
	}
	
	/**
	 * Définit si RTEgen fonctionne en mode simulation
	 */
	public static void setSimulationMode(boolean mode)
	{
		simulationMode = mode;
	}

	public static boolean isSimulationMode()
	{
		return simulationMode;
	}
	
	
	public static void setCommandLine(boolean isCommanLine)
	{
		commandLine = isCommanLine;
	}
	
	public static boolean isCommandLine()
	{
		return commandLine;
	}
	
	
	
	public static void setContractPhase(boolean phase)
	{
		contractPhase = phase;
	}
	public static boolean isContractPhase()
	{
		return contractPhase;
	}
	public void setProject(IProject proj)
	{
		project = proj;
	}
	public IProject getProject()
	{
		return project;
	}
	public void setDirName(String name)
	{
		directoryName = name;
	}
	public String getDirName()
	{
		return directoryName;
	}

}

/*
 * Keeps a static registry of Log instances shared by all callers, with at most one per bundle
 * symbolic name among those made by createLog. createLog searches by the plugin's symbolic name
 * and builds a Log only when none matches, so the file name and append flag of later calls are
 * ignored for an existing log. getLogInstance searches without creating and returns null when
 * nothing matches, and removeLog drops an entry so the next createLog builds a fresh one.
 */
package com.calveria.ab.rtegen21.log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class LogManager {

	private static final List<Log> logList = new ArrayList<Log>();

	/** Returns the already registered log of the plugin, or creates and registers a new one. */
	public static Log createLog(AbstractUIPlugin plugin, String logFileName) {
		// The loop reuses log, so after the loop isExist, not whether log is non-null, tells
		// whether a match was found.
		boolean isExist = false;
		Log log = null;
		for (Iterator iterator = logList.iterator(); iterator.hasNext();) {
			log = (Log) iterator.next();
			if (log.getLogId().equals(plugin.getBundle().getSymbolicName())) {
				isExist = true;
				break;
			}
		}
		if (isExist == false) {
			log = new Log(plugin, logFileName);
			logList.add(log);
			return log;
		} else {
			return log;
		}
	}

	/** Returns the already registered log of the plugin, or creates and registers a new one. */
	public static Log createLog(AbstractUIPlugin plugin, String logFileName, boolean append) {
		boolean isExist = false;
		Log log = null;
		for (Iterator iterator = logList.iterator(); iterator.hasNext();) {
			log = (Log) iterator.next();
			if (log.getLogId().equals(plugin.getBundle().getSymbolicName())) {
				isExist = true;
				break;
			}
		}
		if (isExist == false) {
			log = new Log(plugin, logFileName, append);
			logList.add(log);
			return log;
		} else {
			return log;
		}
	}

	public static Log getLogInstance(AbstractUIPlugin plugin) {
		Log result = null;
		for (Log log : logList) {
			if (log.getLogId().equals(plugin.getBundle().getSymbolicName())) {
				result = log;
				break;
			}
		}
		return result;
	}

	/**
	 * Matches a bundle symbolic name directly, for callers that have no plugin object.
	 */
	public static Log getLogInstance(String pluginName) {
		Log result = null;
		for (Iterator iterator = logList.iterator(); iterator.hasNext();) {
			Log log = (Log) iterator.next();
			if (log.getLogId().equals(pluginName)) {
				result = log;
				break;
			}
		}
		return result;
	}

	public static void removeLog(Log log) {
		if (log != null) {
			logList.remove(log);
		}
	}
}

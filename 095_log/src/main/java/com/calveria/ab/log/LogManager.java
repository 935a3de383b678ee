/*
 * Keeps one static list of Log objects, each identified by its plugin bundle's symbolic name, so
 * that parts of a program using the same plugin share one Log. createLog returns the registered
 * Log for that plugin or builds and registers a new one. getLogInstance only looks up and returns
 * null when nothing matches, and removeLog unregisters a Log.
 */
package com.calveria.ab.log;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class LogManager
{
    private static final List<Log> logList = new ArrayList<>();

    public static Log createLog(final AbstractUIPlugin plugin,
        final String logFileName)
    {
        boolean isExist = false;

        // When a Log for this plugin already exists, it is returned unchanged and the file name
        // passed here is ignored.
        for (final Log log : logList)
        {
            if (log.getLogId().equals(plugin.getBundle().getSymbolicName()))
            {
                isExist = true;
                return log;
            }
        }

        if (!isExist)
        {
            final Log newLog = new Log(plugin, logFileName);
            logList.add(newLog);
            return newLog;
        }

        return null;
    }

    public static Log createLog(final AbstractUIPlugin plugin,
        final String logFileName, final boolean append)
    {
        boolean isExist = false;

        // An existing Log keeps its own append setting; the argument only applies to a newly
        // created one.
        for (final Log log : logList)
        {
            if (log.getLogId().equals(plugin.getBundle().getSymbolicName()))
            {
                isExist = true;
                return log;
            }
        }

        if (!isExist)
        {
            final Log newLog = new Log(plugin, logFileName, append);
            logList.add(newLog);
            return newLog;
        }

        return null;
    }

    public static Log getLogInstance(final AbstractUIPlugin plugin)
    {
        Log result = null;

        // Linear search; the first Log whose id matches is returned.
        for (final Log log : logList)
        {
            if (log.getLogId().equals(plugin.getBundle().getSymbolicName()))
            {
                result = log;
                break;
            }
        }

        return result;
    }

    public static Log getLogInstance(final String pluginName)
    {
        Log result = null;

        for (final Log log : logList)
        {
            // Compared against the bundle symbolic name, so callers without the plugin object can
            // still find its Log.
            if (log.getLogId().equals(pluginName))
            {
                result = log;
                break;
            }
        }

        return result;
    }

    public static void removeLog(final Log log)
    {
        // Null is ignored; removal uses Log's equals, and a removed Log keeps its open file until
        // stopLog is called on it.
        if (log != null)
        {
            logList.remove(log);
        }
    }
}

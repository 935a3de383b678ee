/*
 * Sends each log message to up to four places: registered listeners, a PrintStream (System.out by
 * default), a text file and the platform log through PlatformLogUtil. Flags set through the enable
 * and disable methods decide which of the last three channels are active, while listeners are
 * notified on every call. File output needs file logging enabled before initLog, which opens the
 * file and writes a start line. stopLog writes a finish line and closes the file. A file write
 * failure switches file output off and reports the exception through the remaining channels.
 */
package com.calveria.ab.log;

import com.calveria.ab.common.PlatformLogUtil;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class Log
{
    /**
     * File output is off by default, and is also switched off by a failed open or write and by
     * stopLog.
     */
    private boolean enableLogFile;
    private boolean enableOutputStream;
    /**
     * On by default, so info, warning and error lines reach the platform log unless it is
     * disabled.
     */
    private boolean enableEclipseErrorLog;
    /**
     * When true, initLog appends to an existing file instead of truncating it.
     */
    private boolean append;

    /**
     * Null until initLog opens the file; stopLog closes it but leaves the reference set.
     */
    private FileWriter fw;

    private AbstractUIPlugin plugin;
    private PrintStream myConsole;
    private String logFileName;

    private final List<LogListenner> logListennerList;

    /**
     * With a null plugin, the plugin field stays null and the given name is ignored, leaving the
     * default logMessages.log; getLogId reads the plugin's bundle and so needs a non-null plugin.
     */
    public Log(final AbstractUIPlugin plugin, final String logFileName)
    {
        enableLogFile = false;
        enableOutputStream = false;
        enableEclipseErrorLog = true;
        append = false;
        this.logFileName = "logMessages.log";
        myConsole = System.out;
        logListennerList = new ArrayList<>();

        if (plugin != null)
        {
            this.plugin = plugin;

            if (logFileName != null)
            {
                this.logFileName = logFileName;
            }
        }
    }

    /**
     * Same defaults as the two-argument constructor, except that append comes from the caller.
     */
    public Log(final AbstractUIPlugin plugin, final String logFileName,
        final boolean append)
    {
        enableLogFile = false;
        enableOutputStream = false;
        enableEclipseErrorLog = true;
        this.append = false;
        this.logFileName = "logMessages.log";
        myConsole = System.out;
        logListennerList = new ArrayList<>();
        this.append = append;

        if (plugin != null)
        {
            this.plugin = plugin;

            if (logFileName != null)
            {
                this.logFileName = logFileName;
            }
        }
    }

    /**
     * Symbolic name of the plugin's bundle; LogManager uses it as the key that identifies a Log.
     */
    public String getLogId()
    {
        return plugin.getBundle().getSymbolicName();
    }

    /**
     * Only a later initLog uses the new name, since an already open file keeps its path.
     */
    public void setLogFileName(final String name)
    {
        logFileName = name;
    }

    public void setEnableLogFile(final boolean enable)
    {
        enableLogFile = enable;
    }

    public void enableLogFile()
    {
        enableLogFile = true;
    }

    public void disableLogFile()
    {
        enableLogFile = false;
    }

    public void enableOutputStream()
    {
        enableOutputStream = true;
    }

    public void disableOutputStream()
    {
        enableOutputStream = false;
    }

    public void enableEclipseErrorLog()
    {
        enableEclipseErrorLog = true;
    }

    public void disableEclipseErrorLog()
    {
        enableEclipseErrorLog = false;
    }

    public void setOutputStream(final PrintStream stream)
    {
        myConsole = stream;
    }

    /**
     * Builds a new SimpleDateFormat on each call, in the default locale and time zone; used for
     * the start and finish lines.
     */
    private String printCurrentDateTime()
    {
        final DateFormat dateFormat = new SimpleDateFormat(
            "MMM dd, yyyy - HH:mm:ss, zzzz");
        final Date currentDate = new Date();

        return dateFormat.format(currentDate);
    }

    /**
     * Opens the file only if file logging was enabled before this call. The file is the log file
     * name in the folder dirName.
     */
    public void initLog(final String dirName)
    {
        // Nothing happens when file logging is off, so it must be enabled before this call.
        if (enableLogFile)
        {
            try
            {
                fw = new FileWriter(new java.io.File(dirName, logFileName), append);
                // Goes through logMessage, so the start line also reaches the listeners and every
                // other enabled channel.
                logMessage("Start time: " + printCurrentDateTime());
            }
            catch (final IOException e)
            {
                // Disabled before logException, so the logError it triggers does not try to write
                // to the file that failed to open.
                enableLogFile = false;
                logException(e);
            }
        }
    }

    public void stopLog()
    {
        try
        {
            if (fw != null)
            {
                // Written while the platform log may still be enabled, so of the closing lines
                // only this one can reach it.
                logMessage("Finish time: " + printCurrentDateTime());
                // Keeps the separator and blank line out of the platform log; it stays disabled
                // until enableEclipseErrorLog is called again.
                enableEclipseErrorLog = false;
                logMessage("/******************************************************************/");
                logMessage("");

                // Turned off before closing, so later log calls do not write to the closed writer.
                enableLogFile = false;
                fw.close();
            }
        }
        catch (final IOException ex)
        {
            logException(ex);
        }
    }

    public void logWarning(final String message)
    {
        // Listeners get the raw message, without the WARNING prefix, even when every other channel
        // is disabled.
        for (final LogListenner logListenner : logListennerList)
        {
            logListenner.warning(message);
        }

        final String formattedMessage = "WARNING: " + message;

        if (enableOutputStream)
        {
            myConsole.println(formattedMessage);
        }

        if (enableLogFile)
        {
            try
            {
                // File lines end in CR LF, while the console gets println's own line separator.
                fw.write(formattedMessage + "\r\n");
            }
            catch (final IOException e)
            {
                // Disabling first means the logError inside logException skips the file and cannot
                // loop back into this failure.
                enableLogFile = false;
                logException(e);
            }
        }

        if (enableEclipseErrorLog)
        {
            // The platform log gets the unprefixed message, with the severity carried by the call
            // chosen.
            PlatformLogUtil.logAsWarning(plugin, message);
        }
    }

    public void logMessage(final String message)
    {
        for (final LogListenner logListenner : logListennerList)
        {
            logListenner.message(message);
        }

        if (enableOutputStream)
        {
            myConsole.println(message);
        }

        if (enableLogFile)
        {
            try
            {
                fw.write(message + "\r\n");
            }
            catch (final IOException e)
            {
                enableLogFile = false;
                logException(e);
            }
        }

        if (enableEclipseErrorLog)
        {
            PlatformLogUtil.logAsInfo(plugin, message);
        }
    }

    public void logError(final String message)
    {
        for (final LogListenner logListenner : logListennerList)
        {
            logListenner.error(message);
        }

        // With its two spaces, this prefix has the same nine characters as the warning prefix, so
        // console and file lines stay aligned.
        final String formattedMessage = "ERROR  : " + message;

        if (enableOutputStream)
        {
            myConsole.println(formattedMessage);
        }

        if (enableLogFile)
        {
            try
            {
                fw.write(formattedMessage + "\r\n");
            }
            catch (final IOException e)
            {
                enableLogFile = false;
                logException(e);
            }
        }

        if (enableEclipseErrorLog)
        {
            PlatformLogUtil.logAsError(plugin, message);
        }
    }

    public void logException(final Exception e)
    {
        // Builds a header plus the cause if present, then a stack trace in the usual at-line
        // layout, and sends all of it through logError.
        final StringBuffer msg = new StringBuffer("THE REQUESTED ACTION COULD NOT TERMINATE BECAUSE AN EXCEPTION OCCURED : \r\n");
        if (e.getCause() != null)
        {
            msg.append(e.getCause().toString());
            msg.append("\r\n");
        }

        final StringBuffer trace = new StringBuffer(e.toString() + "\r\n");
        for (final StackTraceElement traceElement : e.getStackTrace())
        {
            trace.append("\tat ");
            trace.append(traceElement.getClassName() + ".");
            trace.append(traceElement.getMethodName());
            trace.append("(");

            // A line number of -2 marks a native method; after Native Method is appended, neither
            // branch below matches, because -2 is neither -1 nor positive.
            if (traceElement.getLineNumber() == -2)
            {
                trace.append("Native Method");
            }

            if (traceElement.getLineNumber() == -1)
            {
                trace.append("Unknown Source");
            }
            else if (traceElement.getLineNumber() > 0)
            {
                trace.append(traceElement.getFileName());
                trace.append(":");
                trace.append(traceElement.getLineNumber());
            }
            trace.append(")\r\n");
        }
        // A blank line separates header and trace, and the whole text gets the error prefix in
        // console and file output.
        logError(msg + "\r\n" + trace);
    }

    public void addLogListenner(final LogListenner listenner)
    {
        // There is no duplicate check, so a listener added twice is notified twice per message.
        logListennerList.add(listenner);
    }

    public void removeLogListenner(final LogListenner listenner)
    {
        // Null is ignored; List.remove drops only the first matching entry.
        if (listenner != null)
        {
            logListennerList.remove(listenner);
        }
    }
}

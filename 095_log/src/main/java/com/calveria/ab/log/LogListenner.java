/*
 * Callback for each Log message, one method per severity, given unprefixed text.
 */
package com.calveria.ab.log;

public interface LogListenner
{
    void warning(String message);

    void error(String message);

    void message(String message);
}

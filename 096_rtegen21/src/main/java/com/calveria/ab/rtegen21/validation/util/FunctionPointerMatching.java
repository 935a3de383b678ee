/*
 * Tests whether a whole string is a function pointer declaration. getInstance builds one shared
 * instance on its first call, compiling the regex once, and matches tests the entire input rather
 * than a substring.
 */
package com.calveria.ab.rtegen21.validation.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Singleton matcher for C function pointer declarations of the form "type (*name)(type, type, ...)"
public class FunctionPointerMatching {
    private static FunctionPointerMatching instance = null;
    private static Pattern pattern;

    private FunctionPointerMatching(String REGEX) {
        pattern = Pattern.compile(REGEX);
    }

    public boolean matches(String str) {
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    public static FunctionPointerMatching getInstance() {
        if (instance == null)
        {
            // The escapes \x28, \x2A, \x29 and \x2C match '(', '*', ')' and ','. Each type and
            // parameter must be a single identifier, so an empty list "()" or a parameter like
            // "int *p" fails.
            instance = new FunctionPointerMatching("\\s*[a-z|A-Z]\\w*\\s*\\x28\\s*\\x2A\\s*[a-z|A-Z]\\w*\\s*\\x29\\s*\\x28\\s*[a-z|A-Z]\\w*\\s*(\\x2C\\s*[a-z|A-Z]\\w*\\s*)*\\x29\\s*");
        }
        return instance;
    }
}

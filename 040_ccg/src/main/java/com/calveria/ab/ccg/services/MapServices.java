package com.calveria.ab.ccg.services;

/**
 * Template services for maps, imported by default into every template (see Template's
 * AUTO_IMPORTED_SERVICES). No template or class of the program calls a member of it.
 */
public class MapServices {

}

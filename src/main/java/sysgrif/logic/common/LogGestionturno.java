package sysgrif.logic.common;

/**
 * Declared as a field type by frmNewleccontometro, which never uses it.
 */
public class LogGestionturno {
}

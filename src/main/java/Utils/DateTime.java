/*
 * Wraps a java.util.Date so screens can get it either as a java.sql.Date for query parameters or
 * as the original Date for Swing.
 */
package Utils;

import java.util.Date;

/**
 * A date as the screens hand it to SQL (java.sql.Date, text yyyy-MM-dd) and to Swing.
 */
public class DateTime {

    private final Date fecha;

    public DateTime(Date fecha) {
        this.fecha = fecha;
    }

    public java.sql.Date getDate() {
        // Builds a new java.sql.Date on each call from the same millisecond value.
        return new java.sql.Date(fecha.getTime());
    }

    public Date GetDate() {
        return fecha;
    }
}

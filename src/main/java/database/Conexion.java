/*
 * Reads the database driver, URL, user and password once, when the class loads, into public static
 * fields that DataSet uses for every connection.
 */
package database;

import util.Gutil;

/**
 * Connection data of the program's database, read from the settings.
 */
public class Conexion {

    public static String DRIVER = Gutil.Propiedad("db.driver");
    public static String URL = Gutil.Propiedad("db.url");
    public static String USUARIO = Gutil.Propiedad("db.usuario");
    public static String PASWORD = Gutil.Propiedad("db.password");
}

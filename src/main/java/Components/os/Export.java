/*
 * Turns a table model into a JasperReports report shown in the viewer. Callers set the report
 * path, parameters and data, call loadReport to fill the report, then show it with
 * getReporViewModel. The filled print is kept between those two calls, so viewing before a
 * successful load has no report to show. A compiled .jasper file at the given path is used when
 * present; otherwise the template is compiled from the classpath.
 */
package Components.os;

import java.io.File;
import java.io.InputStream;
import java.sql.Connection;
import java.util.Map;

import javax.swing.JInternalFrame;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import sistema.ModelClass;

/**
 * Fills a JasperReports report from a grid model and shows it in JasperReports' viewer.
 */
public class Export {

    private Connection connection;
    private String input;
    private Map parameters;
    private ModelClass modeldata;
    private JasperPrint print;

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public void setParameters(Map parameters) {
        this.parameters = parameters;
    }

    public void setModeldata(ModelClass modeldata) {
        this.modeldata = modeldata;
    }

    /**
     * The compiled report of the input path. When that file is not on this machine, the template
     * of the same path below Plantillas is taken from the classpath as .jrxml and compiled.
     */
    private JasperReport getReport() throws JRException {
        File jasper = new File(input);
        if (jasper.isFile()) {
            return (JasperReport) JRLoader.loadObject(jasper);
        }
        // Backslashes become slashes, the path is cut from "/Plantillas/" on, and a trailing
        // .jasper becomes .jrxml, so C:\app\Plantillas\rpt\Balance.jasper gives
        // /Plantillas/rpt/Balance.jrxml. A path without /Plantillas/ makes indexOf return -1, and
        // substring then throws StringIndexOutOfBoundsException.
        String ruta = input.replace('\\', '/');
        ruta = ruta.substring(ruta.indexOf("/Plantillas/")).replaceAll("\\.jasper$", ".jrxml");
        InputStream plantilla = Export.class.getResourceAsStream(ruta);
        if (plantilla == null) {
            throw new JRException("No se encuentra la plantilla " + ruta);
        }
        return JasperCompileManager.compileReport(plantilla);
    }

    public void loadReport() throws JRException {
        // Each row of modeldata becomes one report record, and JRTableModelDataSource matches
        // report fields to the model's column names.
        print = JasperFillManager.fillReport(getReport(), parameters, new JRTableModelDataSource(modeldata));
    }

    public void getReporViewModel(JInternalFrame frame) {
        // false keeps the program running when the viewer is closed; the viewer is placed relative
        // to the calling frame.
        JasperViewer viewer = new JasperViewer(print, false);
        viewer.setLocationRelativeTo(frame);
        viewer.setVisible(true);
    }
}

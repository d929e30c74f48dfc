/*
 * Renders a list of holdings through the FreeMarker template report.ftl into one fixed HTML file
 * under FileServiceImpl.TEMP_DIR, overwriting the earlier report on each call.
 */
package fidelity.finance3.util;

import fidelity.finance3.model.Holding;
import fidelity.finance3.service.impl.FileServiceImpl;

import freemarker.template.Configuration;
import freemarker.template.TemplateException;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Collections;
import java.util.List;

/** Writes the holdings as an HTML report with the template report.ftl. */
public class FreemarkerUtils {

    public static final String REPORT_FILE = FileServiceImpl.TEMP_DIR + "fidelity-report.html";

    public static void createHtml(List<Holding> holdings) {
        Configuration cfg = new Configuration(Configuration.VERSION_2_3_32);
        // Templates load from the classpath under /fidelity/finance3, so report.ftl must be in
        // that resource folder.
        cfg.setClassForTemplateLoading(FreemarkerUtils.class, "/fidelity/finance3");
        try (Writer out = new FileWriter(REPORT_FILE)) {
            // The template sees the list under the single name holdings.
            cfg.getTemplate("report.ftl").process(Collections.singletonMap("holdings", holdings), out);
            System.out.format("Report created: %s%n", REPORT_FILE);
        } catch (IOException | TemplateException e) {
            e.printStackTrace();
        }
    }
}

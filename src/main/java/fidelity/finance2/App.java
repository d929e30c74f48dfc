/*
 * Configures root logging to a file, runs the search service on a one-ticker array and prints one
 * line per result with the company name, ticker, NAts and PEG values separated by commas, followed
 * by "done". main builds the App and hands the array to run, which lets the service fetch and
 * compute everything and then only reads its result list.
 */
package fidelity.finance2;

import fidelity.finance2.model.Result;
import fidelity.finance2.service.SearchServiceImpl;

import java.io.IOException;
import java.util.List;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class App {
	
	private final static Logger LOGGER = Logger.getLogger(App.class.getName());
	
	private final SearchServiceImpl searchService = new SearchServiceImpl();


	public static void main(String[] args) {
		// Called before the search so the file handler is attached before the services start
		// logging.
		initLogger();
		
		App app = new App();

		// full list of tickers, not used by the current run
		String[] tickers = {"FSAGX", "FSLBX", "FCYIX", "FSPHX", "FSVLX",
                "FSESX", "FSENX", "FIDSX", "FSPTX", "FSDPX",
                "FSCGX", "FSRBX", "FDCPX", "FSCHX", "FSMEX",
                "FSRFX", "FBSOX", "FSDCX", "FWRLX", "FSDAX",
                "FSCPX", "FDLSX", "FSHCX", "FSAVX", "FSPCX",
                "FDFAX", "FSELX", "FSNGX", "FSAIX", "FSCSX",
                "FBIOX", "FSTCX", "FBMPX", "FSLEX", "FSRPX",
                "FSHOX", "FPHAX", "FIUIX", "FSUTX"};

		String[] fnarxArr = { "FNARX" };
		app.run(fnarxArr);
	}

	public void run(String[] args) {	
		searchService.search(args);
		
		// The service only appends to this list, so calling run twice on the same App would print
		// the first run's results again.
		List<Result> l = searchService.getResults();
		
		for (Result result : l) {
			System.out.println(result.getCompanyName()+","+result.getTicker()+","+result.getNAts() + "," + result.getPEG());
		}
		
		System.out.println("done");
	}
	
	private static void initLogger() {
		try {
			// The empty name gives the root logger, so app.log receives records from every logger
			// in the program as well as the default console output.
			Logger logger = Logger.getLogger("");
			logger.setLevel(Level.INFO);
			FileHandler fileHandler = new FileHandler("app.log");
			fileHandler.setFormatter(new SimpleFormatter());
			logger.addHandler(fileHandler);
		} catch (IOException e) {
			// If app.log cannot be opened, the stack trace is printed and the run continues with
			// console logging only.
			e.printStackTrace();
		}
	}

}

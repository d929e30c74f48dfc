/*
 * Builds a Swing panel where the user picks a state and a category; on OK it saves the choice and
 * scrapes listing pages, turning each listing into an address record. The class leaves run()
 * abstract, and doIt supplies one that calls populateDatabase, which starts a worker thread
 * running dataMineJob. Page 1 is parsed for the result total, the listings and the page count, and
 * later pages only for listings, until currentResultPage passes totalResultPages or cancel is set.
 * The paging state lives in static fields shared by every instance, so the OK button resets them
 * before each run.
 */
package telvevik.JAddressBook.dataMining;

import telvevik.JAddressBook.AddressDataBase;
import telvevik.JAddressBook.AddressRecord;

import gui.ClosableJFrame;
import gui.layouts.DialogLayout;
import gui.run.RunButton;
import gui.run.RunComboBox;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.web.UrlUtils;

import utils.PrintUtils;
import utils.StateUtils;
import utils.StringUtils;

public abstract class RunYellowPagesPanel extends JPanel implements Runnable {
	
	
	/**
	 * Restored from the saved preferences at construction. The combo boxes edit this instance and
	 * OK saves it, so the worker thread, which restores its own copy, sees the same choice.
	 */
	private YellowPagesBean bean=YellowPagesBean.restore();
	/**
	 * Set by cancel and cleared by OK; the worker thread reads it through isCanceled at the start
	 * of each loop pass.
	 */
	private boolean canceled=false;
	private JLabel statusMessage=new JLabel("waiting...");
	/**
	 * Paging state for dataMineJob. The page 1 branch clears firstPage and sets currentResultPage
	 * to 2. totalResultPages stays 0 until a "Page x of y" line is parsed, and 0 or 1 sends the
	 * next pass to "Done!".
	 */
	private static boolean firstPage=true;
	private static int currentResultPage=0;
	private static int totalResultPages=0;
	
	public RunYellowPagesPanel(JFrame hostFrame) {
		super(new BorderLayout());
		add(getInputControlPanel(), BorderLayout.CENTER);
		add(getButtonControlPanel(hostFrame), BorderLayout.SOUTH);
	}

	public YellowPagesBean getValue() {
		return bean;
	}

	private JPanel getInputControlPanel() {
		JPanel  jp = new JPanel(new DialogLayout());
		jp.add(new JLabel("state"));
		// The box's run() copies its shown value into the bean, so OK saves what the user sees.
		jp.add(new RunComboBox(StateUtils.getStates(), bean.getTwoLetterStateCode()) {
			public void run() {
				bean.setTwoLetterStateCode((String)getValue());
			}
		});
		jp.add(new JLabel("category"));
		jp.add(new RunComboBox(bean.getCategories(), bean.getCategory()) {
			public void run() {
				bean.setCategory((String)getValue());
			}
		});
		jp.add(new JLabel("Status:"));
		jp.add(statusMessage);
		return jp;
	}
	
	private JPanel getButtonControlPanel(final JFrame hostFrame) {
		JPanel jp=new JPanel(new FlowLayout());
		jp.add(new RunButton("[OK") {
			public void run() {
				canceled=false;
				bean.save();
				setStatus("running...");
				// The paging state is reset before run(), whose worker thread starts at once.
				firstPage=true;
				currentResultPage=0;
				totalResultPages=0;
				// Calls the subclass's run(); for the panel built in doIt that starts the worker
				// thread and returns.
				RunYellowPagesPanel.this.run();
			}
		});
		jp.add(new RunButton("[cancel") {
			public void run() {
				canceled=true;
				// The worker is not stopped here; it leaves its loop at the next isCanceled check.
				hostFrame.setVisible(false);
			}
		});
		return jp;
	}

	
	public static void main(final String[] args) {
		doIt();
	}
	
	public static void doIt() {
		ClosableJFrame cf=new ClosableJFrame();
		// The anonymous subclass passes itself, so the worker can post status messages and poll
		// for cancel.
		cf.addComponent(new RunYellowPagesPanel(cf) {
			public void run() {
				populateDatabase(this, getValue());
				
			}
		});
		
		cf.setVisible(true);
		cf.setSize(450, 150);
		
	}
	
	/**
	 * Returns as soon as the thread starts. The bean argument is only printed, along with the URLs
	 * built from it, while the thread restores its own copy from the file.
	 */
	private static void populateDatabase(final RunYellowPagesPanel yellowPagesPanel, YellowPagesBean yellowPagesBean) {
		Thread t=new Thread(new Runnable() {
			public void run() {
				try {
					RunYellowPagesPanel.dataMineJob(yellowPagesPanel);
				} catch (final IOException e) {
					// An IO failure ends the thread here, and the status label keeps its last
					// message.
					e.printStackTrace();
				}
			}
		});
		t.start();
		System.out.println(yellowPagesBean);
		PrintUtils.print(YellowPagesUrlUtils.getUrls(yellowPagesBean));
	}
	
	private static void dataMineJob(final RunYellowPagesPanel yellowPagesPanel) throws IOException {
		// The loop ends on cancel, or with "Done!" once all pages are fetched.
		while(!yellowPagesPanel.isCanceled()) {
			// Restored on every pass, so the values saved by OK are what the fetch uses.
			YellowPagesBean bean=YellowPagesBean.restore();
			if(firstPage) { 
				firstPage=false;
				yellowPagesPanel.setStatus("Processing Page "+1);
				currentResultPage=2;
				try {
					URL u=YellowPagesUrlUtils.getYellowPagesUrl(bean.getTwoLetterStateCode(), bean.getCategory(), 1);
					String[] s=UrlUtils.getUrlStrings(u);
					for(int i=0; i<s.length; i++) {
						// The ifs are independent, so one line can match several. The line after
						// the SORT BY heading holds the total, and the two lines after a listing
						// heading hold its address and phone.
						if(s[i].contains("<h3>SORT BY:</h3>") ) {
							int total=processAmountOfResults(s[i+1]);
							yellowPagesPanel.setStatus("A total of "+total+" results were found.");
						} if(s[i].contains("<h2><a href=") ) {
							//Process single result for Yellow Pages Database
							processResult(s[i],s[i+1],s[i+2]);
						} if(s[i].contains("<p>Page ")) {
							// Sets totalResultPages, which decides whether the else-if branch runs
							// on later passes.
							processNumberofPages(s[i]);
						}
					}
				} catch (final MalformedURLException e) {
					e.printStackTrace();
				}
			} else if(totalResultPages>1 && currentResultPage>1 && currentResultPage<=totalResultPages) {
				try {
					URL u=YellowPagesUrlUtils.getYellowPagesUrl(bean.getTwoLetterStateCode(), bean.getCategory(), currentResultPage);
					String[] s=UrlUtils.getUrlStrings(u);
					for(int i=0; i<s.length; i++) {
						if(s[i].contains("<h2><a href=") ) {
							//Process single result for Yellow Pages Database
							processResult(s[i],s[i+1],s[i+2]);
						}
					}
				} catch (final MalformedURLException e) {
					e.printStackTrace();
				}
				yellowPagesPanel.setStatus("Processing Page "+currentResultPage+" of "+totalResultPages+" total pages.");
				currentResultPage++;
			} else {
				yellowPagesPanel.setStatus("Done!");
				break;
			}
		}
	}

	public boolean isCanceled() {
		return canceled;
	}

	public void setCanceled(boolean canceled) {
		this.canceled=canceled;
	}

	public String getStatus() {
		return statusMessage.getText();
	}
	
	public void setStatus(final String msg) {
		statusMessage.setText(msg);
	}
	
	/**
	 * Scans backward from the end of the isolated text until a space, then reverses the collected
	 * characters. For text ending in "of 7" this gives 7.
	 */
	private static void processNumberofPages(String s) {
		//<p>Page 13 of 13 </p>
		s=StringUtils.isolate(s, "<p>Page ", "</p>");
		Vector<Character> v=new Vector<Character>();
		for(int i=s.length()-1; i>=0; i--) {
			char c=s.charAt(i);
			if(c==' ') {
				break;
			} else {
				v.add(c);
			}
		}
		String totalPages="";
		for(int i=v.size()-1; i>=0; i--) {
			totalPages+=v.elementAt(i);
		}
		totalResultPages=Integer.parseInt(totalPages);
		System.out.println(totalResultPages+" pages of results.");
	}
	
	/**
	 * Reads one listing from three consecutive lines. The name comes from the heading link text,
	 * the address from the paragraph, and the phone from the number list item; a listing with no
	 * name is dropped.
	 */
	private static void processResult(String resultName, String resultAddress, String resultPhone) {
		System.out.println("result:"+resultName);
		resultName=StringUtils.isolate(resultName, "\">", "</a></h2>");
		System.out.println("result:"+resultName);
		if(resultName==null) {
			return;
		}
		resultName=resultName.replace("&amp;", "&");
		resultAddress=StringUtils.isolate(resultAddress, "<p>", "</p>");
		if(resultAddress!=null) {
			String link=StringUtils.isolate(resultAddress, "<a", "</a>");
			if(link!=null) {
				// Removes the first anchor element only, matched lazily so text after it stays.
				resultAddress = resultAddress.replaceFirst("<a.*?</a>", "");
			}
			// Each <br /> becomes a line break, so the stored address keeps its lines.
			resultAddress=resultAddress.replace("<br />", "\n");
		} else {
			resultAddress="No Address Listed";
		}
		resultPhone = StringUtils.isolate(resultPhone, "<li class=\"number\">", "</li>");
		addNewRecord(resultName, resultAddress, resultPhone);
	}

	/**
	 * Restores the address database on every call and adds one record, with the phone in the first
	 * dial slot.
	 */
	private static void addNewRecord(final String resultName, final String resultAddress, final String resultPhone) {
		AddressDataBase adb=AddressDataBase.restore();
		AddressRecord ar=new AddressRecord();
		ar.setName(resultName);
		ar.setAddress(resultAddress);
		ar.setDial1(resultPhone);
		adb.addRecord(ar);
	}

	private static int processAmountOfResults(String totalResults) {
		//<strong>18705 business listings </strong>
		totalResults=StringUtils.isolate(totalResults, "<strong>", " bus");
		totalResults = totalResults.trim();
		int i = Integer.parseInt(totalResults);
		System.out.println(i+" results found");
		return i;
	}

}

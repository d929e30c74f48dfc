package welvevo.transformations;

import futils.Futil;

import java.awt.FlowLayout;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import welvevo.observableControls.RunButtonX;

// Reads a state file into a memory list of states and writes the memory back to a file
public class StateFileManager {
	int numAngle, numWaveX, numWaveY, numWaveZ, numScale;
	// Lists of lists
	// Memory files and Strings
	ArrayList stateStringMemory = new ArrayList();
	// Each state is a list holding its name and a nested list
	// of 5 sublists with the transformation parameters
	private ArrayList stateMemory = new ArrayList();
	
	private static StateFileManager  stateFileManager =
		new StateFileManager();

	public static StateFileManager getStateFileManager() {
		return stateFileManager;
	}
	
	private StateFileManager(){
 	}
	
	// 1st. Read a File and save its lines into a String list;
	/* Opens a file chooser and returns the lines of the selected file,
	 * or null if no file is selected.
	 */
	public ArrayList readStateFileToStringList() {
		// Local list shadows the field. A missing file returns an empty list, not null, and a read
		// error returns the lines read so far.
		ArrayList stateStringMemory = new ArrayList();
		String oneStateString = "";
		/*
		 * Use a file chooser to choose a state file to open
		 */
		File file = Futil.getReadFile("select a state file");
		if (file == null)
			return null;
		try {
			FileInputStream fis = new FileInputStream(file);
			InputStreamReader isr = new InputStreamReader(fis);
			BufferedReader buffFileReader = new BufferedReader(isr);
			try {
				while ((oneStateString = buffFileReader.readLine()) != null)
					stateStringMemory.add(oneStateString);
				buffFileReader.close();
			} catch (IOException e) {
				System.out.println("Failed to read state file.");
				try {
					buffFileReader.close();
				} catch (IOException e1) {
					System.out.println("Failed to close read buffer");
				}
			}
		} catch (FileNotFoundException e) {
			System.out.println("Failed to read state file.");
		}
		return stateStringMemory;
	}
	
	// Reads a state file into lines and parses the lines into states,
	// using the given number of parameters per sublist.
	// Returns null if no file is selected.
	public ArrayList fileToMemory(
			int _numAngle,
			int _numWaveX,
			int _numWaveY,
			int _numWaveZ,
			int _numScale) {
		// Counts must be set before parsing, since oneStateFromOneLineString reads these fields.
		numAngle = _numAngle;
		numWaveX = _numWaveX;
		numWaveY = _numWaveY;
		numWaveZ = _numWaveZ;
		numScale = _numScale;
		ArrayList stringList = readStateFileToStringList();
		if(stringList == null) return null;
		// Strings have been saved 
		return parseStateFile(stringList);
	}
	// 2nd. Parse the given string lines into states
	public ArrayList parseStateFile(ArrayList _stateStringMemory) {
		ArrayList outputList = new ArrayList();
		String oneStateString = "";
		// parse every single element(line string) in the StringLines
		for (int i = 0; i < _stateStringMemory.size(); i++) {
			oneStateString = (String)_stateStringMemory.get(i);
			// Lines from readLine carry no newline, so each line gives one token; an empty line
			// gives none and is skipped. A line of only spaces or brackets throws
			// NoSuchElementException at the name.
			StringTokenizer stateTokenizer = new StringTokenizer(oneStateString, "\n");
			// one saved Line of text, 
			String stateVariable = "";
			while (stateTokenizer.hasMoreTokens()) {
				stateVariable = stateTokenizer.nextToken();
				// Brackets, commas and spaces are all delimiters, so a line written as "[name,
				// [[1.0, 2.0], ...]]" yields the name first and then the bare numbers. A name
				// containing a space or comma would be split.
				StringTokenizer tokenizer = new StringTokenizer(stateVariable, ",][ ");
				// extract the name string of name[var1, var2]
				String sName = tokenizer.nextToken();
				// the remaining tokens are the numbers, without the brackets
				ArrayList doubles = new ArrayList();
				while(tokenizer.hasMoreTokens()) {
					String ss = tokenizer.nextToken();
					// A non-numeric token throws NumberFormatException and aborts the whole parse.
					double d = Double.parseDouble(ss);
					doubles.add(d);
				}
				// distribute the numbers into the nested list
				ArrayList tempList = oneStateFromOneLineString(doubles);
				ArrayList currentStateList = new ArrayList();
				currentStateList.add(sName);
				currentStateList.add(tempList);
				outputList.add(currentStateList);
			} // end while loop
		} // end for
		
		return outputList;
	}
	
	/**
	 * Takes numbers in order: numAngle angles, then waveX, waveY, waveZ, scale, one sublist each.
	 * With 6, 3, 3, 3, 2 a line must hold at least 17 numbers; fewer throws
	 * IndexOutOfBoundsException and extra ones are ignored.
	 */
	private ArrayList oneStateFromOneLineString(ArrayList doublesList) {
		ArrayList list = new ArrayList();
		ArrayList subList = new ArrayList();
		int inputCounter = 0;
		// angles
		for (int i = 0; i < numAngle; i++) {
			subList.add(doublesList.get(inputCounter));
			inputCounter++;
		}
		list.add(subList);
		subList = new ArrayList();
		// waveX
		for (int i = 0; i < numWaveX; i++) {
			subList.add(doublesList.get(inputCounter));
			inputCounter++;
		}
		list.add(subList);
		subList = new ArrayList();
		// waveY
		for (int i = 0; i < numWaveY; i++) {
			subList.add(doublesList.get(inputCounter));
			inputCounter++;
		}
		list.add(subList);
		subList = new ArrayList();
		// waveZ
		for (int i = 0; i < numWaveZ; i++) {
			subList.add(doublesList.get(inputCounter));
			inputCounter++;
		}
		list.add(subList);
		subList = new ArrayList();
		// scale
		for (int i = 0; i < numScale; i++) {
			subList.add(doublesList.get(inputCounter));
			inputCounter++;
		}
		list.add(subList);
		return list;
	}
	
	
	public void writeMemoryToFile(ArrayList keyFrameMemory) {
	    JFileChooser fileChooser = new JFileChooser();

	    // A cancelled dialog writes nothing, even with a file selected in its list.
	    if (fileChooser.showSaveDialog(null) != JFileChooser.APPROVE_OPTION)
	      return;
	    File file;
	    try {
	      file = fileChooser.getSelectedFile();
	      if (file == null)
	        return;
	    } catch (Exception e) {
	      JOptionPane.showMessageDialog(null, "Failed to select output file",
	          "File Operation", JOptionPane.WARNING_MESSAGE);
	      return;
	    }
	    try {
	      FileWriter fileWriter = new FileWriter(file);
	      for(int i = 0; i < keyFrameMemory.size(); i++){
	        // One state per line via ArrayList.toString, in the form parseStateFile reads back;
	        // readLine drops the "\r\n".
	        String str = keyFrameMemory.get(i).toString() + "\r\n";
	        System.out.println("Line 223 in StateFileManager - str = " + str);
	        fileWriter.write(str);
	      }
	      fileWriter.close();
	    } catch (IOException e) {
	      JOptionPane.showMessageDialog(null, "Failed to write output file",
	          "File Operation", JOptionPane.WARNING_MESSAGE);
	    }
	}
	public String toStringFromMemory() {
		String s = "";
		int memSize = stateMemory.size();
		System.out.println("memSize = " + memSize);
		for (int i = 0; i < memSize; i++) {
			System.out.println("i = " + i);
			s = s + stateMemory.get(i).toString() + "\n";
			// print every element in the memory
			System.out.println("s = " + s);
		}
		return s;
	}
	
	private void initAndShowJFrame() {
		JFrame jf = new JFrame("StateFileManager");
		jf.setLayout(new FlowLayout());
		jf.add(new RunButtonX("read file") {
			public void run() {
				readFile();
			}
		});
		jf.add(new RunButtonX("Print memory") {
			public void run() {
				System.out.println("Memory: \n" + toStringFromMemory());
			}
		});
		jf.add(new RunButtonX("Clear memory") {
			public void run() {
				// A new list is assigned, so a list obtained earlier from getStateMemory keeps its
				// contents.
				stateMemory = new ArrayList();
			}
		});
		jf.add(new RunButtonX("Save File") {
			public void run() {
				writeMemoryToFile(stateMemory);
			}
		});
		jf.setSize(100, 200);
		jf.setVisible(true);
	}
	
	public void readFile() {
// 1. get the file and store it in Strings
// 2. Parse the string memory into memory
// A cancelled read leaves the memory as it was.
		ArrayList states = fileToMemory(6, 3, 3, 3, 2);
		if (states != null) stateMemory = states;
	}

	public static void main(String[] args) {
		StateMemoryControl.getStateMemoryControl();
		System.out.println("this is main entrance");
		// This instance is separate from the one returned by getStateFileManager.
		StateFileManager ps = new StateFileManager();
	 	ps.initAndShowJFrame();
 	}
	public ArrayList getStateMemory() {
		return stateMemory;
	}

	public void setStateMemory(ArrayList stateMemory) {
		this.stateMemory = stateMemory;
	}

}

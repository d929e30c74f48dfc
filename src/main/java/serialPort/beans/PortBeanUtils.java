/*
 * Looks up serial port names once, when the class is initialized, and caches them; getInstances
 * falls back to a one-entry "Null" list when that lookup gave null.
 */
package serialPort.beans;

import serialPort.pjc.CommPortUtilsPjc;

import utils.PrintUtils;

public class PortBeanUtils {
	private static String[] instances;
	
	static{
		instances=getPortNames();
	}
	
	/**
	 * Queries the ports afresh on every call, unlike getInstances, which returns the cached list.
	 */
	protected static String[] getPortNames(){
		CommPortUtilsPjc commPortUtils = CommPortUtilsPjc.getCommPortUtils();
		return commPortUtils.getCommPortNames();
	}
	
	public static String[] getInstances(){
		String[] s={"Null"};
		if (instances==null) return s;
		return instances;
	}
	
	public static void main(String[] args){
		String[] portNames=getPortNames();
		PrintUtils.print(portNames);
	}
}

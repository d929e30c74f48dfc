/*
 * Fixed set of serial baud rates, each pairing an int rate with its display name. The constructor
 * is private, so code outside the class gets only these 16 constants. Deserialization can still
 * create new copies, which is why equals compares rates rather than identity. getInstances lists
 * the constants in ascending order for selection widgets, as main shows with a combo box whose
 * items display their names.
 */
package serialPort.beans;

import graphics.graph.ClosableFrame;

import gui.run.awt.RunComboBox;

import java.awt.FlowLayout;
import java.io.Serializable;

public final class BaudRateBean implements Serializable{
	/**
	 * These defaults are always overwritten by the constructor.
	 */
	private int intValue=300;
	private String name="300";

	public static final BaudRateBean br00300=new BaudRateBean(300,"300");
	public static final BaudRateBean br01200=new BaudRateBean(1200,"1200");
	public static final BaudRateBean br02400=new BaudRateBean(2400,"2400");
	public static final BaudRateBean br04800=new BaudRateBean(4800,"4800");
	public static final BaudRateBean br09600=new BaudRateBean(9600,"9600");
	public static final BaudRateBean br19200=new BaudRateBean(19200,"19200");
	public static final BaudRateBean br57600=new BaudRateBean(57600,"57600");
	public static final BaudRateBean br76800=new BaudRateBean(76800,"76800");
	public static final BaudRateBean br115200=new BaudRateBean(115200,"115200");
	public static final BaudRateBean br128000=new BaudRateBean(128000,"128000");
	public static final BaudRateBean br153600=new BaudRateBean(153600,"153600");
	public static final BaudRateBean br230400=new BaudRateBean(230400,"230400");
	public static final BaudRateBean br460800=new BaudRateBean(460800,"460800");
	public static final BaudRateBean br921600=new BaudRateBean(921600,"921600");
	public static final BaudRateBean br1500000=new BaudRateBean(1500000,"1500000");
	public static final BaudRateBean br2000000=new BaudRateBean(2000000,"2000000");
	
	/**
	 * getInstances returns this array itself rather than a copy.
	 */
	private static BaudRateBean[] instances={br00300,br01200,br02400,br04800,br09600,br19200,br57600,br76800,br115200,br128000,br153600,br230400,br460800,br921600,br1500000,br2000000};

	private BaudRateBean(int value, String name){
		this.intValue=value;
		this.name=name;
	}
	
	public static BaudRateBean[] getInstances(){
		return instances;
	}

	public String toString(){
		return getName();
	}

	public String getName(){
		return name;
	}
	
	public int getIntValue(){
		return intValue;
	}
	
	/**
	 * Compares rates only. The argument is cast without a check, so a null or a non-BaudRateBean
	 * argument throws an exception rather than returning false.
	 */
	public boolean equals(Object baudRateBean) {
		return this.getIntValue()==((BaudRateBean)baudRateBean).getIntValue();
	}
	
	public static void main(String[] args){
		ClosableFrame cf=new ClosableFrame();
		cf.setLayout(new FlowLayout());
		
		BaudRateBean[] items=BaudRateBean.getInstances();
		
		cf.add(new RunComboBox(items){
			public void run(){
				System.out.println(getValue());
			}
		});
		
		cf.setSize(200,200);
		cf.setVisible(true);
	}
}

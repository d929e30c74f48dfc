/*
 * Stores one set of serial port settings under a caller-chosen preferences key, so several
 * configurations can exist side by side. Both constructors are private, so restore is the way to
 * obtain an instance. It loads the stored bean or creates and saves defaults, then attaches the
 * PreferencesUtils that save writes through.
 */
package serialPort.beans;

import java.io.Serializable;

import utils.PreferencesUtils;
import utils.PrintUtils;

public final class ParametricSerialPortBean implements Serializable{
	private String portName;
	private BaudRateBean baudRateBean;
	private FlowControlBean flowControlBean;
	private DataBitBean dataBitBean;
	private StopBitBean stopBitBean;
	private ParityBean parityBean;

	/**
	 * Transient, so a restored bean arrives with this field null; restore must attach it before
	 * save can work.
	 */
	private transient PreferencesUtils pu;   // this bean's own key
	
	public void save(){
		pu.save(this);
	}

	public static ParametricSerialPortBean restore(String key){
		PreferencesUtils pu = new PreferencesUtils(key);
		ParametricSerialPortBean bean=(ParametricSerialPortBean)pu.restore();
		// A null result means nothing could be restored for this key. The default is port "Null"
		// at 9600 baud, 8 data bits, 1 stop bit, no parity and no flow control, and it is saved at
		// once.
		if (bean==null){
			System.out.println("unable to restore ParametricSerialPort...will use default");
			bean=new ParametricSerialPortBean();
			// Attached before save, because save writes through this field.
			bean.pu = pu;
			bean.save();		
		}
		// Repeated for the loaded bean, whose field came back null.
		bean.pu = pu;
		return bean;
	}
	
	private ParametricSerialPortBean() {
		this(
				"Null", 
				BaudRateBean.br09600, 
				FlowControlBean.NONE,
				DataBitBean.DATA_BIT_8,
				StopBitBean.STOP_BIT_1,
				ParityBean.NONE
		);
	}

	private ParametricSerialPortBean(
			String portName,
			BaudRateBean baudRateBean,
			FlowControlBean flowControlBean, 
			DataBitBean dataBitBean,
			StopBitBean stopBitBean,
			ParityBean parityBean 
	) {
		this.portName = portName;
		this.baudRateBean = baudRateBean;
		this.flowControlBean = flowControlBean;
		this.dataBitBean = dataBitBean;
		this.stopBitBean = stopBitBean;
		this.parityBean = parityBean;
	}

	public void setPortName(String portName) {
		this.portName = portName;
	}

	public String getPortName() {
		return portName;
	}

	public void setBaudRateBean(BaudRateBean baudRateBean) {
		this.baudRateBean = baudRateBean;
	}

	public BaudRateBean getBaudRateBean() {
		return baudRateBean;
	}

	public void setFlowControl(FlowControlBean flowControlBean) {
		this.flowControlBean = flowControlBean;
	}

	public FlowControlBean getFlowControl() {
		return flowControlBean;
	}

	public void setDataBitBean(DataBitBean dataBitBean) {
		this.dataBitBean = dataBitBean;
	}

	public DataBitBean getDataBitBean() {
		return dataBitBean;
	}

	public void setStopBitBean(StopBitBean stopBitBean) {
		this.stopBitBean = stopBitBean;
	}

	public StopBitBean getStopBitBean() {
		return stopBitBean;
	}

	public void setParityBean(ParityBean parityBean) {
		this.parityBean = parityBean;
	}

	public ParityBean getParityBean() {
		return parityBean;
	}

	
	public static void main(String[] args) {
		// Round-trips the "arduino" key, printing the fields by reflection.
		ParametricSerialPortBean spb=ParametricSerialPortBean.restore("arduino");
		spb.save();

		PrintUtils.printReflection(spb);
		System.out.println("SerialPortBean test: Done");
	}
}

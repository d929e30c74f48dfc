package gui.run;

import java.io.Serializable;

import utils.PreferencesUtils;

/** The saved modem settings: modem or not, tone or pulse, and the calling card to dial through. */
public final class DialBean implements Serializable {
	private String callingCardNumber = null;
	private boolean modemDial = true;
	private boolean toneDial = true;
	private static final PreferencesUtils pu = new PreferencesUtils("dialBean");

	public void save() {
		pu.save(this);
	}

	public static DialBean restore() {
		DialBean bean = (DialBean) pu.restore();
		if (bean == null) {
			bean = new DialBean();
			bean.save();
		}
		return bean;
	}

	public String getCallingCardNumber() {
		return callingCardNumber;
	}

	public boolean isModemDial() {
		return modemDial;
	}

	public boolean isToneDial() {
		return toneDial;
	}

	public String toString() {
		return "modem:" + modemDial + " tone:" + toneDial + " card:" + callingCardNumber;
	}
}

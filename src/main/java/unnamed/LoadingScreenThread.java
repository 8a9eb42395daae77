/*
 * Shows a form with a gauge and steps it through fixed stages on a timer, then appends a summary
 * line. The constructor displays the form and attaches the menu's command and listener, so the
 * menu screen handles commands while run advances the gauge.
 */
package unnamed;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;

final class LoadingScreenThread extends Thread {
	
	private memup midlet; 

	private Form form;

	private Gauge gauge;

	private int gaugeMax = 7;
	
	private long delayFactor = 1;
	
	private MenuScreen menu; 

	
	public LoadingScreenThread(MenuScreen menuListener, memup midlet, MenuScreen nav) {

		this.midlet = midlet; 
		// Scales the pauses by memory: 1,200,000 gives 3, anything under 800,000 gives 1, and
		// 2,000,000 or more is held at 5.
		delayFactor = (midlet.initialMemory / 400000);
		if (delayFactor < 1) {
			delayFactor = 1;
		} else if (delayFactor > 5) {
			delayFactor = 5;
		}
		menu = nav; 
		form = new Form(midlet.quickBoostLabel);
		gauge = new Gauge(midlet.connectingLabel, false,
		    gaugeMax, 0);
		form.append(gauge);

		form.addCommand(MenuScreen.getCommand(menu));
		form.setCommandListener(menu);

		midlet.display.setCurrent(form);
	}

	/**
	 * The total wait is 1 + 7 × delayFactor seconds, so 8 s at factor 1 and 36 s at factor 5; an
	 * interrupted sleep is printed and the sequence continues.
	 */
	public final void run() {

		try {
			Thread.sleep(1 * 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setStep(midlet.checkingLabel, 1);

		try {
			Thread.sleep(1 * (1000 * delayFactor));
		} catch (Exception e) {
			e.printStackTrace();
		}
		setStep(midlet.intrusionLabel, 2);
		try {
			Thread.sleep(2 * (1000 * delayFactor));
		} catch (Exception e) {
			e.printStackTrace();
		}
		setStep(midlet.addHackLabel, 4);

		try {
			Thread.sleep(2 * (1000 * delayFactor));
		} catch (Exception e) {
			e.printStackTrace();
		}
		setStep(midlet.hackingLabel, 6);

		try {
			Thread.sleep(2 * (1000 * delayFactor));
		} catch (Exception e) {
			e.printStackTrace();
		}
		setStep(midlet.doneLabel, gaugeMax);
		// Reads names at the last index of tags, so tags must be non-empty and names must hold at
		// least as many elements, or elementAt throws.
		form.append(midlet.successLabel + " " + memup.formatNumber((String)midlet.names.elementAt(midlet.tags.size() - 1))
				+ " B " + midlet.triggerLabel + " " + midlet.quickBoostLabel);
	}	
	private void setStep(String status, int step) {
		gauge.setLabel(status);
		gauge.setValue(step);
	}

	
}

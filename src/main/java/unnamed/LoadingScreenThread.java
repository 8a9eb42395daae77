package unnamed;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;

final class LoadingScreenThread extends Thread {
	
	private memup midlet; 

	private Form form;

	private Gauge gauge;

	private int gaugeMax = 7;
	
	private long delayFactor = 1;
	
	private MainMenu menu; 

	
	public LoadingScreenThread(MainMenu menuListener, memup midlet, MainMenu nav) {

		this.midlet = midlet; 
		delayFactor = (midlet.memorySize / 400000);
		if (delayFactor < 1) {
			delayFactor = 1;
		} else if (delayFactor > 5) {
			delayFactor = 5;
		}
		menu = nav; 
		form = new Form(midlet.loadingTitle);
		gauge = new Gauge(midlet.loadingLabel, false,
		    gaugeMax, 0);
		form.append(gauge);

		form.addCommand(MainMenu.getCommand(menu));
		form.setCommandListener(menu);

		midlet.display.setCurrent(form);
	}

	public final void run() {

		try {
			Thread.sleep(1 * 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setStep(midlet.stepOneLabel, 1);

		try {
			Thread.sleep(1 * (1000 * delayFactor));
		} catch (Exception e) {
			e.printStackTrace();
		}
		setStep(midlet.stepTwoLabel, 2);
		try {
			Thread.sleep(2 * (1000 * delayFactor));
		} catch (Exception e) {
			e.printStackTrace();
		}
		setStep(midlet.stepThreeLabel, 4);

		try {
			Thread.sleep(2 * (1000 * delayFactor));
		} catch (Exception e) {
			e.printStackTrace();
		}
		setStep(midlet.stepFourLabel, 6);

		try {
			Thread.sleep(2 * (1000 * delayFactor));
		} catch (Exception e) {
			e.printStackTrace();
		}
		setStep(midlet.stepFiveLabel, 7);
		int tA = midlet.measurements.size();
		
		form.append(midlet.infoTitle + " " + memup.formatNumber((String)midlet.byteCounts.elementAt(tA - 1))
				+ " B " + midlet.resultText + " " + midlet.resultSuffix);
	}	
	private void setStep(String status, int step) {
		gauge.setLabel(status);
		gauge.setValue(step);
	}

	
}

/*
 * The main menu is an implicit List of the quick-boost and settings entries. Picking the first
 * entry runs a memory boost, and picking any other opens a fresh SettingsForm. The boost reads
 * used memory before and after System.gc, appends the freed amount, the remaining usage and the
 * label to the MIDlet's three parallel log vectors, rewrites the log store and then starts
 * LoadingScreenThread. The register command is added only while the MIDlet is not activated. The
 * hide command is never added here; getCommand hands it out for the boost form.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

public final class MenuScreen extends List implements CommandListener {

	private memup midlet;

	protected Command activateCommand;

	private Command exitCommand;

	private Command hideCommand;

	public MenuScreen(memup midlet) {
		super(midlet.getAppProperty("MIDlet-Name"), Choice.IMPLICIT);
		this.midlet = midlet;
		// Stores this List's size as soon as it exists, so readers of ScreenSize get this
		// display's dimensions.
		ScreenSize.width = getWidth();
		ScreenSize.height = getHeight();
		append(midlet.quickBoostLabel, null);
		append(midlet.settingsLabel, null);
		activateCommand = new Command(midlet.registerLabel, Command.SCREEN, 2);
		exitCommand = new Command(midlet.exitLabel, Command.EXIT, 1);
		hideCommand = new Command(midlet.hideLabel, Command.BACK, 1);
		if (!midlet.activated) {
			addCommand(activateCommand);
		}
		addCommand(exitCommand);
		setCommandListener(this);
	}

	/**
	 * The hide command, for the boost form: it shows the menu while the boost goes on.
	 */
	static Command getCommand(MenuScreen menu) {
		return menu.hideCommand;
	}

	public final void commandAction(Command c, Displayable s) {
		// An implicit List reports a selection as SELECT_COMMAND; index 0 is the boost entry and
		// every other index falls through to settings.
		if (c == List.SELECT_COMMAND && getSelectedIndex() == 0) {
			boost();
		} else if (c == List.SELECT_COMMAND) {
			midlet.settingsForm = new SettingsForm(midlet);
			midlet.pendingSave = true;
			midlet.display.setCurrent(midlet.settingsForm);
		} else if (c == activateCommand) {
			new NavigationListener(midlet, midlet.getAppProperty("Activation-URL"), 1).startActivation();
		} else if (c == exitCommand) {
			midlet.destroyApp(false);
			midlet.notifyDestroyed();
		} else if (c == hideCommand) {
			// Hide only brings this menu back; the boost thread already started keeps running.
			midlet.display.setCurrent(this);
		}
	}

	private void boost() {
		Runtime runtime = Runtime.getRuntime();
		// Used memory is total minus free. For example, with total 2,000,000 and free 500,000 the
		// mark is 1,500,000; if gc leaves 1,200,000 used, the name logged below is 300,000.
		midlet.memoryMark = runtime.totalMemory() - runtime.freeMemory();
		System.gc();
		midlet.lastMemory = runtime.totalMemory() - runtime.freeMemory();
		// The freed figure is mark minus usage after gc, so it is negative when usage grew between
		// the two reads.
		midlet.names.addElement(Long.toString(midlet.memoryMark - midlet.lastMemory));
		midlet.tags.addElement(Long.toString(midlet.lastMemory));
		midlet.details.addElement(midlet.quickBoostLabel);
		// Rewritten whole, so that each entry is in the store once.
		midlet.deleteStore(midlet.logStoreName);
		midlet.logStore = openStore(midlet.logStoreName);
		midlet.saveLog();
		closeStore(midlet.logStore);
		new LoadingScreenThread(this, midlet, this).start();
	}

	/**
	 * Opens the store, creating it if absent; any exception sets errorHandler.failed to 0 and
	 * returns null.
	 */
	private RecordStore openStore(String n) {
		try {
			return RecordStore.openRecordStore(n, true);
		}
		catch (Exception e) {
			midlet.errorHandler.failed = 0;
			return null;
		}
	}

	/**
	 * Any exception from closing is absorbed the same way, by setting errorHandler.failed to 0.
	 */
	private void closeStore(RecordStore r) {
		try {
			r.closeRecordStore();
		} catch (Exception e) {
			midlet.errorHandler.failed = 0;
		}
	}
}

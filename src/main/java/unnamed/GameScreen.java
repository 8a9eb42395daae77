/*
 * A form titled with the MIDlet's register label that carries two commands and is its own
 * listener. Register starts an activation through NavigationListener with the JAD's Activation-URL
 * property and mode 2. Exit destroys the MIDlet and then tells the host it has ended.
 * commandAction tells the two commands apart by identity against the fields set in the
 * constructor.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * The trial screen: startApp shows it instead of the menu once the trial is over.
 */
final class GameScreen extends Form implements CommandListener {

	private memup midlet;

	private Command activateCommand;

	private Command exitCommand;

	public GameScreen(memup midlet) {
		super(midlet.registerLabel);
		this.midlet = midlet;
		activateCommand = new Command(midlet.registerLabel, Command.SCREEN, 1);
		exitCommand = new Command(midlet.exitLabel, Command.EXIT, 1);
		addCommand(activateCommand);
		addCommand(exitCommand);
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable s) {
		if (c == activateCommand) {
			new NavigationListener(midlet, midlet.getAppProperty("Activation-URL"), 2).startActivation();
		} else if (c == exitCommand) {
			// destroyApp runs before notifyDestroyed, so the MIDlet's own cleanup is done before
			// the host drops it.
			midlet.destroyApp(false);
			midlet.notifyDestroyed();
		}
	}
}

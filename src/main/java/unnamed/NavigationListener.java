/*
 * Routes commands for the activation screens: exit ends the application, and any other command
 * selects the next screen from the current mode. startActivation hands this same object to a new
 * ActivationThread as its command listener, so the mode set when activation succeeds decides where
 * back leads.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class NavigationListener implements CommandListener {
	
    private memup midlet; 
    
    /**
     * The URL that is contacted to activate the application.
     */
    private String url = null;
    
    private ActivationThread activationThread;
    
    /**
     * 1 selects the main menu, 2 the game screen and 3 the settings form; any other value leaves
     * the display unchanged.
     */
    private int mode; 

    protected Command backCommand;

    private Command exitCommand;
    
    public NavigationListener(memup midlet, String url, int mode ) {
    	this.midlet = midlet;
    	this.url = url;
        backCommand = new Command("Trở lại", Command.BACK, 1);
        exitCommand = new Command("Thoát ra",Command.EXIT, 1 );
        this.mode = mode;
    }

    public final void startActivation() {
    	// Each call builds and shows a new activation form and starts another thread.
    	activationThread = new ActivationThread(this, midlet, url, this);
    	activationThread.start();
    }

    /**
     * Respond to commands.
     */
    public final void commandAction(Command c, Displayable s) {
    	if (c == exitCommand) {
    		try {
    			// Cleanup runs before notifyDestroyed; an exception from either call only prints
    			// the error label.
    			midlet.destroyApp(false);
    			midlet.notifyDestroyed();
    		} catch (Exception e) {
    			System.out.println(midlet.systemErrorLabel);
    		}
    	} else if (mode == 1) {
			midlet.display.setCurrent(midlet.mainMenu);
		} else if (mode == 2) {
			midlet.display.setCurrent(midlet.gameScreen);
		} else if (mode == 3) {
			midlet.display.setCurrent(midlet.settingsForm);
		}
    }

    /**
     * Always switches the listener back to the main screen mode.
     */
    static void setMode(NavigationListener listener, int mode) {
    	listener.mode = 1;
    }
}

/*
 * Builds the settings screen, shows the choices held in the midlet's code fields and writes them
 * back to a record store. Each group's first selection comes from a code string: NA keeps a
 * default index, and anything else is parsed as the index. The form starts with an image, the
 * advanced toggle and the basic toggle. itemStateChanged then appends or deletes the two sets of
 * groups so that at most one set is on screen. Save and defaults both update the codes, recreate
 * the settings store, store the codes as one record and return to the main menu after an alert.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.rms.RecordStore;

public final class SettingsForm extends Form
    implements CommandListener, ItemStateListener {

	
	private memup midlet; 

	
    /**
     * Save writes the current selections, defaults writes fixed codes, and back leaves without
     * writing.
     */
    private Command backCommand;
    private Command saveCommand;
    private Command defaultsCommand;
    
    private ChoiceGroup languageGroup;
    private ChoiceGroup logLengthGroup;
    private ChoiceGroup trialTimesGroup;
    
    private ChoiceGroup autoIntervalGroup;
    private ChoiceGroup warnLowGroup, recoverLowGroup;
    
    private ChoiceGroup hackOnStartGroup, crashProtectGroup;
    private ChoiceGroup basicGroup;
    private ChoiceGroup cacheGroup, preventSwapGroup, criticalThreadGroup,
        removeThreadGroup, disableStampGroup;
    private ChoiceGroup advancedGroup;

    /**
     * Positions returned by append and later passed to delete, which works by position and shifts
     * every later item down. A value is only valid while its group is on the form and nothing
     * before it has been removed.
     */
    private int recoverLowItemIndex,
	    autoIntervalItemIndex,
	    logLengthItemIndex,
	    trialTimesItemIndex,
	    hackOnStartItemIndex,
	    crashProtectItemIndex,
	    cacheItemIndex,
	    preventSwapItemIndex,
	    warnLowItemIndex,
	    languageItemIndex,
	    criticalThreadItemIndex,
	    removeThreadItemIndex,
	    disableStampItemIndex,
	    basicItemIndex;






    /**
     * Every code field must already hold a non-null string, since each one is compared with NA
     * here.
     */
    public SettingsForm(memup midlet) {
	super(midlet.settingsLabel);
	this.midlet = midlet; 

	// A failed image load is only printed; images not yet loaded keep their previous values and
	// the groups are built anyway.
	try {
		midlet.vietnamFlag = Image.createImage("/ying.gif");
		midlet.germanFlag = Image.createImage("/deguo.gif");
		midlet.italyFlag = Image.createImage("/ydl.gif");
		midlet.spainFlag = Image.createImage("/xiby.gif");
		midlet.settingsImage = Image.createImage("/settings.png");
	} catch(Exception e) {
		System.out.println("Ặc..Ặc... Lỗi tạo ảnh..Lỗi...");
	}
	// Tao lenh
	saveCommand = new Command(midlet.saveLabel, Command.SCREEN, 2);
	defaultsCommand = new Command(midlet.defaultLabel, Command.SCREEN, 3);
	backCommand = new Command(midlet.backLabel, Command.BACK, 1);


	// Nhom
	advancedGroup = new ChoiceGroup(null, Choice.MULTIPLE);
	// A one-entry multiple choice that works as a check box and reveals the eight advanced groups.
	advancedGroup.append(midlet.advancedLabel, null /* image */); 


	// he thong ngon ngu 
	languageGroup = new ChoiceGroup(midlet.languageSelectLabel, Choice.EXCLUSIVE);
	languageGroup.append("Việt Nam", midlet.vietnamFlag);
	languageGroup.append("Đức", midlet.germanFlag);
	languageGroup.append("Ý", midlet.italyFlag);
	languageGroup.append("Tây Ban Nha", midlet.spainFlag);
	// A code other than NA must be a decimal string within the group's range, otherwise parseInt
	// or setSelectedIndex throws out of the constructor.
	if (midlet.languageCode.equals("NA")) {
	    languageGroup.setSelectedIndex(0, true);
	} else {
	    // The parsed value is also stored in the midlet's index field, so that field matches what
	    // the group shows.
	    midlet.languageIndex = Integer.parseInt(midlet.languageCode);
	    languageGroup.setSelectedIndex(midlet.languageIndex, true);
	}

	//  do dai nhat ky
	logLengthGroup = new ChoiceGroup(midlet.logLengthLabel, Choice.EXCLUSIVE);
	logLengthGroup.append(midlet.zeroText, null); 
	logLengthGroup.append(midlet.fiveText, null); 
	logLengthGroup.append(midlet.tenText, null); 
	if (midlet.logLengthCode.equals("NA")) {
	    // Log length falls back to index 1 when no code is stored, while language falls back to 0.
	    logLengthGroup.setSelectedIndex(1, true);
	} else {
	    midlet.logLengthIndex = Integer.parseInt(midlet.logLengthCode);
	    logLengthGroup.setSelectedIndex(midlet.logLengthIndex , true);
	}

	//  dinh thoi gian
	trialTimesGroup = new ChoiceGroup(midlet.trialTimesLabel
, Choice.EXCLUSIVE);
	trialTimesGroup.append("3", null); 
	trialTimesGroup.append("5", null); 
	trialTimesGroup.append("10", null); 
	
	if (midlet.trialTimesCode.equals("NA")) {
	    // With no stored code, the midlet's current index field is used as it stands; every group
	    // below follows the same pattern.
	    trialTimesGroup.setSelectedIndex(midlet.trialTimesIndex , true);
	} else {
	    midlet.trialTimesIndex = Integer.parseInt(midlet.trialTimesCode);
	    trialTimesGroup.setSelectedIndex(midlet.trialTimesIndex , true);
	}

	// khoang thoi gian tu bo sung
	autoIntervalGroup = new ChoiceGroup(midlet.autoIntervalLabel, Choice.EXCLUSIVE);
	autoIntervalGroup.append(midlet.neverLabel, null); 
	autoIntervalGroup.append(midlet.tenMinLabel, null); 
	autoIntervalGroup.append(midlet.thirtyMinLabel, null); 
	autoIntervalGroup.append(midlet.oneHourLabel, null);
	autoIntervalGroup.append(midlet.threeHourLabel, null);
	if (midlet.autoIntervalCode.equals("NA")) {
	    autoIntervalGroup.setSelectedIndex(midlet.autoIntervalIndex
, true);
	} else {
	    midlet.autoIntervalIndex = Integer.parseInt(midlet.autoIntervalCode);
	    autoIntervalGroup.setSelectedIndex(midlet.autoIntervalIndex
, true);
	}

	// canh bao neu Hack kem
	warnLowGroup = new ChoiceGroup(midlet.warnLowLabel, Choice.EXCLUSIVE);
	warnLowGroup.append(midlet.fivePercentLabel, null);
	warnLowGroup.append(midlet.tenPercentLabel, null);
	warnLowGroup.append(midlet.fifteenPercentLabel, null);
	if (midlet.warnLowCode.equals("NA")) {
	    warnLowGroup.setSelectedIndex(midlet.warnLowIndex, true);
	} else {
	    midlet.warnLowIndex = Integer.parseInt(midlet.warnLowCode);
	    warnLowGroup.setSelectedIndex(midlet.warnLowIndex, true);
	}
	
	// phuc hoi neu Hack kem
	recoverLowGroup = new ChoiceGroup(midlet.recoverLowLabel, Choice.EXCLUSIVE);
	recoverLowGroup.append(midlet.fivePercentLabel, null /* image */); 
	recoverLowGroup.append(midlet.tenPercentLabel, null /* image */); 
	recoverLowGroup.append(midlet.fifteenPercentLabel, null /* image */); 
	if (midlet.recoverLowCode.equals("NA")) {
	    recoverLowGroup.setSelectedIndex(midlet.recoverLowIndex, true);
	} else {
	    midlet.recoverLowIndex = Integer.parseInt(midlet.recoverLowCode);
	    recoverLowGroup.setSelectedIndex(midlet.recoverLowIndex, true);
	}

	// Hack ngay khi khoi dong
	hackOnStartGroup = new ChoiceGroup(midlet.hackOnStartLabel, Choice.EXCLUSIVE);
	hackOnStartGroup.append(midlet.yesLabel, null);
	hackOnStartGroup.append(midlet.noLabel, null);
	if (midlet.hackOnStartCode.equals("NA")) {
	    hackOnStartGroup.setSelectedIndex(midlet.hackOnStartIndex, true);
	} else {
	    midlet.hackOnStartIndex = Integer.parseInt(midlet.hackOnStartCode);
	    hackOnStartGroup.setSelectedIndex(midlet.hackOnStartIndex, true);
	}

	// Bao ve xung dot
	crashProtectGroup = new ChoiceGroup(midlet.crashProtectLabel, Choice.EXCLUSIVE);
	crashProtectGroup.append(midlet.yesLabel, null /* image */); 
	crashProtectGroup.append(midlet.noLabel, null /* image */); 
	if (midlet.crashProtectCode.equals("NA")) {
	    crashProtectGroup.setSelectedIndex(midlet.crashProtectIndex, true);
	} else {
	    midlet.crashProtectIndex = Integer.parseInt(midlet.crashProtectCode);
	    crashProtectGroup.setSelectedIndex(midlet.crashProtectIndex, true);
	}

	//  Cai dat co ban
	basicGroup = new ChoiceGroup(null, Choice.MULTIPLE);
	// Like the advanced toggle, a single-entry box, here revealing the five basic groups.
	basicGroup.append(midlet.basicLabel, null /* image */); 
	
	// Bo cache he thong
	cacheGroup = new ChoiceGroup(midlet.cacheLabel, Choice.EXCLUSIVE);
	cacheGroup.append(midlet.yesLabel, null /* image */); 
	cacheGroup.append(midlet.noLabel, null /* image */); 
	if (midlet.cacheCode.equals("NA")) {
	    cacheGroup.setSelectedIndex(midlet.cacheIndex, true);

	} else {
	    midlet.cacheIndex = Integer.parseInt(midlet.cacheCode);
	    cacheGroup.setSelectedIndex(midlet.cacheIndex, true);
	}

	// ngan chan khi hoan doi
	preventSwapGroup = new ChoiceGroup(midlet.preventSwapLabel, Choice.EXCLUSIVE);
	preventSwapGroup.append(midlet.yesLabel, null /* image */); 
	preventSwapGroup.append(midlet.noLabel, null /* image */); 
	if (midlet.preventSwapCode.equals("NA")) {
	    preventSwapGroup.setSelectedIndex(midlet.preventSwapIndex, true);
	} else {
	    midlet.preventSwapIndex = Integer.parseInt(midlet.preventSwapCode);
	    preventSwapGroup.setSelectedIndex(midlet.preventSwapIndex, true);
	}

	// phan phoi khi nguy cap
	criticalThreadGroup = new ChoiceGroup(midlet.criticalThreadLabel, Choice.EXCLUSIVE);
	criticalThreadGroup.append(midlet.yesLabel, null /* image */); 
	criticalThreadGroup.append(midlet.noLabel, null /* image */); 
	if (midlet.criticalThreadCode.equals("NA")) {
	    criticalThreadGroup.setSelectedIndex(midlet.criticalThreadIndex, true);
	} else {
	    midlet.criticalThreadIndex = Integer.parseInt(midlet.criticalThreadCode);
	    criticalThreadGroup.setSelectedIndex(midlet.criticalThreadIndex, true);
	}

	// go bo neu khong dung den
	removeThreadGroup = new ChoiceGroup(midlet.removeThreadLabel, Choice.EXCLUSIVE);
	removeThreadGroup.append(midlet.yesLabel, null);
	removeThreadGroup.append(midlet.noLabel, null);
	if (midlet.removeThreadCode.equals("NA")) {
	    removeThreadGroup.setSelectedIndex(midlet.removeThreadIndex, true);
	} else {
	    midlet.removeThreadIndex = Integer.parseInt(midlet.removeThreadCode);
	    removeThreadGroup.setSelectedIndex(midlet.removeThreadIndex, true);
	}

	// vo hieu thoi gian ghi nho
	disableStampGroup = new ChoiceGroup(midlet.disableStampLabel, Choice.EXCLUSIVE);
	disableStampGroup.append(midlet.yesLabel, null);
	disableStampGroup.append(midlet.noLabel, null);
	if (midlet.disableStampCode.equals("NA")) {
	    disableStampGroup.setSelectedIndex(midlet.disableStampIndex, true);
	} else {
	    midlet.disableStampIndex = Integer.parseInt(midlet.disableStampCode);
	    disableStampGroup.setSelectedIndex(midlet.disableStampIndex, true);
	}

	this.addCommand(saveCommand);
	this.addCommand(defaultsCommand);
	this.addCommand(backCommand);

	// The first layout is the image at 0, the advanced toggle at 1 and the basic toggle at 2; the
	// other groups are added only by itemStateChanged.
	append(new ImageItem(null, midlet.settingsImage, ImageItem.LAYOUT_CENTER |
	    ImageItem.LAYOUT_NEWLINE_AFTER, null));
	append(advancedGroup);
	/* Add the basic settings group. */
	basicItemIndex = append(basicGroup);

	setCommandListener(this);
	setItemStateListener(this);
    }


    /**
     * Joins the thirteen codes with a vertical bar into one UTF string and adds it as a new
     * record; with the defaults this is 0|1|0|2|0|0|0|0|0|1|1|0|1. The store must already be open.
     * Any failure, including a null store, only sets the error handler's failed field to 0.
     */
    private void saveSettings()  {	
	try {
		ByteArrayOutputStream bs = new ByteArrayOutputStream();
	    DataOutputStream os = new DataOutputStream(bs);
	    os.writeUTF(midlet.languageCode  + '|' + midlet.logLengthCode + '|' + midlet.trialTimesCode + '|' +
		midlet.autoIntervalCode + '|' + midlet.warnLowCode + '|' + midlet.recoverLowCode + '|' +
		midlet.hackOnStartCode + '|' + midlet.crashProtectCode + '|' + midlet.cacheCode + '|' + 
		midlet.preventSwapCode + '|' + midlet.criticalThreadCode + '|' + midlet.removeThreadCode + '|' +
		midlet.disableStampCode);
	    os.flush();
	    byte[] p = bs.toByteArray();
	    // addRecord appends, which is why both callers delete and recreate the store first,
	    // leaving exactly one record.
	    midlet.settingsStore.addRecord(p, 0, p.length);
	    bs.reset();
	    bs.close();
	    os.close();
	}
	catch (Exception e) {
		midlet.errorHandler.failed = 0;
	}
    }

    
    /**
     * Under MIDP, selection changes made by the code here do not call this listener again, so
     * setting a toggle inside does not re-enter it.
     */
    public final void itemStateChanged(Item item) {
    	if (item == basicGroup) {
    		// Turning basic on while advanced is open first removes the advanced set in reverse
    		// order of appending, so each delete hits the current last item: basic at 10, then 9
    		// down to 2.
    		if (basicGroup.isSelected(0)) {
    			if (advancedGroup.isSelected(0 /* Advanced */)) {
    				delete(basicItemIndex);
    				delete(crashProtectItemIndex);
    				delete(hackOnStartItemIndex);
    				delete(recoverLowItemIndex);
    				delete(warnLowItemIndex);
    				delete(autoIntervalItemIndex);
    				delete(trialTimesItemIndex);
    				delete(logLengthItemIndex);
    				delete(languageItemIndex);

    				// Advanced is unchecked, and basic is appended again at 2 and re-checked,
    				// leaving room for the basic groups at 3 to 7.
    				advancedGroup.setSelectedIndex(0 /* Advanced */, false);
    				basicItemIndex = append(basicGroup);
    				basicGroup.setSelectedIndex(0, true);
    			}
    			
    			// With advanced closed the form is image, advanced, basic, so these groups land at
    			// 3 through 7.
    			cacheItemIndex = append(cacheGroup);
    			preventSwapItemIndex = append(preventSwapGroup);
    			criticalThreadItemIndex = append(criticalThreadGroup);
    			removeThreadItemIndex = append(removeThreadGroup);
    			disableStampItemIndex = append(disableStampGroup);
    		} else {
				// Deleting from 7 down to 3 keeps every stored index valid at the moment it is
				// used.
				delete(disableStampItemIndex);
				delete(removeThreadItemIndex);
				delete(criticalThreadItemIndex);
				delete(preventSwapItemIndex);
				delete(cacheItemIndex);
    		}
    	} else if (item == advancedGroup) {
    		if (advancedGroup.isSelected(0 /* Advanced */)) {
    			// Opening advanced while basic is open first removes the basic groups from 7 down
    			// to 3.
    			if (basicGroup.isSelected(0)) {
    				delete(disableStampItemIndex);
    				delete(removeThreadItemIndex);
    				delete(criticalThreadItemIndex);
    				delete(preventSwapItemIndex);
    				delete(cacheItemIndex);
    			}
    			
    			// Basic is removed so the advanced groups land at 2 through 9, and basic is
    			// appended after them at 10, unchecked.
    			delete(basicItemIndex);

    			// The deletes that close this set must run in exactly the reverse of this append
    			// order.
    			languageItemIndex = append(languageGroup);
    			logLengthItemIndex = append(logLengthGroup);
				trialTimesItemIndex = append(trialTimesGroup);
    			autoIntervalItemIndex = append(autoIntervalGroup);
    			warnLowItemIndex = append(warnLowGroup);
    			recoverLowItemIndex = append(recoverLowGroup);
    			hackOnStartItemIndex = append(hackOnStartGroup);
    			crashProtectItemIndex = append(crashProtectGroup);
    			basicItemIndex = append(basicGroup);
    			basicGroup.setSelectedIndex(0 , false);
    		} else {    			
    			// Closing advanced removes basic at 10, then the groups from 9 down to 2, after
    			// which basic returns to 2 unchecked.
    			delete(basicItemIndex);
    			
    			delete(crashProtectItemIndex);
    			delete(hackOnStartItemIndex);
				delete(recoverLowItemIndex);
				delete(warnLowItemIndex);
				delete(autoIntervalItemIndex);
				delete(trialTimesItemIndex);
				delete(logLengthItemIndex);
				delete(languageItemIndex);

    			
    			basicItemIndex = append(basicGroup);
    			basicGroup.setSelectedIndex(0 , false);
    		}
    	}
    }

    /**
     * Opens or creates the named store; on failure it sets the error handler's failed field to 0
     * and returns null.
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
     * A null store or a failure while closing is absorbed the same way, by setting failed to 0.
     */
    private void closeStore(RecordStore r) {
    	try {
    		r.closeRecordStore(); 
    	} catch (Exception e) {
    		midlet.errorHandler.failed = 0;
    	}
    }
    
    /**
     * A command action method which handles all of the
     * commands dispatched to this form.
     */
    public final void commandAction(Command c, Displayable s) {
    	// Codes are read from every group, including groups not on the form, since a detached
    	// group keeps its selection.
    	if (c == saveCommand) {
    		midlet.languageCode  = Integer.toString(languageGroup.getSelectedIndex());
			midlet.logLengthCode  = Integer.toString(logLengthGroup.getSelectedIndex());
			midlet.trialTimesCode  = Integer.toString(trialTimesGroup.getSelectedIndex());
    	    midlet.autoIntervalCode = Integer.toString(autoIntervalGroup.getSelectedIndex());
    	    midlet.warnLowCode = Integer.toString(warnLowGroup.getSelectedIndex());
    	    midlet.recoverLowCode = Integer.toString(recoverLowGroup.getSelectedIndex());
    	    midlet.hackOnStartCode = Integer.toString(hackOnStartGroup.getSelectedIndex());
    	    midlet.crashProtectCode = Integer.toString(crashProtectGroup.getSelectedIndex());
    	    midlet.cacheCode = Integer.toString(cacheGroup.getSelectedIndex());
    	    midlet.preventSwapCode = Integer.toString(preventSwapGroup.getSelectedIndex());
    	    midlet.criticalThreadCode = Integer.toString(criticalThreadGroup.getSelectedIndex());
    	    midlet.removeThreadCode = Integer.toString(removeThreadGroup.getSelectedIndex());
    	    midlet.disableStampCode = Integer.toString(disableStampGroup.getSelectedIndex());
    	    // Deleting before reopening leaves the store empty, so the record saveSettings adds is
    	    // the only one.
    	    midlet.deleteStore(midlet.settingsStoreName);
    	    midlet.settingsStore = openStore(midlet.settingsStoreName);    	    
    	    
    	    saveSettings();
    	    closeStore(midlet.settingsStore);
    	    Alert alert = new Alert(midlet.successLabel, midlet.restartMsg, null, AlertType.INFO);
    	    alert.setTimeout(2000);
    	    // The alert stays for 2000 ms, and then the main menu is shown.
    	    midlet.display.setCurrent(alert, midlet.mainMenu);
    	    
    	} else  if (c == defaultsCommand) {
    		// Only the codes and the stored record change; the groups on screen and the midlet's
    		// index fields keep their current values.
    		midlet.languageCode  = "0";
			midlet.logLengthCode  = "1";
			midlet.trialTimesCode  = "0";
    		midlet.autoIntervalCode = "2";
    		midlet.warnLowCode = "0";
    		midlet.recoverLowCode = "0";
    		midlet.hackOnStartCode = "0";
    		midlet.crashProtectCode = "0";
    		midlet.cacheCode = "0";
    		midlet.preventSwapCode = "1";
    		midlet.criticalThreadCode = "1";
    		midlet.removeThreadCode = "0";
    		midlet.disableStampCode = "1";
    		midlet.deleteStore(midlet.settingsStoreName);
    		midlet.settingsStore = openStore(midlet.settingsStoreName);       		
    		saveSettings();
    		closeStore(midlet.settingsStore);
    		Alert alert = new Alert(midlet.successLabel, midlet.restartMsg, null, AlertType.INFO);
    		alert.setTimeout(2000);
    		midlet.display.setCurrent(alert, midlet.mainMenu);
    	} else if (c == backCommand) {
    		// Back writes nothing and leaves the codes as they were, clearing pendingSave before
    		// showing the main menu.
    		midlet.pendingSave = false;
    		midlet.display.setCurrent(midlet.mainMenu); 
    	}
    }

	
}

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

	
    private Command backCommand;
    private Command saveCommand;
    private Command defaultsCommand;
    
    private ChoiceGroup languageGroup;
    private ChoiceGroup speedGroup;
    private ChoiceGroup timerGroup;
    
    private ChoiceGroup levelGroup;
    private ChoiceGroup colorGroup, styleGroup;
    
    private ChoiceGroup soundGroup, musicGroup;
    private ChoiceGroup toggleGroup;
    private ChoiceGroup bgGroup, fxGroup, vibrateGroup,
        lightGroup, gridGroup;
    private ChoiceGroup advancedGroup;

    private int styleItemIndex,
	    levelItemIndex,
	    speedItemIndex,
	    timerItemIndex,
	    soundItemIndex,
	    musicItemIndex,
	    bgItemIndex,
	    fxItemIndex,
	    colorItemIndex,
	    languageItemIndex,
	    vibrateItemIndex,
	    lightItemIndex,
	    gridItemIndex,
	    toggleItemIndex;






    public SettingsForm(memup midlet) {
	super(midlet.settingsLabel);
	this.midlet = midlet; 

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
	advancedGroup.append(midlet.advancedLabel, null /* image */); 


	// he thong ngon ngu 
	languageGroup = new ChoiceGroup(midlet.languageSelectLabel, Choice.EXCLUSIVE);
	languageGroup.append("Việt Nam", midlet.vietnamFlag);
	languageGroup.append("Đức", midlet.germanFlag);
	languageGroup.append("Ý", midlet.italyFlag);
	languageGroup.append("Tây Ban Nha", midlet.spainFlag);
	if (midlet.languageCode.equals("NA")) {
	    languageGroup.setSelectedIndex(0, true);
	} else {
	    midlet.languageIndex = Integer.parseInt(midlet.languageCode);
	    languageGroup.setSelectedIndex(midlet.languageIndex, true);
	}

	//  chon toc do
	speedGroup = new ChoiceGroup(midlet.logLengthLabel, Choice.EXCLUSIVE);
	speedGroup.append(midlet.zeroText, null); 
	speedGroup.append(midlet.fiveText, null); 
	speedGroup.append(midlet.tenText, null); 
	if (midlet.levelCode.equals("NA")) {
	    speedGroup.setSelectedIndex(1, true);
	} else {
	    midlet.speedIndex = Integer.parseInt(midlet.levelCode);
	    speedGroup.setSelectedIndex(midlet.speedIndex , true);
	}

	//  dinh thoi gian
	timerGroup = new ChoiceGroup(midlet.trialTimesLabel
, Choice.EXCLUSIVE);
	timerGroup.append("3", null); 
	timerGroup.append("5", null); 
	timerGroup.append("10", null); 
	
	if (midlet.speedCode.equals("NA")) {
	    timerGroup.setSelectedIndex(midlet.timerIndex , true);
	} else {
	    midlet.timerIndex = Integer.parseInt(midlet.speedCode);
	    timerGroup.setSelectedIndex(midlet.timerIndex , true);
	}

	// chinh do kho
	levelGroup = new ChoiceGroup(midlet.autoIntervalLabel, Choice.EXCLUSIVE);
	levelGroup.append(midlet.neverLabel, null); 
	levelGroup.append(midlet.tenMinLabel, null); 
	levelGroup.append(midlet.thirtyMinLabel, null); 
	levelGroup.append(midlet.oneHourLabel, null);
	levelGroup.append(midlet.threeHourLabel, null);
	if (midlet.timerCode.equals("NA")) {
	    levelGroup.setSelectedIndex(midlet.levelIndex
, true);
	} else {
	    midlet.levelIndex = Integer.parseInt(midlet.timerCode);
	    levelGroup.setSelectedIndex(midlet.levelIndex
, true);
	}

	// chinh mau sac
	colorGroup = new ChoiceGroup(midlet.warnLowLabel, Choice.EXCLUSIVE);
	colorGroup.append(midlet.fivePercentLabel, null);
	colorGroup.append(midlet.tenPercentLabel, null);
	colorGroup.append(midlet.fifteenPercentLabel, null);
	if (midlet.intervalCode.equals("NA")) {
	    colorGroup.setSelectedIndex(midlet.colorIndex, true);
	} else {
	    midlet.colorIndex = Integer.parseInt(midlet.intervalCode);
	    colorGroup.setSelectedIndex(midlet.colorIndex, true);
	}
	
	// thay doi kich co
	styleGroup = new ChoiceGroup(midlet.recoverLowLabel, Choice.EXCLUSIVE);
	styleGroup.append(midlet.fivePercentLabel, null /* image */); 
	styleGroup.append(midlet.tenPercentLabel, null /* image */); 
	styleGroup.append(midlet.fifteenPercentLabel, null /* image */); 
	if (midlet.colorCode.equals("NA")) {
	    styleGroup.setSelectedIndex(midlet.styleIndex, true);
	} else {
	    midlet.styleIndex = Integer.parseInt(midlet.colorCode);
	    styleGroup.setSelectedIndex(midlet.styleIndex, true);
	}

	// Am thanh
	soundGroup = new ChoiceGroup(midlet.hackOnStartLabel, Choice.EXCLUSIVE);
	soundGroup.append(midlet.yesLabel, null);
	soundGroup.append(midlet.noLabel, null);
	if (midlet.warnCode.equals("NA")) {
	    soundGroup.setSelectedIndex(midlet.soundIndex, true);
	} else {
	    midlet.soundIndex = Integer.parseInt(midlet.warnCode);
	    soundGroup.setSelectedIndex(midlet.soundIndex, true);
	}

	// Nhac
	musicGroup = new ChoiceGroup(midlet.crashProtectLabel, Choice.EXCLUSIVE);
	musicGroup.append(midlet.yesLabel, null /* image */); 
	musicGroup.append(midlet.noLabel, null /* image */); 
	if (midlet.styleCode.equals("NA")) {
	    musicGroup.setSelectedIndex(midlet.musicIndex, true);
	} else {
	    midlet.musicIndex = Integer.parseInt(midlet.styleCode);
	    musicGroup.setSelectedIndex(midlet.musicIndex, true);
	}

	//  Chuyen doi
	toggleGroup = new ChoiceGroup(null, Choice.MULTIPLE);
	toggleGroup.append(midlet.basicLabel, null /* image */); 
	
	// Nen
	bgGroup = new ChoiceGroup(midlet.cacheLabel, Choice.EXCLUSIVE);
	bgGroup.append(midlet.yesLabel, null /* image */); 
	bgGroup.append(midlet.noLabel, null /* image */); 
	if (midlet.soundCode.equals("NA")) {
	    bgGroup.setSelectedIndex(midlet.bgIndex, true);

	} else {
	    midlet.bgIndex = Integer.parseInt(midlet.soundCode);
	    bgGroup.setSelectedIndex(midlet.bgIndex, true);
	}

	// hieu ung
	fxGroup = new ChoiceGroup(midlet.preventSwapLabel, Choice.EXCLUSIVE);
	fxGroup.append(midlet.yesLabel, null /* image */); 
	fxGroup.append(midlet.noLabel, null /* image */); 
	if (midlet.musicCode.equals("NA")) {
	    fxGroup.setSelectedIndex(midlet.fxIndex, true);
	} else {
	    midlet.fxIndex = Integer.parseInt(midlet.musicCode);
	    fxGroup.setSelectedIndex(midlet.fxIndex, true);
	}

	// rung
	vibrateGroup = new ChoiceGroup(midlet.criticalThreadLabel, Choice.EXCLUSIVE);
	vibrateGroup.append(midlet.yesLabel, null /* image */); 
	vibrateGroup.append(midlet.noLabel, null /* image */); 
	if (midlet.bgCode.equals("NA")) {
	    vibrateGroup.setSelectedIndex(midlet.vibrateIndex, true);
	} else {
	    midlet.vibrateIndex = Integer.parseInt(midlet.bgCode);
	    vibrateGroup.setSelectedIndex(midlet.vibrateIndex, true);
	}

	// den
	lightGroup = new ChoiceGroup(midlet.removeThreadLabel, Choice.EXCLUSIVE);
	lightGroup.append(midlet.yesLabel, null);
	lightGroup.append(midlet.noLabel, null);
	if (midlet.fxCode.equals("NA")) {
	    lightGroup.setSelectedIndex(midlet.lightIndex, true);
	} else {
	    midlet.lightIndex = Integer.parseInt(midlet.fxCode);
	    lightGroup.setSelectedIndex(midlet.lightIndex, true);
	}

	// Luoi
	gridGroup = new ChoiceGroup(midlet.disableStampLabel, Choice.EXCLUSIVE);
	gridGroup.append(midlet.yesLabel, null);
	gridGroup.append(midlet.noLabel, null);
	if (midlet.vibrateCode.equals("NA")) {
	    gridGroup.setSelectedIndex(midlet.gridIndex, true);
	} else {
	    midlet.gridIndex = Integer.parseInt(midlet.vibrateCode);
	    gridGroup.setSelectedIndex(midlet.gridIndex, true);
	}

	this.addCommand(saveCommand);
	this.addCommand(defaultsCommand);
	this.addCommand(backCommand);

	append(new ImageItem(null, midlet.settingsImage, ImageItem.LAYOUT_CENTER |
	    ImageItem.LAYOUT_NEWLINE_AFTER, null));
	append(advancedGroup);
	/* Add the toggle settings group. */
	toggleItemIndex = append(toggleGroup);

	setCommandListener(this);
	setItemStateListener(this);
    }


    private void saveSettings()  {	
	try {
		ByteArrayOutputStream bs = new ByteArrayOutputStream();
	    DataOutputStream os = new DataOutputStream(bs);
	    os.writeUTF(midlet.languageCode  + '|' + midlet.levelCode + '|' + midlet.speedCode + '|' +
		midlet.timerCode + '|' + midlet.intervalCode + '|' + midlet.colorCode + '|' +
		midlet.warnCode + '|' + midlet.styleCode + '|' + midlet.soundCode + '|' + 
		midlet.musicCode + '|' + midlet.bgCode + '|' + midlet.fxCode + '|' +
		midlet.vibrateCode);
	    os.flush();
	    byte[] p = bs.toByteArray();
	    midlet.settingsStore.addRecord(p, 0, p.length);
	    bs.reset();
	    bs.close();
	    os.close();
	}
	catch (Exception e) {
		midlet.errorHandler.failed = 0;
	}
    }

    
    public final void itemStateChanged(Item item) {
    	if (item == toggleGroup) {
    		if (toggleGroup.isSelected(0)) {
    			if (advancedGroup.isSelected(0 /* Advanced */)) {
    				delete(toggleItemIndex);
    				delete(musicItemIndex);
    				delete(soundItemIndex);
    				delete(styleItemIndex);
    				delete(colorItemIndex);
    				delete(levelItemIndex);
    				delete(timerItemIndex);
    				delete(speedItemIndex);
    				delete(languageItemIndex);

    				advancedGroup.setSelectedIndex(0 /* Advanced */, false);
    				toggleItemIndex = append(toggleGroup);
    				toggleGroup.setSelectedIndex(0, true);
    			}
    			
    			bgItemIndex = append(bgGroup);
    			fxItemIndex = append(fxGroup);
    			vibrateItemIndex = append(vibrateGroup);
    			lightItemIndex = append(lightGroup);
    			gridItemIndex = append(gridGroup);
    		} else {
				delete(gridItemIndex);
				delete(lightItemIndex);
				delete(vibrateItemIndex);
				delete(fxItemIndex);
				delete(bgItemIndex);
    		}
    	} else if (item == advancedGroup) {
    		if (advancedGroup.isSelected(0 /* Advanced */)) {
    			if (toggleGroup.isSelected(0)) {
    				delete(gridItemIndex);
    				delete(lightItemIndex);
    				delete(vibrateItemIndex);
    				delete(fxItemIndex);
    				delete(bgItemIndex);
    			}
    			
    			delete(toggleItemIndex);

    			languageItemIndex = append(languageGroup);
    			speedItemIndex = append(speedGroup);
				timerItemIndex = append(timerGroup);
    			levelItemIndex = append(levelGroup);
    			colorItemIndex = append(colorGroup);
    			styleItemIndex = append(styleGroup);
    			soundItemIndex = append(soundGroup);
    			musicItemIndex = append(musicGroup);
    			toggleItemIndex = append(toggleGroup);
    			toggleGroup.setSelectedIndex(0 , false);
    		} else {    			
    			delete(toggleItemIndex);
    			
    			delete(musicItemIndex);
    			delete(soundItemIndex);
				delete(styleItemIndex);
				delete(colorItemIndex);
				delete(levelItemIndex);
				delete(timerItemIndex);
				delete(speedItemIndex);
				delete(languageItemIndex);

    			
    			toggleItemIndex = append(toggleGroup);
    			toggleGroup.setSelectedIndex(0 , false);
    		}
    	}
    }

    private RecordStore openStore(String n) {
    	try {
    	    return RecordStore.openRecordStore(n, true);
    	}
    	catch (Exception e) {
    	    midlet.errorHandler.failed = 0;
    	    return null;
    	}
    }
    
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
    	if (c == saveCommand) {
    		midlet.languageCode  = Integer.toString(languageGroup.getSelectedIndex());
			midlet.levelCode  = Integer.toString(speedGroup.getSelectedIndex());
			midlet.speedCode  = Integer.toString(timerGroup.getSelectedIndex());
    	    midlet.timerCode = Integer.toString(levelGroup.getSelectedIndex());
    	    midlet.intervalCode = Integer.toString(colorGroup.getSelectedIndex());
    	    midlet.colorCode = Integer.toString(styleGroup.getSelectedIndex());
    	    midlet.warnCode = Integer.toString(soundGroup.getSelectedIndex());
    	    midlet.styleCode = Integer.toString(musicGroup.getSelectedIndex());
    	    midlet.soundCode = Integer.toString(bgGroup.getSelectedIndex());
    	    midlet.musicCode = Integer.toString(fxGroup.getSelectedIndex());
    	    midlet.bgCode = Integer.toString(vibrateGroup.getSelectedIndex());
    	    midlet.fxCode = Integer.toString(lightGroup.getSelectedIndex());
    	    midlet.vibrateCode = Integer.toString(gridGroup.getSelectedIndex());
    	    midlet.deleteStore(midlet.settingsStoreName);
    	    midlet.settingsStore = openStore(midlet.settingsStoreName);    	    
    	    
    	    saveSettings();
    	    closeStore(midlet.settingsStore);
    	    Alert alert = new Alert(midlet.successLabel, midlet.restartMsg, null, AlertType.INFO);
    	    alert.setTimeout(2000);
    	    midlet.display.setCurrent(alert, midlet.mainMenu);
    	    
    	} else  if (c == defaultsCommand) {
    		midlet.languageCode  = "0";
			midlet.levelCode  = "1";
			midlet.speedCode  = "0";
    		midlet.timerCode = "2";
    		midlet.intervalCode = "0";
    		midlet.colorCode = "0";
    		midlet.warnCode = "0";
    		midlet.styleCode = "0";
    		midlet.soundCode = "0";
    		midlet.musicCode = "1";
    		midlet.bgCode = "1";
    		midlet.fxCode = "0";
    		midlet.vibrateCode = "1";
    		midlet.deleteStore(midlet.settingsStoreName);
    		midlet.settingsStore = openStore(midlet.settingsStoreName);       		
    		saveSettings();
    		closeStore(midlet.settingsStore);
    		Alert alert = new Alert(midlet.successLabel, midlet.restartMsg, null, AlertType.INFO);
    		alert.setTimeout(2000);
    		midlet.display.setCurrent(alert, midlet.mainMenu);
    	} else if (c == backCommand) {
    		midlet.pendingSave = false;
    		midlet.display.setCurrent(midlet.mainMenu); 
    	}
    }

	
}
